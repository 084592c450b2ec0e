import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the ad server that AdManager and Loader talk to (an ad service, not rebuilt here),
 * on this machine: java AdServer [port] [status]. "status" answers the status given (ON unless
 * another is given); "ad?w=W&h=H" answers a link of the ad's own and the path of its image, a
 * flat-coloured PNG of W x H, its colour changing from ad to ad; every request, the app path's ping
 * and the statistics among them, is logged.
 */
public class AdServer implements HttpHandler {
	private static final int[] COLOURS = { 0x3366CC, 0xCC3366, 0x33AA55, 0xDD8800 };
	private final String status;
	private final int port;
	private int ads = 0;

	AdServer(int port, String status) {
		this.port = port;
		this.status = status;
	}

	public static HttpServer start(int port, String status) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new AdServer(port, status));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, args.length > 1 ? args[1] : "ON");
	}

	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int b = in.read(); b != -1; b = in.read()) {
			body.write(b);
		}
		System.out.println("ad server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
				+ (body.size() > 0 ? " " + body : ""));
		byte[] answer = "OK".getBytes();
		if (path.equals("/status")) {
			answer = status.getBytes();
		} else if (path.equals("/ad")) {
			ads++;
			answer = ("http://localhost:" + port + "/click/" + ads + "\nimage?n=" + ads + "&" + query).getBytes();
		} else if (path.equals("/image")) {
			answer = image(Integer.parseInt(parameter(query, "n")), Integer.parseInt(parameter(query, "w")),
					Integer.parseInt(parameter(query, "h")));
		}
		exchange.sendResponseHeaders(200, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private static String parameter(String query, String name) {
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return null;
	}

	private static byte[] image(int number, int width, int height) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = image.getGraphics();
		g.setColor(new Color(COLOURS[number % COLOURS.length]));
		g.fillRect(0, 0, width, height);
		g.setColor(Color.WHITE);
		g.fillRect(width / 4, height / 4, width / 2, height / 2);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}
}
