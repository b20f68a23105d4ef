/*
 * Gives the same Handler reporting as the Volley helper, but posts form parameters through the
 * shared async HTTP client returned by the application singleton. SUCCESS carries the raw response
 * body decoded as a String, while ERROR and UNNERTWORK carry an empty string.
 */
package com.welronor.njjglz.httprequest;

import android.os.Handler;
import android.os.Message;

import com.welronor.njjglz.MyApplication;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class MyasyncHttpClient {

    public final static int SUCCESS = 200;
    public final static int ERROR = 500;
    public final static int UNNERTWORK = 110;

    public static void getRequestTools(String myurl, RequestParams object, final Handler handler) {
        if (MyApplication.getNetworkStatus()) {
            MyApplication.getInstance().getClient().post(myurl, object, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // new String(byte[]) decodes with the platform default charset, so the body's
                    // encoding must match it.
                    resultInface(SUCCESS, new String(responseBody), handler);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // The status code, body and exception are dropped, so handlers cannot tell one
                    // failure from another.
                    resultInface(ERROR, "", handler);
                }
            });
        } else {
            resultInface(UNNERTWORK, "", handler);
        }
    }

    /**
     * Type codes outside the three constants are ignored, and no message is sent for them.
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
