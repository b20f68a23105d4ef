/*
 * Exercises the account screens end to end under Robolectric. Each test starts an activity through
 * AppDriver, types into its fields and clicks, then idles the main looper until the toast or next
 * activity that the server reply produces appears. Login state is shared through the SHopObject
 * singleton and MyShareprefece, so tests that need a logged-in therapist call AppDriver.login
 * first. SMS codes are read back from ServerStandIn.LOG, and incoming texts are built by sms as
 * raw PDU broadcasts. The @After hook drains running requests so a late reply cannot land in the
 * following test.
 */
package com.welronor.njjglz;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welronor.njjglz.constance.MyContaceValue;
import com.welronor.njjglz.databases.MyShareprefece;
import com.welronor.njjglz.httprequest.PostRequest;
import com.welronor.njjglz.object.SHopObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static com.welronor.njjglz.AppDriver.next;
import static com.welronor.njjglz.AppDriver.start;
import static com.welronor.njjglz.AppDriver.type;
import static com.welronor.njjglz.AppDriver.waitFor;
import static com.welronor.njjglz.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, remember me, SMS code, password reset, SMS auto-fill, JSON login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs after every test, so requests still in the client's thread pool finish and deliver
     * their callbacks here rather than inside the next test.
     */
    @After
    public void settle() {
        AppDriver.settle();
    }

    @Test
    public void loginOpensMainTabsAsThatTherapist() {
        // AppDriver.login already fails unless the main tabs open; these checks add that the
        // singleton now carries the first account's store id and token.
        AppDriver.login("13800000001", "123456");
        assertEquals(1, SHopObject.getInStance().getStore_id());
        assertEquals("tok-1a2b3c4d5e6f0001", SHopObject.getInStance().getToken());
    }

    @Test
    public void dialogShowsOnlyTheLastViewShown() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        TextView first = new TextView(login);
        TextView second = new TextView(login);
        // The same view is shown twice, then another one. The dialog's container must end up
        // holding only the second view, so each call replaces the previous content instead of
        // adding to it. The repeat must also not fail with the error Android raises when a view
        // that already has a parent is added again.
        login.showDialog(first);
        login.showDialog(first);
        login.showDialog(second);
        assertEquals(1, ((android.view.ViewGroup) second.getParent()).getChildCount());
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordAndNoNetwork() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        Button button = (Button) login.findViewById(R.id.button_login);
        // Fields are checked in order: with both empty only the user-id toast appears, and the
        // password toast appears only once a user id is typed.
        button.performClick();
        waitForToast(login.getString(R.string.null_userid));
        type(login, R.id.edit_userid, "13800000001");
        button.performClick();
        waitForToast(login.getString(R.string.null_password));
        type(login, R.id.edit_password, "000000");
        // Both fields are filled but the password is wrong, so this refusal comes from the server
        // reply rather than from a local check.
        button.performClick();
        waitForToast(login.getString(R.string.null_login));

        ConnectivityManager manager = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the screen stop before sending. The final
        // getNextStartedActivity check also covers the earlier failed attempts, since none of them
        // may leave a started activity behind.
        shadowOf(manager).setActiveNetworkInfo(null);
        type(login, R.id.edit_password, "123456");
        button.performClick();
        waitForToast(login.getString(R.string.error_unnetwork));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedLoginOpensTabsAgainUntilUnticked() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((CheckBox) login.findViewById(R.id.checkbox_save)).setChecked(true);
        type(login, R.id.edit_userid, "13800000002");
        type(login, R.id.edit_password, "654321");
        login.findViewById(R.id.button_login).performClick();
        next(login, IndexMenuActivity.class);

        // A fresh login screen refills the saved user id and logs in by itself, which next waits
        // for.
        LoginActivity again = start(LoginActivity.class, new Intent());
        assertEquals("13800000002", ((EditText) again.findViewById(R.id.edit_userid)).getText().toString());
        next(again, IndexMenuActivity.class);

        ((CheckBox) again.findViewById(R.id.checkbox_save)).setChecked(false);
        // Unticking the box alone clears the stored user id and password; no login is needed.
        assertEquals("", MyShareprefece.getUserid());
        assertEquals("", MyShareprefece.getPassword());
    }

    @Test
    public void smsCodeResetsPasswordAndOldOneIsRefused() throws Exception {
        ModifyPasswordActivity modify = start(ModifyPasswordActivity.class, new Intent());
        Button code = (Button) modify.findViewById(R.id.button_message_code);
        // A ten-digit number keeps the code button disabled, and the eleventh digit enables it.
        type(modify, R.id.edit_modify_userid, "1380000000");
        assertFalse(code.isEnabled());
        type(modify, R.id.edit_modify_userid, "13800000003");
        assertTrue(code.isEnabled());
        code.performClick();
        waitForToast(modify.getString(R.string.success_message));
        // After sending, the button's text becomes a countdown ending in "s", and the button stays
        // disabled while it runs.
        waitFor(() -> code.getText().toString().endsWith("s"));
        assertFalse(code.isEnabled());

        // Server replies are matched by index in modify_code: here entry 3 is what a wrong code
        // gets and entry 5 a successful reset.
        String[] replies = modify.getResources().getStringArray(R.array.modify_code);
        type(modify, R.id.edit_modify_password, "222222");
        type(modify, R.id.edit_modify_password_two, "222222");
        type(modify, R.id.edit_sendcode, "999999x");
        modify.findViewById(R.id.button_modify_submit).performClick();
        waitForToast(replies[3]);
        // The correct code is whatever was logged for this number, read back by smsCodeSentTo.
        type(modify, R.id.edit_sendcode, smsCodeSentTo("13800000003"));
        modify.findViewById(R.id.button_modify_submit).performClick();
        waitForToast(replies[5]);
        // A successful reset returns the user to the login screen.
        next(modify, LoginActivity.class);

        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.edit_userid, "13800000003");
        // The password from before the reset must now be refused; AppDriver.login then proves the
        // new one works.
        type(login, R.id.edit_password, "111111");
        login.findViewById(R.id.button_login).performClick();
        waitForToast(login.getString(R.string.null_login));
        AppDriver.login("13800000003", "222222");
    }

    @Test
    public void resetChecksFieldsInOrderBeforeSending() {
        ModifyPasswordActivity modify = start(ModifyPasswordActivity.class, new Intent());
        type(modify, R.id.edit_modify_userid, "13800000001");
        type(modify, R.id.edit_modify_password, "abc123");
        // Each click reports only the first failing check, in order: confirmation missing, then
        // mismatch, then missing SMS code. None of them needs a reply from the server.
        modify.findViewById(R.id.button_modify_submit).performClick();
        waitForToast(modify.getString(R.string.null_password_two));
        type(modify, R.id.edit_modify_password_two, "abc124");
        modify.findViewById(R.id.button_modify_submit).performClick();
        waitForToast(modify.getString(R.string.error_match));
        type(modify, R.id.edit_modify_password_two, "abc123");
        modify.findViewById(R.id.button_modify_submit).performClick();
        waitForToast(modify.getString(R.string.null_smscode));
    }

    @Test
    public void smsFromServiceNumberFillsCode() {
        ModifyPasswordActivity modify = start(ModifyPasswordActivity.class, new Intent());
        // Two texts are broadcast: one from a fixed sender and one from
        // MyContaceValue.SMS_TELPHONE_MOBILE. The field must end up holding the code from the
        // latter.
        modify.sendBroadcast(sms("10000", "验证码：111111"));
        modify.sendBroadcast(sms(MyContaceValue.SMS_TELPHONE_MOBILE, "您的验证码：482913，请勿泄露。"));
        EditText field = (EditText) modify.findViewById(R.id.edit_sendcode);
        // Broadcasts are delivered on the main looper, so it is waitFor's idling that lets the
        // receiver fill the field.
        waitFor(() -> field.getText().length() > 0);
        assertEquals("482913", field.getText().toString());
    }

    @Test
    public void jsonLoginThroughVolley() throws Exception {
        // A one-slot array lets the anonymous handler hand its result back, since locals it
        // captures must be effectively final.
        Message[] reply = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) takes a copy because the looper recycles the original once
                // handleMessage returns.
                reply[0] = Message.obtain(msg);
            }
        };
        // Calls the request layer directly, with no screen. The reply is expected on the handler
        // with what 200 and the raw JSON body in obj.
        PostRequest.getAppLogin("13800000002", "654321", handler);
        waitFor(() -> reply[0] != null);
        assertEquals(200, reply[0].what);
        JSONObject body = new JSONObject(reply[0].obj.toString());
        assertEquals(0, body.getInt("error_code"));
        assertEquals(2, body.getInt("store_id"));
    }

    private static String smsCodeSentTo(String mobile) throws Exception {
        List<String> lines = Files.readAllLines(ServerStandIn.LOG.toPath());
        // Scans from the last line back, so when several codes went to one number the newest wins.
        // For example, a line "SMS <mobile> 123456" yields "123456".
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith("SMS " + mobile + " ")) {
                return lines.get(i).substring(("SMS " + mobile + " ").length());
            }
        }
        // No matching line means no code was logged for that number.
        throw new AssertionError("no code sent to " + mobile);
    }

    /** A GSM SMS-DELIVER broadcast with a UCS-2 body, as the radio hands it on. */
    private static Intent sms(String from, String body) {
        // Octets are written in the order of the GSM SMS-DELIVER layout: a header octet, the
        // sender address, two fixed octets, the seven fixed octets of the array, then the body
        // length and the body.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // The address length counts digits, not bytes.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits are packed two per byte with each pair swapped, and an odd count is padded with
        // F. For example, "10000" becomes "10000F" and is written as 0x01, 0x00, 0xF0.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);
        pdu.write(0x08);
        pdu.writeBytes(new byte[] {0x62, 0x21, 0x61, 0x01, 0x01, 0x01, 0x00});
        // UTF-16BE takes two bytes per character, so the length octet holds a byte count.
        // "验证码：111111" has ten characters and gives 20; a body must stay within 127 characters for
        // its byte count to fit one octet.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.writeBytes(text);
        // The pdus extra holds an array of byte arrays and format names the 3GPP encoding; the
        // platform's SMS parsing reads the broadcast from these two extras.
        return new Intent(MyContaceValue.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }
}
