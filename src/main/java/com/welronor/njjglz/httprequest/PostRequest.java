/*
 * Builds each server call: it joins MyContaceValue.URL with an endpoint path, fills request
 * parameters, and hands them to one of the two transport helpers, which reply later on the
 * supplied Handler. Login comes in two forms: a JSON body sent through Volley, and form fields
 * sent through the async client. Most order and wallet calls read tid and role from
 * SHopObject.getInStance(), so that object must be filled before they run. Every builder catches
 * and prints any exception raised while filling parameters and still sends the request.
 */
package com.welronor.njjglz.httprequest;

import android.os.Handler;
import android.util.Log;

import com.welronor.njjglz.constance.MyContaceValue;
import com.welronor.njjglz.object.SHopObject;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class PostRequest {

    public static void getAppLogin(String userid, String password, final Handler handler) {
        // For example, URL plus "api/login/post" gives the full login address with exactly one
        // slash between the base and the path.
        String myurl = MyContaceValue.URL + MyContaceValue.Login_Service_Port;
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", userid);
            json.put("password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged at error level, so the address shows up even when lower log levels are filtered
        // out.
        Log.e("getAppLogin", myurl);
        MyRequestTools.getRequestTools(myurl, json, handler);
    }

    /**
     * Sends the same fields as getAppLogin, but as form parameters answered through
     * MyasyncHttpClient, whose ERROR message carries no text.
     */
    public static void getAppLogin_http_post(String userid, String password, final Handler handler) {
        String myurl = MyContaceValue.URL + MyContaceValue.Login_Service_Port;
        RequestParams json = new RequestParams();
        try {
            json.put("mobile", userid);
            json.put("password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("getAppLogin", myurl);
        MyasyncHttpClient.getRequestTools(myurl, json, handler);
    }

    public static void getOrderByTarget(int status, int page, final Handler handler) {
        String myurl = MyContaceValue.URL + MyContaceValue.order_service;
        RequestParams json = new RequestParams();
        try {
            json.put("tid", SHopObject.getInStance().getStore_id());
            // The caller's status value is sent as type, and page is passed through unchanged.
            json.put("type", status);
            json.put("role", SHopObject.getInStance().getRole());
            json.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("getOrderByTarget", json.toString());
        MyasyncHttpClient.getRequestTools(myurl, json, handler);
    }

    public static void getOrderDetail(int id, final Handler handler) {
        String myurl = MyContaceValue.URL + MyContaceValue.order_detail;
        RequestParams json = new RequestParams();
        try {
            json.put("order_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("getOrderDetail", json.toString());
        MyasyncHttpClient.getRequestTools(myurl, json, handler);
    }

    public static void getShopPackageInfo(final Handler handler) {
        String myurl = MyContaceValue.URL + MyContaceValue.order_package_money;
        RequestParams json = new RequestParams();
        try {
            json.put("tid", SHopObject.getInStance().getStore_id());
            json.put("role", SHopObject.getInStance().getRole());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyasyncHttpClient.getRequestTools(myurl, json, handler);
    }

    public static void getWithDrawCash(final Handler handler) {
        String myurl = MyContaceValue.URL + MyContaceValue.order_cash_out;
        RequestParams json = new RequestParams();
        try {
            json.put("tid", SHopObject.getInStance().getStore_id());
            json.put("role", SHopObject.getInStance().getRole());
            // Only this call also sends the token, so a withdrawal needs it set on SHopObject
            // beforehand.
            json.put("token", SHopObject.getInStance().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyasyncHttpClient.getRequestTools(myurl, json, handler);
    }

    public static void getMoneyInfoDetail(int page, final Handler handler) {
        String myurl = MyContaceValue.URL + MyContaceValue.order_cash_detail;
        RequestParams json = new RequestParams();
        try {
            json.put("tid", SHopObject.getInStance().getStore_id());
            json.put("role", SHopObject.getInStance().getRole());
            json.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyasyncHttpClient.getRequestTools(myurl, json, handler);
    }

    /**
     * The Handler comes before sendCode here, unlike the other builders where it is last; sendCode
     * is sent as code alongside the new password under newPsw.
     */
    public static void getModifyPassword(String userid, String password, final Handler handler, String sendCode) {
        String myurl = MyContaceValue.URL + MyContaceValue.modify_passowrd;
        RequestParams json = new RequestParams();
        try {
            json.put("mobile", userid);
            json.put("newPsw", password);
            json.put("code", sendCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyasyncHttpClient.getRequestTools(myurl, json, handler);
    }

    /**
     * Sends only the mobile number; the reply arrives on the handler like every other call.
     */
    public static void getMessageCode(String userid,  final Handler handler) {
        String myurl = MyContaceValue.URL + MyContaceValue.verification_code;
        RequestParams json = new RequestParams();
        try {
            json.put("mobile", userid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyasyncHttpClient.getRequestTools(myurl, json, handler);
    }
}
