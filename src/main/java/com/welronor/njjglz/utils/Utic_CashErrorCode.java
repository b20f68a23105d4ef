/*
 * Turns a cash-collection result code into its display text from the cash_code string array.
 */
package com.welronor.njjglz.utils;

import com.welronor.njjglz.MyApplication;
import com.welronor.njjglz.R;

/**
 * 收款返回码
 *
 */

public class Utic_CashErrorCode {

	public static String getErrorCodeResult(int Code) {
		String string = "";
		String[] arry = MyApplication.getInstance().getResources().getStringArray(R.array.cash_code);
		// Codes 0..7 map to the same index, so cash_code needs at least eight entries. Any other
		// code returns an empty string.
		switch (Code) {
		case 0:
			string = arry[0];
			break;
		case 1:
			string = arry[1];
			break;

		case 2:
			string = arry[2];
			break;
		case 3:
			string = arry[3];
			break;
		case 4:
			string = arry[4];
			break;

		case 5:
			string = arry[5];
			break;
		case 6:
			string = arry[6];
			break;

		case 7:
			string = arry[7];
			break;

		}

		return string;
	}

}
