/*
 * STAND-IN for the UC game SDK (sign-in and billing), which cannot be had here. It keeps no
 * accounts: init and login succeed with a fresh session id; pay never succeeds.
 */
package cn.uc.gamesdk.info;

public class GameParamInfo {
	int cpId, gameId, serverId;

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
