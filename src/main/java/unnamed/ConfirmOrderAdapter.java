package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.BarCodeProductList;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the order lines for confirmation. The adapter keeps its own copy of the list, so removals
 * here change only that copy until it is passed back to the activity.
 */
public class ConfirmOrderAdapter extends RecyclerView.Adapter {

    private final AppCompatActivity activity;
    private final LayoutInflater inflater;
    private final ArrayList<ProductLineItem> items;
    private final String currencySymbol;
    Boolean decimalQuantity;
    private ImageLoaderHelper imageLoader;

    private ImageLoaderHelper.ImageListener imageListener = new ImageLoaderHelper.ImageListener() {
        @Override
        public void onImageLoaded(boolean b, View imageView, Bitmap bitmap) {

        }

        @Override
        public void onHolderLoaded(boolean isAdded, ImageHolder imageHolder, Object currentItem) {
            ProductViewHolder holder = (ProductViewHolder) imageHolder;
            ProductLineItem productListItem = (ProductLineItem) currentItem;

            // The default image is set only when loading failed and the holder still shows this
            // product's name. A recycled holder bound to another product keeps its own image.
            if (!isAdded && productListItem.getProduct().getDescription().equals(holder.nameView.getText().toString())) {
                holder.productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
            }
        }
    };


    public ConfirmOrderAdapter(AppCompatActivity list, List<ProductLineItem> modelList, Retailer retailer) {
        this.activity = list;
        new DecimalFormat("#.##");
        inflater = LayoutInflater.from(list);
        currencySymbol = Utils.getInstance().getCurrencySymbol(list);
        // This is a shallow copy. The list is new, but the ProductLineItem objects are shared with
        // the caller.
        items = new ArrayList<>(modelList);
        imageLoader = new ImageLoaderHelper(list);
        imageLoader.setImageListener(imageListener);
    }

    public ArrayList<ProductLineItem> getItems() {
        return items;
    }

