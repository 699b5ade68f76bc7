// Stand-in for the remote ad service that the app calls (it cannot be had): a small HTTP and
// HTTPS server on 127.0.0.1 that answers from data.json beside it. The hosts file beside it
// points the service's four names at this machine, and keystore.p12 holds the certificate that
// the HTTPS names present (and that the test JVM trusts).
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdService {

    /** The folder of this stand-in: data.json, images/, hosts, keystore.p12. */
    public static final File DIR = new File(System.getProperty("adservice.dir", "stubs/adservice"));
    private static final List<Map<String, String>> countPosts = Collections.synchronizedList(new ArrayList<>());
    private static boolean started;

    private AdService() {
    }

    /** Starts the server on ports 80 and 443 of 127.0.0.1, once per JVM. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(DIR, "data.json").toPath()), StandardCharsets.UTF_8));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", exchange -> answer(exchange, data));
            server.start();
        }
        started = true;
    }

    /** The forms posted to updatedownloadcount.php so far, in order. */
    public static List<Map<String, String>> countPosts() {
        return new ArrayList<>(countPosts);
    }

    // The JDK's own TLS, whatever security provider comes first in this JVM.
    private static SSLContext tls() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "standin").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(DIR, "keystore.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void answer(HttpExchange exchange, JSONObject data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = form(exchange);
        String packageName = form.getOrDefault("packagename", "");
        JSONObject body = new JSONObject();
        try {
            if (path.startsWith("/images/")) {
                File image = new File(DIR, "images/" + name);
                send(exchange, image.isFile() ? 200 : 404, "image/png", image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0]);
                return;
            } else if (name.equals("config.php") || name.equals("apps.php")) {
                JSONObject config = data.getJSONObject("config").optJSONObject(packageName);
                body.put("success", config == null ? 0 : 1);
                if (config != null) {
                    body.put("data", new JSONArray().put(config));
                }
            } else if (name.equals("get12adsnew.php") || name.equals("getalladsnew.php")) {
                JSONArray apps = data.getJSONObject("apps").optJSONArray(packageName);
                body.put("success", apps == null ? 0 : 1);
                if (apps != null) {
                    JSONArray list = new JSONArray();
                    int max = name.equals("get12adsnew.php") ? 12 : apps.length();
                    for (int i = 0; i < Math.min(max, apps.length()); i++) {
                        list.put(apps.get(i));
                    }
                    body.put("data", list);
                }
            } else if (name.equals("updatedownloadcount.php")) {
                countPosts.add(form);
                body.put("success", 1).put("count", countPosts.size());
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
