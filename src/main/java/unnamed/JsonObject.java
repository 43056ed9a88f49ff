package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

/**
 * LinkedTreeMap keeps members in insertion order. equals and hashCode depend only on the members.
 */
public final class JsonObject extends JsonElement {

    private final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>();

    public final void add(String property, JsonElement value) {
        // A null value is stored as JsonNull. get therefore returns JsonNull for explicit nulls,
        // and null only for absent names.
        if (value == null) {
            value = JsonNull.INSTANCE;
        }
        this.members.put(property, value);
    }

    public final void addProperty(String property, String value) {
        JsonElement element = value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
        this.members.put(property, element);
    }

    public final JsonElement get(String memberName) {
        return this.members.get(memberName);
    }

    public final JsonPrimitive getAsJsonPrimitive(String memberName) {
        // Throws ClassCastException when the member is not a primitive.
        return (JsonPrimitive) this.members.get(memberName);
    }

    public final Set<Map.Entry<String, JsonElement>> entrySet() {
        return this.members.entrySet();
    }

    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonObject) && ((JsonObject) obj).members.equals(this.members));
    }

    public final int hashCode() {
        return this.members.hashCode();
    }
}
