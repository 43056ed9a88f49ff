package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.a;

public final class GoogleSignInConstants {
    @NonNull
    public static final a<GoogleSignInOptions> signInApi;

    static {
        // Runs once at class load, so all callers share one signInApi instance.
        a.g key = new a.g<>();
        SignInClientBuilder signInClientBuilder = new SignInClientBuilder();
        signInApi = new a<>("Auth.GOOGLE_SIGN_IN_API", signInClientBuilder, key);
    }
}
