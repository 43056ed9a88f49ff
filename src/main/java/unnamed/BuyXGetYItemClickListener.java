package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.RuleScheme;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;
import com.gz.vitalwires.model.Response.SchemeBase;

import java.util.ArrayList;

/**
 * Click on a row of the Buy-X-Get-Y free-item dialog: the picked Y item becomes the scheme's free
 * line with the free units still allowed, priced at its Y scheme price, and the dialog closes.
 */
class BuyXGetYItemClickListener implements AdapterView.OnItemClickListener {
    final CartSchemeAdapter adapter;
    final ArrayList<ProductLineItem> listOfAllItems;
    final SchemeApplicationBuyXGetY buyXGetY;
    final RuleScheme freeRule;
    final Dialog dialog;
    final ProductLineItem baseItem;

    BuyXGetYItemClickListener(CartSchemeAdapter adapter, ArrayList<ProductLineItem> listOfAllItems, SchemeApplicationBuyXGetY buyXGetY,
                              RuleScheme freeRule, Dialog dialog, ProductLineItem baseItem) {
        this.adapter = adapter;
        this.listOfAllItems = listOfAllItems;
        this.buyXGetY = buyXGetY;
        this.freeRule = freeRule;
        this.dialog = dialog;
        this.baseItem = baseItem;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row holds the dialog's copy of listOfAllItems[position], priced with the Y discount.
        ProductLineItem picked = (ProductLineItem) parent.getItemAtPosition(position);
        ProductLineItem cartItem = listOfAllItems.get(position);

        // Free units still allowed, worked out as in the dialog: the Y multiple times
        // multipleCount, capped by the scheme maximum (0 means no cap), less the units granted.
        double totalDiscount = Double.parseDouble(freeRule.getComparison_value().getMultiple().trim()) * adapter.multipleCount;
        double maximumDiscountLimit = Double.parseDouble(buyXGetY.getMax_discount_value());
        if (maximumDiscountLimit == 0) {
            maximumDiscountLimit = Double.MAX_VALUE;
        }
        double remaining = (totalDiscount > maximumDiscountLimit ? maximumDiscountLimit : totalDiscount) - adapter.discountTotal;

        // A cart line already tied to this scheme takes the extra units in place; otherwise the
        // copy is added as a new free line.
        boolean isGetInside = cartItem.getParentSchemeList().contains(buyXGetY);
        ProductLineItem freeItem = isGetInside ? cartItem : picked;
        if (!isGetInside) {
            ArrayList<SchemeBase> parents = new ArrayList<SchemeBase>(picked.getParentSchemeList());
            parents.add(buyXGetY);
            freeItem.setParentSchemeList(parents);
        }
        freeItem.setQuantity(freeItem.getQuantity() + remaining);
        adapter.addSelectedItem(freeItem, picked.getSchemePrice(), isGetInside, baseItem);
        adapter.updateQuantityView(freeItem);
        dialog.dismiss();
    }
}
