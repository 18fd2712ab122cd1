package com.pelberel.bean;

/**
 * A message type of the message centre (/tbox/messageType) with its unread total.
 */
public class MsgCenterBean extends BaseBean {

	public String id;

	public String type;

	public String name;

	public String content;

	public String total;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
