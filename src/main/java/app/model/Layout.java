package app.model;

import java.io.Serializable;

public class Layout implements Serializable {
	private int borderBottom; // SpeedDrum
	private int borderLeft; // Mileage
	private int borderRight; // Acc
	private int borderTop; // Engine
	private String caption; // Status
	private String iconName; // RawData
	private String iconPath; // CarName
	private String label; // TerminalKey
	private int marginBottom; // Longitude
	private int marginLeft; // GpsTime
	private int marginRight; // Latitude
	private int marginTop; // RcvTime
	private int opacity; // TurnDrum
	private int paddingLeft; // Speed
	private int paddingRight; // Valid
	private int paddingTop; // Head
	private int scale; // LocationStatus
	private int sortKey; // OutFactoryDate
	private int sortOrder; // InSiteDate
	private String style; // SiteName
	private String tooltip; // Fuel
	private boolean visible; // IsOverspeed
	private int width; // CarId
	private int zOrder; // GroupId
	private String iconAlt;
	private String hint;
	private LoadSummary group;
	private String address;
	private int rotation;

	public void setBorderBottom(int borderBottom) {
		this.borderBottom = borderBottom;
	}

	public void setBorderLeft(int borderLeft) {
		this.borderLeft = borderLeft;
	}

	public int getBorderRight() {
		return borderRight;
	}

	public void setBorderRight(int borderRight) {
		this.borderRight = borderRight;
	}

	public void setBorderTop(int borderTop) {
		this.borderTop = borderTop;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getMarginBottom() {
		return marginBottom;
	}

	public void setMarginBottom(int marginBottom) {
		this.marginBottom = marginBottom;
	}

	public int getMarginLeft() {
		return marginLeft;
	}

	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}

	public int getMarginRight() {
		return marginRight;
	}

	public void setMarginRight(int marginRight) {
		this.marginRight = marginRight;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public void setPaddingRight(int paddingRight) {
		this.paddingRight = paddingRight;
	}

	public int getPaddingTop() {
		return paddingTop;
	}

	public void setPaddingTop(int paddingTop) {
		this.paddingTop = paddingTop;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getSortKey() {
		return sortKey;
	}

	public void setSortKey(int sortKey) {
		this.sortKey = sortKey;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setZOrder(int zOrder) {
		this.zOrder = zOrder;
	}

	public String getIconAlt() {
		return iconAlt;
	}

	public void setIconAlt(String iconAlt) {
		this.iconAlt = iconAlt;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public LoadSummary getGroup() {
		return group;
	}

	public void setGroup(LoadSummary group) {
		this.group = group;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
}
