/*
 * Static holder for the finished-order list, laid out like the cancelled-order holder: a shared
 * static list plus a lazily created instance that holds no data.
 */
package com.welronor.njjglz.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderShopFinish implements Serializable {
	private static final long serialVersionUID = 5719484145612595777L;
	public static MyOrderShopFinish myOrderShopFinish;
	public static List<OrderInfo> finishingList = new ArrayList<OrderInfo>();

	public static MyOrderShopFinish getInstance() {

		if (myOrderShopFinish == null) {
			myOrderShopFinish = new MyOrderShopFinish();
		}
		return myOrderShopFinish;
	}

	/*
	 * 清除集合缓存
	 */
	public static void getCleanList() {
		if (finishingList != null) {
			finishingList.clear();
		}
	}

	/*
	 * 返回当前位置对象
	 */
	public static OrderInfo getOrderObject(int location) {
		// Null when the list is empty. Otherwise the location must lie within 0..size-1, because
		// it is passed straight to List.get.
		return finishingList != null && finishingList.size() != 0 ? finishingList.get(location) : null;
	}

}
