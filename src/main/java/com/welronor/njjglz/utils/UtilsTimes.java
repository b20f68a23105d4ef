/*
 * Converts epoch-millisecond values to "yyyy-MM-dd HH:mm:ss" text in the device's default time
 * zone and parses such text back to milliseconds.
 */
package com.welronor.njjglz.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳取时间
 */

public class UtilsTimes {
	private static String timeType = "yyyy-MM-dd HH:mm:ss";

	public static String getTime(String time) {
		// Long.parseLong throws NumberFormatException when the text is not a plain integer.
		Date date = new Date(Long.parseLong(time));
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// calls.
		SimpleDateFormat simp = new SimpleDateFormat(timeType);
		return simp.format(date);
	}

	public static String getTime(long time) {
		Log.e("time", time + "");
		// Date reads the value as milliseconds. Example: 0 gives "1970-01-01 00:00:00" in a UTC
		// zone.
		Date date = new Date(time);
		SimpleDateFormat simp = new SimpleDateFormat(timeType);
		return simp.format(date);
	}

	

	public static long getLongTime(String time) {
		SimpleDateFormat simp = new SimpleDateFormat(timeType);
		Date date = null;

		try {
			date = simp.parse(time);
		} catch (ParseException e) {
			// The checked ParseException is rethrown as an unchecked IllegalArgumentException
			// whose message is the input text.
			throw new IllegalArgumentException(time, e);
		}
		// The format has no milliseconds, so a round trip drops them. Example: getTime(1500L)
		// parsed back gives 1000.
		return date.getTime();

	}

}
