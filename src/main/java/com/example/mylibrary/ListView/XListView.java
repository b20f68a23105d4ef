/*
 * ListView with a pull-down refresh header and a load-more footer. onTouchEvent turns vertical
 * finger movement into header height at the top, or into footer bottom margin at the bottom,
 * damped by OFFSET_RADIO. On release it starts a refresh or a load when the pull passed its
 * threshold, and reports it through IXListViewListener. mPullRefreshing and mPullLoading block
 * repeat triggers until the caller calls stopRefresh or stopLoadMore. The header is added in the
 * constructors and the footer on the first setAdapter call.
 */
package com.example.mylibrary.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mylibrary.ListView.item.XListViewFooterNew;
import com.example.mylibrary.ListView.item.XListViewHeaderNew;
import com.example.mylibrary.R;

/**
 * 支持下拉刷新、上拉加载的 ListView。头部占第 0 个位置，点击位置需减 1。
 */
public class XListView extends ListView {
    private final static float OFFSET_RADIO = 1.8f; // 拉动阻尼
    private final static int PULL_LOAD_MORE_DELTA = 50; // 上拉超过 50px 触发加载

    /**
     * Raw Y of the previous touch event; -1 means no gesture is being tracked, and the next event
     * seeds it.
     */
    private float mLastY = -1;
    private IXListViewListener mListViewListener;

    private XListViewHeaderNew mHeaderView;
    private RelativeLayout mHeaderViewContent;
    private TextView mHeaderTimeView;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private XListViewFooterNew mFooterView;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mHeaderView = new XListViewHeaderNew(context);
        mHeaderViewContent = (RelativeLayout) mHeaderView.findViewById(R.id.xlistview_header_content);
        mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
        // 头部不可选，点击头部不会触发 onItemClick
        addHeaderView(mHeaderView, null, false);

        mFooterView = new XListViewFooterNew(context);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只添加一次，保证在所有行之后
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            // Adding the footer before super.setAdapter lets ListView wrap the adapter together
            // with its header and footer views.
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeaderViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        } else {
            // Enabling resets any load still marked as running, so both a footer click and a pull
            // can start a new one.
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(XListViewFooterNew.STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEnablePullLoad && !mPullLoading) startLoadMore();
                }
            });
        }
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.setVisiableHeight(0);
            mHeaderView.setState(XListViewHeaderNew.STATE_NORMAL);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(XListViewFooterNew.STATE_NORMAL);
        }
    }

    public void setRefreshTime(String time) {
        // 前缀“上次更新时间：”
        mHeaderTimeView.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private void updateHeaderHeight(float delta) {
        mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            // The header reads as ready once it is taller than its content, the same test used on
            // release to start a refresh.
            mHeaderView.setState(mHeaderView.getVisiableHeight() > mHeaderViewContent.getHeight()
                    ? XListViewHeaderNew.STATE_READY : XListViewHeaderNew.STATE_NORMAL);
        }
        setSelection(0); // 保持头部在顶端
    }

    /** 松手后：刷新中保留头部内容高度，否则收起 */
    private void resetHeaderHeight() {
        int height = mHeaderView.getVisiableHeight();
        if (!mPullRefreshing) {
            mHeaderView.setVisiableHeight(0);
        } else if (height > mHeaderViewContent.getHeight()) {
            mHeaderView.setVisiableHeight(mHeaderViewContent.getHeight());
        }
    }

    private void updateFooterHeight(float delta) {
        // Example: a margin of 40 plus a damped delta of 15 gives 55, which is above
        // PULL_LOAD_MORE_DELTA, so the footer shows ready.
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            mFooterView.setState(height > PULL_LOAD_MORE_DELTA
                    ? XListViewFooterNew.STATE_READY : XListViewFooterNew.STATE_NORMAL);
        }
        mFooterView.setBottomMargin(height);
    }

    private void startLoadMore() {
        mPullLoading = true;
        mFooterView.setState(XListViewFooterNew.STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header only grows while list position 0 (the header itself) is visible and
                // the header either already shows or the finger moves down. Otherwise a pull at
                // the bottom edge grows the footer. Example: a 90 px downward move adds 90 / 1.8 =
                // 50 px of header.
                if (getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (getLastVisiblePosition() == getCount() - 1
                        && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    // getCount includes the header and footer, so this checks that the footer is
                    // the last visible item. An upward move (negative deltaY) becomes a positive
                    // margin increase.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mHeaderView.getVisiableHeight() > 0) {
                    // The refresh starts before resetHeaderHeight runs, so mPullRefreshing is
                    // already true and the header stays at content height instead of collapsing.
                    if (mEnablePullRefresh && !mPullRefreshing
                            && mHeaderView.getVisiableHeight() > mHeaderViewContent.getHeight()) {
                        mPullRefreshing = true;
                        mHeaderView.setState(XListViewHeaderNew.STATE_REFRESHING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (mFooterView.getBottomMargin() > 0) {
                    if (mEnablePullLoad && !mPullLoading
                            && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    // The footer margin always snaps back to 0, whether or not a load started.
                    mFooterView.setBottomMargin(0);
                }
                break;
        }
        // The event always reaches ListView's own handling, so normal scrolling goes on alongside
        // the pull.
        return super.onTouchEvent(ev);
    }
}
