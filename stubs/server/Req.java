// Stand-in for the app's backend: a parsed request.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * A request to the stand-in server: its path and its fields, from a JSON body, form fields or
 * the query string. Field names are read without regard to case, so "CustId" and "custId" are
 * the same field.
 */
public class Req {

    public final String path;
    /** The body as sent and its content type, for uploads (set by the Router). */
    public byte[] raw;
    public String contentType;
    /** The access_token header part B's client sends once logged in (set by the Router). */
    public String accessToken;
    private final Map<String, Object> fields = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);

    public Req(String path, String query, String contentType, String body) {
        this.path = path;
        addForm(query);
        String text = body == null ? "" : body.trim();
        if (text.startsWith("{")) {
            JSONObject json = JSON.parseObject(text, Feature.OrderedField);
            if (json != null) {
                fields.putAll(json);
            }
        } else if (text.length() > 0 && (contentType == null || contentType.contains("urlencoded"))) {
            addForm(text);
        }
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public boolean has(String key) {
        return str(key) != null;
    }

    /** The first of the named fields that is present and not blank, as text; else null. */
    public String str(String... keys) {
        for (String key : keys) {
            Object value = fields.get(key);
            if (value != null && !String.valueOf(value).trim().isEmpty()) {
                return String.valueOf(value).trim();
            }
        }
        return null;
    }

    /** The named field as a whole number, or the default when it is absent or not a number. */
    public long number(String key, long def) {
        String value = str(key);
        if (value == null) {
            return def;
        }
        try {
            return (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The named field as a flag: true, "true" and "1" are true. */
    public boolean flag(String key, boolean def) {
        String value = str(key);
        return value == null ? def : "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    @Override
    public String toString() {
        return path + " " + fields;
    }
}
