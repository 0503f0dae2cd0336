package com.talvevan.xiayi1.uc;

public interface WaitProcess extends CommProcess {
	public void setWaitStart(boolean start);
	public void returnWait(int flag,boolean result);
	public String getVn();
	public String getAgent();
	public void messageVectorADD(int msgtype, int fcmer, String message, int Stype);
}
