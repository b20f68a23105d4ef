/*
 * Shows 100 generated strings in an XListView and deletes rows when the adapter reports a remove.
 * The activity owns mlist, hands it to ListViewAdapter and registers itself as that adapter's
 * RemoveItem listener. A removal edits mlist and then asks the adapter to redraw. Refresh and
 * load-more never touch mlist: after a one-second pause they only stop the header or footer
 * animation and show a toast.
 */
package com.example.mylibrary.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.adapter.ListViewAdapter;
import com.example.mylibrary.ListView.XListView;
import com.example.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:推拉删除item
 */
public class SwiperListViewActivity extends Activity implements ListViewAdapter.RemoveItem{
    private XListView mListView = null;
    private Handler handler;
    private List<String> mlist = new ArrayList<String>();
    private ListViewAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_swiper_list);
        // Fills mlist before the adapter is built, so the first layout already has all 100 rows.
        initData();
        handler=new Handler();
        mListView= (XListView) findViewById(R.id.xListView);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The Handler was created on the main thread in onCreate, so this runnable runs on
                // the UI thread after 1000 ms and may call stopRefresh directly; no data is
                // reloaded.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mListView.stopRefresh();
                        Toast.makeText(getApplicationContext(), "refresh",
                                Toast.LENGTH_SHORT).show();
                    }

                }, 1000);
            }

            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mListView.stopLoadMore();
                        Toast.makeText(getApplicationContext(), "loadMore",
                                Toast.LENGTH_SHORT).show();
                    }

                }, 1000);
            }
        });
        adapter=new ListViewAdapter(this,mlist);
        adapter.setRemoveItemlistener(this);
        mListView.setAdapter(adapter);
    }

    @Override
    public void remove(int postion, View view) {

        // postion is an int, so List.remove(int) drops by index rather than by value, and an index
        // outside 0..size-1 throws IndexOutOfBoundsException. Example: removing index 3 from 100
        // rows leaves size 99, and notifyDataSetChanged then makes the adapter re-read its data.
        mlist.remove(postion);
        Log.e("remove","remove:"+postion+",size:"+mlist.size()+",itemcount:"+adapter.getCount()+",mListView:"+mListView.getCount());
        adapter.notifyDataSetChanged();
        mListView.invalidate();
    }

    private void initData(){
        // Builds entries 0 to 99, each embedding its own index.
        for (int i=0;i<100;i++)
            mlist.add("第."+i+"数绵羊个数");
    }
}
