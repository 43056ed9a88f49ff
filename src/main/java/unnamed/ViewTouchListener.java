package unnamed;

/** Told when the user touches the screen. */
public interface ViewTouchListener {
    void viewTouched();
}
