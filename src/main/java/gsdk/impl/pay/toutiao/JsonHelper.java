package gsdk.impl.pay.toutiao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * helpers that swallow JSONException when putting values into a json object.
 */
public class JsonHelper {

    /**
     * On failure the error is only printed and the key stays unset.
     */
    public static void putLong(JSONObject json, String key, long value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null value removes the key instead of storing null, so a missing id is left out of the
     * event.
     */
    public static void putString(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * wrap extra json object into a shell.
     *
     * @param extraJson extra json to wrap.
     * @return {"extra": extraJson} if extraJson is not null else {}
     */
    public static JSONObject wrapExtra(final JSONObject extraJson) {
        final JSONObject ret = new JSONObject();
        if (extraJson != null) {
            try {
                ret.put("extra", extraJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
