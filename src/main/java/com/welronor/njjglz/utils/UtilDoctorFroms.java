/*
 * Turns a therapist source code into display text from the doctor string array.
 */
package com.welronor.njjglz.utils;

import com.welronor.njjglz.MyApplication;
import com.welronor.njjglz.R;

/**
 * 技师来源
 */

public class UtilDoctorFroms {

	public static String getDoctor(int id) {
		String values = "";
		String[] arry = MyApplication.getInstance().getResources().getStringArray(R.array.doctor);

		// Only codes 1 and 2 are mapped, to indexes 0 and 1. Any other code gives an empty string.
		if (id == 1) {
			values = arry[0];
		} else if (id == 2) {
			values = arry[1];
		}

		return values;
	}
}
