/*
 * Holds one push message record as a DBEntity: its key, the admin who sent it, where and as what
 * type it is shown, the target bracelet and user, an optional goods link, a jump type and action,
 * delivery status, a creation timestamp, and free-form and template parameters. Every field is a
 * boxed type or a String, so any of them may be null. The full constructor fills every field at
 * once, the key-only constructor fills just push_id, and the setters change fields one at a time.
 */
package com.dratavia.wd.db.entity;

import com.sunnybear.library.model.db.DBEntity;

/**************************************************************
 * 推送信息
 **************************************************************/
public class PushMessageDB extends DBEntity {
	/**
	 * Being a boxed Long, the key is null after the no-argument constructor until setPush_id or
	 * the key constructor supplies one.
	 */
	private Long push_id;           //  主键
	private String admin_id;        //  后台操作人id
	private Integer show_location;   //  显示位置
	private Integer data_type;       //  消息类型
	private String cid;             //  手环id
	private String uid;             //  用户id
	private Integer goods_appid;     //  商品appid
	private Integer goods_id;        //  商品id
	private String goods_name;      //  商品名称
	private String location_type;   //  跳转类型
	private String location_action; //  跳转行为
	/**
	 * Delivery success is kept as a String rather than a boolean, so its meaning rests on the text
	 * values that writers and readers use.
	 */
	private String status;          //  是否推送成功
	/**
	 * An Integer stops at 2147483647, so a present-day timestamp in milliseconds would overflow
	 * it; only a coarser unit such as seconds fits this field.
	 */
	private Integer release_time;    //  消息创建时间 时间戳
	private String customParams;    //  消息参数
	private String templateParam;   // 模版消息参数
	private String templateContent;   // 模版消息内容

	public PushMessageDB() {
	}

	public PushMessageDB(Long push_id) {
		this.push_id = push_id;
	}

	/**
	 * Arguments are assigned to fields in declaration order, and many neighbours share the type
	 * String or Integer, so swapping two of them still compiles and silently stores values in the
	 * wrong fields.
	 */
	public PushMessageDB(Long push_id, String admin_id, Integer show_location, Integer data_type,
						 String cid, String uid, Integer goods_appid, Integer goods_id,
						 String goods_name, String location_type, String location_action,
						 String status, Integer release_time, String customParams, String templateParam,String templateContent) {
		this.push_id = push_id;
		this.admin_id = admin_id;
		this.show_location = show_location;
		this.data_type = data_type;
		this.cid = cid;
		this.uid = uid;
		this.goods_appid = goods_appid;
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.location_type = location_type;
		this.location_action = location_action;
		this.status = status;
		this.release_time = release_time;
		this.customParams = customParams;
		this.templateParam = templateParam;
		this.templateContent = templateContent;
	}

	public Long getPush_id() {
		return push_id;
	}

	public void setPush_id(Long push_id) {
		this.push_id = push_id;
	}

	public String getAdmin_id() {
		return admin_id;
	}

	public void setAdmin_id(String admin_id) {
		this.admin_id = admin_id;
	}

	public Integer getShow_location() {
		return show_location;
	}

	public void setShow_location(Integer show_location) {
		this.show_location = show_location;
	}

	public Integer getData_type() {
		return data_type;
	}

	public void setData_type(Integer data_type) {
		this.data_type = data_type;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public Integer getGoods_appid() {
		return goods_appid;
	}

	public void setGoods_appid(Integer goods_appid) {
		this.goods_appid = goods_appid;
	}

	public Integer getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(Integer goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getLocation_type() {
		return location_type;
	}

	public void setLocation_type(String location_type) {
		this.location_type = location_type;
	}

	public String getLocation_action() {
		return location_action;
	}

	public void setLocation_action(String location_action) {
		this.location_action = location_action;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getRelease_time() {
		return release_time;
	}

	public void setRelease_time(Integer release_time) {
		this.release_time = release_time;
	}

	public String getCustomParams() {
		return customParams;
	}

	public void setCustomParams(String customParams) {
		this.customParams = customParams;
	}

	public String getTemplateParam() {
		return templateParam;
	}

	public void setTemplateParam(String templateParam) {
		this.templateParam = templateParam;
	}

	public String getTemplateContent() {
		return templateContent;
	}

	public void setTemplateContent(String templateContent) {
		this.templateContent = templateContent;
	}
}
