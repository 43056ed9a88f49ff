package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.Request.ManualDiscountOptions;

import java.util.ArrayList;

/**
 * Lists manual discount options by name. A tap on a row goes to DiscountClickListener with that
 * row's holder and option.
 */
public class DiscountOptionsAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<ManualDiscountOptions> options;
    BottomSheetDialogFragment fragment;

    /**
     * The context comes from the fragment here, so build the adapter while the fragment is
     * attached. The list is held by reference, so getItemCount follows later changes to it.
     */
    public DiscountOptionsAdapter(BottomSheetDialogFragment fragment, ArrayList<ManualDiscountOptions> options) {
        Context context = fragment.getContext();
        this.fragment = fragment;
        this.options = options;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates DiscountViewHolder.
        DiscountViewHolder holder2 = (DiscountViewHolder) holder;
        ManualDiscountOptions option = options.get(position);
        holder2.name.setText(option.getDiscount_name());
        // The listener is replaced on every bind, so a recycled row acts on its current option
        // rather than an earlier one.
        holder2.container.setOnClickListener(new DiscountClickListener(holder2, option));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves adding the view to the RecyclerView. The parent is passed only for
        // its layout params.
        View view = inflater.inflate(R.layout.card_select_discount, parent, false);
        DiscountViewHolder holder = new DiscountViewHolder(view);
        return holder;
    }

    public class DiscountViewHolder extends RecyclerView.ViewHolder {
        final DiscountOptionsAdapter adapter = DiscountOptionsAdapter.this;
        TextView name;
        RelativeLayout container;
        public DiscountViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_discount_name);
            container = itemView.findViewById(R.id.rlDiscountOption);
        }
    }
}
