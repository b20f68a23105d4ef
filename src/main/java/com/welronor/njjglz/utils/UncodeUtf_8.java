/*
 * Scans the text once, turning each backslash-u followed by four hex characters into that char and
 * copying everything else unchanged.
 */
package com.welronor.njjglz.utils;

/**
 * 服务器返回的文本中 \\uXXXX 形式的转义还原为字符
 */
public class UncodeUtf_8 {

	public static String getUncodeValue(Object obj) {
		String value = obj == null ? "" : obj.toString();
		StringBuilder builder = new StringBuilder();
		int i = 0;
		while (i < value.length()) {
			// A backslash-u too close to the end, or whose next four characters do not parse as a
			// hex number, is copied as plain text.
			if (value.startsWith("\\u", i) && i + 6 <= value.length()) {
				try {
					builder.append((char) Integer.parseInt(value.substring(i + 2, i + 6), 16));
					i += 6;
					continue;
				} catch (NumberFormatException e) {
					// 不是转义，原样保留
				}
			}
			builder.append(value.charAt(i));
			i++;
		}
		return builder.toString();
	}
}
