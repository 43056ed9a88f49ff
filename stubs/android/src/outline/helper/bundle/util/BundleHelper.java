// Stand-in for outline.helper.bundle.util.BundleHelper (no known artifact). Only the member the
// app calls.
package outline.helper.bundle.util;

import android.os.Bundle;

import java.io.Serializable;

public class BundleHelper {
    /** A Bundle holding the one value under key. */
    public static Bundle bundleOf(String key, Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        return bundle;
    }
}
