// Part of the stand-in server that replaces the app's backend (see StandInServer).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server knows, in memory: the seed file as read, the accounts (seeded and
 * registered) and the sessions. Calls are handled one at a time, so nothing here is locked.
 */
public class Store {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);

    private final JsonObject seed;
    private final JsonArray accounts;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private long nextId;

    public Store(Path seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        accounts = seed.has("accounts") ? seed.getAsJsonArray("accounts") : new JsonArray();
        long max = 0;
        for (JsonElement e : accounts) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        nextId = max + 1;
    }

    /** The seed file's top-level object; each area reads its own key. */
    public JsonObject seed() {
        return seed;
    }

    /** The seed's array under {@code key}; an empty one is added to the seed when there is none. */
    public JsonArray seedList(String key) {
        JsonElement e = seed.get(key);
        if (e == null || !e.isJsonArray()) {
            seed.add(key, e = new JsonArray());
        }
        return e.getAsJsonArray();
    }

    /** The seed's object under {@code key}, or an empty object. */
    public JsonObject seedObject(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The seed's product with this id, or null. */
    public JsonObject product(Long id) {
        for (JsonElement e : seedList("products")) {
            JsonObject p = e.getAsJsonObject();
            if (id != null && p.get("id").getAsLong() == id) {
                return p;
            }
        }
        return null;
    }

    /** The advisor's reservations, in the order of the seed's {@code reservations}. */
    public List<JsonObject> reservationsOf(long advisorId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seedList("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("advisorId") && r.get("advisorId").getAsLong() == advisorId) {
                list.add(r);
            }
        }
        return list;
    }

    /**
     * The account's monthly sale target (10k yuan): its own saleTarget, else the seed's
     * studio.saleTarget; null when neither is set (the work room then shows no target).
     */
    public BigDecimal saleTarget(JsonObject account) {
        JsonElement own = account.get("saleTarget");
        if (own == null || own.isJsonNull()) {
            own = seedObject("studio").get("saleTarget");
        }
        return own == null || own.isJsonNull() ? null : own.getAsBigDecimal();
    }

    public synchronized long newId() {
        return nextId++;
    }

    public JsonObject accountByMobile(String mobile) {
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            if (mobile != null && mobile.equals(string(a, "mobile"))) {
                return a;
            }
        }
        return null;
    }

    public void addAccount(JsonObject account) {
        accounts.add(account);
    }

    /** Starts a session for the account and returns its new token. */
    public String openSession(JsonObject account) {
        String token = randomHex(16);
        sessions.put(token, account);
        return token;
    }

    public void closeSession(String token) {
        sessions.remove(token);
    }

    public JsonObject accountForToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String randomChars(String alphabet, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    /** Yuan in 10k yuan, two decimals. */
    static BigDecimal wan(BigDecimal yuan) {
        return yuan.divide(TEN_THOUSAND, 2, RoundingMode.HALF_UP);
    }

    /** The start (ms) of the month the time falls in. */
    static long monthStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return dayStart(c.getTimeInMillis());
    }

    /** The start (ms) of the day the time falls in. */
    static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The member as text, or null when absent or null. */
    public static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
