/*
 * Sends a JSON POST through Volley and reports the outcome to a caller-supplied Handler. The
 * Message's what is SUCCESS, ERROR or UNNERTWORK, and its obj is a String. When the network check
 * fails, the request is never queued and UNNERTWORK is sent at once, so the caller gets a reply
 * either way.
 */
package com.welronor.njjglz.httprequest;

import android.os.Handler;
import android.os.Message;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.welronor.njjglz.MyApplication;

import org.json.JSONObject;

public class MyRequestTools {

    public final static int TIMEOUT = 30000;
    public final static int SUCCESS = 200;
    public final static int ERROR = 500;
    public final static int UNNERTWORK = 110;

    public static void getRequestTools(String myurl, JSONObject object, final Handler handler) {
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                myurl, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                resultInface(SUCCESS, response.toString(), handler);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The obj here is the error's toString text, not a server response body.
                resultInface(ERROR, error.toString(), handler);
            }
        });
        // Each attempt may wait up to 30 seconds before timing out; the retry count and backoff
        // use Volley's defaults.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (MyApplication.getNetworkStatus()) {
            MyApplication.getInstance().getNetWorkTools().add(jsonObjRequest);
        } else {
            resultInface(UNNERTWORK, "", handler);
        }
    }

    /**
     * Copies the type code into what and the text into obj, then posts the message to the
     * handler's thread; a type other than the three constants sends nothing.
     */
    private static void resultInface(int type, String data, Handler handler) {
        Message msg = handler.obtainMessage();
        switch (type) {
            case SUCCESS:
                msg.what = SUCCESS;
                msg.obj = data;
                handler.sendMessage(msg);
                break;
            case ERROR:
                msg.what = ERROR;
                msg.obj = data;
                handler.sendMessage(msg);
                break;
            case UNNERTWORK:
                msg.what = UNNERTWORK;
                msg.obj = data;
                handler.sendMessage(msg);
                break;
        }
    }

}
