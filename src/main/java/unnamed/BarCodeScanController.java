package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.gz.vitalwires.BarCodeScanActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;

import java.util.HashMap;

/**
 * Rows of BarCodeScanActivity: one serial number slot per unit, keyed 0..n-1. Slot k has the tag
 * "serial_(k+1)", the form BarCodeScanActivity.addSerialNumber parses. The product name shows on
 * the first slot of each line item only. The scan button stores the slot's tag and row, asks for
 * the camera (request 102), and refresh (called on the grant) starts the scanner for that row.
 */
public class BarCodeScanController extends RecyclerView.Adapter<BarCodeScanController.SlotViewHolder> {

    /** A row that can start a scan for its slot. */
    public interface ScanResultCallback {
        void onScanRequested(String tag);
    }

    final Activity activity;
    final HashMap<Integer, ProductLineItem> slots;
    String selectedLabel;
    ScanResultCallback selectedCallback;

    public BarCodeScanController(Activity activity, HashMap<Integer, ProductLineItem> slots) {
        this.activity = activity;
        this.slots = slots;
    }

    /** Starts the scan the last tapped scan button asked for; nothing when none was tapped. */
    public void refresh() {
        if (selectedCallback != null) {
            selectedCallback.onScanRequested(selectedLabel);
        }
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    @NonNull
    @Override
    public SlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.barcode_scan_item, parent, false);
        return new SlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotViewHolder holder, int position) {
        ProductLineItem item = slots.get(position);
        String tag = "serial_" + (position + 1);
        holder.tag = tag;
        holder.slot = position;
        if (BarCodeScanActivity.firstIndexes.contains(position)) {
            holder.productNameText.setVisibility(View.VISIBLE);
            holder.productNameText.setText(item.getProduct().getDescription());
        } else {
            holder.productNameText.setVisibility(View.GONE);
        }
        String serial = item.getSerialNumbers().get(tag);
        holder.serialInput.setTag(tag);
        holder.serialInput.setText(serial == null ? "" : serial);
        holder.scanButton.setOnClickListener(new ScanButtonClickListener(this, tag, holder));
    }

    public class SlotViewHolder extends RecyclerView.ViewHolder implements ScanResultCallback {
        final TextView productNameText;
        final EditText serialInput;
        final ImageView scanButton;
        String tag;
        int slot;

        SlotViewHolder(View itemView) {
            super(itemView);
            productNameText = itemView.findViewById(R.id.tv_product_name);
            serialInput = itemView.findViewById(R.id.et_serial_number);
            scanButton = itemView.findViewById(R.id.iv_scan);
            // A typed serial is stored when the field loses focus; the save button stores the one
            // still focused.
            serialInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    String text = serialInput.getText().toString();
                    if (!hasFocus && tag != null && text.trim().length() > 0
                            && !text.trim().equals(slots.get(slot).getSerialNumbers().get(tag))) {
                        ((BarCodeScanActivity) activity).addSerialNumber(v, false, tag, text);
                    }
                }
            });
        }

        /** The scanner result comes back to BarCodeScanActivity.onActivityResult under this tag. */
        @Override
        public void onScanRequested(String tag) {
            BarCodeScanActivity.currentScanTag = tag;
            ((BarCodeScanActivity) activity).serialEditText = serialInput;
            new IntentIntegrator(activity).initiateScan();
        }
    }
}
