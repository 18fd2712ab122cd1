/*
 * Data holder for the weather at a place: city, weather name and minimum and maximum temperatures,
 * kept as strings with getters.
 */
package com.pelberel.bean;

/**
 * Weather at a place (/tbox/weather).
 */
public class WeatherBean extends BaseBean {

	public String cityName;

	public String weatherName;

	public String minTemperature;

	public String maxTemperature;

	public String getCityName() {
		return cityName;
	}

	public String getWeatherName() {
		return weatherName;
	}

	public String getMinTemperature() {
		return minTemperature;
	}

	public String getMaxTemperature() {
		return maxTemperature;
	}
}
