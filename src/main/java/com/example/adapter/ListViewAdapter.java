/*
 * Swipe-to-delete adapter over a list of strings, where each row shows one string and has a delete
 * button in its swipe menu. Pressing delete closes that position in the swipe manager. It then
 * passes the row's position and view to the RemoveItem listener, which does the actual removal.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mylibrary.R;

import java.util.List;

/**
 * 侧滑删除列表的 Adapter，删除由 RemoveItem 回调交给调用方处理。
 */
public class ListViewAdapter extends BaseSwipeAdapter {
    private Context mContext;
    /**
     * Shared with the caller, so removals the caller makes show up after notifyDataSetChanged;
     * getCount and getItem read it directly.
     */
    private List<String> mList;
    private RemoveItem mRemoveItem;

    public interface RemoveItem {
        void remove(int position, View view);
    }

    public ListViewAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list; // 直接持有调用方的 list
    }

    public void setRemoveItemlistener(RemoveItem removeItem) {
        mRemoveItem = removeItem;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        final View v = LayoutInflater.from(mContext).inflate(R.layout.listview_item, parent, false);
        v.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 位置取自 fillValues 设置的 tag，行复用后仍是当前显示的那一行
                int pos = (Integer) view.getTag();
                // Closing first clears the open record for this position, so the row that moves
                // into it after the removal is drawn closed.
                closeItem(pos);
                if (mRemoveItem != null) mRemoveItem.remove(pos, v);
            }
        });
        return v;
    }

    @Override
    public void fillValues(int position, View convertView) {
        ((TextView) convertView.findViewById(R.id.position)).setText(mList.get(position));
        convertView.findViewById(R.id.delete).setTag(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
