/*
 * Extends CommProcess with wait-state hooks, per-command wait results, two string getters and
 * message queuing.
 */
package com.talvevan.xiayi1.uc;

public interface WaitProcess extends CommProcess {
	public void setWaitStart(boolean start);
	public void returnWait(int cmd,boolean waitStart);
	public String getVn();
	public String getAgent();
	public void messageVectorADD(int cmd, int id, String message, int type);
}
