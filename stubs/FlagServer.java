/*
 * Stand-in for the ad service's ads-flag server: listens on this machine at
 * Advertisements.ReadisRFWPValue and answers each POST with the text it was started with.
 * By hand: java -cp "target/classes:target/dependency/*" FlagServer Yes
 */
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;

import com.sun.net.httpserver.HttpServer;

import smapps.Advertisements;

public class FlagServer {

	public static HttpServer start(final String answer) throws Exception {
		URL url = new URL(Advertisements.ReadisRFWPValue);
		HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			byte[] body = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(args[0]);
		System.out.println("answering " + args[0] + " at " + Advertisements.ReadisRFWPValue);
	}
}
