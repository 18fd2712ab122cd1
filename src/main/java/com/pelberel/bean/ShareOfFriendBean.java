/*
 * Data holder for one place a friend shared. It holds the place (name, address, description,
 * image, coordinates, creation time) and the sharing user's nickname, phone number and picture.
 * All fields are server strings with getters, and readed alone has a setter so a share can be
 * marked read locally.
 */
package com.pelberel.bean;

/**
 * A place a friend shared (/tbox/friendShare); readed is "0" while unread.
 */
public class ShareOfFriendBean extends BaseBean {

	public String id;

	public String name;

	public String address;

	public String description;

	public String img;

	public String latitude;

	public String longitude;

	public String createTime;

	public String readed;

	public String userNickname;

	public String userPhoneNum;

	public String userImg;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDescription() {
		return description;
	}

	public String getImg() {
		return img;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getReaded() {
		return readed;
	}

	/**
	 * Changes only this object; nothing in this class reports it.
	 */
	public void setReaded(String readed) {
		this.readed = readed;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public String getUserPhoneNum() {
		return userPhoneNum;
	}

	public String getUserImg() {
		return userImg;
	}
}
