package unnamed;

/**
 * Row callbacks carrying the item and its position; checking also passes the new state.
 */
public interface ItemActionListener {
    void onItemSelected(TransportContext itemData, int position);
    void onItemChecked(TransportContext itemData, int position, boolean isChecked);
}
