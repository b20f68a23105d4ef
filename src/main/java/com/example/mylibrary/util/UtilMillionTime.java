/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone, treating an empty
 * string or 0 as the current time.
 */
package com.example.mylibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilMillionTime {
	
	private static String dateType="yyyy-MM-dd HH:mm:ss";
	
	public static String getTime(String time) {

		Date date;
		if (time.isEmpty()) {
			date = new Date(System.currentTimeMillis());
		} else {
			// A non-numeric string throws NumberFormatException here, and a null one has already
			// thrown on isEmpty.
			date = new Date(Long.parseLong(time));
		}
		SimpleDateFormat format = new SimpleDateFormat(dateType);
		return format.format(date);

	}

	public static String getTime(long time) {

		Date date;
		// 0 stands for now, so the epoch instant itself cannot be formatted by this overload.
		if (time == 0) {
			date = new Date(System.currentTimeMillis());
		} else {
			date = new Date(time);
		}
		SimpleDateFormat format = new SimpleDateFormat(dateType);
		return format.format(date);

	}

}
