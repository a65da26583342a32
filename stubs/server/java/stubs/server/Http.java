/*
 * Stand-in for the app's backend (and geocoder): the HTTP plumbing every route shares.
 * Reads one request (path segments, query string, JSON / form / multipart bodies), matches path
 * patterns, and writes JSON answers in the envelopes the app's Gson reads (SingleResponse,
 * ArrayResponse with Laravel-style paging fields) and error bodies that
 * ResponseUtils.getErrorMessage / getErrorMessageFromBody read ("message", "error", "status").
 * It does not do chunked uploads, compression or keep-alive tuning; bodies are read whole.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Http {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {
    }

    /** An answer that is not 2xx; the message is what the app shows. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static ApiError error(int status, String message) {
        return new ApiError(status, message);
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** A raw answer: status, content type and bytes. */
    static final class Res {
        final int status;
        final String contentType;
        final byte[] body;

        Res(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Res json(int status, JsonElement body) {
            return new Res(status, "application/json; charset=utf-8",
                    GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request, with the path below the service's base split into segments. */
    static final class Req {
        final String method;
        final String path;
        final String[] seg;
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;
        final List<String> args = new ArrayList<>();
        private JsonObject json;
        private Map<String, String> form;
        private List<Part> parts;

        Req(String method, String path, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            String p = path;
            while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            while (p.startsWith("/")) p = p.substring(1);
            this.path = p;
            this.seg = p.isEmpty() ? new String[0] : p.split("/");
            for (int i = 0; i < seg.length; i++) seg[i] = decode(seg[i]);
            this.query = parsePairs(rawQuery);
            this.headers = headers;
            this.body = body;
        }

        /** True when method and pattern match; '*' takes any one segment into args. */
        boolean is(String m, String pattern) {
            if (!method.equalsIgnoreCase(m)) return false;
            String[] ps = pattern.split("/");
            if (ps.length != seg.length) return false;
            List<String> got = new ArrayList<>();
            for (int i = 0; i < ps.length; i++) {
                if (ps[i].equals("*")) got.add(seg[i]);
                else if (!ps[i].equals(seg[i])) return false;
            }
            args.clear();
            args.addAll(got);
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }

        long argLong(int i) {
            try {
                return Long.parseLong(args.get(i));
            } catch (NumberFormatException e) {
                throw error(404, "Not found.");
            }
        }

        String q(String key) {
            String v = query.get(key);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        int qInt(String key, int dflt) {
            return toInt(q(key), dflt);
        }

        String header(String name) {
            return headers == null ? null : headers.getFirst(name);
        }

        String contentType() {
            String ct = header("Content-Type");
            return ct == null ? "" : ct.toLowerCase(Locale.ROOT);
        }

        /** The JSON body as an object; an empty or non-object body gives an empty object. */
        JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty() && !contentType().startsWith("application/x-www-form-urlencoded")
                        && !contentType().startsWith("multipart/")) {
                    try {
                        JsonElement e = JsonParser.parseString(text);
                        if (e.isJsonObject()) json = e.getAsJsonObject();
                    } catch (RuntimeException ex) {
                        throw error(400, "The request body is not valid JSON.");
                    }
                }
            }
            return json;
        }

        Map<String, String> form() {
            if (form == null) {
                form = contentType().startsWith("application/x-www-form-urlencoded")
                        ? parsePairs(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
            }
            return form;
        }

        List<Part> parts() {
            if (parts == null) parts = parseMultipart(contentType(), header("Content-Type"), body);
            return parts;
        }

        Part part(String name) {
            for (Part p : parts()) if (name.equals(p.name)) return p;
            return null;
        }
    }

    // ---------------------------------------------------------------- answers

    static Res ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("response_code", 200);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return Res.json(200, o);
    }

    /** The ArrayResponse envelope with every item on one page. */
    static Res list(String message, List<? extends JsonElement> items, Req r) {
        return Res.json(200, page(message, items, 1, Math.max(items.size(), 1), r));
    }

    /** The ArrayResponse envelope for the ?page= of items, perPage at a time. */
    static Res paged(String message, List<? extends JsonElement> items, Req r, int perPage) {
        return Res.json(200, page(message, items, r.qInt("page", 1), perPage, r));
    }

    static JsonObject page(String message, List<? extends JsonElement> items, int page, int perPage, Req r) {
        int total = items.size();
        int lastPage = Math.max(1, (total + perPage - 1) / perPage);
        if (page < 1) page = 1;
        int from = (page - 1) * perPage;
        int to = Math.min(total, from + perPage);
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) data.add(items.get(i));
        String host = r == null ? null : r.header("Host");
        String path = (host == null ? "" : "https://" + host) + "/v1/" + (r == null ? "" : r.path);
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("response_code", 200);
        o.add("data", data);
        o.addProperty("current_page", page);
        o.addProperty("first_page_url", path + "?page=1");
        // An empty page gives 0 for both from and to here, where Laravel's paginator gives null
        // for both.
        o.addProperty("from", data.size() == 0 ? 0 : from + 1);
        o.addProperty("last_page", lastPage);
        o.addProperty("last_page_url", path + "?page=" + lastPage);
        o.add("next_page_url", page < lastPage ? new JsonPrimitive(path + "?page=" + (page + 1)) : JsonNull.INSTANCE);
        o.addProperty("path", path);
        o.addProperty("per_page", perPage);
        o.add("prev_page_url", page > 1 ? new JsonPrimitive(path + "?page=" + (page - 1)) : JsonNull.INSTANCE);
        o.addProperty("to", data.size() == 0 ? 0 : to);
        o.addProperty("total", total);
        return o;
    }

    static Res errorRes(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("error", message);
        o.addProperty("status", "error");
        o.addProperty("response_code", status);
        return Res.json(status, o);
    }

    // ---------------------------------------------------------------- JSON building and reading

    /** Builds an object from key, value pairs; values go through el(). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        if (!e.isJsonPrimitive()) return null;
        String s = e.getAsString();
        return s;
    }

    static String text(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    static long num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) return 0;
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        return toDouble(str(o, key), 0);
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    static List<Long> ids(JsonElement e) {
        List<Long> out = new ArrayList<>();
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement x : e.getAsJsonArray()) {
            if (x.isJsonPrimitive()) out.add((long) toDouble(x.getAsString(), 0));
            else if (x.isJsonObject()) out.add(num(x.getAsJsonObject(), "id"));
        }
        return out;
    }

    static int toInt(String s, int dflt) {
        if (s == null) return dflt;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static double toDouble(String s, double dflt) {
        if (s == null) return dflt;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    // ---------------------------------------------------------------- parsing

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static Map<String, String> parsePairs(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.put(k, v);
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static List<Part> parseMultipart(String lowerType, String type, byte[] body) {
        List<Part> parts = new ArrayList<>();
        if (!lowerType.startsWith("multipart/")) return parts;
        int bi = lowerType.indexOf("boundary=");
        if (bi < 0) return parts;
        String boundary = type.substring(bi + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) break;
            Part part = new Part();
            String headerText = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : headerText.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataStart = headerEnd + 4;
            part.bytes = new byte[Math.max(0, end - dataStart)];
            System.arraycopy(body, dataStart, part.bytes, 0, part.bytes.length);
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(name + "=")) {
                String v = t.substring(name.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
