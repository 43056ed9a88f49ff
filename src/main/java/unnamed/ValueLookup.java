package unnamed;

import androidx.annotation.Nullable;

/**
 * Implementations return null for a name that has no value, per the contract below.
 */
public interface ValueLookup {
    /**
     * 值访问实现.
     * @param valueName 字段名
     * @return 对应值或 null
     */
    @Nullable LookupResult get(String valueName);
}
