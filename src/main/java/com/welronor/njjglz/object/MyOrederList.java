/*
 * Static holder for the main order list. All methods work on the shared static list, and
 * getInstance returns a lazily created object with no data of its own. Removal and lookup check
 * the position first, so bad indexes are ignored or give null.
 */
package com.welronor.njjglz.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 初始化订单列表数据项
 */

public class MyOrederList implements Serializable {
	private static final long serialVersionUID = 7704426428501425387L;
	public static MyOrederList myOrederList;

	public static List<OrderInfo> list = new ArrayList<OrderInfo>();

	public static MyOrederList getInstance() {

		if (myOrederList == null) {
			myOrederList = new MyOrederList();
		}

		return myOrederList;
	}

	/*
	 * 清除集合缓存
	 */
	public static void getCleanList() {
		if (list != null) {
			list.clear();
		}
	}

	/*
	 * 移除当前位置对象
	 */
	public static void getRemoveObject(int position) {
		// Example: with size 3, position 3 or -1 leaves the list unchanged, while position 2
		// removes the last entry.
		if (list != null && list.size() != 0 && (position > -1) && (position < list.size())) {
			list.remove(position);
		}
	}

	/*
	 * 取集合类对象
	 */
	public static OrderInfo getOrderObject(int position) {
		// Out-of-range positions return null instead of throwing, so callers must check for null.
		return list != null && list.size() != 0 && (position > -1) && (position < list.size()) ? list.get(position) : null;
	}

	/*
	 * 取集合长度
	 */
	public static int getOrderListSize() {
		// Returns 0 for an empty list and -1 only when the public list field has been set to null.
		return list == null ? -1 : list.size();
	}

}
