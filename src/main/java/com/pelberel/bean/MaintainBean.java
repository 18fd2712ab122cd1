/*
 * Serializable holder for one maintenance record: public string fields with plain get and set
 * pairs and no checks, so any value, null included, is stored as given. Numeric values such as
 * total kilometres and month stay strings, leaving any parsing to callers.
 */
package com.pelberel.bean;

public class MaintainBean extends BaseBean {
	
	public String carMainId;
	
	public String getCarMainId() {
		return carMainId;
	}
	public void setCarMainId(String carMainId) {
		this.carMainId = carMainId;
	}
	public String totalKilometers;

	public String month;

	public String projects;

	public String myMaintenance;
	
	public String getTotalKilometers() {
		return totalKilometers;
	}
	public void setTotalKilometers(String totalKilometers) {
		this.totalKilometers = totalKilometers;
	}


	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getProjects() {
		return projects;
	}

	public void setProjects(String projects) {
		this.projects = projects;
	}

	public String getMyMaintenance() {
		return myMaintenance;
	}

	public void setMyMaintenance(String myMaintenance) {
		this.myMaintenance = myMaintenance;
	}
}
