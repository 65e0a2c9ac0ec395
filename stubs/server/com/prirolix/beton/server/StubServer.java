/*
 * Stand-in for the company's web services (/ws/user, /ws/car, /ws/report, /ws/workflow, /ws/ssm), which
 * can't be reached from here: the JDK's HttpServer on 127.0.0.1, answering each SOAP method the app calls
 * by computing from the request's parameters and the data file beside it (data.json).
 * Every answer is the JSON text {"State":0,"Message":"…","Context":…} inside the response's <return>.
 */
package com.prirolix.beton.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class StubServer {

	/** the log lines received by upLoadLog, in order */
	public static final List<Map<String, String>> uploadedLogs = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private static StubServer running;

	private final HttpServer http;
	final JSONObject data;
	private final Services services;

	private StubServer(int port, Path dataFile) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
		services = new Services(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/ws/", this::handleSoap);
		http.start();
		// the home page's banner list, at the fixed address http://links.example:8090/hnt/app/appLink.xml
		HttpServer links = HttpServer.create(new InetSocketAddress("127.0.0.1", LINKS_PORT), 0);
		links.createContext("/hnt/app/", this::handleLinks);
		links.start();
	}

	static final int LINKS_PORT = 8090;

	/** The test's own way to change what the server holds (e.g. a newer app version). */
	public static JSONObject data() {
		return running.data;
	}

	/** appLink.xml lists the banners (image, title, link), in GB2312 as the app reads it; images are the plain ones beside the data file. */
	private void handleLinks(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type;
		try {
			if (path.endsWith("appLink.xml")) {
				StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"GB2312\"?><appLinks>");
				org.json.JSONArray links = data.getJSONArray("links");
				for (int i = 0; i < links.length(); i++) {
					JSONObject link = links.getJSONObject(i);
					xml.append("<appLink imageUrl=\"http://links.example:").append(LINKS_PORT).append(escape(link.getString("imageUrl")))
							.append("\" title=\"").append(escape(link.getString("title"))).append("\" url=\"")
							.append(escape(link.getString("url"))).append("\"/>");
				}
				body = xml.append("</appLinks>").toString().getBytes("GB2312");
				type = "text/xml;charset=GB2312";
			} else if (path.endsWith(".png")) {
				body = Files.readAllBytes(findDataFile().resolveSibling(path.substring(path.lastIndexOf('/') + 1)));
				type = "image/png";
			} else {
				body = ("<html><body>" + escape(path) + "</body></html>").getBytes(StandardCharsets.UTF_8);
				type = "text/html;charset=utf-8";
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		send(exchange, 200, type, body);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Starts the server once per JVM on a free port (or the given one) and returns its port. */
	public static synchronized int start(int port) throws IOException, JSONException {
		if (running == null) {
			running = new StubServer(port, findDataFile());
		}
		return running.http.getAddress().getPort();
	}

	private static Path findDataFile() {
		Path path = Paths.get("stubs", "server", "data.json");
		return Files.exists(path) ? path : Paths.get(System.getProperty("stub.data", "data.json"));
	}

	public static void main(String[] args) throws IOException, JSONException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 6089);
		System.out.println("stub server on 127.0.0.1:" + port);
	}

	private void handleSoap(HttpExchange exchange) throws IOException {
		String answer;
		int status = 200;
		try {
			Document request = parse(exchange.getRequestBody());
			Element call = firstElement(request.getElementsByTagNameNS("*", "Body").item(0));
			String method = call.getLocalName();
			Map<String, String> params = new HashMap<String, String>();
			for (Node node = call.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node instanceof Element) {
					params.put(node.getNodeName(), node.getTextContent());
				}
			}
			answer = soapResponse(method, services.call(exchange.getHttpContext().getPath(), method, params));
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			answer = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault><faultstring>"
					+ escape(String.valueOf(e)) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
		}
		send(exchange, status, "text/xml;charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	private static Document parse(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(bytes.toByteArray()));
	}

	private static Element firstElement(Node parent) {
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i) instanceof Element) {
				return (Element) children.item(i);
			}
		}
		throw new IllegalArgumentException("empty SOAP body");
	}

	private static String soapResponse(String method, String json) {
		return "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><ns2:" + method
				+ "Response xmlns:ns2=\"http://web.service.example/\"><return>" + escape(json) + "</return></ns2:" + method
				+ "Response></soap:Body></soap:Envelope>";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
