package com.talvevan.xiayi1.uc;

/**
 * A channel to the server. section holds the 8 session bytes that open every HTTP request; the
 * position poll also waits on it for the reply to command 0.
 */
public interface Connector {
	byte[] section = new byte[8];

	public void queueRequest(CommProcess process, int cmd);
	public void asyncRequest(CommProcess process, int cmd);
	public void close();
}
