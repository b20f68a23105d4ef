/*
 * FrameLayout whose first child is a menu (the bottom view) and whose second child is a surface.
 * Dragging from the configured DragEdge slides the surface aside by mOffset pixels, up to the
 * bottom view's measured width or height. Touch handling decides when a move becomes a drag,
 * layoutChildren places both children for the current offset and ShowMode, and release snaps the
 * row open or closed. setStatus notifies SwipeListeners only on reaching Open or Close, never
 * Middle. Taps that are not drags are forwarded as item clicks of the enclosing AdapterView.
 */
package com.example.mylibrary.ListView.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.example.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑布局：第 0 个子 View 为底部（菜单），第 1 个为表面。
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Right, Top, Bottom }

    public enum ShowMode { LayDown, PullOut }

    public enum Status { Open, Close, Middle }

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private DragEdge mDragEdge;
    private ShowMode mShowMode;
    private int mTouchSlop;
    private List<SwipeListener> mSwipeListeners = new ArrayList<SwipeListener>();

    private Status mStatus = Status.Close;
    private int mOffset = 0;          // 表面已拉开的距离，0 ~ getDragDistance()
    /**
     * Offset when the current drag began; each move is added to it, so a drag can also start from
     * an open row.
     */
    private int mStartOffset;
    private float mDownX, mDownY;
    private boolean mIsBeingDragged;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout);
        int edge = a.getInt(R.styleable.SwipeLayout_drag_edge, DragEdge.Right.ordinal());
        int mode = a.getInt(R.styleable.SwipeLayout_show_mode, ShowMode.PullOut.ordinal());
        a.recycle();
        // The attribute values are used as enum ordinals, so they must follow the order of
        // DragEdge and ShowMode; the defaults are Right and PullOut.
        mDragEdge = DragEdge.values()[edge];
        mShowMode = ShowMode.values()[mode];
    }

    public View getBottomView() {
        return getChildAt(0);
    }

    public View getSurfaceView() {
        return getChildAt(1);
    }

    public DragEdge getDragEdge() {
        return mDragEdge;
    }

    public ShowMode getShowMode() {
        return mShowMode;
    }

    public Status getOpenStatus() {
        return mStatus;
    }

    public void addSwipeListener(SwipeListener l) {
        mSwipeListeners.add(l);
    }

    public void removeAllSwipeListener() {
        mSwipeListeners.clear();
    }

    public void open() {
        mOffset = getDragDistance();
        layoutChildren();
        setStatus(Status.Open);
    }

    public void close() {
        mOffset = 0;
        layoutChildren();
        setStatus(Status.Close);
    }

    private void setStatus(Status status) {
        if (mStatus == status) return;
        mStatus = status;
        // Middle is stored but not announced, so a later open() or close() from the middle still
        // fires its callback.
        if (status == Status.Middle) return;
        // Listeners run over a copy of the list, so a listener may add or remove listeners during
        // the callback.
        for (SwipeListener l : new ArrayList<SwipeListener>(mSwipeListeners)) {
            if (status == Status.Open) l.onOpen(this);
            else l.onClose(this);
        }
    }

    private boolean isHorizontal() {
        return mDragEdge == DragEdge.Left || mDragEdge == DragEdge.Right;
    }

    /** 可拉开的最大距离：底部 View 的宽或高 */
    private int getDragDistance() {
        View bottom = getBottomView();
        if (bottom == null) return 0;
        return isHorizontal() ? bottom.getMeasuredWidth() : bottom.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() < 2) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // 打开/关闭状态以测量后的尺寸为准
        if (mStatus == Status.Open) mOffset = getDragDistance();
        else if (mStatus == Status.Close) mOffset = 0;
        layoutChildren();
    }

    private void layoutChildren() {
        View bottom = getBottomView();
        View surface = getSurfaceView();
        if (bottom == null || surface == null) return;
        int pl = getPaddingLeft(), pt = getPaddingTop();
        int w = getWidth() - pl - getPaddingRight();
        int h = getHeight() - pt - getPaddingBottom();
        int sw = surface.getMeasuredWidth(), sh = surface.getMeasuredHeight();
        int bw = bottom.getMeasuredWidth(), bh = bottom.getMeasuredHeight();
        int dist = getDragDistance();
        // Clamped here so that every caller, including drags past either end, stays between 0 and
        // the drag distance.
        mOffset = Math.max(0, Math.min(mOffset, dist));
        boolean pullOut = mShowMode == ShowMode.PullOut;

        int sx = pl, sy = pt, bx = pl, by = pt;
        switch (mDragEdge) {
            case Right:
                sx = pl - mOffset;
                // Example for Right with a 300 px content width and an 80 px menu: at offset 80
                // the surface starts at pl - 80. In PullOut the menu starts at pl + 220 and ends
                // flush with the right edge. In LayDown the menu stays at pl + 220 and the surface
                // slides off it.
                bx = pullOut ? pl + w - mOffset : pl + w - bw;
                break;
            case Left:
                sx = pl + mOffset;
                // Left and Top mirror this: the surface moves toward the far side, and a PullOut
                // menu follows it in from outside.
                bx = pullOut ? pl + mOffset - bw : pl;
                break;
            case Top:
                sy = pt + mOffset;
                by = pullOut ? pt + mOffset - bh : pt;
                break;
            case Bottom:
                sy = pt - mOffset;
                by = pullOut ? pt + h - mOffset : pt + h - bh;
                break;
        }
        bottom.layout(bx, by, bx + bw, by + bh);
        surface.layout(sx, sy, sx + sw, sy + sh);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        // Once a drag starts this returns true, which takes the rest of the gesture away from
        // child views such as the delete button.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true; // 接收后续事件才能拖动
            case MotionEvent.ACTION_MOVE:
                // A drag may also start here, because when no child took the DOWN, later moves
                // come straight to onTouchEvent without passing through onInterceptTouchEvent.
                if (!mIsBeingDragged) checkStartDrag(ev);
                if (mIsBeingDragged) {
                    float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
                    float d;
                    switch (mDragEdge) {
                        // The sign turns movement toward the opening direction into a positive
                        // offset: for Right, moving the finger 50 px left from a closed row gives
                        // an offset of 50.
                        case Right: d = -dx; break;
                        case Left: d = dx; break;
                        case Top: d = dy; break;
                        default: d = -dy; break;
                    }
                    mOffset = (int) (mStartOffset + d);
                    layoutChildren();
                    // Status becomes Middle only strictly between the two ends; reaching either
                    // end during a drag keeps the previous status until release.
                    if (mOffset > 0 && mOffset < getDragDistance()) setStatus(Status.Middle);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    release();
                } else {
                    performItemClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 超过 touch slop 且方向正确时开始拖动 */
    private void checkStartDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
        float main = isHorizontal() ? dx : dy, cross = isHorizontal() ? dy : dx;
        if (Math.abs(main) > mTouchSlop && Math.abs(main) > Math.abs(cross)) {
            mIsBeingDragged = true;
            // The down point is reset to the current point, so the offset grows from zero here and
            // does not jump by the slop.
            mDownX = ev.getX();
            mDownY = ev.getY();
            mStartOffset = mOffset;
            ViewParent parent = getParent();
            // Stops the ListView from intercepting and scrolling for the rest of the gesture.
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /** 松手：拉开超过一半则打开，否则关闭 */
    private void release() {
        mIsBeingDragged = false;
        // Example with an 80 px menu: an offset of 41 gives 82 > 80 and opens; an offset of 40
        // gives exactly 80 and closes.
        if (mOffset * 2 > getDragDistance()) open();
        else close();
    }

    /** 表面未消费的点击交给所在的 AdapterView，保持 onItemClick 可用 */
    private void performItemClick() {
        ViewParent p = getParent();
        View child = this;
        while (p instanceof View && !(p instanceof AdapterView)) {
            child = (View) p;
            // child ends up as the AdapterView's direct child, the row itself, which
            // getPositionForView needs.
            p = p.getParent();
        }
        if (p instanceof AdapterView) {
            AdapterView<?> view = (AdapterView<?>) p;
            int position = view.getPositionForView(child);
            if (position != AdapterView.INVALID_POSITION) {
                view.performItemClick(child, position, view.getItemIdAtPosition(position));
            }
        } else {
            performClick();
        }
    }
}
