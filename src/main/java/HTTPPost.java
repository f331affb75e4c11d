/*
 * Posts to a URL through the MIDP connection framework and returns the reply body decoded as
 * UTF-8. A status other than 200 throws an IOException, and the finally block closes the stream
 * and connection either way.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Sends an HTTP POST and returns the reply's body; a failed request throws.
 */
public class HTTPPost {

	private static HTTPPost instanse;

	/**
	 * Creates the shared instance on first call and returns that same one afterwards.
	 */
	public static HTTPPost instanse() {
		if (instanse == null)
			instanse = new HTTPPost();
		return instanse;
	}

	public String HttpByPost(String url) throws IOException {
		HttpConnection connection = (HttpConnection) Connector.open(url);
		InputStream in = null;
		try {
			connection.setRequestMethod(HttpConnection.POST);
			if (connection.getResponseCode() != HttpConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode());
			in = connection.openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int ch;
			// Copies one byte at a time until end of stream, so the whole body is read whether or
			// not the server sent a length.
			while ((ch = in.read()) != -1)
				out.write(ch);
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			if (in != null)
				in.close();
			connection.close();
		}
	}
}
