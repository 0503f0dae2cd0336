/*
 * Holds a mount's data, filled from command 0xAD responses, with a shared static instance in
 * horse.
 */
package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class Horse implements CommProcess{
	short enhanceLevel;
	int horseID;
	String horseName="?";
	byte level;
	byte advance;
	int petID;
	byte icon;
	boolean isreflash;
	byte Percentage;
	HorseProp[] seats;
	static Horse horse=new Horse();
	Vector skillname=new Vector();
	String tempname="?";
	public void doRequest(int cmd, DataOutputStream out) throws Exception {
		
	}

	public void clear() {
		seats=null;
		horseName="?";
		advance=0;
		level=0;
		isreflash=false;
	}
	public void doResponse(int cmd, DataInputStream in) throws Exception {
		if(cmd==0xAD){
			horseID=in.readInt();
			horseName=MyCanvas.readString(in);
			advance=in.readByte();
			level=in.readByte();
			byte isdrive=in.readByte();
			// A drive flag of 1 sets the current user's saddle to advance plus 10, so advance 2
			// gives 12.
			if(isdrive==1){
				UserInfo.mysefus.saddle=(byte)(advance+10);
			}
			// Seat count is one unsigned byte; each entry is id, name and two shorts.
			seats=new HorseProp[in.read()];
			for(int i=0;i<seats.length;i++){
				seats[i]=new HorseProp();
				seats[i].riderId= in.readInt();
				seats[i].name=MyCanvas.readString(in);
				seats[i].cultureLevel= in.readShort();
				seats[i].Percentage= in.readShort();
			}
		}
	}

}
