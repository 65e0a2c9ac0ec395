/*
 * Holds three int values (line count, rectangle and an enable flag). They are written through
 * setters only and read 0 until set.
 */
package app.model;

import java.io.Serializable;

public class Dimensions implements Serializable {
	private int lineCount;
	private int rectangle;
	private int isEnable;

	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	public void setRectangle(int rectangle) {
		this.rectangle = rectangle;
	}

	public void setIsEnable(int isEnable) {
		this.isEnable = isEnable;
	}
}
