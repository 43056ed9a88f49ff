package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class UserIdJsonObject extends JSONObject {
    /**
     * Creates the object with one entry, "userId", set at construction.
     */
    UserIdJsonObject(String userId) throws JSONException {
        put("userId", userId);
    }
}
