/*
 * Turns a message result code into text from the message_code string array.
 */
package com.welronor.njjglz.utils;

import com.welronor.njjglz.MyApplication;
import com.welronor.njjglz.R;

public class Util_MessageErrorCode {
	
	
	public static String getMessageCode(int code){
		String str="";
		String[] arry = MyApplication.getInstance().getResources().getStringArray(R.array.message_code);
		// Codes 0..3 map to the same index, so message_code needs at least four entries. Any other
		// code returns an empty string.
		switch (code) {
		case 0:
			str= arry[0];
			break;
		case 1:
			str=arry[1];
			break;
		case 2:
			str=arry[2];
			break;
		case 3:
			str=arry[3];
			break;

		}
		
		
		return str;
		
	}

}
