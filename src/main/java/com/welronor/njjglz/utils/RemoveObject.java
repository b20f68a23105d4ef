/*
 * Merges a second order list into a first one, skipping any order whose order_no is already
 * present.
 */
package com.welronor.njjglz.utils;

import android.util.Log;

import com.welronor.njjglz.object.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoveObject {

	/**
	 * 移除集合重复对象
	 */

	public static List<OrderInfo> getRemoveReapert(List<OrderInfo> parent, List<OrderInfo> sun) {
		List<OrderInfo> mewnlist = new ArrayList<OrderInfo>();
		// The check runs against parent as it grows, so duplicates inside sun are dropped too.
		// Example: parent [A,B] and sun [B,C,C] give [A,B,C].
		for (int j = 0; j < sun.size(); j++) {
			boolean repeated = false;
			for (int i = 0; i < parent.size(); i++) {
				if (parent.get(i).getOrder_no().equals(sun.get(j).getOrder_no())) {
					repeated = true;
					break;
				}
			}
			if (!repeated) {
				// Appends to the caller's parent list itself, so parent is changed as well as
				// copied.
				parent.add(sun.get(j));
			}
		}
		// The returned list is a new ArrayList holding the same order objects as parent.
		mewnlist.addAll(parent);
		Log.e("getRemoveReapert", mewnlist.size() + "");
		return mewnlist;
	}

}
