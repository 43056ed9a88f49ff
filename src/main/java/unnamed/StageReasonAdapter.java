/*
 * Shows each IdValue's value as a row with a radio button, and checks only the row whose position
 * equals selectedPosition. The row and its radio button share one SelectableItemClickListener,
 * built for that row's position on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.IdValue;

import java.util.ArrayList;

/**
 * Single-choice list of predefined stage-change reasons. A tap goes through
 * SelectableItemClickListener, which stores the chosen reason on the screen or sheet.
 */
public class StageReasonAdapter extends RecyclerView.Adapter<StageReasonAdapter.ItemHolder> {
    final Context context;
    final ArrayList<IdValue> items;
    final StageReasonSheet host;
    /**
     * The value -1 matches no position, so every radio button starts unchecked until
     * selectedPosition is set to a row index.
     */
    int selectedPosition = -1;

    public StageReasonAdapter(Context context, ArrayList<IdValue> items) {
        // Builds an adapter with no host sheet, so host stays null.
        this(null, context, items);
    }

    public StageReasonAdapter(StageReasonSheet host, Context context, ArrayList<IdValue> items) {
        this.host = host;
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stage_reason, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.reasonText.setText(items.get(position).getValue());
        // This is set on every bind, checked or not, because a recycled holder keeps the checked
        // state of the row it showed before.
        holder.radioButton.setChecked(position == selectedPosition);
        // A fresh listener per bind carries this row's current position, so a recycled holder
        // never reports an older one. Giving the same listener to both views makes a tap on the
        // text act like a tap on the radio button.
        SelectableItemClickListener listener = new SelectableItemClickListener(this, holder, position);
        holder.itemView.setOnClickListener(listener);
        holder.radioButton.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final RadioButton radioButton;
        final TextView reasonText;

        ItemHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.rb_reason);
            reasonText = (TextView) itemView.findViewById(R.id.tv_reason);
        }
    }
}
