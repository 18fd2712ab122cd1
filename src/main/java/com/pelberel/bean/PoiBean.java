package com.pelberel.bean;

/**
 * An entry of the POI search history.
 */
public class PoiBean extends BaseBean {

	public String name;

	public String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * History entries are the same search when their names are equal, so a repeated search moves
	 * its entry to the top instead of adding another.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PoiBean)) {
			return false;
		}
		String otherName = ((PoiBean) o).name;
		return name == null ? otherName == null : name.equals(otherName);
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
}
