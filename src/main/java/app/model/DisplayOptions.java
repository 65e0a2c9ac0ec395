package app.model;

import java.io.Serializable;

public class DisplayOptions implements Serializable {
	private int columns; // ClientId
	private String footer; // CustomerName
	private String header; // CustomerCode
	private int rows; // Id

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
}
