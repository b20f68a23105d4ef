/*
 * Robolectric tests that drive the library's demo screens with real touch events: swiping a row
 * open and deleting it, pulling the list to refresh, clicking its footer to load more, and tapping
 * a sliding drawer handle. Other tests check the image options built by UtilImageView and the
 * version MyApplication reads from the manifest. Shared helpers build touch sequences and drain
 * the main looper, so posted layout passes and callbacks run before each assertion.
 */
package com.example.mylibrary;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.example.mylibrary.Activity.SlidingDrawerActivity;
import com.example.mylibrary.Activity.SwiperListViewActivity;
import com.example.mylibrary.ListView.item.SwipeLayout;
import com.example.mylibrary.util.UtilImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.welronor.njjglz.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library's swipe list and sliding drawer screens, image options, app version. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void swipedRowShowsDeleteAndDeleteRemovesIt() {
        SwiperListViewActivity screen = Robolectric.buildActivity(SwiperListViewActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.xListView);
        // XListView wraps the row adapter together with its header and footer; the wrapped adapter
        // counts only the data rows.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        idle();
        assertEquals(100, rows.getCount());
        SwipeLayout row = row(list, 3);
        assertEquals("第.3数绵羊个数", ((TextView) row.findViewById(R.id.position)).getText().toString());
        View delete = row.getBottomView();
        assertTrue(delete.getLeft() >= row.getWidth());
        // A leftward drag on a Right-edge row, from near its right edge to x 10, travels far past
        // half the menu width, so the release opens the row.
        drag(row, row.getWidth() - 10, 10);
        assertEquals(SwipeLayout.Status.Open, row.getOpenStatus());
        assertEquals(row.getWidth(), delete.getRight());
        // When open, the menu ends at the row's right edge and the surface ends where the menu
        // begins.
        assertEquals(delete.getLeft(), row.getSurfaceView().getRight());

        row.findViewById(R.id.delete).performClick();
        // idle lets the relayout posted after the removal run before the rows are checked.
        idle();
        assertEquals(99, rows.getCount());
        SwipeLayout moved = row(list, 3);
        assertEquals("第.4数绵羊个数", ((TextView) moved.findViewById(R.id.position)).getText().toString());
        // The row now at position 3 shows the next item and is closed, because delete cleared the
        // open record for position 3.
        assertEquals(SwipeLayout.Status.Close, moved.getOpenStatus());
    }

    @Test
    public void pullDownRefreshesAndFooterLoadsMore() {
        SwiperListViewActivity screen = Robolectric.buildActivity(SwiperListViewActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.xListView);
        idle();
        // A downward pull from y 10 to 600 makes ten moves of 59 px, each damped to 32 px. That
        // gives 320 px of header, which the test expects to be past the refresh threshold.
        drag(list, 10, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("refresh", ShadowToast.getTextOfLatestToast());

        // The last position of the wrapping adapter is the footer view; clicking it runs the
        // footer click listener set by setPullLoadEnable.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("loadMore", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensAndClosesFromItsHandle() {
        SlidingDrawerActivity screen = Robolectric.buildActivity(SlidingDrawerActivity.class).setup().get();
        SlidingDrawer drawer = (SlidingDrawer) screen.findViewById(R.id.slidingdrawer);
        idle();
        tap(drawer, drawer.getHandle());
        assertTrue(drawer.isOpened());
        assertEquals(View.VISIBLE, drawer.getContent().getVisibility());
        tap(drawer, drawer.getHandle());
        assertFalse(drawer.isOpened());
    }

    @Test
    public void imageOptionsClampRadiusAndShowThePlaceholders() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        DisplayImageOptions options = UtilImageView.getOptions(true, false, 500);
        // The expected radii show the value is clamped to 0 through 360: 500 gives 360, -20 gives
        // 0 and 45 is kept.
        assertEquals(360, radius(options));
        assertEquals(0, radius(UtilImageView.getOptions(true, false, -20)));
        assertEquals(45, radius(UtilImageView.getOptions(true, false, 45)));
        assertTrue(options.isCacheInMemory());
        assertFalse(options.isCacheOnDisk());
        assertEquals(pixel(res, R.drawable.ic_launcher), pixel(options.getImageForEmptyUri(res)));
        assertEquals(pixel(res, R.drawable.error), pixel(options.getImageOnFail(res)));
        assertEquals(pixel(res, R.drawable.loading), pixel(options.getImageOnLoading(res)));
    }

    @Test
    public void appVersionComesFromTheManifest() {
        assertEquals("1.0", MyApplication.getAppVersionName());
        assertEquals(1, MyApplication.getVersonCode());
    }

    /** The shown row of the adapter position (the header is list position 0). */
    private static SwipeLayout row(ListView list, int position) {
        // Adapter position p is list position p + 1; subtracting the first visible list position
        // turns that into a child index.
        return (SwipeLayout) list.getChildAt(1 + position - list.getFirstVisiblePosition());
    }

    private static int radius(DisplayImageOptions options) throws Exception {
        // Reads the displayer's private cornerRadius field by reflection, so the test depends on
        // that field name.
        Field radius = options.getDisplayer().getClass().getDeclaredField("cornerRadius");
        radius.setAccessible(true);
        return radius.getInt(options.getDisplayer());
    }

    private static int pixel(Resources res, int id) {
        return pixel(res.getDrawable(id));
    }

    private static int pixel(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void idle() {
        // Runs every task already due on the main looper, such as layout passes and posted
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Two seconds of looper time let the drawer finish its open or close animation before the
        // test reads its state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A finger drag across the view: sideways from x to x2 at mid-height, or down from y 10 to y2. */
    private static void drag(View view, float from, float to) {
        boolean sideways = view instanceof SwipeLayout;
        float x = sideways ? from : view.getWidth() / 2f;
        float y = sideways ? view.getHeight() / 2f : from;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten evenly spaced moves, 16 ms apart; going from 10 to 600, each step advances 59
            // px.
            float at = from + (to - from) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE,
                    sideways ? at : x, sideways ? y : at, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP,
                sideways ? to : x, sideways ? y : to, 0));
        idle();
    }
}
