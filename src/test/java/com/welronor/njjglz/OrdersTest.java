/*
 * Covers the order side of the app. The main tab host opens a TopMenuTabhost whose three tabs list
 * running, finished and cancelled orders, each loading pages from the server into a ListView with
 * a header and a footer. Tests log in through AppDriver, which sets the shared SHopObject the list
 * requests use, pick a tab with orderTab, and wait for row counts. Tapping a row starts
 * OrderDetailActivity with "status" and "id" extras, which detail rebuilds to open that screen
 * directly. OrderActivity is checked on its own against the MyOrederList and MyOrderShopFinish
 * singletons, and the @After hook drains running requests between tests.
 */
package com.welronor.njjglz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mylibrary.util.UtilMillionTime;
import com.welronor.njjglz.object.MyOrderShopFinish;
import com.welronor.njjglz.object.MyOrederList;
import com.welronor.njjglz.object.OrderInfo;
import com.welronor.njjglz.object.SHopObject;
import com.welronor.njjglz.utils.UtilsTimes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.ParseException;

import static com.welronor.njjglz.AppDriver.currentTab;
import static com.welronor.njjglz.AppDriver.footer;
import static com.welronor.njjglz.AppDriver.leaveAndReturn;
import static com.welronor.njjglz.AppDriver.rows;
import static com.welronor.njjglz.AppDriver.start;
import static com.welronor.njjglz.AppDriver.text;
import static com.welronor.njjglz.AppDriver.waitFor;
import static com.welronor.njjglz.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main and order tabs, the three order lists, the detail and the order screen. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Lets outstanding requests answer before the next test begins.
     */
    @After
    public void settle() {
        AppDriver.settle();
    }

    @Test
    public void mainTabsStartOrderTabsAndWalletColouredByFocus() {
        IndexMenuActivity index = AppDriver.login("13800000001", "123456");
        TopMenuTabhost orders = (TopMenuTabhost) currentTab(index);
        // Logging in lands on the orders tab host, which starts on running orders.
        assertTrue(currentTab(orders) instanceof OrderRunnActivity);
        // The selected main tab's label takes focuscolor and the others unfocusecolor; in the
        // orders host, the selected label is white and the others black.
        assertEquals(color(R.color.focuscolor), tabName(index, 0, R.id.textview_item_name));
        assertEquals(color(R.color.unfocusecolor), tabName(index, 1, R.id.textview_item_name));
        assertEquals(color(R.color.white), tabName(orders, 0, R.id.textview_tab_top_name));
        assertEquals(color(R.color.black), tabName(orders, 1, R.id.textview_tab_top_name));

        // Switching tabs moves these colours with the selection, on both hosts.
        orders.getTabHost().setCurrentTab(2);
        assertTrue(currentTab(orders) instanceof OrderCancelActivity);
        assertEquals(color(R.color.white), tabName(orders, 2, R.id.textview_tab_top_name));
        index.getTabHost().setCurrentTab(1);
        assertTrue(currentTab(index) instanceof MyInfoActivity);
        assertEquals(color(R.color.focuscolor), tabName(index, 1, R.id.textview_item_name));
        assertEquals(color(R.color.unfocusecolor), tabName(index, 0, R.id.textview_item_name));
    }

    @Test
    public void runningOrdersPageByTenOpenDetailAndDialer() {
        Activity running = orderTab(AppDriver.login("13800000001", "123456"), 0);
        ListView list = (ListView) running.findViewById(R.id.xlistview_running);
        BaseAdapter rows = rows(list);
        // Ten rows per page. The first footer tap adds the last three, and a further tap finds
        // nothing more and shows laoding_finish.
        waitFor(() -> rows.getCount() == 10);
        footer(list).performClick();
        waitFor(() -> rows.getCount() == 13);
        footer(list).performClick();
        waitForToast(running.getString(R.string.laoding_finish));

        OrderInfo first = (OrderInfo) rows.getItem(0);
        assertEquals("NO20261201001", first.getOrder_no());
        View row = rows.getView(0, null, list);
        // The service time is multiplied by 1000 before formatting, and the long literal makes the
        // product a long.
        assertEquals(UtilMillionTime.getTime(first.getServeTime() * 1000L), text(row, R.id.textview_service_time));
        // Row 2 has no therapist assigned and shows shop_match instead.
        assertEquals(running.getString(R.string.shop_match), text(rows.getView(2, null, list), R.id.textview_willidoctor));
        // The call button in this list opens the dialer with ACTION_VIEW rather than calling
        // directly.
        row.findViewById(R.id.imageviewbutton_call).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:13911110001", dial.getDataString());

        // List position 1 is the first data row, since the header takes position 0; running orders
        // open with status "1".
        assertDetailOpened(list, 1, "1", 1001);
        // After leaving and returning, the list reloads to its first ten rows and drops the extra
        // page.
        leaveAndReturn(running, list);
        waitFor(() -> rows.getCount() == 10);
    }

    @Test
    public void runningListFollowsTheServerWhenOrdersComeAndGo() {
        AppDriver.login("13800000001", "123456");
        // Keeps the SHopObject of an account that has orders before logging in as one that has
        // none, so the test can later switch between the two.
        SHopObject withOrders = SHopObject.getInStance();
        OrderRunnActivity running = (OrderRunnActivity) orderTab(AppDriver.login("13800000004", "444444"), 0);
        SHopObject withNone = SHopObject.getInStance();
        ListView list = (ListView) running.findViewById(R.id.xlistview_running);
        View empty = running.findViewById(R.id.imageview_frgment);
        // With no orders, the list shows the no_data toast and the empty image.
        waitForToast(running.getString(R.string.no_data));
        assertEquals(View.VISIBLE, empty.getVisibility());

        // The test expects the list's next request to follow whichever object
        // SHopObject.shopObject holds.
        SHopObject.shopObject = withOrders;
        // Tapping the empty image reloads the list; rows appear and the image is hidden.
        empty.performClick();
        waitFor(() -> rows(list).getCount() == 10);
        assertEquals(View.GONE, empty.getVisibility());

        SHopObject.shopObject = withNone;
        // The earlier no_data toast is still the latest, so it is cleared; otherwise the wait
        // below would pass before the refresh answers.
        ShadowToast.reset();
        // A refresh that finds no orders must empty the list rather than keep the previous ten
        // rows.
        running.onRefresh();
        waitForToast(running.getString(R.string.no_data));
        assertEquals(0, rows(list).getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void finishedOrdersShowStarsAndEarnings() {
        Activity finished = orderTab(AppDriver.login("13800000001", "123456"), 1);
        ListView list = (ListView) finished.findViewById(R.id.xlistview_running);
        BaseAdapter rows = rows(list);
        // The finished tab holds four orders and still holds four after a reload, so reloading
        // does not duplicate rows.
        waitFor(() -> rows.getCount() == 4);
        leaveAndReturn(finished, list);
        waitFor(() -> rows.getCount() == 4);
        View fourStars = rows.getView(0, null, list);
        View oneStar = rows.getView(1, null, list);
        assertEquals("128.0" + finished.getString(R.string.rmb), text(fourStars, R.id.textview_memoy_finish));
        // The star image is a bitmap whose width grows with the rating, so four stars are wider
        // than one.
        assertTrue(starWidth(fourStars) > starWidth(oneStar));
        // Finished orders open with status "2".
        assertDetailOpened(list, 1, "2", 1017);
    }

    @Test
    public void cancelledOrdersOpenDetailAndEmptyListShowsImage() {
        Activity cancelled = orderTab(AppDriver.login("13800000001", "123456"), 2);
        ListView list = (ListView) cancelled.findViewById(R.id.xlistview_running);
        waitFor(() -> rows(list).getCount() == 2);
        leaveAndReturn(cancelled, list);
        // Two cancelled orders both before and after the reload, with the empty image hidden.
        waitFor(() -> rows(list).getCount() == 2);
        assertEquals(View.GONE, cancelled.findViewById(R.id.imageview_frgment).getVisibility());
        // Position 2 is the second data row; cancelled orders open with status "3".
        assertDetailOpened(list, 2, "3", 1018);

        // The second account has no cancelled orders, so this tab shows the toast and the image.
        Activity none = orderTab(AppDriver.login("13800000002", "654321"), 2);
        waitForToast(none.getString(R.string.no_data));
        assertEquals(View.VISIBLE, none.findViewById(R.id.imageview_frgment).getVisibility());
    }

    @Test
    public void detailShowsTheOrderAndSectionsOfItsStatus() {
        OrderDetailActivity cancelled = detail("3", 1018);
        // The detail loads after the screen starts, so the wait is on the order number appearing.
        waitFor(() -> "NO20261106001".equals(text(cancelled, R.id.textview_order_detail_id)));
        String[] status = cancelled.getResources().getStringArray(R.array.detail_arry);
        // The status extra maps one lower into detail_arry: "3" shows entry 2 and "2" shows entry
        // 1.
        assertEquals(status[2], text(cancelled, R.id.textview_order_status));
        assertEquals("用户临时有事，取消预约", text(cancelled, R.id.textview_cancel_reason));
        assertEquals("168.0" + cancelled.getString(R.string.rmb), text(cancelled, R.id.textview_order_detail_allmoney));
        assertEquals(cancelled.getResources().getStringArray(R.array.doctor)[0], text(cancelled, R.id.textview_order_detail_doctor));
        assertEquals("高先生", text(cancelled, R.id.textview_order_detail_username));
        // A cancelled order shows the cancel-reason section and hides the evaluation section; a
        // finished order does the opposite.
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.layout_cancel_reason).getVisibility());
        assertEquals(View.GONE, cancelled.findViewById(R.id.layout_cleint_elvate).getVisibility());

        OrderDetailActivity finished = detail("2", 1015);
        waitFor(() -> "技师非常专业，手法到位，下次还约".equals(text(finished, R.id.textview_order_detail_evaluate)));
        assertEquals(status[1], text(finished, R.id.textview_order_status));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.layout_cleint_elvate).getVisibility());
        assertEquals(View.GONE, finished.findViewById(R.id.layout_cancel_reason).getVisibility());
    }

    @Test
    public void orderScreenListsRunningOrdersAndCallsTheCustomer() {
        AppDriver.login("13800000001", "123456");
        // getCleanList is called on the finishing singleton before the screen starts, ahead of the
        // later check on that singleton's size.
        MyOrderShopFinish.getCleanList();
        OrderActivity screen = start(OrderActivity.class, new Intent());
        ListView list = (ListView) screen.findViewById(R.id.xListView);
        BaseAdapter rows = rows(list);
        waitFor(() -> rows.getCount() == 10);
        // The rows come from the MyOrederList singleton, so its first entry is the first row.
        OrderInfo first = MyOrederList.getInstance().list.get(0);
        View row = rows.getView(0, null, list);
        assertEquals(UtilMillionTime.getTime(first.getServeTime() * 1000L), text(row, R.id.textview_service_time));
        row.findViewById(R.id.imageviewbutton_call).performClick();
        // Unlike the running tab, this screen's call button calls directly with ACTION_CALL.
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + first.getUser_mobile(), call.getDataString());

        footer(list).performClick();
        waitFor(() -> rows.getCount() == 13);

        // The first tap switches the list to finished orders: four rows, also collected in
        // MyOrderShopFinish.finishingList.
        screen.findViewById(R.id.button_finish_one).performClick();
        waitFor(() -> MyOrderShopFinish.getInstance().finishingList.size() == 4 && rows(list).getCount() == 4);
        BaseAdapter finished = rows(list);
        screen.findViewById(R.id.button_finish_one).performClick();
        // The second tap installs a new adapter with the same count, so the wait compares adapter
        // identity rather than the count. The first row then identifies which list was installed.
        waitFor(() -> rows(list) != finished);
        assertEquals(4, rows(list).getCount());
        assertEquals("NO20261201015", ((OrderInfo) rows(list).getItem(0)).getOrder_no());
    }

    @Test
    public void unreadableTimeFailsWithItsParseError() {
        // A date-only string does not match the pattern getLongTime parses; the resulting
        // ParseException comes back wrapped in an IllegalArgumentException.
        Throwable error = assertThrows(IllegalArgumentException.class, () -> UtilsTimes.getLongTime("2026-12-16"));
        assertTrue(error.getCause() instanceof ParseException);
    }

    private static Activity orderTab(IndexMenuActivity index, int tab) {
        TopMenuTabhost orders = (TopMenuTabhost) currentTab(index);
        // Tabs 0, 1 and 2 of the orders host are the running, finished and cancelled lists.
        orders.getTabHost().setCurrentTab(tab);
        return currentTab(orders);
    }

    private static OrderDetailActivity detail(String status, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        // The status travels as a string and the id as an int, matching the extras the lists put
        // on the intents they start.
        intent.putExtra("status", status);
        intent.putExtra("id", id);
        return start(OrderDetailActivity.class, intent);
    }

    /** Taps the row at the list position (the header is position 0) and checks the detail it opens. */
    private static void assertDetailOpened(ListView list, int position, String status, int id) {
        // No row view is passed, the position counts the header, and the row id given is 0.
        list.performItemClick(null, position, 0);
        Intent opened = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(status, opened.getStringExtra("status"));
        assertEquals(id, opened.getIntExtra("id", 0));
    }



    private static Intent nextStarted() {
        // Activities started from rows are recorded on the application, so the intent is read from
        // the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    private static int tabName(android.app.TabActivity host, int tab, int id) {
        // Reads the text colour of the label inside the given tab's indicator.
        return ((TextView) host.getTabWidget().getChildAt(tab).findViewById(id)).getCurrentTextColor();
    }

    private static int starWidth(View row) {
        // Assumes the star image is a BitmapDrawable and measures its bitmap's width.
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imageview_leve_finish)).getDrawable()).getBitmap().getWidth();
    }
}
