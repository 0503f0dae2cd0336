package server;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A stand-in for the game server, which cannot be had. It keeps no game rules: it answers each
 * request with the canned reply of its command, read from a plain reply file, so the client's code
 * can run. It listens on 127.0.0.1 only:
 * - HTTP, POST /center/GameComm: the login channel (HttpConnector framing).
 * - a socket: the game channel (SocketConnector framing), one thread per client.
 * - HTTP, GET /update/xyAndroid.apk: a few KB standing in for the update (MyCanvas.closeurl),
 *   sent slowly in 1 KB parts.
 *
 * Reply file (stubs/server/replies.txt; UTF-8; '#' at the start of a word starts a comment; a line
 * ending in '\' goes on in the next line):
 *   reply REQ [CMD] field...   the reply to request REQ, a block of command CMD (default REQ).
 *                              A request with no reply line gets a bare acknowledgement.
 *   push REQ CMD field...      a tag -1 block sent after the reply to REQ (in file order).
 *   once REQ CMD field...      a push sent only once (tests and scripts add these with add()).
 *   map ID key=value...        a map blob for ${map:ID} (see mapBlob).
 * REQ may be CMD/field,field..: the line then holds only for requests whose body starts with
 * those bytes (e.g. 82/h:1002); the longest matching reply wins, all matching pushes are sent.
 * A field is [N*]T:value, written N times (default 1): b byte, h short, i int, l long,
 * z boolean (1/true), S MyCanvas.writeString form (0x8000|len, UTF-8 bytes), U writeUTF,
 * c char, hex:0a0b.. raw bytes. Numbers may be written 0x.., strings "quoted" to hold spaces.
 * Placeholders: ${socket} the game address host:port/TOKEN/path, ${http} the center host:port
 * (the 2053/2054 form), ${map:ID} the fields "i:len h:ID hex:blob" of a map (82/86 layout).
 */
public class StubServer {
	static final String TOKEN = "1.2";
	static final int TOKEN_LEN = 2;
	static final String PATH = "/game";
	/** Body layouts of the requests the center connector carries (they have no length). */
	static final Hashtable BODIES = new Hashtable();
	static {
		BODIES.put(new Integer(2048), "");
		BODIES.put(new Integer(2053), "SSizSS");
		BODIES.put(new Integer(2054), "SSSiS");
		BODIES.put(new Integer(2055), "S");
		BODIES.put(new Integer(2056), "S");
	}

	HttpServer http;
	ServerSocket socket;
	Vector clients = new Vector();
	boolean stopped;
	/** Integer req -> Vector of Object[]{byte[] prefix, Integer cmd, byte[] body}, file order. */
	Hashtable replies = new Hashtable();
	Hashtable pushes = new Hashtable();
	Hashtable maps = new Hashtable();
	/** The commands received (Integer) and their bodies (byte[]), in order, for tests to read. */
	public Vector received = new Vector();
	public Vector bodies = new Vector();

	/**
	 * Starts both endpoints (port 0 = ephemeral) and loads the reply file: the given path, or the
	 * classpath resource /server/replies.txt, or stubs/server/replies.txt.
	 */
	public static StubServer start(int httpPort, int socketPort, String replyFile) throws IOException {
		final StubServer s = new StubServer();
		InetAddress lo = InetAddress.getByName("127.0.0.1");
		s.socket = new ServerSocket(socketPort, 50, lo);
		s.http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
		InputStream in = null;
		if (replyFile == null) {
			in = StubServer.class.getResourceAsStream("/server/replies.txt");
			if (in == null) {
				replyFile = "stubs/server/replies.txt";
			}
		}
		if (in == null) {
			in = new FileInputStream(replyFile);
		}
		try {
			s.load(in);
		} finally {
			in.close();
		}
		s.http.createContext("/center/GameComm", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				s.handleHttp(ex);
			}
		});
		s.http.createContext("/update/xyAndroid.apk", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				ex.sendResponseHeaders(200, 8 * 1024);
				OutputStream os = ex.getResponseBody();
				try {
					for (int i = 0; i < 8; i++) {
						os.write(new byte[1024]);
						os.flush();
						Thread.sleep(200);
					}
				} catch (Exception e) {
					// the client cancelled
				}
				os.close();
			}
		});
		s.http.start();
		new Thread("stub-accept") {
			public void run() {
				s.acceptLoop();
			}
		}.start();
		System.out.println("stub server: center " + s.getCenterUrl() + " socket " + s.getSocketAddress());
		return s;
	}

	public synchronized void stop() {
		stopped = true;
		http.stop(0);
		try {
			socket.close();
		} catch (IOException e) {
		}
		for (int i = 0; i < clients.size(); i++) {
			try {
				((Socket) clients.elementAt(i)).close();
			} catch (IOException e) {
			}
		}
	}

	public int getHttpPort() {
		return http.getAddress().getPort();
	}

	public int getSocketPort() {
		return socket.getLocalPort();
	}

	/** The login-channel URL the client should use (MyCanvas.flashUrl). */
	public String getCenterUrl() {
		return "http://127.0.0.1:" + getHttpPort() + "/center/GameComm";
	}

	/** The update file's URL (the setting xiayi.update). */
	public String getUpdateUrl() {
		return "http://127.0.0.1:" + getHttpPort() + "/update/xyAndroid.apk";
	}

	/** The body of the last request of the command received, or null. */
	public byte[] last(int cmd) {
		int i = received.lastIndexOf(new Integer(cmd));
		return i < 0 ? null : (byte[]) bodies.elementAt(i);
	}

	/** Adds lines in the reply file's syntax while running. */
	public void add(String lines) throws IOException {
		load(new ByteArrayInputStream(lines.getBytes("UTF-8")));
	}

	/** The game address in the client's form host:port/TOKEN/path (server list entry 3). */
	public String getSocketAddress() {
		return "127.0.0.1:" + getSocketPort() + "/" + TOKEN + PATH;
	}

	void handleHttp(HttpExchange ex) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buf);
		try {
			DataInputStream in = new DataInputStream(ex.getRequestBody());
			in.readFully(new byte[9]); // section bytes and 0x82
			in.readUTF();
			in.readUTF();
			byte[] b = new byte[in.readInt()];
			in.readFully(b);
			DataInputStream r = new DataInputStream(new ByteArrayInputStream(b));
			while (r.available() > 0) {
				byte tag = r.readByte();
				int cmd = r.readShort();
				System.out.println("stub http cmd " + cmd + " tag " + tag);
				String layout = (String) BODIES.get(new Integer(cmd));
				int start = b.length - r.available();
				if (layout == null) {
					System.out.println("stub http: no body layout for cmd " + cmd + ", the rest is its body");
					layout = "";
					r.readFully(new byte[r.available()]);
				}
				for (int i = 0; i < layout.length(); i++) {
					char t = layout.charAt(i);
					if (t == 'S') {
						int n = r.readShort();
						r.readFully(new byte[(n & 0x8000) != 0 ? n & 0x7fff : n * 2]);
					} else {
						r.readFully(new byte[t == 'i' ? 4 : 1]);
					}
				}
				byte[] body = new byte[b.length - r.available() - start];
				System.arraycopy(b, start, body, 0, body.length);
				bodies.addElement(body);
				received.addElement(new Integer(cmd));
				answer(out, tag, cmd, body);
			}
		} catch (IOException e) {
			System.out.println("stub http: " + e);
		}
		byte[] reply = buf.toByteArray();
		ex.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
		OutputStream os = ex.getResponseBody();
		os.write(reply);
		os.close();
	}

	void acceptLoop() {
		while (!socket.isClosed()) {
			try {
				final Socket c = socket.accept();
				clients.addElement(c);
				new Thread("stub-client") {
					public void run() {
						serve(c);
					}
				}.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	void serve(Socket c) {
		try {
			DataInputStream in = new DataInputStream(c.getInputStream());
			OutputStream os = c.getOutputStream();
			// Handshake: token bytes, header, -126, agent, version.
			in.readFully(new byte[TOKEN_LEN]);
			String header = in.readUTF();
			in.readByte();
			String agent = in.readUTF();
			System.out.println("stub socket: client " + header + " " + agent + " " + in.readUTF());
			for (;;) {
				byte[] f = new byte[in.readInt()];
				in.readFully(f);
				int cmd = (short) (((f[1] & 0xff) << 8) | (f[2] & 0xff));
				System.out.println("stub socket cmd " + cmd + " tag " + f[0]);
				byte[] body = new byte[f.length - 3];
				System.arraycopy(f, 3, body, 0, body.length);
				bodies.addElement(body);
				received.addElement(new Integer(cmd));
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				answer(new DataOutputStream(buf), f[0], cmd, body);
				os.write(buf.toByteArray());
				os.flush();
			}
		} catch (IOException e) {
			if (!stopped) {
				System.out.println("stub socket: client gone: " + e);
			}
		}
		clients.removeElement(c);
		try {
			c.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Writes the reply to one request, then its pushes. Each block is [0][int len][tag]
	 * [hasPayload][short cmd][0][body], or [0][int 2][tag][0] for a bare acknowledgement; the
	 * same framing serves the HTTP lead byte and the socket padding byte.
	 */
	void answer(DataOutputStream out, byte tag, int cmd, byte[] req) throws IOException {
		Vector v = (Vector) replies.get(new Integer(cmd));
		Object[] r = null;
		for (int i = 0; v != null && i < v.size(); i++) {
			Object[] e = (Object[]) v.elementAt(i);
			if (matches((byte[]) e[0], req) && (r == null || ((byte[]) e[0]).length >= ((byte[]) r[0]).length)) {
				r = e;
			}
		}
		if (r == null) {
			out.writeByte(0);
			out.writeInt(2);
			out.writeByte(tag);
			out.writeByte(0);
		} else {
			block(out, tag, r);
		}
		v = (Vector) pushes.get(new Integer(cmd));
		for (int i = 0; v != null && i < v.size(); i++) {
			Object[] e = (Object[]) v.elementAt(i);
			if (matches((byte[]) e[0], req)) {
				block(out, (byte) -1, e);
				if (e.length > 3) {
					v.removeElementAt(i--);
				}
			}
		}
	}

	static boolean matches(byte[] prefix, byte[] req) {
		if (prefix.length > req.length) {
			return false;
		}
		for (int i = 0; i < prefix.length; i++) {
			if (prefix[i] != req[i]) {
				return false;
			}
		}
		return true;
	}

	static void block(DataOutputStream out, byte tag, Object[] r) throws IOException {
		byte[] body = (byte[]) r[2];
		out.writeByte(0);
		out.writeInt(5 + body.length);
		out.writeByte(tag);
		out.writeByte(1);
		out.writeShort(((Integer) r[1]).intValue());
		out.writeByte(0);
		out.write(body);
	}

	/** Reads the reply file: map lines first (placeholders use them), then replies and pushes. */
	void load(InputStream is) throws IOException {
		BufferedReader rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		Vector lines = new Vector();
		String line, part = "";
		while ((line = rd.readLine()) != null) {
			if (line.endsWith("\\")) {
				part += line.substring(0, line.length() - 1) + " ";
				continue;
			}
			lines.addElement(part + line);
			part = "";
		}
		for (int pass = 0; pass < 2; pass++) {
			for (int n = 0; n < lines.size(); n++) {
				Vector t = words((String) lines.elementAt(n));
				if (t.size() == 0 || t.elementAt(0).equals("map") != (pass == 0)) {
					continue;
				}
				if (pass == 0) {
					maps.put(t.elementAt(1), mapBlob(t));
					continue;
				}
				t = words(expand((String) lines.elementAt(n)));
				String kind = (String) t.elementAt(0);
				String key = (String) t.elementAt(1);
				int slash = key.indexOf('/');
				ByteArrayOutputStream pre = new ByteArrayOutputStream();
				if (slash >= 0) {
					String[] f = key.substring(slash + 1).split(",");
					for (int i = 0; i < f.length; i++) {
						field(new DataOutputStream(pre), f[i]);
					}
					key = key.substring(0, slash);
				}
				Integer req = Integer.valueOf(key);
				int k = 2;
				Integer cmd = req;
				if (!kind.equals("reply") || t.size() > 2 && ((String) t.elementAt(2)).indexOf(':') < 0) {
					cmd = Integer.valueOf((String) t.elementAt(2));
					k = 3;
				}
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(buf);
				for (; k < t.size(); k++) {
					field(out, (String) t.elementAt(k));
				}
				Hashtable h = kind.equals("reply") ? replies : kind.equals("push") || kind.equals("once") ? pushes : null;
				if (h == null) {
					throw new IOException("reply file: bad line: " + lines.elementAt(n));
				}
				Vector v = (Vector) h.get(req);
				if (v == null) {
					v = new Vector();
					h.put(req, v);
				}
				v.addElement(kind.equals("once") ? new Object[] { pre.toByteArray(), cmd, buf.toByteArray(), null }
						: new Object[] { pre.toByteArray(), cmd, buf.toByteArray() });
			}
		}
	}

	String expand(String s) {
		s = replace(s, "${socket}", getSocketAddress());
		s = replace(s, "${http}", "127.0.0.1:" + getHttpPort());
		int i;
		while ((i = s.indexOf("${map:")) >= 0) {
			int e = s.indexOf('}', i);
			String id = s.substring(i + 6, e);
			byte[] b = (byte[]) maps.get(id);
			StringBuffer sb = new StringBuffer("i:" + (b.length + 2) + " h:" + id + " hex:");
			for (int j = 0; j < b.length; j++) {
				sb.append(Integer.toHexString((b[j] & 0xff) | 0x100).substring(1));
			}
			s = s.substring(0, i) + sb + s.substring(e + 1);
		}
		return s;
	}

	static String replace(String s, String a, String b) {
		int i;
		while ((i = s.indexOf(a)) >= 0) {
			s = s.substring(0, i) + b + s.substring(i + a.length());
		}
		return s;
	}

	/** Splits a line into words; "quotes" keep spaces (and are dropped); '#' starts a comment. */
	static Vector words(String s) {
		Vector v = new Vector();
		StringBuffer w = null;
		boolean q = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"') {
				q = !q;
				if (w == null) {
					w = new StringBuffer();
				}
			} else if (!q && (c == ' ' || c == '\t')) {
				if (w != null) {
					v.addElement(w.toString());
				}
				w = null;
			} else if (!q && c == '#' && w == null) {
				break;
			} else {
				if (w == null) {
					w = new StringBuffer();
				}
				w.append(c);
			}
		}
		if (w != null) {
			v.addElement(w.toString());
		}
		return v;
	}

	static void field(DataOutputStream out, String f) throws IOException {
		int n = 1;
		int star = f.indexOf('*');
		int colon = f.indexOf(':');
		if (star >= 0 && star < colon) {
			n = Integer.parseInt(f.substring(0, star));
		}
		String t = f.substring(star >= 0 && star < colon ? star + 1 : 0, colon);
		String v = f.substring(colon + 1);
		for (int k = 0; k < n; k++) {
			if (t.equals("b")) {
				out.writeByte(Integer.decode(v).intValue());
			} else if (t.equals("h")) {
				out.writeShort(Integer.decode(v).intValue());
			} else if (t.equals("i")) {
				out.writeInt((int) Long.decode(v).longValue());
			} else if (t.equals("l")) {
				out.writeLong(Long.decode(v).longValue());
			} else if (t.equals("z")) {
				out.writeBoolean(v.equals("1") || v.equals("true"));
			} else if (t.equals("S")) {
				byte[] b = v.getBytes("UTF-8");
				out.writeShort(0x8000 | b.length);
				out.write(b);
			} else if (t.equals("U")) {
				out.writeUTF(v);
			} else if (t.equals("c")) {
				out.writeChar(v.charAt(0));
			} else if (t.equals("hex")) {
				for (int i = 0; i + 1 < v.length(); i += 2) {
					out.writeByte(Integer.parseInt(v.substring(i, i + 2), 16));
				}
			} else {
				throw new IOException("reply file: bad field " + f);
			}
		}
	}

	/**
	 * Builds a map blob in GameMap's format (see its class comment) from a "map ID key=value..."
	 * line. Keys: w, h (tiles), tile (pixels, default 16), name, start=col,row; repeatable:
	 * block=col,row[,w,h] (rock tile 1, colliding), exit=col,row,targetId,name,
	 * npc=id,col,row,type,look,name, mineral=id,col,row,icon. Other ground is tile 0.
	 */
	static byte[] mapBlob(Vector t) throws IOException {
		Hashtable one = new Hashtable();
		Vector blocks = new Vector(), exits = new Vector(), npcs = new Vector(), minerals = new Vector();
		for (int k = 2; k < t.size(); k++) {
			String s = (String) t.elementAt(k);
			String key = s.substring(0, s.indexOf('='));
			String v = s.substring(s.indexOf('=') + 1);
			Vector list = key.equals("block") ? blocks : key.equals("exit") ? exits : key.equals("npc") ? npcs
					: key.equals("mineral") ? minerals : null;
			if (list == null) {
				one.put(key, v);
			} else {
				list.addElement(v.split(",", key.equals("exit") ? 4 : 6));
			}
		}
		int w = Integer.parseInt((String) one.get("w"));
		int h = Integer.parseInt((String) one.get("h"));
		String tile = one.get("tile") == null ? "16" : (String) one.get("tile");
		String[] st = ((String) one.get("start")).split(",");
		byte[] ground = new byte[w * h];
		java.util.Arrays.fill(ground, (byte) 1);
		for (int i = 0; i < blocks.size(); i++) {
			String[] b = (String[]) blocks.elementAt(i);
			int c = Integer.parseInt(b[0]), r = Integer.parseInt(b[1]);
			int bw = b.length > 2 ? Integer.parseInt(b[2]) : 1, bh = b.length > 3 ? Integer.parseInt(b[3]) : 1;
			for (int y = r; y < r + bh; y++) {
				for (int x = c; x < c + bw; x++) {
					ground[y * w + x] = 2;
				}
			}
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buf);
		field(out, "b:" + w);
		field(out, "b:" + h);
		field(out, "b:" + tile);
		field(out, "b:" + tile);
		field(out, "S:" + (one.get("name") == null ? "" : one.get("name")));
		field(out, "b:" + st[0]);
		field(out, "b:" + st[1]);
		out.write(ground);
		out.writeShort(0); // no objects
		out.writeByte(1); // tile 1 collides on its own cell
		out.write(new byte[] { 1, 1, 1 });
		out.writeByte(exits.size());
		for (int i = 0; i < exits.size(); i++) {
			String[] e = (String[]) exits.elementAt(i);
			field(out, "b:" + e[0]);
			field(out, "b:" + e[1]);
			field(out, "h:" + e[2]);
			field(out, "S:" + e[3]);
		}
		out.writeByte(npcs.size());
		for (int i = 0; i < npcs.size(); i++) {
			String[] e = (String[]) npcs.elementAt(i);
			field(out, "h:" + e[0]);
			field(out, "S:" + e[5]);
			field(out, "h:" + e[3]);
			field(out, "b:" + e[1]);
			field(out, "b:" + e[2]);
			field(out, "b:" + e[4]);
		}
		out.writeByte(minerals.size());
		for (int i = 0; i < minerals.size(); i++) {
			String[] e = (String[]) minerals.elementAt(i);
			field(out, "h:" + e[0]);
			field(out, "b:" + e[1]);
			field(out, "b:" + e[2]);
			field(out, "b:" + e[3]);
		}
		return buf.toByteArray();
	}

	/** Runs by itself: StubServer [httpPort [socketPort [replyFile]]]. */
	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0,
				args.length > 2 ? args[2] : null);
	}
}
