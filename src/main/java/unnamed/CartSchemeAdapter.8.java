package unnamed;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.SchemeBase;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Expandable list adapter for cart lines, grouped by the string keys in groupKeys, with each
 * group's items held in groupedItems under the same key.
 */
public class CartSchemeAdapter extends BaseExpandableListAdapter {

    HashMap<String, ArrayList<SchemeBase>> schemesByGroup;
    private boolean priceEditDisabled;
    private LinkedHashMap<String, ArrayList<ProductLineItem>> groupedItems;
    private List<String> groupKeys;
    HashSet<Integer> expandedSKIDs;
    private LayoutInflater inflater;
    Boolean showVanStock;
    Boolean hasVanStock;
    Boolean allowDecimalQuantity;
    private String currencySymbol;

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String groupKey = groupKeys.get(groupPosition);
        ProductLineItem item = (ProductLineItem) getChild(groupPosition, childPosition);
        // Only keys containing "Group_" get their product row bound; any other key leaves the row
        // hidden and empty.
        boolean isGroup = groupKey.contains("Group_");
        // A new row is inflated on every call and convertView is never reused, so each holder and
        // each listener below belongs to this row alone.
        View row = inflater.inflate(R.layout.order_list_row, null);
        ChildViewHolder holder = new ChildViewHolder();
        holder.productImageView = (AppCompatImageView) row.findViewById(R.id.iv_product);
        holder.sizeRow = (RelativeLayout) row.findViewById(R.id.rlParent);
        holder.groupDividerView = row.findViewById(R.id.viewGroupDivider);
        holder.footerView = (TextView) row.findViewById(R.id.tvUomConvertor);
        holder.descriptionView = (TextView) row.findViewById(R.id.tvProductName);
        holder.brandView = (TextView) row.findViewById(R.id.tvPrice);
        holder.materialView = (TextView) row.findViewById(R.id.tvSchemePrice);
        holder.priceView = (TextView) row.findViewById(R.id.txtViewForRS);
        holder.totalView = (TextView) row.findViewById(R.id.txtViewForVanStock);
        holder.dsStockView = (TextView) row.findViewById(R.id.txtViewForDS);
        holder.loStockView = (TextView) row.findViewById(R.id.txtViewForLO);
        holder.dividerView = (TextView) row.findViewById(R.id.txtViewForPO);
        holder.quantityInput = (EditText) row.findViewById(R.id.etQuantity);
        holder.copiedView = (TextView) row.findViewById(R.id.tvCopied);
        // showVanStock and hasVanStock are unboxed, so both must be set before any child row is
        // drawn or this throws a NullPointerException.
        if (showVanStock && this.hasVanStock) {
            holder.totalView.setVisibility(0);
        } else {
            holder.totalView.setVisibility(8);
        }
        // allowDecimalQuantity is unboxed too and must not be null; the two filters differ only in
        // the second argument, 2 versus 0.
        if (allowDecimalQuantity) {
            // number | decimal input
            holder.quantityInput.setInputType(8194);
            holder.quantityInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(8, 2, new BigDecimal("100000000"))});
        } else {
            holder.quantityInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(8, 0, new BigDecimal("100000000"))});
        }
        EditText quantityInput = holder.quantityInput;
        quantityInput.setSelection(quantityInput.getText().length());
        holder.priceInput = (EditText) row.findViewById(R.id.etPrice);
        holder.editablePriceView = (TextView) row.findViewById(R.id.tvEditablePrice);
        EditText priceInput = holder.priceInput;
        priceInput.setSelection(priceInput.getText().length());
        if (priceEditDisabled) {
            holder.priceInput.setEnabled(false);
        } else {
            holder.priceInput.setEnabled(true);
        }
        EditText priceWatchInput = holder.priceInput;
        // The watcher can be attached here without removing an old one, because the EditText was
        // just inflated and has no earlier listeners.
        priceWatchInput.addTextChangedListener(new DecimalTextWatcher(priceWatchInput, 2));
        holder.expandIcon = (ImageView) row.findViewById(R.id.imgViewForMinus);
        // editIcon is looked up by the same id as productImageView, so both fields point at one
        // view.
        holder.editIcon = (ImageView) row.findViewById(R.id.iv_product);
        holder.checkIcon = (ImageView) row.findViewById(R.id.imgViewForPlus);
        holder.infoIcon = (ImageView) row.findViewById(R.id.imgViewForScheme);
        holder.infoButton = (ImageView) row.findViewById(R.id.imgViewForInfo);
        holder.infoIcon2 = (ImageView) row.findViewById(R.id.ivInfo);
        ((TextView) row.findViewById(R.id.imgViewForRupee)).setText(currencySymbol);
        holder.colorView = (TextView) row.findViewById(R.id.tvSchemeText);
        holder.priceRow = (LinearLayout) row.findViewById(R.id.llSchemes);
        LinearLayout sellingPriceLayout = (LinearLayout) row.findViewById(R.id.linearLayoutForSellingPrice);
        holder.discountRow = (LinearLayout) row.findViewById(R.id.llManualDiscount);
        holder.discountView2 = (TextView) row.findViewById(R.id.tvDiscount);
        holder.capView = (TextView) row.findViewById(R.id.tvCap);
        holder.skuTypeView = (TextView) row.findViewById(R.id.tv_sku_type);
        holder.skuRecQtyView = (TextView) row.findViewById(R.id.tv_sku_rec_qty);
        holder.orderDetailsLayout = (RelativeLayout) row.findViewById(R.id.linearLayoutForOrderDetails);
        holder.barcodeRow = (RelativeLayout) row.findViewById(R.id.linearLayoutForBottom);
        holder.errorLayout = (RelativeLayout) row.findViewById(R.id.relativeLayoutForErrorInQunatity);
        holder.styleRow = (RelativeLayout) row.findViewById(R.id.rel_van_stock);
        holder.discountView = (TextView) row.findViewById(R.id.text_distributor_stock);
        holder.notAvailableLayout = (LinearLayout) row.findViewById(R.id.ll_not_available_toOrder);
        holder.quantityLayout = (LinearLayout) row.findViewById(R.id.linearLayoutForQuantity);
        holder.colorRow = (RelativeLayout) row.findViewById(R.id.rl_details);
        holder.moreLayout = (LinearLayout) row.findViewById(R.id.ll_more);
        holder.notesView = (TextView) row.findViewById(R.id.tvTotal_quantity_sku);
        holder.extraView = (TextView) row.findViewById(R.id.tvTotal_value);
        holder.expandedView = (TextView) row.findViewById(R.id.tvAdditionalMargin);
        holder.arrowView = (ImageView) row.findViewById(R.id.ivArrow);
        holder.distributorStockLabel = (TextView) row.findViewById(R.id.tv_distributor_stock);
        holder.stockValueView = (TextView) row.findViewById(R.id.tvStock_value);
        holder.dispatchQtyView = (TextView) row.findViewById(R.id.tv_Dispatch_qty);
        holder.dispatchQtyValueView = (TextView) row.findViewById(R.id.tvDispatchQtyValue);
        // The size row is made visible first so the non-group branch below is what hides it.
        holder.sizeRow.setVisibility(0);
        // only grouped entries are bound; others are hidden and emptied
        if (isGroup) {
            bindProductRow(item, row, groupKey, holder, false);
        } else {
            holder.sizeRow.setVisibility(8);
            holder.sizeRow.removeAllViews();
        }
        return row;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every key in groupKeys needs an entry in groupedItems, or get returns null and size()
        // throws.
        return groupedItems.get(groupKeys.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A group is its key string, in the order kept by groupKeys.
        return groupKeys.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

}
