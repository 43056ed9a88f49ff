/*
 * Fills a RecyclerView with one read-only row per ProductLineItem, reusing the summary row layout
 * with its product image hidden. Each bind builds the price line as HTML, with bold dark grey
 * currency and unit parts and lighter grey figures, then sets or hides the quantity. The list is
 * stored by reference, so the owner must call a notify method after changing it.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Read-only rows of the sales log confirm screen, drawn like the sales log summary rows: name,
 * price with its unit of measure, and the quantity (hidden when zero or less).
 */
public class LineItemAdapter extends RecyclerView.Adapter<LineItemAdapter.LineItemHolder> {
    private final Context context;
    private final ArrayList<ProductLineItem> lineItems;
    private final String currency;

    public LineItemAdapter(Context context, ArrayList<ProductLineItem> lineItems) {
        this.context = context;
        this.lineItems = lineItems;
        // Looked up once here rather than on each bind, so every row shares one symbol and a later
        // currency change needs a new adapter.
        this.currency = Utils.getInstance().getCurrencySymbol(context);
    }

    @NonNull
    @Override
    public LineItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_saleslog_summary_row, parent, false);
        return new LineItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LineItemHolder holder, int position) {
        ProductLineItem item = lineItems.get(position);
        holder.descriptionView.setText(item.getProduct().getDescription());

        // The pattern "##.##" keeps at most two decimals and drops trailing zeros: 12.5 gives
        // "12.5", 10.0 gives "10" and 3.456 gives "3.46".
        String price = new DecimalFormat("##.##").format(item.getPrice());
        String priceText;
        // The null check must come first because getUom can be null. "EA" is shown whole, while
        // other units go through splitUom, and any text after the first part is drawn unbolded.
        if (item.getProduct().getUom() != null && item.getProduct().getUom().equals("EA")) {
            priceText = "<b><font color=\"#404040\">" + currency + "</font></b><font color=\"#666666\">" + price + "     |     "
                    + "</font><b><font color=\"#404040\">" + item.getProduct().getUom() + "</font></b>";
        } else {
            String[] uomParts = SharedFunctions.splitUom(item, " ");
            priceText = "<b><font color=\"#404040\">" + currency + "</font></b><font color=\"#666666\">" + price + "     |     "
                    + "</font><b><font color=\"#404040\">" + uomParts[0] + "</font></b><font color=\"#666666\">"
                    + (uomParts.length > 1 ? uomParts[1] : "") + "</font>";
        }
        holder.priceView.setText(Html.fromHtml(priceText));

        // Both branches set the text and the visibility because holders are recycled. INVISIBLE
        // keeps the view's space in the layout when the quantity is zero or negative.
        if (item.getQuantity() > 0) {
            holder.quantityView.setText(String.format(Locale.US, "%.2f", item.getQuantity()));
            holder.quantityView.setVisibility(View.VISIBLE);
        } else {
            holder.quantityView.setText("");
            holder.quantityView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return lineItems.size();
    }

    class LineItemHolder extends RecyclerView.ViewHolder {
        final TextView descriptionView;
        final TextView quantityView;
        final TextView priceView;

        LineItemHolder(View itemView) {
            super(itemView);
            // GONE takes the image out of layout space. The name colour is set once here because
            // it is the same for every row.
            itemView.findViewById(R.id.iv_product).setVisibility(View.GONE);
            descriptionView = (TextView) itemView.findViewById(R.id.tvProductName);
            descriptionView.setTextColor(ContextCompat.getColor(context, R.color.color_sku_name_not_clickable));
            quantityView = (TextView) itemView.findViewById(R.id.tvQuantity);
            priceView = (TextView) itemView.findViewById(R.id.tvPrice);
        }
    }
}
