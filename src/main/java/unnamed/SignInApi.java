package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class SignInApi {
    public static final Api.AbstractClientBuilder CLIENT_BUILDER;
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        CLIENT_BUILDER = new ClientBuilder();
        new Scope("profile");
        new Scope("email");
        API = new Api("SignIn.API", CLIENT_BUILDER, clientKey);
    }
}
