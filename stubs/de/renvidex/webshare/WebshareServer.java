package de.renvidex.webshare;

/*
 * STAND-IN for the renvidex webshare server (WebshareService + FileDownloadServlet), which cannot
 * be had. A small working replacement for local runs and tests, not the real server: a JAX-WS
 * endpoint implementing de.renvidex.vektoris3D20.ws.WebshareService on the loopback interface
 * keeps each uploaded text in memory under a new URL-safe code; GET <download path>?id=<code>
 * returns that text, or 404 for an unknown code.
 *
 * Start: java -cp <classpath> de.renvidex.webshare.WebshareServer <port>
 * Then start the program with
 *   -Dvektoris3D.webshare.wsdl=http://127.0.0.1:<port>/Webshare/WebshareService?wsdl
 *   -Dvektoris3D.webshare.download=http://127.0.0.1:<port>/Webshare/FileDownloadServlet
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.renvidex.vektoris3D20.ws.WebshareService;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

@WebService(endpointInterface = "de.renvidex.vektoris3D20.ws.WebshareService", serviceName = "WebshareService",
        portName = "WebshareServicePort", targetNamespace = "http://ws/")
public class WebshareServer implements WebshareService {

    public static final String SERVICE_PATH = "/Webshare/WebshareService";
    public static final String DOWNLOAD_PATH = "/Webshare/FileDownloadServlet";

    private static final String CODE_CHARS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final Map<String, String> texts = new ConcurrentHashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private Endpoint endpoint;

    /** Stores the text under a new code and returns the code (token and type are not checked). */
    @Override
    public String uploadTextfile(String token, String type, String text) {
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            code = sb.toString();
        } while (texts.putIfAbsent(code, text) != null);
        return code;
    }

    /** Starts service and download path on 127.0.0.1:port (0 = a free port). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(DOWNLOAD_PATH, this::download);
        endpoint = Endpoint.create(this);
        endpoint.publish(server.createContext(SERVICE_PATH));
        server.start();
    }

    public void stop() {
        endpoint.stop();
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getWsdlUrl() {
        return "http://127.0.0.1:" + getPort() + SERVICE_PATH + "?wsdl";
    }

    public String getDownloadUrl() {
        return "http://127.0.0.1:" + getPort() + DOWNLOAD_PATH;
    }

    private void download(HttpExchange exchange) throws IOException {
        String text = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String param : query.split("&")) {
                if (param.startsWith("id=")) {
                    text = texts.get(URLDecoder.decode(param.substring(3), "UTF-8"));
                }
            }
        }
        byte[] body = (text != null ? text : "Not found").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(text != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        WebshareServer ws = new WebshareServer();
        ws.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Webshare stand-in running. Start Vektoris3D with");
        System.out.println("  -Dvektoris3D.webshare.wsdl=" + ws.getWsdlUrl());
        System.out.println("  -Dvektoris3D.webshare.download=" + ws.getDownloadUrl());
    }
}
