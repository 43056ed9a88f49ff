/*
 * Fills one reused or newly inflated row per field. A missing or empty value shows as a dash, and
 * the attachment icon is hidden whenever no filename is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.StatutoryFields;

import java.util.ArrayList;

/**
 * Read-only rows of a retailer's statutory fields: the field name, its value and, when a document
 * is attached, an attachment icon (tapping the row opens the document).
 */
public class StatutoryFieldsListAdapter extends ArrayAdapter<StatutoryFields> {

    public StatutoryFieldsListAdapter(Context context, ArrayList<StatutoryFields> fields) {
        // Resource id 0 is passed because getView inflates its own row layout instead of using the
        // ArrayAdapter default.
        super(context, 0, fields);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when no recycled row is offered. A recycled row gets all three views reset
        // below, so no stale value or icon from its previous field remains.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_statutory_field, parent, false);
        }
        StatutoryFields field = getItem(position);
        ((TextView) view.findViewById(R.id.tv_statutory_name)).setText(field.getName());
        ((TextView) view.findViewById(R.id.tv_statutory_value)).setText(TextUtils.isEmpty(field.getValue()) ? "-" : field.getValue());
        ((ImageView) view.findViewById(R.id.iv_statutory_attachment)).setVisibility(TextUtils.isEmpty(field.getFilename()) ? View.GONE : View.VISIBLE);
        return view;
    }
}
