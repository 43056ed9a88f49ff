package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.inject.Provider;

/**
 * Interface to provide a data stream
 */
public interface ResultSource<T> {

    /**
     * Results arrive through the callback rather than a return value.
     */
    void subscribe(@NonNull ResultCallback<T> resultCallback);

    interface ResultCallback<T> {
        void onResult(Provider<T> result);
    }

}
