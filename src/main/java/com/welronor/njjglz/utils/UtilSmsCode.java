/*
 * Extracts only the ASCII digits from an SMS body.
 */
package com.welronor.njjglz.utils;

/**
 * 取短信验证码
 */

public class UtilSmsCode {
	public static String getMessageBodeCode(String str) {
		StringBuffer temp = new StringBuffer();
		if (!str.isEmpty()) {
			char[] arry = str.toCharArray();
			int i = 0;
			while (i < arry.length) {
				// 48..57 are '0'..'9'. All digits are joined, so other numbers in the text join
				// the code. Example: "valid 5 min, code 4821" gives "54821".
				if (arry[i] >= 48 && arry[i] <= 57) { //通过阿斯求码
					temp.append(arry[i]);
				}
				i++;
			}
			
			return temp.toString();
		} else {
			// An empty input comes back unchanged.
			return str;
		}

	}
}
