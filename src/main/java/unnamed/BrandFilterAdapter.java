/*
 * Shows one row per brand with its name and a check mark, and passes a tap to the screen that
 * hosts the list. Each row's look comes from the selected state of its BrandsBean, read again on
 * every bind. On a tap, the adapter checks which of five screen classes its context is and calls
 * that screen's toggle method with the row position. refreshItem is the way back in: it replaces
 * the list reference and redraws one row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.LogSales_ProductListActivity;
import com.gz.vitalwires.ProcessReturnActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.TakeStock_ProductListActivity;
import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity;
import com.gz.vitalwires.dao.BrandsBean;
import com.gz.vitalwires.logsales_Promoter;

import java.util.ArrayList;

/**
 * Brand rows of the product filter. A tap is handed to the screen's brand toggle, which flips the
 * brand and calls refreshItem for the row.
 */
public class BrandFilterAdapter extends RecyclerView.Adapter<BrandFilterAdapter.BrandViewHolder> {
    /**
     * Taps only act when this is one of the five screens checked in onBrandClicked. For any other
     * context the chain falls through and a tap does nothing.
     */
    private final Context context;
    /**
     * Not final because refreshItem swaps it. A null list counts as zero rows.
     */
    private ArrayList<BrandsBean> brands;

    public BrandFilterAdapter(Context context, ArrayList<BrandsBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    /** Takes the (possibly changed) list and redraws the row at position. */
    public void refreshItem(ArrayList<BrandsBean> brands, int position) {
        // Only position is notified, so the new list is expected to keep the old size and order;
        // other rows are not rebound here.
        this.brands = brands;
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.brand_filter_row, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {
        BrandsBean brand = brands.get(position);
        holder.nameView.setText(brand.getName());
        // Selected state lets the name view's state-based colours or drawables change, and the
        // check icon is shown or hidden to match.
        holder.nameView.setSelected(brand.isSelected());
        holder.checkView.setVisibility(brand.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }

    private void onBrandClicked(int position) {
        // The screens name the method differently: toggleBrandSelection for the stock request
        // screen, toggleBrand for the other four.
        if (context instanceof StockRequestCreateActivity) {
            ((StockRequestCreateActivity) context).toggleBrandSelection(position);
        } else if (context instanceof TakeStock_ProductListActivity) {
            ((TakeStock_ProductListActivity) context).toggleBrand(position);
        } else if (context instanceof LogSales_ProductListActivity) {
            ((LogSales_ProductListActivity) context).toggleBrand(position);
        } else if (context instanceof logsales_Promoter) {
            ((logsales_Promoter) context).toggleBrand(position);
        } else if (context instanceof ProcessReturnActivity) {
            ((ProcessReturnActivity) context).toggleBrand(position);
        }
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final ImageView checkView;

        BrandViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_brand_name);
            checkView = (ImageView) itemView.findViewById(R.id.iv_brand_check);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or
                    // before layout. Skipping that case keeps the screen from being called with
                    // -1.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onBrandClicked(position);
                    }
                }
            });
        }
    }
}
