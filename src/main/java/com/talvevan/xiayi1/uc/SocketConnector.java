/*
 * Keeps one socket open to a game server, sends request frames and routes each reply back to the
 * CommProcess that sent it. The constructor opens the socket, writes a handshake and always starts
 * the reader thread, which ends at once if setup failed and close() already ran. queueRequest tags
 * each frame with the counter byte and records the sender and command in requestsTable. run()
 * reads frames, looks the tag up, ends the matching wait through unlock and passes the body on to
 * that sender, or to the WaitProcess for pushed or negative commands. oneTable holds the commands
 * still awaiting a reply, so asyncRequest sends each only once at a time.
 */
package com.talvevan.xiayi1.uc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.io.SocketConnection;

public class SocketConnector
    extends Thread
    implements Connector {
  private SocketConnection socket;
  /**
   * Maps a Byte tag to Object[]{CommProcess, Integer command}; run() removes an entry when its
   * reply arrives, and close() clears it.
   */
  private Hashtable requestsTable = new Hashtable(32);
  private DataOutputStream dos;
  private DataInputStream dis;
  private byte[] buf;//请求协议
  private CommProcess commP;//请求接受处理类
  private WaitProcess common;//显示处理类
  private int cmd;
  private int len;
  private boolean closed = false; //  SOCKET是否关闭
  /**
   * Starts at 0 and is written as the first byte of each frame; run() matches the first byte of a
   * reply against the keys it produced.
   */
  private byte counter;//计数器，通过该与返回判断
  /**
   * Maps an Integer command to its CommProcess; while an entry exists, asyncRequest will not send
   * that command again, and unlock removes it.
   */
  private Hashtable oneTable = new Hashtable(16); //单次请求
  int wapType;

  public SocketConnector(WaitProcess common, String url, boolean sub) {
    socketConnector(common, url, sub);
  }

  public static SocketConnector getSocketConnector(WaitProcess msg, String url) {
    SocketConnector so = new SocketConnector(msg, url, true);
    // In both setup failure paths close() sets closed, so a null return is the only sign of
    // failure here.
    if (so.closed) {
      return null;
    }
    return so;
  }

  private void socketConnector(final WaitProcess common, String url, boolean sub) {

    try {
      String host;
      String header;
      String token;
      header = "";
      int i = url.indexOf("/", 0);
      if (i != -1) {
        host = url.substring(0, i);
        header = url.substring(i, url.length());
      }
      else {
        host = url;
      }
      // Example: "h:1/12.3/p" gives host "h:1", header "/12.3/p", then token "12.3" and header
      // "/p". With no second slash indexOf gives -1, substring throws, and the generic catch below
      // closes the connector.
      i = header.indexOf("/", 1);
      token = header.substring(1, i);
      header = header.substring(i);
      socket = (SocketConnection) javax.microedition.io.Connector.open("socket://" + host,
          javax.microedition.io.Connector.READ_WRITE, true);
      dis = socket.openDataInputStream();
      dos = socket.openDataOutputStream();
      //token 按 "." 分段，每段写成一个字节
      String s = token + ".";
      // Each segment uses at least one character plus its dot, so s.length() bytes is always
      // enough; "12.3." yields b {12, 3} and c 2. A segment that is empty, not numeric or outside
      // -128..127 makes parseByte throw.
      byte[] b = new byte[s.length()];
      int c = 0;
      int start = 0;
      while ( (i = s.indexOf(".", start)) != -1) {
        b[c] = Byte.parseByte(s.substring(start, i));
        start = i + 1;
        c++;
      }
      // The handshake is written in this fixed order: token bytes, header string, the byte -126,
      // agent string, version string.
      dos.write(b, 0, c);
      dos.writeUTF(header);
      dos.write( -126);
      dos.writeUTF(common.getAgent());
      dos.writeUTF(common.getVn());
      requestsTable.clear();
      oneTable.clear();
      // common is set only when the handshake succeeds; on failure closed is already true, so
      // run() never reaches code that uses it.
      this.common = common;

    }
    catch (IOException e) {
      // sub suppresses the failure message; getSocketConnector passes true, so its callers see
      // only the null.
      if (! (sub)) {
        common.messageVectorADD(-9, 1, "联网失败，请到联网设置其他接入方式.", -1);
      }
      close();
    }
    catch (Exception ex) {
      if (! (sub)) {
        common.messageVectorADD(-9, 1, "联网失败." + ex.getMessage(), -1);
      }
      close();
    }
    finally {
      // Runs even after a failed setup, which is why run() tests closed before its first read.
      this.start(); //自带线程
    }
  }

  /**
   * May be called from either thread and more than once; each stream is closed and nulled once,
   * and because closed is set first, the reader's failing read ends run() without the interruption
   * message.
   */
  public void close() {
    closed = true;
    requestsTable.clear();
    oneTable.clear();
    try {
      if (dos != null) {
        dos.close();
        dos = null;
      }
    }
    catch (Exception ex) {}
    try {
      if (dis != null) {
        dis.close();
        dis = null;
      }
    }
    catch (Exception ex1) {}
    try {
      if (socket != null) {
        socket.close();
        socket = null;
      }
    }
    catch (Exception ex2) {}
  }

  /**
   * Buffer shared by every queueRequest call; that method is synchronized so frames from different
   * callers cannot interleave, and it resets the buffer after each send.
   */
  ByteArrayOutputStream baos = new ByteArrayOutputStream();
  DataOutputStream out = new DataOutputStream(baos);

  public void run() {
    try {
      while (! (closed)) {
        Thread.yield();
        // Incoming frame: one ignored byte, an int body length, then that many body bytes.
        dis.readByte(); //读预置空字节
        len = dis.readInt();
        buf = readBlock(dis, len);
        DataInputStream disa = new DataInputStream(new ByteArrayInputStream(
            buf));
        buf = null;
        // The body opens with the tag byte and a byte read into len; len 0 is an empty reply whose
        // only effect is releasing the pending request.
        cmd = disa.readByte(); //会话ID
        len = disa.readByte();
        if (len == 0) {
          unlock( (Object[]) requestsTable.remove(new Byte( (byte) cmd)));
          disa.close();
          continue;
        }
        // The counter only produces 0 to 127, so tag -1 never answers a request and goes straight
        // to common.
        if (cmd == -1) {
          commP = common;
        }
        else {
          // unlock returns true when no request is pending under this tag, and the frame is
          // dropped; otherwise it has set commP to the sender.
          if (unlock( (Object[]) requestsTable.remove(new Byte( (byte) cmd)))) {
            disa.close();
            continue;
          }
        }

        try {
          // A second header follows: a short command and one skipped byte; a negative command goes
          // to common even when a sender was found.
          cmd = disa.readShort();
          disa.readByte();
          if (cmd < 0) {
            commP = common;
          }
          commP.doResponse(cmd, disa);
          disa.close();
        }
        catch (Exception ex) {
          ex.printStackTrace();
          common.messageVectorADD( -1, 1, "解包错误 cmd:" + cmd + " " +
                                  ex.getMessage(), -1);
        }

      }
    }
    catch (Exception e) {
      e.printStackTrace();
      if (! (closed)) {
        common.setWaitStart(false);
        common.messageVectorADD(-9, 1, "网络信号中断1#，请重新登陆游戏.", -1);
        close();
      }

    }
  }

  /**
   * read may return fewer bytes than asked, so this loops in chunks of up to 4096: 10000 bytes
   * take at least three reads (4096, 4096, 1808). A negative length or end of stream throws, which
   * ends run().
   */
  private static byte[] readBlock(DataInputStream in, int length) throws
      IOException {
    if (length < 0) {
      throw new IOException("length " + length);
    }
    int step = Math.min(length, 4096);
    ByteArrayOutputStream block = new ByteArrayOutputStream(step);
    byte[] chunk = new byte[step];
    int remaining = length;
    while (remaining > 0) {
      int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
      if (n < 0) {
        throw new EOFException();
      }
      block.write(chunk, 0, n);
      remaining -= n;
    }
    return block.toByteArray();
  }

  /**
   * Returns true for null (nothing pending). Otherwise it sets commP for run(), ends the wait for
   * the recorded command and frees that command in oneTable.
   */
  private boolean unlock(Object[] object) {
    if (object == null) {
      return true;
    }

    commP = (CommProcess) object[0];
    common.returnWait( ( (Integer) object[1]).intValue(), false);
    oneTable.remove(object[1]);
    return false;
  }

  /**
   * Sends int length + [counter, short cmd, request payload]. The table entry is stored before the
   * write, so a fast reply always finds its sender. Any write failure closes the connector.
   */
  public synchronized void queueRequest(CommProcess commP, int cmd) {
    try {
      out.writeByte(counter);
      out.writeShort(cmd);
      try {
        commP.doRequest(cmd, out);
      }
      catch (Exception ex) {
        common.messageVectorADD( -1, 1, "打包错误 cmd:" + cmd + " " +
                                ex.getMessage(), -1);
      }
      byte[] b = baos.toByteArray();
      requestsTable.put(new Byte(counter), new Object[] {
                    commP, new Integer(cmd)});

      dos.writeInt(b.length);
      dos.write(b, 0, b.length);
      dos.flush();
      baos.reset();
      // Wraps 127 to 2, so after the first pass tags cycle through 2..127 and the byte never goes
      // negative.
      if (counter == 127) {
        counter = 2;
      }
      else {
        counter++;
      }
    }
    catch (Exception e) {
      if (! (closed)) {
        common.setWaitStart(false);
        close();
      }
    }
  }

  /**
   * oneTable.put returns non-null when cmd is already pending, so the whole call is skipped;
   * exceptions are ignored.
   */
  public void asyncRequest(final CommProcess commP, final int cmd) { //同一命令未返回前不重复发送
    try {
      if (oneTable.put(new Integer(cmd), commP) == null) {
        // The wait starts before the send, so a fast reply's unlock ends it; 0 waits for its reply.
        if (cmd != 0) {
          common.returnWait(cmd, true);
        }
        queueRequest(commP, cmd);
        if (cmd == 0) {
          common.returnWait(cmd, true);
        }
      }
    }
    catch (Exception ex) {
    }
  }
}
