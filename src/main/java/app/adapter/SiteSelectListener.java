/*
 * Callbacks that HistoryCheckListener fires when a site's check box changes.
 */
package app.adapter;

import app.model.SiteInfo;

public interface SiteSelectListener {
	public void onSiteSelected(SiteInfo item);

	public void onSiteDeselected(SiteInfo item);
}
