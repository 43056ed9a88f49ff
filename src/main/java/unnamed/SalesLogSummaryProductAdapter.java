package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter for product line items showing image, description, price with unit, and quantity. Each
 * adapter keeps its own products list.
 */
public class SalesLogSummaryProductAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ProductLineItem> products;
    private ImageLoaderHelper imageLoader;
    private Context context;
    String currency;

    public SalesLogSummaryProductAdapter(Context context, ArrayList<ProductLineItem> productsReceived) {
        products = productsReceived;
        inflater = LayoutInflater.from(context);
        this.context = context;
        imageLoader = new ImageLoaderHelper(context);
        imageLoader.setImageListener(imageListener);
        currency = Utils.getInstance().getCurrencySymbol(context);
    }

    /**
     * Receives an image URL for a row that may have been recycled since the request. The URL is
     * applied only while the row still shows this product's description. On a match, it is stored
     * on the product and in the local table, then loaded. An empty URL restores the placeholder
     * under the same check.
     */
    public void onPreSignedUrlReady(String url, Object object, ImageHolder holder) {
        ProductRowHolder productHolder = (ProductRowHolder) holder;
        ProductLineItem product = (ProductLineItem) object;

        if (!TextUtils.isEmpty(url)) {
            if (productHolder.descriptionView.getText().toString().equals((product.getProduct()).getDescription())) {
                (product.getProduct()).setPreSignedS3Url(url);
                MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(context);
                SQLiteDataSource mDataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
                mDataSource.updateS3URLinSKUTable(String.valueOf((product.getProduct()).getId()), url);
                imageLoader.loadHolderImage(url, productHolder.productImage, productHolder, product);
            }
        } else if (productHolder.descriptionView.getText().toString().equals((product.getProduct()).getDescription())) {
            productHolder.productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
        }
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor registers it.
     */
    private ImageLoaderHelper.ImageListener imageListener = new ImageLoaderHelper.ImageListener() {
        @Override
        public void onHolderLoaded(boolean isRemote, ImageHolder holder, Object object) {

            ProductRowHolder productHolder = (ProductRowHolder) holder;
            ProductLineItem product = (ProductLineItem) object;

            // A load that is not remote falls back to the image-available placeholder, but only if
            // the row still shows this product.
            if (!isRemote) {
                if (((product.getProduct()).getDescription()).equals(productHolder.descriptionView.getText().toString())) {
                    productHolder.productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
                }
            }
        }

        @Override
        public void onImageLoaded(boolean status, View view, Bitmap bitmap) {

        }
    };

    public View getView(int position, View convertView, ViewGroup parent) {
        ProductRowHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout parameters on the row's root in XML are not
            // applied.
            convertView = inflater.inflate(R.layout.view_saleslog_summary_row, null);
            holder = new ProductRowHolder();

            holder.productImage = (CustomCircularImageView) convertView.findViewById(R.id.iv_product);
            // Hidden once at inflation; later binds still set its image.
            holder.productImage.setVisibility(View.GONE);

            holder.descriptionView = (TextView) convertView.findViewById(R.id.tvProductName);//description
            holder.descriptionView.setTextColor(ContextCompat.getColor(context, R.color.color_sku_name_not_clickable));

            holder.quantityView = (TextView) convertView.findViewById(R.id.tvQuantity);
            holder.priceView = (TextView) convertView.findViewById(R.id.tvPrice);

            convertView.setTag(holder);
        } else {
            holder = (ProductRowHolder) convertView.getTag();
        }

        // Null entries are skipped, leaving the row's views as they were.
        if (products.get(position) != null) {
            ProductLineItem product = products.get(position);
            // Products with an image key get a placeholder first. A stored URL is loaded directly;
            // otherwise a URL is requested using the product's image key.
            if (!TextUtils.isEmpty((product.getProduct()).getImage())) {
                holder.productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
                if (!TextUtils.isEmpty(product.getProduct().getPreSignedS3Url())) {
                    imageLoader.loadHolderImage(product.getProduct().getPreSignedS3Url(), holder.productImage, holder, product);
                } else {
                    Utils.getInstance().fetchS3Url(context, "sku", product.getProduct().getImage(), Helpers.productIdString(product), product, holder, "image");
                }
            } else {
                holder.productImage.setImageResource(R.drawable.ic_list_sku_image_default);
            }

            holder.descriptionView.setText((product.getProduct()).getDescription());

            // Price uses DecimalFormat("##.##"): 12.5 shows as 12.5, 3.456 as 3.46, 3.0 as 3. A
            // unit of EA is shown whole.
            if (null != product.getProduct().getUom()
                    && product.getProduct().getUom().equals("EA")) {
                String priceText = "<b><font color=\"#404040\">" + currency + "</font></b><font color=\"#666666\">" + new DecimalFormat("##.##").format(product.getPrice()) + "     |     " +
                        "</font><b><font color=\"#404040\">" + product.getProduct().getUom() + "</font></b>";
                holder.priceView.setText(Html.fromHtml(priceText));
            } else {
                // Other units are split on a space into a bold first part and a plain remainder;
                // with no second part the remainder is empty.
                String[] splitUOM = SharedFunctions.splitUom(product, " ");
                String uomPart1 = splitUOM[0];
                String uomPart2 = splitUOM.length > 1 ? splitUOM[1] : "";
                String priceText = "<b><font color=\"#404040\">" + currency + "</font></b><font color=\"#666666\">" + new DecimalFormat("##.##").format(product.getPrice()) + "     |     " +
                        "</font><b><font color=\"#404040\">" + uomPart1 + "</font></b><font color=\"#666666\">" + uomPart2 + "</font>";
                holder.priceView.setText(Html.fromHtml(priceText));
            }

            // Two decimals with US formatting, so 2.5 shows as 2.50. Zero or less hides the field
            // but keeps its space.
            if (product.getQuantity() > 0) {
                holder.quantityView.setText(String.valueOf(String.format(Locale.US, "%.2f", product.getQuantity())));
                holder.quantityView.setVisibility(View.VISIBLE);
            } else {
                holder.quantityView.setText("");
                holder.quantityView.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Implements ImageHolder so the loader can pass the row back in its callbacks along with the
     * product.
     */
    static class ProductRowHolder implements ImageHolder {
        CustomCircularImageView productImage;
        TextView descriptionView;
        TextView quantityView;
        TextView priceView;
    }
}
