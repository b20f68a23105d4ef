/*
 * Serializable summary of one order. It is the element type of the order-list holders and of
 * RemoveObject's merge, which matches entries by order_no. Fields are accessed only through
 * getters and setters, and toString prints all ten of them.
 */
package com.welronor.njjglz.object;

import java.io.Serializable;

/**
 * 订单列表数据对象
 */

public class OrderInfo implements Serializable  {
	/**
	 * Fixed so that serialized entries stay readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 393755638294988570L;

	/**
	 * The int fields default to -1, which is outside their listed values, so an entry that was
	 * never filled can be recognized.
	 */
	private int id = -1;//编号	int	订单编号
	private int serveTime = -1;//服务时间	int	时间戳
	private int therapist_confirm= -1;//技师确认	int	1-是; 0-否;
	private double therapist_get_amount = 0;//技师收益	double	单位：元 注:0.01元的最小单位
	private String user_address = "";//用户地址	string
	private String user_mobile = "";//用户电话	string
	private String service_item_name = "";//项目名称	string
	/**
	 * -1 lies outside 1~5, so UtilImageViewLeve.getImageBitmapLeve returns null for an unrated
	 * entry.
	 */
	private int star_level = -1;//评价星级	int	(1~5)
	/**
	 * RemoveObject.getRemoveReapert calls equals on this value to detect duplicates, so entries
	 * already in the parent list need a non-null value here.
	 */
	private String order_no = "";//订单号 (UUID值)
 
	private String therapist_name = "";//技师名称

	public String getTherapist_name() {
		return therapist_name;
	}

	public void setTherapist_name(String therapist_name) {
		this.therapist_name = therapist_name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getServeTime() {
		return serveTime;
	}

	public void setServeTime(int serveTime) {
		this.serveTime = serveTime;
	}

	public int getTherapist_confirm() {
		return therapist_confirm;
	}

	public void setTherapist_confirm(int therapist_confirm) {
		this.therapist_confirm = therapist_confirm;
	}

	public double getTherapist_get_amount() {
		return therapist_get_amount;
	}

	public void setTherapist_get_amount(double therapist_get_amount) {
		this.therapist_get_amount = therapist_get_amount;
	}

	public String getUser_address() {
		return user_address;
	}

	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}

	public String getService_item_name() {
		return service_item_name;
	}

	public void setService_item_name(String service_item_name) {
		this.service_item_name = service_item_name;
	}

	public int getStar_level() {
		return star_level;
	}

	public void setStar_level(int star_level) {
		this.star_level = star_level;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	@Override
	public String toString() {
		return "OrderInfo [id=" + id + ", serveTime=" + serveTime + ", therapist_confirm=" + therapist_confirm
				+ ", therapist_get_amount=" + therapist_get_amount + ", user_address=" + user_address
				+ ", user_mobile=" + user_mobile + ", service_item_name=" + service_item_name + ", star_level="
				+ star_level + ", order_no=" + order_no + ", therapist_name=" + therapist_name + "]";
	}
	
	
}
