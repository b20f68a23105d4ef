/*
 * Covers the wallet tab and its side menu. Tests log in through AppDriver, switch the main tab
 * host to the wallet with mine, and use waitFor to read figures that load from the server.
 * Cash-out, the paged income history and the menu buttons are checked through the activities the
 * tab host starts; next consumes those intents from the host, not from the tab. The exit checks
 * catch System.exit through a temporary SecurityManager, and the @After hook drains running
 * requests before the next test.
 */
package com.welronor.njjglz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static com.welronor.njjglz.AppDriver.currentTab;
import static com.welronor.njjglz.AppDriver.footer;
import static com.welronor.njjglz.AppDriver.leaveAndReturn;
import static com.welronor.njjglz.AppDriver.next;
import static com.welronor.njjglz.AppDriver.rows;
import static com.welronor.njjglz.AppDriver.text;
import static com.welronor.njjglz.AppDriver.waitFor;
import static com.welronor.njjglz.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, cash-out, income history, side menu, back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Lets requests that are still running finish here, so none answers into the next test.
     */
    @After
    public void settle() {
        AppDriver.settle();
    }

    @Test
    public void walletShowsTheTherapistsFigures() {
        MyInfoActivity mine = mine(AppDriver.login("13800000001", "123456"));
        String rmb = mine.getString(R.string.rmb);
        String dan = mine.getString(R.string.dan);
        // The figures load after the tab opens, so the wait is on the balance text; the other
        // fields are expected to be filled by the same time.
        waitFor(() -> ("713.8" + rmb).equals(text(mine, R.id.textview_mine_money)));
        assertEquals("224.0" + rmb, text(mine, R.id.textview_income_month));
        assertEquals("2" + dan, text(mine, R.id.textview_order_month));
        assertEquals("4" + dan, text(mine, R.id.textview_finish_order_count));
        assertEquals("2" + dan, text(mine, R.id.textview_cancel_order_count));
    }

    @Test
    public void cashOutOnceThenRefusedAndTheHistoryShowsIt() {
        IndexMenuActivity index = AppDriver.login("13800000002", "654321");
        MyInfoActivity mine = mine(index);
        // Cash-out is tapped only once the balance has loaded.
        waitFor(() -> !text(mine, R.id.textview_mine_money).isEmpty());
        mine.findViewById(R.id.textview_cash_out).performClick();
        waitForToast(mine.getString(R.string.success_cash_out));
        mine.findViewById(R.id.textview_cash_out).performClick();
        // A second cash-out is refused with entry 4 of cash_code.
        waitForToast(mine.getResources().getStringArray(R.array.cash_code)[4]);

        mine.findViewById(R.id.textview_income_detail).performClick();
        // The history is started by the main tab host, so next reads its intent from index rather
        // than from the wallet tab.
        MoneyPackageDetailActivity history = next(index, MoneyPackageDetailActivity.class);
        ListView list = (ListView) history.findViewById(R.id.xlistview_detail_info);
        // Four rows, newest first; the first is the cash-out just made, shown as a negative
        // amount.
        waitFor(() -> rows(list).getCount() == 4);
        View cashOut = rows(list).getView(0, null, list);
        assertEquals(mine.getString(R.string.cash_out), text(cashOut, R.id.textview_item_type));
        assertEquals("-428.5", text(cashOut, R.id.textview_item_cash_value));
    }

    @Test
    public void incomeHistoryPagesByTenAndTellsIncomeFromCashOut() {
        AppDriver.login("13800000001", "123456");
        // Started directly, the history still lists the account that the preceding login left in
        // the shared login state.
        MoneyPackageDetailActivity history = AppDriver.start(MoneyPackageDetailActivity.class, new Intent());
        ListView list = (ListView) history.findViewById(R.id.xlistview_detail_info);
        BaseAdapter rows = rows(list);
        // A first page holds ten rows. The footer tap asks for the next page, which for this
        // account adds two, making twelve.
        waitFor(() -> rows.getCount() == 10);
        footer(list).performClick();
        waitFor(() -> rows.getCount() == 12);

        TextView income = (TextView) rows.getView(0, null, list).findViewById(R.id.textview_item_cash_value);
        TextView cashOut = (TextView) rows.getView(6, null, list).findViewById(R.id.textview_item_cash_value);
        // Income is signed "+" and coloured red; cash-out is signed "-" in the dark text colour.
        // Row 6 is a cash-out here.
        assertEquals("+128.0", income.getText().toString());
        assertEquals("-657.5", cashOut.getText().toString());
        assertEquals(history.getResources().getColor(R.color.red), income.getCurrentTextColor());
        assertEquals(history.getResources().getColor(R.color.textcolor_drack), cashOut.getCurrentTextColor());
        assertEquals(history.getString(R.string.order_income), text(rows.getView(0, null, list), R.id.textview_item_type));
        // Coming back reloads from the first page: the count moves off twelve and must be ten, so
        // the reload replaces the rows rather than appending to them.
        leaveAndReturn(history, list);
        waitFor(() -> rows.getCount() != 12);
        assertEquals(10, rows.getCount());
    }

    @Test
    public void sideMenuOpensBySwipeAndItsButtonsWork() {
        IndexMenuActivity index = AppDriver.login("13800000001", "123456");
        MyInfoActivity mine = mine(index);
        View changePassword = mine.findViewById(R.id.button_password_back);
        // The menu buttons stay hidden until a swipe opens the menu.
        assertFalse(changePassword.isShown());
        // A leftward swipe from x 300 to x 50 opens the side menu.
        swipe(mine, 300, 50);
        assertTrue(changePassword.isShown());
        // Tapping change-password closes the menu, and the host then starts the password screen.
        changePassword.performClick();
        assertFalse(changePassword.isShown());
        next(index, ModifyPasswordActivity.class);

        swipe(mine, 300, 50);
        // The menu is opened again for the account button, which returns to the login screen and
        // finishes the wallet tab.
        mine.findViewById(R.id.button_regist_account).performClick();
        next(index, LoginActivity.class);
        assertTrue(mine.isFinishing());

        // A fresh login gives a new wallet tab, whose exit button finishes it.
        MyInfoActivity other = mine(AppDriver.login("13800000001", "123456"));
        swipe(other, 300, 50);
        other.findViewById(R.id.button_out_app).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void companyPhoneOpensTheDialer() {
        MyInfoActivity mine = mine(AppDriver.login("13800000001", "123456"));
        // A bare ACTION_DOWN is enough to dial, so the view reacts to the touch itself rather than
        // to a completed click.
        mine.findViewById(R.id.textview_call_phone)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The started intent is read from the application's shadow rather than from the
        // activity's.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:" + mine.getString(R.string.company_tejphoine), dial.getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        IndexMenuActivity index = AppDriver.login("13800000001", "123456");
        TopMenuTabhost orders = (TopMenuTabhost) currentTab(index);
        // Each of the three order tabs, and then the wallet tab, must handle back the same way.
        for (int tab = 0; tab < 3; tab++) {
            orders.getTabHost().setCurrentTab(tab);
            assertBackTwiceExits(currentTab(orders));
        }
        assertBackTwiceExits(mine(index));
    }

    private static void assertBackTwiceExits(Activity activity) {
        // Resetting toasts makes sure the exit hint checked below comes from this first back.
        ShadowToast.reset();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed and only shows the hint.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(activity.getString(R.string.out_app_info), ShadowToast.getTextOfLatestToast());
        SecurityManager before = System.getSecurityManager();
        // While installed, this manager turns System.exit into a SecurityException.
        // checkPermission allows everything else, including putting the old manager back in
        // finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // An immediate second back falls well inside the two-second window and must call
            // System.exit(0).
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second back did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The previous manager is restored whether or not exit was reached.
            System.setSecurityManager(before);
        }
    }

    private static MyInfoActivity mine(IndexMenuActivity index) {
        // Tab 1 of the main tab host is the wallet; idling lets its activity finish starting
        // before it is fetched.
        index.getTabHost().setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        return (MyInfoActivity) currentTab(index);
    }

    /** A sideways swipe over the screen, from x to x + dx. */
    private static void swipe(Activity activity, float from, float to) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        long now = SystemClock.uptimeMillis();
        // Down, move and up events 50 ms apart, with y going from 200 to 205, so the gesture reads
        // as horizontal.
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 200, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, 205, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, 205, 0));
    }
}
