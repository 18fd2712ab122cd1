/*
 * Data holder for one message of a message type; all fields are server strings. readed is the only
 * field with a setter, so a message can be shown as read locally without refetching.
 */
package com.pelberel.bean;

/**
 * One message of a message type (/tbox/message); readed is "0" while unread.
 */
public class CarMessageQueryBean extends BaseBean {

	public String id;

	public String name;

	public String description;

	public String descriptionURL;

	public String imgPath;

	public String date;

	public String readed;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getDescriptionURL() {
		return descriptionURL;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getDate() {
		return date;
	}

	public String getReaded() {
		return readed;
	}

	/**
	 * Changes only this object; nothing in this class tells the server.
	 */
	public void setReaded(String readed) {
		this.readed = readed;
	}
}
