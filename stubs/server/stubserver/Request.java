// Stand-in for the app's backend: one parsed request (query, form, JSON or multipart body, headers).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters: {@link #param} looks in the query string, then a form or multipart body, then the
 * top-level fields of a JSON object body. The JSON body itself: {@link #json()}.
 * Uploaded files: {@link #file}. The caller: {@link #account()} from the "token" header.
 */
public class Request {

    /** One uploaded multipart file. */
    public static class Upload {
        public final String field;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Upload(String field, String filename, String contentType, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final HttpExchange ex;
    private final StubServer server;
    private final Store store;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, String> form = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();
    private final byte[] body;
    private Object json;

    Request(HttpExchange ex, StubServer server) throws IOException {
        this.ex = ex;
        this.server = server;
        this.store = server.store();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
        body = readAll(ex.getRequestBody());
        String type = contentType().toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(boundary(contentType()));
        } else if (type.contains("json") || (type.isEmpty() && looksLikeJson())) {
            String text = bodyText().trim();
            if (!text.isEmpty()) {
                json = JSON.parse(text);
            }
        } else if (body.length > 0) {
            parseUrlEncoded(bodyText(), form);
        }
    }

    public Store store() {
        return store;
    }

    /** The server answering (e.g. for {@code server().url()}). */
    public StubServer server() {
        return server;
    }

    public String method() {
        return ex.getRequestMethod();
    }

    public String path() {
        return ex.getRequestURI().getRawPath();
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    public String contentType() {
        String t = header("Content-Type");
        return t == null ? "" : t;
    }

    /** A parameter, or null when absent. */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        if (json instanceof JSONObject) {
            Object v = ((JSONObject) json).get(name);
            if (v != null && !(v instanceof JSONObject) && !(v instanceof JSONArray)) {
                return String.valueOf(v);
            }
        }
        return null;
    }

    /** A parameter that must be present and non-empty, else refused with {@link ApiError#MISSING_PARAM}. */
    public String require(String name) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw ApiError.missing(name);
        }
        return v;
    }

    /** All query + form parameters (JSON fields not included). */
    public Map<String, String> params() {
        Map<String, String> all = new LinkedHashMap<>(query);
        all.putAll(form);
        return all;
    }

    /** The JSON object body, or null. */
    public JSONObject json() {
        return json instanceof JSONObject ? (JSONObject) json : null;
    }

    public Upload file(String field) {
        return files.get(field);
    }

    /** The first uploaded file whatever its field name, or null. */
    public Upload anyFile() {
        return files.isEmpty() ? null : files.values().iterator().next();
    }

    public Map<String, Upload> files() {
        return files;
    }

    public byte[] rawBody() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The account whose token is in the "token" header, or null. */
    public Account account() {
        String token = header("token");
        return token == null || token.isEmpty() ? null : store.byToken(token);
    }

    /** The caller's account, else refused with code 13 (token invalid). */
    public Account requireAccount() {
        Account a = account();
        if (a == null) {
            throw ApiError.tokenInvalid();
        }
        return a;
    }

    String describe() {
        StringBuilder sb = new StringBuilder();
        Map<String, String> p = params();
        if (!p.isEmpty()) {
            sb.append(p);
        }
        if (json != null) {
            sb.append(' ').append(JSON.toJSONString(json));
        }
        for (Upload u : files.values()) {
            sb.append(" file ").append(u.field).append('=').append(u.filename).append(" (").append(u.data.length).append(" bytes)");
        }
        return sb.toString().trim();
    }

    private boolean looksLikeJson() {
        String t = bodyText().trim();
        return t.startsWith("{") || t.startsWith("[");
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                String b = part.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        return null;
    }

    private void parseMultipart(String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipCrlf(start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            readPart(start, end);
            pos = next;
        }
    }

    private void readPart(int start, int end) {
        int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headEnd < 0 || headEnd > end) {
            return;
        }
        String heads = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
        int dataStart = headEnd + 4;
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        String name = null;
        String filename = null;
        String type = "application/octet-stream";
        for (String line : heads.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attr(line, "name");
                filename = attr(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (filename != null) {
            files.put(name, new Upload(name, filename, type, data));
        } else {
            form.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String line, String key) {
        for (String part : line.split(";")) {
            part = part.trim();
            if (part.startsWith(key + "=")) {
                String v = part.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private int skipCrlf(int i) {
        if (i + 1 < body.length && body[i] == '\r' && body[i + 1] == '\n') {
            return i + 2;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
