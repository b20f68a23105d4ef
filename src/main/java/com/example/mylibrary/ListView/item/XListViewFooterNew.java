/*
 * Load-more footer made of one inflated row whose hint text and progress bar swap according to the
 * state. Callers move it through STATE_NORMAL, STATE_READY and STATE_LOADING with setState. They
 * stretch it with setBottomMargin and read the current stretch back with getBottomMargin.
 * setBottomMargin, hide and show all edit the same content view's LayoutParams in place and
 * reapply them, so each change triggers a new layout.
 */
package com.example.mylibrary.ListView.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.R;

/**
 * XListView 的上拉底部
 */
public class XListViewFooterNew extends LinearLayout {
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;

    private View mContentView;
    private View mProgressBar;
    private TextView mHintView;

    public XListViewFooterNew(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooterNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        // The inflated row fills the width and wraps its height; the three child views below are
        // looked up inside it.
        addView(moreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mContentView = moreView.findViewById(R.id.xlistview_footer_content);
        mProgressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
        mHintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }

    public void setState(int state) {
        if (state == STATE_LOADING) {
            // INVISIBLE rather than GONE keeps the hint's space, so the footer height does not
            // jump when the spinner replaces the text.
            mHintView.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.INVISIBLE);
            mHintView.setVisibility(View.VISIBLE);
            // Any state other than STATE_LOADING lands in this branch, so an undefined value shows
            // the normal hint just as STATE_NORMAL does.
            mHintView.setText(state == STATE_READY
                    ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
        }
    }

    public void setBottomMargin(int height) {
        // Negative drag distances are clamped, so setBottomMargin(-30) gives a margin of 0. The
        // cast requires the content view's parent to supply LinearLayout params.
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.bottomMargin = height;
        // Calling setLayoutParams again is what requests a relayout; changing the field alone
        // would not be drawn.
        mContentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) mContentView.getLayoutParams()).bottomMargin;
    }

    /** 隐藏：内容高度设为 0 */
    public void hide() {
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        // hide and show change only the height, so a bottom margin set earlier survives a hide and
        // returns on show.
        lp.height = 0;
        mContentView.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        mContentView.setLayoutParams(lp);
    }
}
