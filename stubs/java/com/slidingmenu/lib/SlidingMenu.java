/*
 * Stand-in for the outside SlidingMenu library (not served by any registry): only the members
 * that the app calls. attachToActivity moves the activity's content above a behind-menu, and
 * toggle slides the content aside to show the menu and back to hide it; with TOUCHMODE_FULLSCREEN
 * a sideways swipe over the content toggles it too. No shadow or fade is drawn and the content
 * does not follow the finger.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private final FrameLayout behind;
    private final FrameLayout above;
    private int mode = LEFT;
    private int behindOffset = 0;
    private boolean menuShowing = false;
    private int touchModeAbove = 0;
    private float downX, downY;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(View.INVISIBLE);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** LEFT or RIGHT: the side the menu opens on. */
    public void setMode(int mode) {
        this.mode = mode;
        applyBehindOffset();
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setFadeDegree(float degree) {
    }

    /** Width of the content that stays in view while the menu shows. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        applyBehindOffset();
    }

    /** Puts the activity's content above the menu; the slide style is always the content's. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /**
     * The menu shows or hides in one step, with no animation, whereas the library's toggle()
     * animates the content sliding across.
     */
    public void toggle() {
        menuShowing = !menuShowing;
        behind.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
        int slide = menuShowing ? Math.max(0, getWidth() - behindOffset) : 0;
        above.setTranslationX(mode == RIGHT ? -slide : slide);
    }

    /** A sideways swipe towards the menu's side opens it, and back closes it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipe(event);
    }

    /** Also follows swipes that start where no child takes the touch. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        swipe(event);
        return true;
    }

    private boolean swipe(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && touchModeAbove == TOUCHMODE_FULLSCREEN) {
            float dx = event.getX() - downX;
            boolean sideways = Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && Math.abs(dx) > Math.abs(event.getY() - downY);
            boolean towardsMenu = (mode == RIGHT) == (dx < 0);
            if (sideways && towardsMenu != menuShowing) {
                toggle();
                return true;
            }
        }
        return false;
    }

    private void applyBehindOffset() {
        LayoutParams params = (LayoutParams) behind.getLayoutParams();
        params.leftMargin = mode == RIGHT ? behindOffset : 0;
        params.rightMargin = mode == RIGHT ? 0 : behindOffset;
        behind.setLayoutParams(params);
    }
}
