package app.model;

import java.io.Serializable;

/**
 * 搅拌站(厂家)信息
 */
public class DeviceConfig implements Serializable {
	private String deviceName; // Address
	private int channelCount; // ClientId
	private int sampleRate; // Code
	private int bufferSize; // FactoryId
	private int timeout; // IsEnable
	private String unit; // LatlngAll
	private int precision; // LineCount
	private String mode; // Name
	private int retryCount; // Rectangle

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setChannelCount(int channelCount) {
		this.channelCount = channelCount;
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
}
