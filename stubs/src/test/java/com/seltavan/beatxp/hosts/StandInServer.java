/*
 * Each request is read whole, recorded as a Received with its form or multipart fields parsed, and
 * then answered by the subclass: bytes from file() go out as an octet-stream download; otherwise
 * answer()'s text is sent as UTF-8 JSON along with any headers it put in reply. Calls to answer()
 * run one at a time under this object's lock, so subclass methods synchronized on it never overlap
 * an answer.
 */
package com.seltavan.beatxp.hosts;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Base of the local HTTP stand-ins: a JDK HttpServer on 127.0.0.1 (free port) that records every
 * request it receives and lets the subclass answer it.
 */
public abstract class StandInServer {

    /**
     * One received request: path, headers, form or multipart fields as sent, and the raw body;
     * answer() may put headers of its answer in reply.
     */
    public static final class Received {
        public final String path;
        public final Headers headers;
        public final Map<String, String> fields;
        public final String body;
        public final Map<String, String> reply = new LinkedHashMap<>();

        Received(String path, Headers headers, Map<String, String> fields, String body) {
            this.path = path;
            this.headers = headers;
            this.fields = fields;
            this.body = body;
        }
    }

    public final List<Received> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    protected StandInServer() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::handle);
        // each request on its own thread, so one client that never finishes its request holds up no other
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** "http://127.0.0.1:port/" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The requests received on paths ending with the given name, oldest first. */
    public List<Received> received(String pathEnd) {
        List<Received> list = new CopyOnWriteArrayList<>();
        for (Received r : requests) {
            if (r.path.endsWith(pathEnd)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The bytes of a file to answer with (a download), or null to answer with answer(). */
    protected byte[] file(Received request) {
        return null;
    }

    /** Answers one request with a JSON text; a null answer is a 404. */
    protected abstract String answer(Received request);

    private void handle(HttpExchange exchange) throws IOException {
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        // Latin-1 maps each byte to exactly one char, so multipart parts split without loss and a
        // file part's length is its byte count; text parts are recoded to UTF-8 afterwards.
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.UTF_8), fields);
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), fields);
        }
        Received received = new Received(exchange.getRequestURI().getPath(), exchange.getRequestHeaders(), fields,
                new String(raw, StandardCharsets.UTF_8));
        requests.add(received);
        byte[] file = file(received);
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length == 0 ? -1 : file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        String answer;
        synchronized (this) {
            answer = answer(received);
        }
        byte[] out = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> header : received.reply.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String body, Map<String, String> fields) throws UnsupportedEncodingException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            fields.put(key, value);
        }
    }

    /** Text parts are kept as text; a file part is kept as "file:<name>:<size in bytes>". */
    private static void parseMultipart(String body, String boundary, Map<String, String> fields) {
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                fields.put(name, "file:" + fileName + ":" + value.length());
            } else {
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        String marker = " " + key + "=\"";
        int start = headers.indexOf(marker);
        if (start < 0) {
            marker = ";" + key + "=\"";
            start = headers.indexOf(marker);
        }
        if (start < 0) {
            return null;
        }
        start += marker.length();
        return headers.substring(start, headers.indexOf('"', start));
    }
}
