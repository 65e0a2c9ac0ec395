package app.model;

import java.io.Serializable;

public class ZoneHolder implements Serializable {
	private SiteInfo zone;

	public void setZone(SiteInfo zone) {
		this.zone = zone;
	}
}
