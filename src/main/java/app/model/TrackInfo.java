/*
 * Serializable bean for an account: user id, name and password string, a ticket string, client and
 * group ids, the int flags clientAdmin and isEnable, a lineCount, and a list of Clip entries.
 * Values are only stored and returned; nothing here checks them or ties one field to another.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 登录用户
 */
public class TrackInfo implements Serializable {
	private String ticketNo;
	private int clientAdmin;
	private int clientId;
	private int groupId;
	/**
	 * Both flags are ints rather than booleans, and nothing here limits them to 0 or 1.
	 */
	private int isEnable;
	private int lineCount;
	private int userId;
	private String userName;
	private String userPass;
	private ArrayList<Clip> appMenus;

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public int getClientAdmin() {
		return clientAdmin;
	}

	public void setClientAdmin(int clientAdmin) {
		this.clientAdmin = clientAdmin;
	}

	public int getClientId() {
		return clientId;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(int isEnable) {
		this.isEnable = isEnable;
	}

	public int getLineCount() {
		return lineCount;
	}

	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPass() {
		return userPass;
	}

	public void setUserPass(String userPass) {
		this.userPass = userPass;
	}

	/**
	 * Keeps the caller's list object itself, so later changes the caller makes to that list show
	 * through here.
	 */
	public void setAppMenus(ArrayList<Clip> appMenus) {
		this.appMenus = appMenus;
	}
}
