package feedback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the vendor's feedback server, which can't be had: a small HTTP receiver on this machine at the
 * address of the feedback setting (feedback.properties, key feedback.url). GET {address}/config answers the form's
 * configuration; POST {address}/upload reads the multipart request of FeedbackUploader, keeps its fields and files
 * and answers {"issue":"FB-n"}. Set failing to answer every upload with an error instead.
 */
public class FeedbackReceiver {
	/** One upload received: its credential header, fields and files (by file name). */
	public static class Upload {
		public final String authorization;
		public final Map<String, String> fields = new LinkedHashMap<>();
		public final Map<String, byte[]> files = new LinkedHashMap<>();

		Upload(String authorization) {
			this.authorization = authorization;
		}
	}

	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
	private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

	private final HttpServer server;
	private final String path;
	private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());
	private volatile boolean failing;

	/** Starts the receiver at the address (http://host:port/path). */
	public FeedbackReceiver(URI address) throws IOException {
		path = address.getPath().endsWith("/") ? address.getPath().substring(0, address.getPath().length() - 1)
				: address.getPath();
		server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
		server.createContext(path + "/config", this::config);
		server.createContext(path + "/upload", this::upload);
		server.start();
	}

	/** Starts the receiver at the address of the feedback setting the program ships. */
	public static FeedbackReceiver start() throws IOException {
		Properties settings = new Properties();
		try (InputStream in = FeedbackReceiver.class.getClassLoader().getResourceAsStream("feedback.properties")) {
			settings.load(in);
		}
		return new FeedbackReceiver(URI.create(System.getProperty("feedback.url", settings.getProperty("feedback.url"))));
	}

	/** Whether every upload is answered with an error. */
	public void setFailing(boolean failing) {
		this.failing = failing;
	}

	/** The uploads received so far, oldest first. */
	public List<Upload> getUploads() {
		synchronized (uploads) {
			return new ArrayList<>(uploads);
		}
	}

	public void stop() {
		server.stop(0);
	}

	private void config(HttpExchange exchange) throws IOException {
		answer(exchange, 200, "{\"categories\":[\"Question\",\"Problem\",\"Suggestion\"]}");
	}

	private void upload(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (!"POST".equals(exchange.getRequestMethod())) {
			answer(exchange, 405, "POST only");
			return;
		}
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		int at = type.indexOf("boundary=");
		if (at < 0) {
			answer(exchange, 400, "not a multipart request");
			return;
		}
		if (failing) {
			answer(exchange, 500, "The feedback server is out of order");
			return;
		}
		Upload upload = new Upload(exchange.getRequestHeaders().getFirst("Authorization"));
		parse(body, ("--" + type.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1), upload);
		int issue;
		synchronized (uploads) {
			uploads.add(upload);
			issue = uploads.size();
		}
		answer(exchange, 201, "{\"issue\":\"FB-" + issue + "\"}");
	}

	/** Splits the body at the boundary lines; each part is headers, an empty line, and its content. */
	private static void parse(byte[] body, byte[] boundary, Upload upload) {
		int start = indexOf(body, boundary, 0);
		while (start >= 0) {
			int partStart = start + boundary.length;
			if (partStart + 2 > body.length || (body[partStart] == '-' && body[partStart + 1] == '-'))
				return;
			partStart += 2; // the line end after the boundary
			int next = indexOf(body, boundary, partStart);
			if (next < 0)
				return;
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
			if (headerEnd < 0 || headerEnd > next)
				return;
			String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
			int contentEnd = next - 2; // the line end before the boundary
			byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, contentEnd));
			Matcher file = FILE_NAME.matcher(headers);
			Matcher name = NAME.matcher(headers);
			if (file.find())
				upload.files.put(file.group(1), content);
			else if (name.find())
				upload.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
			start = next;
		}
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer: for (int i = from; i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++)
				if (data[i + j] != part[j])
					continue outer;
			return i;
		}
		return -1;
	}

	private static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Runs the receiver at the setting's address until the program is stopped; it prints each upload. */
	public static void main(String[] args) throws IOException, InterruptedException {
		FeedbackReceiver receiver = start();
		System.out.println("Feedback receiver at " + receiver.server.getAddress() + receiver.path);
		int seen = 0;
		while (true) {
			Thread.sleep(1000);
			List<Upload> all = receiver.getUploads();
			for (; seen < all.size(); seen++)
				System.out.println("FB-" + (seen + 1) + ": fields " + all.get(seen).fields + ", files "
						+ all.get(seen).files.keySet());
		}
	}
}
