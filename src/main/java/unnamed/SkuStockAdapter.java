package unnamed;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gz.vitalwires.R;
import com.gz.vitalwires.ViewStockSummaryActivity;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * List adapter for stock summary rows. Each adapter keeps its own items list.
 */
public class SkuStockAdapter extends BaseAdapter {

    private ArrayList<ProductLineItem> items;

    private LayoutInflater inflater;
    private AppCompatActivity activity;
    String currency;
    private ImageLoaderHelper imageLoader;


    private ImageLoaderHelper.ImageListener imageLoadListener = new ImageLoaderHelper.ImageListener() {

        @Override
        public void onImageLoaded(boolean success, View view, Bitmap bm) {
            return;
        }

        @Override
        public void onHolderLoaded(boolean success, ImageHolder imageHolder, Object obj) {

            StockRowHolder holder = (StockRowHolder) imageHolder;
            ProductLineItem item = (ProductLineItem) obj;

            // Rows are recycled, so the fallback image is set only if the row still shows this
            // product, checked by its description.
            if(!success) {
                if(item.getProduct().getDescription().equals(holder.nameText.getText().toString())) {
                    holder.productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
                }
            }
        }
    };


    public SkuStockAdapter(AppCompatActivity context, ArrayList<ProductLineItem> lst, String currCode) {
        items = lst;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoaderHelper(context);
        imageLoader.setImageListener(imageLoadListener);
        activity = context;
        currency=Utils.getInstance().getCurrencySymbol(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Handles a freshly fetched image URL for one row. A non-empty URL is cached on the product,
     * stored in the SKU table and then loaded. An empty URL shows the default image. Both happen
     * only if the row still shows the same product.
     */
    public void updateRowImage(String url, Object obj, ImageHolder imageHolder) {

        StockRowHolder holder = (StockRowHolder) imageHolder;
        ProductLineItem item = (ProductLineItem) obj;

        if (!TextUtils.isEmpty(url)) {

            if (holder.nameText.getText().toString().equals(item.getProduct().getDescription())) {
                item.getProduct().setPreSignedS3Url(url);
                SQLiteDataSource dataSource =SQLiteDataSource.getInstance(new MySQLiteHelper(activity));
                dataSource.updateS3URLinSKUTable(String.valueOf(item.getProduct()
                        .getId()), url);
                imageLoader.loadHolderImage(url, holder.productImage,
                        holder, item);
            }

        } else {

            if (holder.nameText.getText().toString().equals(
                    item.getProduct().getDescription())) {
                holder.productImage
                        .setImageResource(R.drawable.ic_list_sku_image_available_default);
            }
        }
    }

    static class StockRowHolder implements ImageHolder {
        CustomCircularImageView productImage;
        TextView nameText, quantityText, priceText;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        StockRowHolder holder = null;
        // A holder is built once per inflated view and kept in its tag. Recycled views reuse that
        // holder.
        if (view == null) {
            view = inflater.inflate(R.layout.view_stock_summary_row, null);

            holder = new StockRowHolder();
            holder.productImage = (CustomCircularImageView) view.findViewById(R.id.iv_product);
            holder.nameText = (TextView) view.findViewById(R.id.tvProductName);
            holder.quantityText = (TextView) view.findViewById(R.id.tvQuantity);
            holder.priceText = (TextView) view.findViewById(R.id.tvPrice);
            view.setTag(holder);
        } else {
            holder = (StockRowHolder) view.getTag();
        }
        // This reset runs on every bind because a recycled view keeps the previous row's state.
        holder.productImage.setVisibility(View.GONE);
        holder.nameText.setTextColor(ContextCompat.getColor(activity,
                R.color.color_sku_name_not_clickable));
        // A null item leaves the row in the reset state.
        if (items.get(position) == null)
            return view;

        ProductLineItem item = items.get(position);
        holder.productImage.setVisibility(View.VISIBLE);

        // Images are loaded only for ViewStockSummaryActivity rows whose product has an image key.
        // All other rows get the generic default drawable.
        if (activity instanceof ViewStockSummaryActivity
                && !TextUtils.isEmpty(item.getProduct().getImage())) {
            // The placeholder stays in place until the load or fetch completes.
            holder.productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);

            // use the cached URL if there is one, else fetch a new one
            if (!TextUtils.isEmpty(item.getProduct().getPreSignedS3Url()))
                imageLoader.loadHolderImage(item.getProduct()
                        .getPreSignedS3Url(), holder.productImage, holder, item);
            else
                Utils.getInstance().fetchS3Url(activity, "sku", item.getProduct().getImage(), Helpers.productIdString(item), item, holder, "image");
        }
        else {
            holder.productImage.setImageResource(R.drawable.ic_list_sku_image_default);
        }

        holder.nameText.setText(item.getProduct().getDescription());
        System.out.println("0000 data price is" + item.getPrice());
        // A negative price is shown as "-- | " followed by the unit text.
        if(item.getProduct().getPrice()<0.00)
        {
            Helpers.appendUomAndShow(item,new StringBuilder().append("-- | "),holder.priceText);

        }else
        {
            // "##.##" rounds to at most two decimals and drops trailing zeros. For example, 3.456
            // gives "3.46", 12.50 gives "12.5" and 0.5 gives ".5".
            String changeText="<b><font color=\"#404040\">"+currency+"</font></b><font color=\"#666666\">"+
                    new DecimalFormat("##.##").format(item.getProduct().getPrice())+"     |     </font>" +
                    "<b><font color=\"#404040\">"+item.getProduct().getUom()+"</font></b>";

            final Spanned spanned = Html.fromHtml(changeText);
            holder.priceText.setText(spanned);

        }
        // In the zero-or-less branch, visibility is not touched, so it stays as the recycled view
        // left it.
        if ((item.getQuantity()) > 0) {
            holder.quantityText.setText(String.valueOf(item.getQuantity()));
            holder.quantityText.setVisibility(View.VISIBLE);
        } else {
            holder.quantityText.setText("0");
        }
        return view;
    }
}
