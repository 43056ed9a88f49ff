package unnamed;

/** Told when the user completes the permission setup flow (the "all set" dialog). */
public interface PermissionEventListener {
    void onEventComplete();
}
