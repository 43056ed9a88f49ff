package unnamed;

public abstract class SmsRetrieverResultStub extends GmsStub implements SmsRetrieverCallbackInterface {

    /**
     * This descriptor must match the interface name the remote caller expects.
     */
    public SmsRetrieverResultStub() {
        super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }

}
