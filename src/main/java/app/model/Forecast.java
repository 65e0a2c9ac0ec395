package app.model;

import java.io.Serializable;

public class Forecast implements Serializable {
	private int cloudCover; // InDate
	private int humidity; // GroupId
	private String icon; // CarCode
	private int maxTemp; // CarId
	private int minTemp; // ClientId
	private double precipitation; // MaxAmount
	private String sourceUrl; // CarName
	private String timestamp; // TerminalKey
	private int uvIndex; // DriverId
	private int windSpeed; // CarStatus
	private String summary;

	public void setCloudCover(int cloudCover) {
		this.cloudCover = cloudCover;
	}

	public void setHumidity(int humidity) {
		this.humidity = humidity;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getMaxTemp() {
		return maxTemp;
	}

	public void setMaxTemp(int maxTemp) {
		this.maxTemp = maxTemp;
	}

	public void setMinTemp(int minTemp) {
		this.minTemp = minTemp;
	}

	public void setPrecipitation(double precipitation) {
		this.precipitation = precipitation;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setUvIndex(int uvIndex) {
		this.uvIndex = uvIndex;
	}

	public int getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(int windSpeed) {
		this.windSpeed = windSpeed;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
