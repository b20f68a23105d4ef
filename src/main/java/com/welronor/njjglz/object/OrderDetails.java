/*
 * Holds the full detail of one order: amounts, service item, therapist source and confirmation,
 * status, customer contact, rating, comment and cancel reason, all behind getters and setters.
 * getInstance returns one static object shared by every caller. Values one caller sets on it stay
 * visible to the next caller until they are overwritten. toString prints every field.
 */
package com.welronor.njjglz.object;

import java.io.Serializable;

/**
 * 订单详情
 */

public class OrderDetails implements Serializable {

	/**
	 * The -1 defaults on id, service_item_time, therapist_source, therapist_confirm and status
	 * fall outside every listed code, so an unfilled object can be told apart from a filled one.
	 */
	private int id = -1; // 订单编号 int

	/**
	 * -0.0 is negative zero. It compares == to 0.0, but toString prints it as -0.0 until a value
	 * is set.
	 */
	private double total_amount = -0.0; // 金额 double 单位:元 注:0.01元的最小单位

	/**
	 * Example: 3600 stands for one hour of service.
	 */
	private int service_item_time = -1; // 秒

	/**
	 * UtilDoctorFroms.getDoctor gives text only for sources 1 and 2. Sources 3 and 4 yield an
	 * empty string.
	 */
	private int therapist_source = -1; // 技师来源 int 1-预约; 2-指定; 3-升级; 4-抢单;

	private int therapist_confirm = -1; // 技师确认 int 1-是; 0-否;

	private int status = -1; // 状态 int 1-待支付 2-待确认 3-待服务 4-服务中 5-待评价 ; 6-已完成; 7-申述待平台处理
								// 8-申述成功 9-申述失败 10-退单

	private String user_address = ""; // 用户地址 string

	private double therapist_get_amount = 0.0; // 技师收益 double 单位：元 注:0.01元的最小单位

	private double service_item_price = 0.0; // 项目服务价格 double 单位：元 注:0.01元的最小单位

	private String service_item_name = ""; // 项目名称 string

	private int service_item_number = 0; // 项目数量 int

	/**
	 * The default 0 lies outside 1~5, and UtilImageViewLeve.getImageBitmapLeve returns null for
	 * it.
	 */
	private int star_level = 0; // 评价星级 (1~5) int

	private String order_no = ""; // 订单号

	private String content = ""; // 评论

	private String user_name = ""; // 客户姓名 string

	private String user_remark = ""; // 备注 string

	/**
	 * Kept as an int. UtilsTimes.getTime(long) reads its argument as milliseconds since the epoch,
	 * so the unit must match before this value is formatted.
	 */
	private int serveTime = 0; // 预约时间 int 时间戳

	private String user_mobile = ""; // 用户电话 string

	private String cancel_reason = ""; // 取消原因 string

	/**
	 * Public and static, so any code can replace this object or set it to null. getInstance then
	 * builds a fresh object with every default restored.
	 */
	public static OrderDetails orderDetails;

	/**
	 * Creates the shared instance on the first call and returns the same object on every later
	 * call.
	 */
	public static OrderDetails getInstance() {
		if (orderDetails == null)
			orderDetails = new OrderDetails();

		return orderDetails;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(double total_amount) {
		this.total_amount = total_amount;
	}

	public int getService_item_time() {
		return service_item_time;
	}

	public void setService_item_time(int service_item_time) {
		this.service_item_time = service_item_time;
	}

	public int getTherapist_source() {
		return therapist_source;
	}

	public void setTherapist_source(int therapist_source) {
		this.therapist_source = therapist_source;
	}

	public int getTherapist_confirm() {
		return therapist_confirm;
	}

	public void setTherapist_confirm(int therapist_confirm) {
		this.therapist_confirm = therapist_confirm;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUser_address() {
		return user_address;
	}

	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}

	public double getTherapist_get_amount() {
		return therapist_get_amount;
	}

	public void setTherapist_get_amount(double therapist_get_amount) {
		this.therapist_get_amount = therapist_get_amount;
	}

	public double getService_item_price() {
		return service_item_price;
	}

	public void setService_item_price(double service_item_price) {
		this.service_item_price = service_item_price;
	}

	public String getService_item_name() {
		return service_item_name;
	}

	public void setService_item_name(String service_item_name) {
		this.service_item_name = service_item_name;
	}

	public int getService_item_number() {
		return service_item_number;
	}

	public void setService_item_number(int service_item_number) {
		this.service_item_number = service_item_number;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_remark() {
		return user_remark;
	}

	public void setUser_remark(String user_remark) {
		this.user_remark = user_remark;
	}

	public int getServeTime() {
		return serveTime;
	}

	public void setServeTime(int serveTime) {
		this.serveTime = serveTime;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}

	public String getCancel_reason() {
		return cancel_reason;
	}

	public void setCancel_reason(String cancel_reason) {
		this.cancel_reason = cancel_reason;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order, including the customer name, address and phone.
		return "OrderDetails [id=" + id + ", total_amount=" + total_amount + ", service_item_time=" + service_item_time + ", therapist_source=" + therapist_source
				+ ", therapist_confirm=" + therapist_confirm + ", status=" + status + ", user_address=" + user_address + ", therapist_get_amount=" + therapist_get_amount
				+ ", service_item_price=" + service_item_price + ", service_item_name=" + service_item_name + ", service_item_number=" + service_item_number + ", star_level="
				+ star_level + ", order_no=" + order_no + ", content=" + content + ", user_name=" + user_name + ", user_remark=" + user_remark + ", serveTime=" + serveTime
				+ ", user_mobile=" + user_mobile + ", cancel_reason=" + cancel_reason + "]";
	}

}
