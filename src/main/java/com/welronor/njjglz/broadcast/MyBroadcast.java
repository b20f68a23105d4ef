/*
 * Receiver for incoming SMS. Each message whose sender equals MyContaceValue.SMS_TELPHONE_MOBILE
 * has its code pulled out by UtilSmsCode, and the code is passed to the callback set through
 * setOnCallBackBodyListener.
 */
package com.welronor.njjglz.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.welronor.njjglz.constance.MyContaceValue;
import com.welronor.njjglz.interfaces.CallBackValueInfaces;
import com.welronor.njjglz.utils.UtilSmsCode;

/**
 * 短信广播：验证码短信到达时取出其中的数字交给监听者
 */
public class MyBroadcast extends BroadcastReceiver {
	private CallBackValueInfaces callBack;

	public void setOnCallBackBodyListener(CallBackValueInfaces callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
			// Without a callback every message is skipped; a multipart SMS gives one callback for
			// each matching part.
			if (message != null && callBack != null
					&& MyContaceValue.SMS_TELPHONE_MOBILE.equals(message.getOriginatingAddress())) {
				callBack.callBackMessageBody(UtilSmsCode.getMessageBodeCode(message.getMessageBody()));
			}
		}
	}
}
