/*
 * Stores and reads the login user id and password in one private preference file, named by
 * SP_LOGNG_NAME and reached through the application singleton. Each setter writes one key with
 * commit, which writes synchronously, so a getter called right after it sees the new value.
 */
package com.welronor.njjglz.databases;

import android.content.SharedPreferences;

import com.welronor.njjglz.MyApplication;
import com.welronor.njjglz.constance.MyContaceValue;

public class MyShareprefece {

    private static SharedPreferences getObjectSp(String spName) {
        return MyApplication.getInstance().getSharedPreferences(spName, MyApplication.getInstance().MODE_PRIVATE);
    }

    public static void addUserid(String userid) {
        SharedPreferences sp = getObjectSp(MyContaceValue.SP_LOGNG_NAME);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(MyContaceValue.SP_USERID, userid);
        editor.commit();
    }

    public static void addPassword(String password) {
        SharedPreferences sp = getObjectSp(MyContaceValue.SP_LOGNG_NAME);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(MyContaceValue.SP_PASSWORD, password);
        editor.commit();
    }
    /**
     * Returns an empty string, not null, when no user id has been saved; getPassword behaves the
     * same way.
     */
    public static String getUserid()    {
        SharedPreferences sp = getObjectSp(MyContaceValue.SP_LOGNG_NAME);
        return sp.getString(MyContaceValue.SP_USERID, "");
    }

    public static String getPassword()    {
        SharedPreferences sp = getObjectSp(MyContaceValue.SP_LOGNG_NAME);
        return sp.getString(MyContaceValue.SP_PASSWORD, "");
    }



}
