package unnamed;

public final class CameraInterfaceRegistry extends ImplementationSelector<CameraOpener> {

    public CameraInterfaceRegistry() {
        super(CameraOpener.class, new DefaultCameraOpener());
        // The named class is registered for API level 9. DefaultCameraOpener, passed to super, is
        // the fallback.
        addImplementationClass(9, // API level 9 (Gingerbread)
                "com.google.zxing.client.android.camera.open.GingerbreadOpenCameraInterface");
    }

}
