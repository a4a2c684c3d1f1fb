// Stand-in for the app's ad-configuration server: answers POST /ad_config with stubs/server/configs/<package_name>.json.
// Run from the repo root: java stubs/server/AdConfigServer.java [port]   (default 8080; -Dconfigs=DIR to change the folder)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdConfigServer {

    private static final Pattern PACKAGE_NAME = Pattern.compile("[A-Za-z0-9_.]+");
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"([^\"]+)\"|[^;\\s]+)");
    private static final Pattern PACKAGE_NAME_PART = Pattern.compile("(?i)content-disposition:.*;\\s*name=\"package_name\".*");

    private static Path configs;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        configs = Paths.get(System.getProperty("configs", "stubs/server/configs"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ad_config", AdConfigServer::handle);
        server.start();
        System.out.println("listening on http://localhost:" + port + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestURI().getPath().equals("/ad_config")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String packageName = readPackageName(exchange);
            Path file = packageName == null ? null : configs.resolve(packageName + ".json");
            if (file == null || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] json = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        } finally {
            exchange.close();
        }
    }

    // Returns the package_name form field of a multipart/form-data body, or null if missing or not a valid name.
    private static String readPackageName(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) {
            return null;
        }
        Matcher boundary = BOUNDARY.matcher(contentType);
        if (!boundary.find()) {
            return null;
        }
        String delimiter = "--" + (boundary.group(2) != null ? boundary.group(2) : boundary.group(1));
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        for (String part : body.split(Pattern.quote(delimiter))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            boolean isPackageName = false;
            for (String header : part.substring(0, end).split("\r\n")) {
                if (PACKAGE_NAME_PART.matcher(header).matches()) {
                    isPackageName = true;
                }
            }
            if (isPackageName) {
                String value = part.substring(end + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                return PACKAGE_NAME.matcher(value).matches() ? value : null;
            }
        }
        return null;
    }
}
