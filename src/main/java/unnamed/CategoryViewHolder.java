package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.learnAndDemo.CategoryList;

import java.util.ArrayList;

/**
 * Row for a category whose children appear in a nested list; expansion is driven by the clicked
 * flag on the model item.
 */
public class CategoryViewHolder extends BaseViewHolder {
    TextView childText;
    ImageView arrowIcon;
    RecyclerView subCategoryList;
    private CategoryList category;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        childText = itemView.findViewById(R.id.tv_child);
        arrowIcon = itemView.findViewById(R.id.iv_arrow);
        subCategoryList = itemView.findViewById(R.id.rc_sub_category);
    }

    @Override
    public void bind(final Context context, final int position, Object object, final ArrayList list) {
        category = (CategoryList) object;
        childText.setText(category.getName());

        // The arrow shows only when the category has subcategories, so leaf rows give no hint of
        // expanding.
        if (ListUtils.isNotEmpty(category.getCategory())) {
            arrowIcon.setVisibility(View.VISIBLE);
            SharedAdapters.setImageResource(context, category.isClicked() ? R.mipmap.up_arrow : R.mipmap.down_arrow, arrowIcon);
        } else {
            arrowIcon.setVisibility(View.GONE);
        }

        childText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expanded flag lives on the model rather than the view, so it follows the
                // data when this holder is rebound to another item.
                if (category.isClicked()) {
                    SharedAdapters.setImageResource(context, R.mipmap.down_arrow, arrowIcon);
                    category.setClicked(false);
                } else {
                    SharedAdapters.setImageResource(context, R.mipmap.up_arrow, arrowIcon);
                    category.setClicked(true);
                }
                // The icon and flag are updated before the adapter toggles, so the adapter sees
                // the new state.
                clickListener.onItemClick(position, category, subCategoryList, 1, list, null, null);
            }
        });

    }
}
