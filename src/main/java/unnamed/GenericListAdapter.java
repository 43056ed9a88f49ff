package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * List adapter whose rows are built by the screen: every getView call is handed to the
 * ListViewInterface with the row layout and an inflater.
 */
public class GenericListAdapter<T> extends ArrayAdapter<T> {

    /** Builds one row; resourceId is the row layout given to the adapter. */
    public interface ListViewInterface {
        View getView(int position, View convertView, ViewGroup parent, int resourceId, LayoutInflater inflater);
    }

    private final int resourceId;
    private final ListViewInterface viewBuilder;
    private final LayoutInflater inflater;

    public GenericListAdapter(Context context, int resourceId, List<T> items, ListViewInterface viewBuilder) {
        super(context, resourceId, items);
        this.resourceId = resourceId;
        this.viewBuilder = viewBuilder;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return viewBuilder.getView(position, convertView, parent, resourceId, inflater);
    }
}
