/*
 * Static holder for the cancelled-order list. Every method works on the shared static cancelList.
 * getInstance lazily creates an object that carries no list data of its own. Callers clear the
 * list, read entries by position and remove them by position.
 */
package com.welronor.njjglz.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderListCancel implements Serializable {
	private static final long serialVersionUID = -5628975455986218989L;
	public static MyOrderListCancel myOrderListCancel;
	/**
	 * Shared by all callers and never reassigned in this class, so entries stay until getCleanlist
	 * or a removal.
	 */
	public static List<OrderInfo> cancelList = new ArrayList<OrderInfo>(); //取消订单列表内容

	public static MyOrderListCancel getInstance() {
		if (myOrderListCancel == null) {
			myOrderListCancel = new MyOrderListCancel();
		}
		return myOrderListCancel;
	}

	/*
	 * 清除集合
	 * */
	public static void getCleanlist() {
		if(cancelList!=null){
			cancelList.clear();
		}
	}

	/*
	 * 取集合长度
	 * */
	public static int getListSize() {
		return cancelList == null && cancelList.size() <= 0 ? 0 : cancelList.size();
	}

	/*
	 * 取取消订单Object
	 * */
	public static OrderInfo getCancelInfoObject(int location){
		// Returns null for an empty list. For a non-empty list the location goes straight to
		// List.get, so it must lie within 0..size-1.
		return cancelList != null && cancelList.size()!=0?cancelList.get(location):null;
	}
	
	/*
	 * 移除当前位置对象
	 * */
	
	public static void getRemoveObject(int location){
		// An empty list makes this a no-op. Otherwise the location must lie within 0..size-1.
		if(cancelList!=null&& cancelList.size()!=0){
			cancelList.remove(location);
		}
	}

}
