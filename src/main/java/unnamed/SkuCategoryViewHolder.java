package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.SkuCustomOptions;

import java.util.ArrayList;

/**
 * Holder for an SKU category item. labelView and optionsList are not bound here and are only
 * passed on to the click listener.
 */
public class SkuCategoryViewHolder extends BaseViewHolder {
    private AppCompatTextView nameView;

    private RelativeLayout container;

    private SkuCustomOptions selectedOption;

    AppCompatTextView labelView;

    RecyclerView optionsList;

    public SkuCategoryViewHolder(View itemView, AppCompatTextView labelView, RecyclerView optionsList) {
        super(itemView);
        container = (RelativeLayout) itemView.findViewById(R.id.relTop);
        nameView = (AppCompatTextView) itemView.findViewById(R.id.tv_product_category_name);
        CardView cvParentView = (CardView) itemView.findViewById(R.id.cvFront);
        this.labelView = labelView;
        this.optionsList = optionsList;
    }

    @Override
    public void bind(Context context, int position, Object data, final ArrayList items) {
        // data must be a SkuCustomOptions, or the cast fails.
        selectedOption = (SkuCustomOptions) data;
        nameView.setText(selectedOption.getName());
        ((CardView) itemView.findViewById(R.id.cvFront)).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        // A selected item gets a blue border with white text. Any other item gets a white border
        // with dark gray text.
        if (selectedOption.isSelected()){
            container.setBackground(context.getResources().getDrawable(R.drawable.sku_category_border_blue));
            nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            container.setBackground(context.getResources().getDrawable(R.drawable.sku_category_border_white));
            nameView.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
        }

        // The listener captures this bind's position and option, so a new one is set on every
        // bind.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position, selectedOption, null, 7, items, labelView, optionsList);
            }
        });
    }
}