    /**
     * Called when a presigned image URL arrives. The name check drops results for a holder that
     * was rebound to another product while the URL was fetched. The URL is stored on the product
     * so later binds load it directly instead of fetching it again.
     */
    public void onImageLoaded(String url, Object currentItem, ImageHolder imageHolder) {
        final ProductLineItem prod = (ProductLineItem) currentItem;
        final ProductViewHolder holder = (ProductViewHolder) imageHolder;
        if (!TextUtils.isEmpty(url)) {
            if (holder.nameView.getText().toString().equals(prod.getProduct().getDescription())) {
                prod.getProduct().setPreSignedS3Url(url);
                imageLoader.loadHolderImage(url, holder.productImage, holder, prod);
            }
        } else {
            if (holder.nameView.getText().toString().equals(prod.getProduct().getDescription())) {
                holder.productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder holder2 = (ProductViewHolder) holder;
        holder2.bind(items.get(position));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.confirm_order_rowview, parent, false);
        return new ProductViewHolder(view);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements ImageHolder {
        private final TextView nameView;
        private final EditText priceEdit;
        private final ImageView deleteButton;
        private final CustomCircularImageView productImage;
        private final EditText quantityEdit;
        private final TextView basePriceView;
        private final TextView totalPriceView;
        private TextWatcher priceWatcher;

        public ProductViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvProductName);
            priceEdit = itemView.findViewById(R.id.etSellingPrice);
            deleteButton = itemView.findViewById(R.id.ivDelete);
            quantityEdit = itemView.findViewById(R.id.etEditQuantity);
            basePriceView = itemView.findViewById(R.id.tvBasePrice);
            totalPriceView = itemView.findViewById(R.id.tvTotalPrice2);
            productImage = itemView.findViewById(R.id.iv_product);
        }

        public void bind(ProductLineItem item) {

            if (!TextUtils.isEmpty(item.getProduct().getImage())) {
                productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
                if (!TextUtils.isEmpty(item.getProduct().getPreSignedS3Url())) {
                    imageLoader.loadHolderImage(item.getProduct().getPreSignedS3Url(), productImage, this, item);
                } else {
                    Utils.getInstance().fetchS3Url(activity, "sku", item.getProduct().getImage(), Helpers.productIdString(item), item, this, "image");
                }
            } else
                productImage.setImageResource(R.drawable.ic_list_sku_image_default);

            nameView.setText(item.getProduct().getDescription());
            priceEdit.setTextColor(Color.parseColor("#048DDA"));
            DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
            decimalQuantity = dataStoreManager.getBoolean(PreferenceKeys.allowQuantityDecimalKey,false);

            // The second filter argument is 2 when decimal quantities are allowed and 0 otherwise.
            // The other arguments are the same in both branches.
            if (decimalQuantity) {
                quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new DecimalInputFilter(8, 2, new BigDecimal("100000000"));
                quantityEdit.setFilters(filters);
            } else {
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new DecimalInputFilter(8, 0, new BigDecimal("100000000"));
                quantityEdit.setFilters(filters);
            }
            // Quantity is display only. The value comes from the conversion rate below, not from
            // the user.
            quantityEdit.setEnabled(false);
            try {
                // Every bind overwrites the item's quantity with the unit conversion rate. An
                // empty rate gives 1.0. A non-numeric rate throws, which skips the quantity text
                // and the total, so both are cleared instead.
                if (!TextUtils.isEmpty(item.getSauom().getConvertRate())) {
                    item.setQuantity(Double.parseDouble(item.getSauom().getConvertRate()));
                } else
                    item.setQuantity(1.0);
                // "#.##" drops trailing zeros and keeps at most two decimals. For example, 12.0
                // shows as "12" and 1.5 shows as "1.5".
                quantityEdit.setText(new DecimalFormat("#.##").format(item.getQuantity()) + " " + item.getProduct().getUom());
                String totalPrice = Utils.getInstance().formatCurrency(computeTotal(item.getProduct().getMop(), item.getQuantity()), false);
                totalPriceView.setText(currencySymbol + totalPrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                quantityEdit.setText("");
                totalPriceView.setText("");
            }
            String baseprice = Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(item.getProduct().getMop(), 2), false);
            basePriceView.setText(currencySymbol + baseprice + "/" + item.getProduct().getUom());

            // When this preference is set, the selling price is shown read-only.
            boolean restrictMopEdit = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute").getBoolean(PreferenceKeys.preventMopEditSalesLogKey, false);

            if (!restrictMopEdit) {
                priceEdit.setEnabled(true);
                priceEdit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
                priceEdit.setSelection(priceEdit.getText().length());
                priceEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            } else {
                priceEdit.setEnabled(false);
            }

            if (priceWatcher != null) {
                priceEdit.removeTextChangedListener(priceWatcher);
            }
            priceEdit.setText(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(item.getProduct().getMop(), 2), false));

            priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Editing the Editable here triggers this watcher again with the new text. For
                    // example, an empty field becomes "0", and the nested call sets the price to
                    // 0. The outer parse of "" then throws and is ignored. Likewise "05" becomes
                    // "5".
                    String text = editable.toString();
                    if (text != null) {
                        try {
                            if (text.length() == 0) {
                                editable.clear();
                                editable.append("0");
                            } else if (text.length() == 2 && text.startsWith("0"))
                                editable.delete(0, 1);
                            item.setPrice(Double.parseDouble(text));
                            String totalPrice = Utils.getInstance().formatCurrency(computeTotal(item.getPrice(), item.getQuantity()), false);
                            totalPriceView.setText(currencySymbol + totalPrice.toString());
                        } catch (Exception e) {

                        }
                    }
                }
            };
            priceEdit.addTextChangedListener(priceWatcher);

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the delete button is clicked and used later, after
                    // the user confirms in the dialog.
                    final int position = getAdapterPosition();
                    if (items.size() >= 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(activity.getString(R.string.do_you_want_to_delete_item));
                        builder.setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // The activity must be a BarCodeProductList. After removal,
                                    // the shortened list is handed to it. Any exception is
                                    // swallowed.
                                    items.remove(position);
                                    ((BarCodeProductList) activity).setProductList(items);
                                } catch (Exception e) {
                                }
                            }
                        });
                        builder.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            });
        }


        /**
         * Returns price times quantity, rounded to two decimals. For example, 19.99 × 3 gives
         * 59.97. A null price throws when unboxed.
         */
        public Double computeTotal(Double price, double qty) {
            Double total;
            total = price * qty;
            total = Utils.getInstance().roundToDecimals(total, 2);
            return total;
        }
    }

    /**
     * The digit count passed to the constructor is not stored. The limits are fixed in filter().
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        public DecimalDigitsInputFilter(int digitsAfterZero) {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // dest is the text before the change. Once it holds 10 or more characters, every
            // insertion is rejected. Deletions still work, because their replacement is empty.
            int dotPos = -1;
            int len = dest.length();
            if (len > 9)
                return "";
            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.' || c == ',') {
                    dotPos = i;
                    break;
                }
            }
            // After a separator, a second '.' or ',' is refused when typed alone. Text before the
            // separator is unrestricted. At most two characters may follow it: "12.5" accepts one
            // more digit, but "12.55" accepts none.
            if (dotPos >= 0) {
                // protects against many dots
                if (source.equals(".") || source.equals(","))
                    return "";
                // if the text is entered before the dot
                if (dend <= dotPos) {
                    return null;
                }
                if (len - dotPos > 2)
                    return "";
            }
            return null;
        }
    }
}
