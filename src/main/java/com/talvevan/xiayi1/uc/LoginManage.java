/*
 * Serves as the connector's general handler, passing responses, wait changes and messages on to
 * MyCanvas and supplying the agent and version strings.
 */
package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class LoginManage implements WaitProcess {
	Object object;
	public void doRequest(int cmd, DataOutputStream dos) throws Exception {
		Object[] obj=null;
		switch(cmd)
		{
			case 2053:
				// For command 2053, object must be an Object[] of String, String, Integer,
				// Boolean, String, String in that order.
				obj=(Object[])object;
				MyCanvas.writeString(dos,(String)obj[0]);
				MyCanvas.writeString(dos,(String)obj[1]);
				dos.writeInt(((Integer)obj[2]).intValue());
				dos.writeBoolean(((Boolean)obj[3]).booleanValue());
				MyCanvas.writeString(dos,(String)obj[4]);
				MyCanvas.writeString(dos,(String)obj[5]);
				break;
		}
	}

	public void doResponse(int cmd, DataInputStream dis) throws Exception {
		MyCanvas.manage.doResponse(cmd,dis);
	}

	public void returnWait(int cmd, boolean show) {
		MyCanvas.manage.returnWait(cmd,show);
	}

	public void setWaitStart(boolean isWaiting) {
		MyCanvas.waitStart=isWaiting;
	}

	public void messageVectorADD(int type, int level, String mess,int smax) {
		MyCanvas.messageVectorADD(type,level,mess,smax);
	}

	public String getAgent() {
		return Tribe.intJVMCode();
	}

	public String getVn() {
		return "1."+Tribe.Vn;
	}

}
