package unnamed;

import androidx.annotation.RestrictTo;

import java.util.List;

/**
 * Describes cached content. Only the separator, label and tag take part in the hash, so items and
 * ratio never change it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CacheDescriptor {

    private final String label;
    private final String tag;
    private final char separator;
    private final double ratio;
    private final List<ContentModel> items;

    /**
     * unusedWidth is accepted but never stored.
     */
    public CacheDescriptor(List<ContentModel> items, char separator, double unusedWidth, double ratio, String tag, String label) {
        this.items = items;
        this.separator = separator;
        this.ratio = ratio;
        this.tag = tag;
        this.label = label;
    }

    /**
     * A null tag throws NullPointerException here.
     */
    public static int computeHash(char separator, String label, String tag) {
        int hash = Helpers.combineHash(label, separator * 31, 31);
        return tag.hashCode() + hash;
    }

    public List<ContentModel> getItems() {
        return items;
    }

    public double getRatio() {
        return ratio;
    }

    @Override
    public int hashCode() {
        return computeHash(separator, label, tag);
    }
}
