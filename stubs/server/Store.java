// Stand-in for the app's backend: seed data and what the app has posted.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in server's data: the seed file /server/seed.json from the class path, and in memory
 * what the app posts (push ids, chat-session binds, customers). Answers get copies, with
 * "{server}" in seed strings replaced by the server's address.
 */
public class Store {

    private final String baseUrl;
    private JSONObject seed;
    /** Push registrations by phone number. */
    final Map<String, JSONObject> pushIds = new LinkedHashMap<String, JSONObject>();
    /** Chat client id -> bind request (customer id, city, version). */
    final Map<String, JSONObject> binds = new LinkedHashMap<String, JSONObject>();
    /** Customers by CustId, seeded and posted. */
    final Map<String, JSONObject> customers = new LinkedHashMap<String, JSONObject>();
    /** What other route files keep in memory, by their name; forgotten on reset. */
    public final Map<String, Object> kept = new LinkedHashMap<String, Object>();

    public Store(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    /** Reloads the seed and forgets everything posted. */
    public synchronized void reset() {
        seed = JSON.parseObject(readSeed(), Feature.OrderedField);
        pushIds.clear();
        binds.clear();
        customers.clear();
        kept.clear();
        for (Object customer : seed.getJSONArray("customers")) {
            JSONObject c = (JSONObject) customer;
            customers.put(c.getString("CustId"), c);
        }
    }

    private static String readSeed() {
        InputStream in = Store.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            throw new IllegalStateException("/server/seed.json is not on the class path");
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of the seed value at a dotted path ("options.trade.prices"), or null. */
    public synchronized Object get(String path) {
        Object node = seed;
        for (String part : path.split("\\.")) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).get(part);
        }
        return copy(node);
    }

    public JSONArray list(String path) {
        Object value = get(path);
        return value instanceof JSONArray ? (JSONArray) value : new JSONArray();
    }

    /** A deep copy with "{server}" in strings replaced by the server's address. */
    public Object copy(Object value) {
        if (value == null) {
            return null;
        }
        String text = JSON.toJSONString(value).replace("{server}", baseUrl);
        return JSON.parse(text, Feature.OrderedField);
    }

    /** The city's domain when it is open; the default city when none is named; else null. */
    public synchronized String openCity(String domain) {
        if (domain == null) {
            return seed.getString("defaultCity");
        }
        for (Object city : seed.getJSONArray("openCities")) {
            if (domain.equalsIgnoreCase(((JSONObject) city).getString("Domain"))) {
                return ((JSONObject) city).getString("Domain");
            }
        }
        return null;
    }

    /** Reads one version of the data version object, e.g. "Region" or "House.Trade.Price". */
    public synchronized float version(String category) {
        JSONObject owner = versionOwner(category);
        return owner.getFloatValue(last(category));
    }

    /** Sets one version of the data version object, so the app loads that category again. */
    public synchronized void setVersion(String category, float version) {
        versionOwner(category).put(last(category), version);
    }

    private JSONObject versionOwner(String category) {
        JSONObject node = seed.getJSONObject("dataVersion");
        String[] parts = category.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            node = node.getJSONObject(parts[i]);
            if (node == null) {
                throw new IllegalArgumentException("no version " + category);
            }
        }
        if (!node.containsKey(parts[parts.length - 1])) {
            throw new IllegalArgumentException("no version " + category);
        }
        return node;
    }

    private static String last(String category) {
        return category.substring(category.lastIndexOf('.') + 1);
    }

    public synchronized JSONObject customer(String custId) {
        return (JSONObject) copy(customers.get(custId));
    }

    public synchronized void putCustomer(JSONObject customer) {
        customers.put(customer.getString("CustId"), customer);
    }

    public synchronized JSONObject pushId(String phone) {
        return (JSONObject) copy(pushIds.get(phone));
    }

    public synchronized void putPushId(String phone, JSONObject registration) {
        pushIds.put(phone, registration);
    }

    /** The bind for a chat client id, or null when it is not bound. */
    public synchronized JSONObject bind(String clientId) {
        return (JSONObject) copy(binds.get(clientId));
    }

    public synchronized void putBind(String clientId, JSONObject bind) {
        if (bind == null) {
            binds.remove(clientId);
        } else {
            binds.put(clientId, bind);
        }
    }
}
