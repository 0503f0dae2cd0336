/*
 * Checks the Connector layer against real loopback servers. A socket echo thread returns the UTF
 * string it reads with ! appended, and an HTTP handler answers a posted int doubled. Both tests
 * run under MidpTestRunner so the layer's classes load inside the sandbox.
 */
package javax.microedition.io;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.MidpTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpTestRunner.class)
public class ConnectorTest {
	@Test
	public void socketRoundTrip() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
		// connection.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Thread echo = new Thread() {
			public void run() {
				try {
					Socket s = server.accept();
					DataInputStream in = new DataInputStream(s.getInputStream());
					DataOutputStream out = new DataOutputStream(s.getOutputStream());
					out.writeUTF(in.readUTF() + "!");
					out.flush();
					s.close();
				} catch (IOException e) {
				}
			}
		};
		// The echo thread starts before the connect so that accept is waiting to answer.
		echo.start();
		SocketConnection c = (SocketConnection) Connector.open("socket://127.0.0.1:" + server.getLocalPort(),
				Connector.READ_WRITE, true);
		DataOutputStream out = c.openDataOutputStream();
		DataInputStream in = c.openDataInputStream();
		// A non-ASCII character checks that writeUTF's encoding survives both directions
		// unchanged.
		out.writeUTF("侠");
		out.flush();
		assertEquals("侠!", in.readUTF());
		c.close();
		// The bounded join stops a stuck echo thread from holding the test more than five seconds.
		echo.join(5000);
		server.close();
	}

	@Test
	public void httpPostRoundTrip() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				DataInputStream in = new DataInputStream(ex.getRequestBody());
				int n = in.readInt();
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				// Anything but POST gets -1, so reading 42 proves both the method and the body
				// arrived.
				new DataOutputStream(b).writeInt(ex.getRequestMethod().equals("POST") ? n * 2 : -1);
				byte[] body = b.toByteArray();
				ex.sendResponseHeaders(200, body.length);
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		try {
			HttpConnection c = (HttpConnection) Connector.open("http://127.0.0.1:" + server.getAddress().getPort() + "/GameComm");
			c.setRequestMethod(HttpConnection.POST);
			c.setRequestProperty("Connection", "Keep-Alive");
			DataOutputStream out = c.openDataOutputStream();
			out.writeInt(21);
			// Closing the output stream ends the request body before the response code is asked
			// for.
			out.close();
			assertEquals(HttpConnection.HTTP_OK, c.getResponseCode());
			DataInputStream in = c.openDataInputStream();
			assertEquals(42, in.readInt());
			// A -1 right after the int shows the body ends exactly where the handler stopped
			// writing.
			assertEquals(-1, in.read());
			in.close();
			c.close();
		} finally {
			server.stop(0);
		}
	}
}
