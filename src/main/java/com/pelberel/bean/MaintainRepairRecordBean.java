/*
 * Data holder for one maintenance or repair record. All fifteen fields are strings from the server
 * with getters only. Flags such as isHandFill and isComment and amounts such as totalKilometers,
 * price and fraction stay text, so callers compare or parse them.
 */
package com.pelberel.bean;

/**
 * A maintenance or repair record (/tbox/maintenanceAndRepairList).
 */
public class MaintainRepairRecordBean extends BaseBean {

	public String id;

	public String type;

	public String typeName;

	public String date;

	public String content;

	public String totalKilometers;

	public String price;

	public String repairerCode;

	public String repairerName;

	public String isHandFill;

	public String isComment;

	public String fraction;

	public String split;

	public String comment;

	public String reply;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}

	public String getTotalKilometers() {
		return totalKilometers;
	}

	public String getPrice() {
		return price;
	}

	public String getRepairerCode() {
		return repairerCode;
	}

	public String getRepairerName() {
		return repairerName;
	}

	public String getIsHandFill() {
		return isHandFill;
	}

	public String getIsComment() {
		return isComment;
	}

	public String getFraction() {
		return fraction;
	}

	public String getSplit() {
		return split;
	}

	public String getComment() {
		return comment;
	}

	public String getReply() {
		return reply;
	}
}
