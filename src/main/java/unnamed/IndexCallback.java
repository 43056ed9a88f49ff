package unnamed;

/**
 * Receives the index of the selected item.
 */
public interface IndexCallback {
   void onSelected(int index);
}
