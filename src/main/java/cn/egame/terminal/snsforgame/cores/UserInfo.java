/*
 * User returned by the start-game request: id, nickname and phone number, fixed at construction;
 * gameInit saves it and greets new users by nickname.
 */
package cn.egame.terminal.snsforgame.cores;

/**
 * 登录用户
 */
public class UserInfo {
	private int userId;
	private String nickname;
	private String phoneNum;

	public UserInfo(int userId, String nickname, String phoneNum) {
		this.userId = userId;
		this.nickname = nickname;
		this.phoneNum = phoneNum;
	}

	public int getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhoneNum() {
		return phoneNum;
	}
}
