/*
 * Picks the connection by the name's prefix: socket names are split into host and port and
 * connected at once, http and https names become a not-yet-connected HttpURLConnection, and any
 * other name throws IOException. Sock and Http only forward each call to the wrapped socket or
 * HttpURLConnection.
 */
package javax.microedition.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

/**
 * Opens "socket://host:port" as a SocketConnection over java.net.Socket and "http://" or
 * "https://" URLs as an HttpConnection over java.net.HttpURLConnection.
 */
public class Connector {
	public static final int READ_WRITE = 3;

	public static Connection open(String name) throws IOException {
		return open(name, READ_WRITE, false);
	}

	public static Connection open(String name, int mode, boolean timeouts) throws IOException {
		if (name.startsWith("socket://")) {
			String hostPort = name.substring("socket://".length());
			int colon = hostPort.lastIndexOf(':');
			if (colon <= 0)
				throw new IllegalArgumentException("no host:port in " + name);
			int port;
			try {
				port = Integer.parseInt(hostPort.substring(colon + 1));
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("bad port in " + name);
			}
			// The Socket constructor connects at once, so an unknown or unreachable host throws
			// IOException here.
			return new Sock(new Socket(hostPort.substring(0, colon), port));
		}
		if (name.startsWith("http://") || name.startsWith("https://"))
			return new Http((HttpURLConnection) new URL(name).openConnection());
		throw new IOException("unsupported connection: " + name);
	}

	private static class Sock implements SocketConnection {
		private final Socket socket;

		Sock(Socket socket) {
			this.socket = socket;
		}

		public DataInputStream openDataInputStream() throws IOException {
			return new DataInputStream(socket.getInputStream());
		}

		public DataOutputStream openDataOutputStream() throws IOException {
			return new DataOutputStream(socket.getOutputStream());
		}

		public void close() throws IOException {
			socket.close();
		}
	}

	private static class Http implements HttpConnection {
		private final HttpURLConnection conn;

		Http(HttpURLConnection conn) {
			this.conn = conn;
		}

		public void setRequestMethod(String method) throws IOException {
			conn.setRequestMethod(method);
		}

		public void setRequestProperty(String key, String value) throws IOException {
			conn.setRequestProperty(key, value);
		}

		public DataOutputStream openDataOutputStream() throws IOException {
			// HttpURLConnection refuses an output stream unless output is enabled first.
			conn.setDoOutput(true);
			return new DataOutputStream(conn.getOutputStream());
		}

		public int getResponseCode() throws IOException {
			return conn.getResponseCode();
		}

		public DataInputStream openDataInputStream() throws IOException {
			// HttpURLConnection throws IOException here for error statuses.
			return new DataInputStream(conn.getInputStream());
		}

		public void close() throws IOException {
			conn.disconnect();
		}
	}
}
