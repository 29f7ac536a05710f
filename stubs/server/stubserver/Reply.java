// Stand-in for the app's backend: one answer, usually the JSON envelope the app's beans parse.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The envelope is {"head":{"code":"200","msg":"..."},"body":[...]} (BaseBean maps "head" onto
 * HeadBaseBean code/msg, BaseBodyBean maps "body" as a list). Other answers: raw bytes or a bare
 * HTTP status.
 */
public class Reply {

    public static final String OK = "200";

    private final int httpStatus;
    private final String contentType;
    private final byte[] raw;
    private final String code;
    private String msg;
    private final JSONArray body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int httpStatus, String contentType, byte[] raw, String code, String msg, JSONArray body) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.raw = raw;
        this.code = code;
        this.msg = msg;
        this.body = body;
    }

    private static Reply envelope(String code, String msg, JSONArray body) {
        return new Reply(200, "application/json;charset=utf-8", null, code, msg, body);
    }

    /** Success with the given body items (beans, maps or JSONObjects; each one is a list element). */
    public static Reply ok(Object... items) {
        JSONArray body = new JSONArray();
        for (Object o : items) {
            body.add(o);
        }
        return envelope(OK, "成功", body);
    }

    /** Success with a list as body. */
    public static Reply list(Collection<?> items) {
        return envelope(OK, "成功", new JSONArray(new java.util.ArrayList<Object>(items)));
    }

    /** Refusal: head.code = code (not "200"), head.msg = what the screen shows, empty body. */
    public static Reply fail(String code, String msg) {
        return envelope(code, msg, new JSONArray());
    }

    /** A non-envelope answer (file content, page...). */
    public static Reply bytes(int httpStatus, String contentType, byte[] data) {
        return new Reply(httpStatus, contentType, data, null, null, null);
    }

    /** A bare HTTP status with a plain-text line (e.g. 404). */
    public static Reply status(int httpStatus, String text) {
        return bytes(httpStatus, "text/plain;charset=utf-8", StubServer.utf8(text));
    }

    /** Sets head.msg of an envelope. */
    public Reply msg(String msg) {
        this.msg = msg;
        return this;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public boolean isEnvelope() {
        return raw == null;
    }

    public String code() {
        return code;
    }

    public String msg() {
        return msg;
    }

    public JSONArray body() {
        return body;
    }

    int httpStatus() {
        return httpStatus;
    }

    String contentType() {
        return contentType;
    }

    Map<String, String> headers() {
        return headers;
    }

    byte[] bytes() {
        if (raw != null) {
            return raw;
        }
        JSONObject head = new JSONObject(true);
        head.put("code", code);
        head.put("msg", msg);
        JSONObject all = new JSONObject(true);
        all.put("head", head);
        all.put("body", body);
        return StubServer.utf8(JSON.toJSONString(all, SerializerFeature.DisableCircularReferenceDetect));
    }
}
