/*
 * Runs a background thread that gathers queued commands into one HTTP POST per round and sends the
 * server's replies back to the objects that asked. Callers enqueue through asyncRequest or
 * queueRequest, which wake the thread. Each request moves through requestsTable (unsent), then
 * waitTable (sent, awaiting reply); oneTable maps command to caller so a command has one pending
 * request. The static getServerUrl and urlTag are shared by every instance, so once one URL from
 * the list answers, later connectors keep using it.
 */
package com.talvevan.xiayi1.uc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.io.HttpConnection;

public class HttpConnector extends Thread implements Connector{
	/**
	 * Set once some URL answered with HTTP 200; urlTag is the index into the URL list of the
	 * answering or next candidate URL.
	 */
	static boolean getServerUrl;
	/**
	 * Next request tag, cycled from 2 to 127 by queueRequest, so it is never -1, the reply id that
	 * routes to common.
	 */
	static byte counter=2;
	private String url="";
	static byte urlTag=-1;
	private byte testUrlTag;
	private HttpConnection conn;
	private Hashtable oneTable;
	private Cache waitTable;
	private Cache requestsTable;
	private WaitProcess common;
	private CommProcess commP;
	private boolean isClosed;
	private DataOutputStream dos;
	private DataInputStream dis;
	private String[] urls;
	String vn="";
	String agent="";
	/**
	 * Drops all pending work; notify wakes run if it is waiting so the loop sees isClosed and
	 * ends.
	 */
	public synchronized void close() {
		isClosed=true;
		requestsTable.clear();
		oneTable.clear();
		waitTable.clear();
		notify();
	}

	public HttpConnector(WaitProcess common,String url)
	{init(common,url);}
	/**
	 * While no URL is confirmed, each new connector moves urlTag one step on, stopping at the last
	 * index: with three URLs, urlTag goes -1, 0, 1, 2, 2. Once confirmed, it reuses urlTag.
	 */
	public HttpConnector(WaitProcess common,String[] urls)
	{
		this.urls=urls;
		if(!getServerUrl)
			if(urlTag<urls.length-1) urlTag++;
		testUrlTag=urlTag;
		init(common,this.urls[testUrlTag]);
	}
	
