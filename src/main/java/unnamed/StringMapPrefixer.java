package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StringMapPrefixer {
    Map entries = new HashMap();

    @NonNull
    public final Map prefixKeys(@NonNull final String prefix) {
        HashMap result = new HashMap();
        for(Map.Entry stringEntry : (Set<Map.Entry>) this.entries.entrySet()) {
            result.put(prefix + ((String) stringEntry.getKey()), (String) stringEntry.getValue());
        }
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return MapFormatter.zzb(entries);
    }

}
