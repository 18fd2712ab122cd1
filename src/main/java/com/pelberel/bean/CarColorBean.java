package com.pelberel.bean;

/**
 * Colour entry of /tbox/allCarColor; an empty colorCode marks the other-colour entry.
 */
public class CarColorBean extends BaseBean {

	public String colorName;

	public String colorCode;

	public String getColorName() {
		return colorName;
	}

	public String getColorCode() {
		return colorCode;
	}

	// Selection state of the list rows, not sent by the server.
	private boolean select;

	private boolean other;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public boolean isOther() {
		return other;
	}

	public void setOther(boolean other) {
		this.other = other;
	}
}