	void init(WaitProcess common,String url)
	{
		// Header echoed to the server on each send: first byte 1, the rest 0, until a reply
		// replaces it.
		section[0]=1;
		for(int i = 0;i < 7;i++) 
		{section[i+1]=0;}
		waitTable=new Cache();
		requestsTable=new Cache();
		oneTable=new Hashtable(32);
		this.common=common;
		this.url=url;
		vn=common.getVn();
		agent=common.getAgent();
		start();
	}
	/**
	 * Reads exactly len bytes in chunks of at most 1024, failing on a negative length or an early
	 * end of stream; len 2500 takes at least three reads.
	 */
	private static byte[] readBlock(DataInputStream in,int len) throws IOException
	{
		if(len<0) throw new IOException("bad length "+len);
		ByteArrayOutputStream buf=new ByteArrayOutputStream(Math.min(len,1024));
		byte[] chunk=new byte[1024];
		while(len>0)
		{
			int n=in.read(chunk,0,Math.min(len,chunk.length));
			if(n<0) throw new EOFException();
			buf.write(chunk,0,n);
			len-=n;
		}
		return buf.toByteArray();
	}
	private void urlTest()
	{
		if(!getServerUrl) {getServerUrl=true;urlTag=testUrlTag;}
	}
	/**
	 * Runs after every round that did not close. With a confirmed URL, url is left as is;
	 * otherwise it tries the next URL, and past the last (or with no list) it warns the user and
	 * closes.
	 */
	private void nextUrl()
	{
		if(getServerUrl)
		{
			if(urlTag!=testUrlTag)
			{
				testUrlTag=urlTag;
			}
		}else
		{
			if(urls!=null && testUrlTag<urls.length-1)
			{testUrlTag++;url=urls[testUrlTag];
			}
			else {
				common.messageVectorADD(-11,1,"请检查设备网络连接是否已经开启！",-1);
				close();
			}
		}
	}
	public void run()
	{
		for (;!isClosed;)
		{	
			ByteArrayOutputStream out=null;
			try
			{synchronized(this){if(requestsTable.size==0){Thread.yield();wait();}}
			if(isClosed)break;
			out=new ByteArrayOutputStream();
			conn=(HttpConnection)javax.microedition.io.Connector.open(url);
			conn.setRequestMethod(HttpConnection.POST);
			conn.setRequestProperty("Connection", "Keep-Alive");
			dos=new DataOutputStream(out);
			// Requests are packed from the last queued to the first, each copied into waitTable
			// before sending.
			Object[][] queued=requestsTable.elements();
			for(int i=0;i<queued.length;i++)
			{
				Object[] request=(Object[])queued[queued.length-1-i][1];
				waitTable.add(queued[queued.length-1-i][0], queued[queued.length-1-i][1]);
				byte tag=((Byte)request[0]).byteValue();
				int cmd=((Integer)request[1]).intValue();
				
				// Each record is tag byte, command short, then the caller's payload; a packing
				// failure reports and rethrows, so the round is dropped and the requests stay
				// queued.
				dos.writeByte(tag);
				dos.writeShort(cmd);
				try
				{((CommProcess)request[2]).doRequest(cmd,dos);
				}catch(Exception e)
				{common.messageVectorADD(-1,1,"打包错误 cmd:"+cmd+" "+e,-1);throw e;}
			}
			DataOutputStream dataOutput = conn.openDataOutputStream();
			// Body: 8 section bytes, one byte 130, agent and version strings, then the packed
			// records prefixed by their int length.
			dataOutput.write(section,0,8);
			
			dataOutput.write(128|2);
			
			dataOutput.writeUTF(agent);
			dataOutput.writeUTF(vn);
			
			byte[] bytes=out.toByteArray();
			dataOutput.writeInt(bytes.length);
			dataOutput.write(bytes,0,bytes.length);
			dataOutput.close();
			out.reset();
			dos.close();
			dos=null;
			// Only on HTTP 200 are the sent requests taken out of requestsTable; otherwise they
			// stay queued and the loop pauses 500 ms before retrying.
			if(conn.getResponseCode()==HttpConnection.HTTP_OK)
			{
				Object[][] waiting=waitTable.elements();
				for(int i=0;i<waiting.length;i++) requestsTable.remove(waiting[i][0]);
				
				dis=conn.openDataInputStream();
				urlTest();
				// The reply is a run of blocks until end of stream; a lead byte of 0xFF is
				// followed by a new 8-byte section header and one more byte, then every block
				// gives an int length and its bytes.
				int again=dis.read();
				for(;again>-1;)
				{
				if((byte)again==(byte)-1)
				{
					dis.readFully(section, 0, 8);
					dis.read();
					}
				int datalen=dis.readInt();
				byte[] block=readBlock(dis,datalen);
				DataInputStream data=new DataInputStream(new ByteArrayInputStream(block));
				
				// Block: id byte (-1 for common, else a request tag), a flag byte, and if the flag
				// is nonzero a command short, one skipped byte and the payload; a negative command
				// also goes to common.
				byte id=data.readByte();
				if(id==-1)
				{commP=common; }
				else
				{
					Object[] request=(Object[])waitTable.remove(new Byte(id));

					// An unknown tag stops reading the rest of this reply.
					if(request==null) break;

					commP=(CommProcess)request[2];
					oneTable.remove(request[1]);
					// Ends the caller's wait and clears oneTable so the command can be asked
					// again.
					common.returnWait(((Integer)request[1]).intValue(),false);
				}
				if(data.readByte()!=0)
				{
				int cmd=data.readShort();
				data.readByte();
				if(cmd<0) commP=common;
				
				commP.doResponse(cmd, data);
				
				data.close();}
				again=dis.read();
				}
				}else Thread.sleep(500);			
			
			} catch (IOException e)
			{freeUnanswered();} catch(Exception e)
			{freeUnanswered();}finally
			{
				try
				{if(dis!=null){dis.close();dis=null;}}catch(Exception e){}
				try
				{if(conn!=null){conn.close();conn=null;}}catch(Exception e){}
				if(!isClosed)nextUrl();
			}
		}
	}

	/**
	 * After a failed round, frees each request that left requestsTable (HTTP 200 came) but got no
	 * reply, as its reply would: the command can be sent again and its wait ends.
	 */
	private void freeUnanswered()
	{
		Object[][] waiting=waitTable.elements();
		for(int i=0;i<waiting.length;i++)
		if(requestsTable.get(waiting[i][0])==null)
		{
			Object[] request=(Object[])waitTable.remove(waiting[i][0]);
			oneTable.remove(request[1]);
			common.returnWait(((Integer)request[1]).intValue(),false);
		}
	}

	public synchronized void queueRequest(CommProcess caller, int cmd)
	{
		// The tag is the key and the record's first element; at 127 the counter wraps to 2.
		requestsTable.add(new Byte(counter),new Object[]{new Byte(counter),new Integer(cmd),caller});
		if(counter==127)counter=2;
		else counter++;
		notify();
	}

	/**
	 * Only one request per command can be pending. A repeat call while that command is still in
	 * oneTable is not queued. The wait starts before the send, so a fast reply's unlock ends it.
	 */
	public void asyncRequest(CommProcess caller, int cmd)
	{if(oneTable.put(new Integer(cmd),caller)==null)
	{common.returnWait(cmd,true);queueRequest(caller,cmd);}
	}
}
