/*
 * Holds one stored record of bracelet data as a DBEntity that is also Serializable, keyed by a
 * Long with the bracelet id, content, date and upload flag all kept as strings. Values come in
 * through one of the three constructors or through the setters.
 */
package com.dratavia.wd.db.entity;

import com.sunnybear.library.model.db.DBEntity;

import java.io.Serializable;

public class PaibandDB extends DBEntity implements Serializable {

	/**
	 * The key is a boxed Long, so it stays null after the no-argument constructor until set_id is
	 * called.
	 */
	private Long _id;
	private String cid;    //手环id
	private String data_content;    //数据内容
	private String date;    //日期
	/**
	 * The upload flag is a String rather than a boolean, so its meaning rests on the text values
	 * that writers and readers agree on.
	 */
	private String is_uploaded;    //是否上传

	public PaibandDB() {
	}

	public PaibandDB(Long _id) {
		this._id = _id;
	}

	public PaibandDB(Long _id, String cid, String data_content, String date, String is_uploaded) {
		this._id = _id;
		this.cid = cid;
		this.data_content = data_content;
		this.date = date;
		this.is_uploaded = is_uploaded;
	}

	public Long get_id() {
		return _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getData_content() {
		return data_content;
	}

	public void setData_content(String data_content) {
		this.data_content = data_content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getIs_uploaded() {
		return is_uploaded;
	}

	public void setIs_uploaded(String is_uploaded) {
		this.is_uploaded = is_uploaded;
	}

}
