/*
 * Fetches a full message text by id and shows it in the full-message view; equality compares cmd,
 * id and text.
 */
package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Message implements CommProcess{
	int id;
	String title;
	String message="";
	Object ob;
	int itemid;
	byte type;
	int cmd,smax;
	Message(int cmd,int id,String message,int max)
	{
		this.cmd=cmd;
		this.id=id;
		this.message=message;
		smax=max;
	}
	Message(int id,String title)
	{
		this.id=id;
		this.title=title;
	}
	public boolean equals(Object o){
		if(this==o)
			return true;
		if(o instanceof Message)
			return (((Message)o).cmd==cmd)
					&&(((Message)o).id==id)&&message.equals(((Message)o).message);
		return false;
	}
	public void doRequest(int cmd, DataOutputStream dos) throws Exception {
		// Only the id is sent; the reply is one string.
		dos.writeInt(id);
	}

	public void doResponse(int cmd, DataInputStream dis) throws Exception {
		message=MyCanvas.readString(dis);
		GameFunction.FullMessage.initMessage(message);
	}
}
