// Stand-in for the app's shop server (test code, not the real service): request parsing (query
// string, form and multipart bodies, UTF-8) and the JSON replies {"code","msg","data"}.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {

    private Http() {
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** An error answer: {"code": code, "msg": msg, "data": null}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * A refusal of the user's request: code "300", which the app's errors.json does not list, so
     * every HttpRequest method shows msg. "500" stays for the server's own errors.
     */
    static ApiError fail(String msg) {
        return new ApiError("300", msg);
    }

    /** A whole answer, sent as it is. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(Object value) {
            return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The top-level answer object; a handler may add keys beside code/msg/data (login's userToken). */
    static final class Envelope extends LinkedHashMap<String, Object> {
        private static final long serialVersionUID = 1L;

        Envelope(String code, String msg, Object data) {
            put("code", code);
            put("msg", msg);
            put("data", data);
        }
    }

    static Envelope ok(Object data, String msg) {
        return new Envelope("200", msg, data);
    }

    /** A JSON object built in order: obj("a", 1, "b", "x"). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A page as the app reads it: content, totalElements, totalPages (pageNo is 1-based). */
    static Map<String, Object> page(List<?> all, Req r, int defaultSize) {
        int size = Math.max(1, r.integer("pageSize", defaultSize));
        int no = Math.max(1, r.integer("pageNo", 1));
        int from = Math.min(all.size(), (no - 1) * size);
        int to = Math.min(all.size(), from + size);
        int pages = (all.size() + size - 1) / size;
        return obj("content", new ArrayList<Object>(all.subList(from, to)), "totalElements", all.size(), "totalPages", pages,
                "number", no - 1, "size", size, "first", no == 1, "last", no >= pages);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static long parseTime(String text) {
        String t = text == null ? "" : text.trim().replace('/', '-');
        String[] forms = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String f : forms) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f);
                df.setLenient(false);
                return df.parse(t).getTime();
            } catch (java.text.ParseException ignored) {
                // try the next form
            }
        }
        if (t.matches("-?\\d{9,}")) return Long.parseLong(t);
        throw fail("日期格式不正确");
    }

    /** One uploaded file of a multipart body. */
    static final class Part {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A request: path, host, headers, and every parameter from the query and the body. */
    static final class Req {
        final String method;
        final String path;
        final String host;
        final Headers headers;
        final byte[] body;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            headers = ex.getRequestHeaders();
            String uriHost = ex.getRequestURI().getHost();
            String h = uriHost != null ? uriHost : headers.getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase();
            path = ex.getRequestURI().getPath() == null ? "/" : ex.getRequestURI().getPath();
            body = readAll(ex.getRequestBody());
            parseForm(ex.getRequestURI().getRawQuery());
            String type = headers.getFirst("Content-Type");
            type = type == null ? "" : type;
            String lower = type.toLowerCase();
            if (lower.startsWith("multipart/")) {
                parseMultipart(type);
            } else if (lower.contains("json")) {
                parseJson();
            } else if (body.length > 0 && !lower.startsWith("image/") && !lower.startsWith("application/octet-stream")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** The value as sent, or "" when absent. */
        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        /** The trimmed value; a missing or empty value fails with the given message. */
        String need(String key, String msgIfMissing) {
            String v = str(key).trim();
            if (v.isEmpty() || "null".equals(v)) throw fail(msgIfMissing);
            return v;
        }

        int integer(String key, int def) {
            String v = str(key).trim();
            if (v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double decimal(String key, double def) {
            String v = str(key).trim();
            if (v.isEmpty()) return def;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The token parameter, else the token header (the app sends both ways). */
        String token() {
            String t = str("token").trim();
            if (t.isEmpty()) {
                String h = headers.getFirst("token");
                t = h == null ? "" : h.trim();
            }
            return t;
        }

        private void parseForm(String text) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = urlDecode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : urlDecode(pair.substring(eq + 1));
                params.put(k, v);
            }
        }

        private void parseJson() {
            try {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (!e.isJsonObject()) return;
                for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                    JsonElement v = en.getValue();
                    params.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: no parameters from the body
            }
        }

        private void parseMultipart(String type) {
            String boundary = null;
            for (String piece : type.split(";")) {
                piece = piece.trim();
                if (piece.toLowerCase().startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
            }
            if (boundary == null) return;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start = skipLineEnd(start);
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int end = next;
                if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
                else if (end >= 1 && body[end - 1] == '\n') end -= 1;
                readPart(start, end);
                pos = next;
            }
        }

        private int skipLineEnd(int i) {
            if (i < body.length && body[i] == '\r') i++;
            if (i < body.length && body[i] == '\n') i++;
            return i;
        }

        private void readPart(int start, int end) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int sep = 4;
            if (headEnd < 0 || headEnd > end) {
                headEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                sep = 2;
            }
            if (headEnd < 0 || headEnd > end) return;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + sep;
            byte[] data = new byte[Math.max(0, end - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null;
            String fileName = null;
            String ctype = null;
            for (String line : head.split("\r?\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (name == null) return;
            if (fileName != null) files.put(name, new Part(fileName, ctype, data));
            else params.put(name, new String(data, StandardCharsets.UTF_8));
        }

        private static String attr(String line, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
