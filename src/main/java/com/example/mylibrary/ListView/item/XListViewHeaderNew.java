/*
 * Pull-to-refresh header whose visible size is the height of an inner container. That height
 * starts at 0, so nothing shows until a caller stretches it. setState swaps the arrow, spinner and
 * hint text among normal, ready and refreshing, and it remembers the state so a repeated call with
 * the same state does nothing. setVisiableHeight and getVisiableHeight write and read the
 * container height, and setTime fills the time label.
 */
package com.example.mylibrary.ListView.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.mylibrary.R;

/**
 * XListView 的下拉头部：容器高度即可见高度
 */
public class XListViewHeaderNew extends LinearLayout {
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    private LinearLayout mContainer;
    private ImageView mArrowImageView;
    private ProgressBar mProgressBar;
    private TextView mHintTextView;
    private TextView mTimeTextView;
    private int mState = STATE_NORMAL;

    public XListViewHeaderNew(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeaderNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 初始可见高度为 0
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        // The container is attached with 0-height params, so the header takes no space until
        // setVisiableHeight is called.
        addView(mContainer, lp);

        // These lookups run on this view after addView, so they search the inflated container; run
        // before addView they would find nothing.
        mArrowImageView = (ImageView) findViewById(R.id.xlistview_header_arrow);
        mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        mProgressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        mTimeTextView = (TextView) findViewById(R.id.xlistview_header_time);
    }

    public void setState(int state) {
        // Returning early on an unchanged state keeps repeated calls during a drag from resetting
        // the arrow and text each time.
        if (state == mState) return;
        if (state == STATE_REFRESHING) {
            mArrowImageView.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mHintTextView.setText(R.string.xlistview_header_hint_loading);
        } else {
            // Leaving STATE_REFRESHING brings the arrow back and hides the spinner; INVISIBLE
            // keeps both slots sized, so the text does not shift.
            mArrowImageView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
            // 松开可刷新时箭头朝上
            mArrowImageView.setRotation(state == STATE_READY ? 180 : 0);
            mHintTextView.setText(state == STATE_READY
                    ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
        }
        // mState is stored only after the views match it, and getState reports this value.
        mState = state;
    }

    public int getState() {
        return mState;
    }

    public void setVisiableHeight(int height) {
        // Clamping keeps the height at 0 or more, so -12 becomes 0. Because of this,
        // getVisiableHeight never sees the negative MATCH_PARENT or WRAP_CONTENT codes through
        // this path.
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        return mContainer.getLayoutParams().height;
    }

    public void setTime(String time) {
        mTimeTextView.setText(time);
    }
}
