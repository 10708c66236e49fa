package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object built up key by key for a page's JavaScript callback. put stores the value as
 * JSONObject does, but without the checked exception; toString gives the JSON text.
 */
public class JsonParams {

    private final JSONObject json = new JSONObject();

    public JsonParams put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            AppLogger2.error(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
