package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 登录用户
 */
public class TrackInfo implements Serializable {
	private String codec; // TicketNo
	private int startFrame; // ClientAdmin
	private int endFrame; // ClientId
	private int sampleRate; // GroupId
	private int trackNumber; // IsEnable
	private int bitrate; // LineCount
	private int durationSec; // UserId
	private String trackTitle; // UserName
	private String trackArtist; // UserPass
	private ArrayList<Clip> clips; // AppMenus

	public void setCodec(String codec) {
		this.codec = codec;
	}

	public int getStartFrame() {
		return startFrame;
	}

	public void setStartFrame(int startFrame) {
		this.startFrame = startFrame;
	}

	public int getEndFrame() {
		return endFrame;
	}

	public void setEndFrame(int endFrame) {
		this.endFrame = endFrame;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public int getTrackNumber() {
		return trackNumber;
	}

	public void setTrackNumber(int trackNumber) {
		this.trackNumber = trackNumber;
	}

	public int getBitrate() {
		return bitrate;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public int getDurationSec() {
		return durationSec;
	}

	public void setDurationSec(int durationSec) {
		this.durationSec = durationSec;
	}

	public String getTrackTitle() {
		return trackTitle;
	}

	public void setTrackTitle(String trackTitle) {
		this.trackTitle = trackTitle;
	}

	public String getTrackArtist() {
		return trackArtist;
	}

	public void setTrackArtist(String trackArtist) {
		this.trackArtist = trackArtist;
	}

	public void setClips(ArrayList<Clip> clips) {
		this.clips = clips;
	}
}
