/*
 * Serializable holder for one SiteInfo, set through setSite.
 */
package app.model;

import java.io.Serializable;

public class ZoneHolder implements Serializable {
	private SiteInfo site;

	public void setSite(SiteInfo site) {
		this.site = site;
	}
}
