// Stands in for the content server the app reads (feed, EPG, images, HLS playlists, game and help
// pages): serves the files of a folder over HTTP on 127.0.0.1.
// Run: java stubs/server/contentserver/ContentServer.java PORT FOLDER
package contentserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the files under a root folder over HTTP; a sibling "<name>.status" file can override the
 * status code and add headers, and bodies of the UTF-8 text types have {{now±Nm}} placeholders
 * replaced with the current UTC time.
 */
public class ContentServer {

    /**
     * Group 1 keeps the sign, e.g. "{{now-5m}}" captures "-5", which Integer.parseInt accepts as
     * is.
     */
    private static final Pattern NOW = Pattern.compile("\\{\\{now([+-]\\d+)m}}");
    /**
     * Times are written to the whole second with a literal Z, so fractions of a second are
     * dropped.
     */
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    public static void main(String[] args) {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Content server on http://127.0.0.1:" + args[0] + "/ serving " + args[1]);
    }

    /** Starts serving folder on 127.0.0.1:port; the caller stops the returned server. */
    public static HttpServer start(int port, Path folder) {
        try {
            // Binds to the loopback address only; a backlog of 0 lets the system choose its
            // default.
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            // Resolving against the absolute, normalized folder fixes a relative folder argument
            // to the working directory at start.
            Path root = folder.toAbsolutePath().normalize();
            // The finally closes every exchange even when handle throws, e.g. on a status file
            // whose first line is not a number.
            server.createContext("/", ex -> {
                try {
                    handle(ex, root);
                } finally {
                    ex.close();
                }
            });
            // Up to 8 requests run at once, on daemon threads.
            server.setExecutor(Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void handle(HttpExchange ex, Path root) throws IOException {
        String path = ex.getRequestURI().getPath();
        // A path ending in a slash serves that folder's index.json, e.g. "/feed/" reads
        // "feed/index.json".
        if (path.endsWith("/")) path += "index.json";
        // The leading slash is stripped so the path resolves under root; an absolute path would
        // replace root instead.
        Path file = root.resolve(path.substring(1));
        Path status = file.resolveSibling(file.getFileName() + ".status");
        Headers headers = ex.getResponseHeaders();
        int code = 200;
        // A missing file gives an empty body, which a status file can still answer with its own
        // code and headers.
        byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        if (Files.isRegularFile(status)) {
            List<String> lines = Files.readAllLines(status);
            // The first line of a status file must hold the status code; each later "Name: value"
            // line becomes a header.
            code = Integer.parseInt(lines.get(0).trim());
            for (String line : lines.subList(1, lines.size())) {
                int i = line.indexOf(':');
                // Lines with no colon, or one in first place, are skipped; add keeps repeated
                // header names.
                if (i > 0) headers.add(line.substring(0, i).trim(), line.substring(i + 1).trim());
            }
        } else if (!Files.isRegularFile(file)) {
            code = 404;
        }
        String name = file.getFileName().toString();
        // With no dot, lastIndexOf gives -1 and the whole file name is taken as the extension.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String type = contentType(ext);
        // Only json, m3u8 and html are templated, since the plain-text type carries no charset.
        if (type.endsWith("utf-8") && body.length > 0) body = replaceTimes(new String(body, StandardCharsets.UTF_8));
        if (body.length > 0) headers.set("Content-Type", type);
        // A length of -1 tells the exchange that no body follows.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static String contentType(String ext) {
        switch (ext) {
            case "json": return "application/json; charset=utf-8";
            case "m3u8": return "application/vnd.apple.mpegurl; charset=utf-8";
            case "html": return "text/html; charset=utf-8";
            case "txt": return "text/plain";
            case "ts": return "video/mp2t";
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            default: return "application/octet-stream";
        }
    }

    /** {{now+15m}} / {{now-5m}} become the UTC time now plus that many minutes. */
    private static byte[] replaceTimes(String text) {
        Instant now = Instant.now();
        Matcher m = NOW.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) m.appendReplacement(out, ISO.format(now.plusSeconds(60L * Integer.parseInt(m.group(1)))));
        m.appendTail(out);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }
}
