/*
 * Plain serializable holder of three strings, set and read through accessors with no checks. Each
 * field stays null until its setter runs.
 */
package app.model;

import java.io.Serializable;

public class Address implements Serializable {
	private String title;
	private String url;
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
