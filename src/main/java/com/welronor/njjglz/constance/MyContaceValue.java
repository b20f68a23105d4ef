/*
 * Shared constants for the app: the server base address, endpoint paths appended to it, preference
 * file and key names, and an SMS broadcast action string. Endpoint paths have no leading slash
 * because URL already ends with one, so plain concatenation gives a well-formed address.
 */
package com.welronor.njjglz.constance;

public class MyContaceValue {
      public static final String URL = "https://api.clinic-service.example/JglzServer/";
    public final static String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    public static final String SMS_TELPHONE_MOBILE = "10690000000000000000";
    public static final String SP_LOGNG_NAME="njjglz_login";
    public static final String SP_USERID="njjglz_userid";
    public static final String SP_PASSWORD="njjglz_password";
    public static final String SP_ISINSERT = "njjglz_insert_new";
    public static final String Login_Service_Port = "api/login/post";
    public static final String order_service = "api/therapist/getTherapistOrderList";
    public static final String order_detail = "api/therapist/getTherapistOrderInfo";
    public static final String order_package_money = "api/therapist/wallet";
    public static final String order_cash_detail = "api/therapist/therapistAccountDetails";
    public static final String order_cash_out = "api/therapist/withdraw";
    public static final String modify_passowrd = "api/login/resetPsw";
    public static final String verification_code = "api/regist/sendCode";

    /**
     * Evaluated once, when the class is first loaded, so it holds that moment in epoch
     * milliseconds and never changes afterwards.
     */
    public static final long MillionTime=System.currentTimeMillis();
}
