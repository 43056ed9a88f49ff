/*
 * Maps each getter to one layout resource and sends it through a single private inflate helper,
 * which builds a new, unattached view from the stored context on every call. The caller must add
 * the returned view to a container itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.gz.vitalwires.R;

/** Inflates the row layouts used for the custom fields of a customer form (one new view per call). */
public class CustomFieldViewFactory {
    private final Context context;

    public CustomFieldViewFactory(Context context) {
        this.context = context;
    }

    private View inflate(int layout) {
        // With a null root the inflated view is not attached, and the layout params of the XML
        // root are not applied until a parent sets new ones.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    public View getTextView() {
        return inflate(R.layout.custom_field_text);
    }

    public View getNumericTextView() {
        return inflate(R.layout.custom_field_numeric);
    }

    public View getRadioGroup() {
        return inflate(R.layout.custom_field_radio_group);
    }

    public View getSpinner() {
        return inflate(R.layout.custom_field_spinner);
    }

    public View getBarCodeReader() {
        return inflate(R.layout.custom_field_barcode_reader);
    }

    public View getQRCodeReader() {
        return inflate(R.layout.custom_field_qr_code_reader);
    }

    public View getDate() {
        return inflate(R.layout.custom_field_date);
    }

    public View getDocUpload() {
        return inflate(R.layout.custom_field_doc_upload);
    }
}
