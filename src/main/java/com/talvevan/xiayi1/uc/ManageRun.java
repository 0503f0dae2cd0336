/*
 * Polls the server: type -1 loops until MyCanvas closes, sending the current static cmd about
 * every timeMax ms.
 */
package com.talvevan.xiayi1.uc;

public class ManageRun extends Thread{
	static int cmd=-1;
	private int type;
	static int timeMax=2500;
	private long sendStart;
	private long phase=2500;
	private long sendEnd=0;
	ManageRun(int type)
	{
		this.type=type;
	}
	public void run(){
		switch(type)
		{
		case -1:
			for(;!MyCanvas.isClosed;)
			{	
				try{
					
					sendStart=sendEnd;
					if(phase<50)phase=50;
					synchronized(this){Thread.yield();wait(phase);}
					sendEnd=sendStart=System.currentTimeMillis();
					if(cmd>-1)
					{			
						if(UserInfo.mysefus.isFire&&sendStart-UserInfo.attacktime>5000L)
							UserInfo.mysefus.isFire=false;
						if(cmd==2048){
							// Command 2048 goes through httpCon, all others through httpConnector.
							MyCanvas.httpCon.asyncRequest(new Manage(),cmd);
						}
						else
							MyCanvas.httpConnector.asyncRequest(new Manage(),cmd);
						sendEnd=System.currentTimeMillis();
					}
					// The wait is cut by the time spent sending: a 300 ms send gives a 2200 ms
					// wait, never below 50.
					phase=timeMax-(sendEnd-sendStart);
					
				}catch(Exception e)
				{e.printStackTrace();}
			}
			break;

		default:break;
		}
	}
	
}
