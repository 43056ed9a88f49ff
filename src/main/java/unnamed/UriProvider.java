package unnamed;

import android.net.Uri;

/**
 * Supplies a Uri and takes a Measurement callback.
 */
public interface UriProvider {
    Uri getUri();
    void setCallback(Measurement callback);
}
