package unnamed;

/** Marks a row holder or view that an asynchronous image lookup hands back to its callback. */
public interface ImageHolder {
}
