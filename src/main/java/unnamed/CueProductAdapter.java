package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.Cues.Bean.CueProductBean;
import com.gz.vitalwires.Cues.CuesProductListActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Binds CueProductBean rows. Where the image comes from depends on the list type, which is read
 * from the activity.
 */
public class CueProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<CueProductBean> items;
    Context context;
    String type = "";


    public CueProductAdapter(Context context, ArrayList<CueProductBean> items) {

        this.context = context;
        this.items = items;

        // The context must be a CuesProductListActivity or this cast throws. The type is read
        // once, so a later change to listType does not reach this adapter.
        type = ((CuesProductListActivity) context).listType;

    }


    /**
     * Any exception here is printed and swallowed. On a failed load, every path ends with
     * ic_default_customer, whatever imageUrl held.
     */
    private void loadImage(String imageUrl, CueProductViewHolder holder, String type) {
        try {
            ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(context);
            imageLoaderHelper.setImageListener(new ImageLoaderHelper.ImageListener() {
                @Override
                public void onImageLoaded(boolean success, View view, Bitmap bitmapImage) {
                    if (success) {
                        holder.productImage.setImageBitmap(bitmapImage);
                        holder.productImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    } else {
                        if (type.equalsIgnoreCase("retailer") || type.equalsIgnoreCase("user")) {
                            holder.productImage.setImageResource(R.drawable.ic_default_customer);
                        } else {
                            if (imageUrl == null) {
                                holder.productImage.setImageResource(R.drawable.ic_default_customer);
                            } else {
                                if (imageUrl.isEmpty()) {
                                    holder.productImage.setImageResource(R.drawable.ic_default_customer);
                                } else {
                                    holder.productImage.setImageResource(R.drawable.ic_default_customer);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onHolderLoaded(boolean b, ImageHolder imageHolder, Object o) {

                }
            });
            imageLoaderHelper.loadImage(imageUrl, holder.productImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The value must be in items and must be a CueProductBean, and the holder must be a
     * CueProductViewHolder. If no match is found, the index equals items.size() and set throws.
     */
    public void updateImageUrl(String url,Task value, ImageHolder holder) {
        int itemToReplace=0;
        for (CueProductBean item: items
             ) {
           if(item.equals(value)){
            Log.e("checkpoint","found");
               break;
           }
           else{
            itemToReplace++;
           }
        }

        CueProductBean tt=new CueProductBean();
        CueProductBean tmp = (CueProductBean) value;
        tmp.setImages3Url(url);
        // The bean now carries images3Url, so later binds load it directly instead of fetching the
        // URL again.
        items.set(itemToReplace, tmp);

        loadImage(url,(CueProductViewHolder) holder, type);

    };

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {
        final CueProductViewHolder cueProductViewHolder = (CueProductViewHolder) holder;


        final CueProductBean cueProductBean = items.get(position);

        cueProductViewHolder.rootLayout.setBackgroundResource(R.drawable.bg_white_grey_round_border);

        cueProductViewHolder.nameText.setText(cueProductBean.getTitle());

        final String type = this.type;
        Log.e("checkpoint",cueProductBean.getTitle());

        // Retailers use the cached S3 URL when there is one. Otherwise fetchS3Url is given the
        // bean and the holder to work with.
        if (type.equalsIgnoreCase("retailer")) {

            Log.e("checkpoint","CUES_RETAILERS true "+cueProductBean.getIs_cloud_image());

            if (!TextUtils.isEmpty(cueProductBean.getImages3Url())) {

                loadImage(cueProductBean.getImages3Url(), cueProductViewHolder, type);


            } else {


                Utils.getInstance().fetchS3Url(context, "retailer", cueProductBean.getImage(), cueProductBean.getId(), cueProductBean,cueProductViewHolder,"image");


            }
        }


        // Users with no image name get no load call; productImage is set to the default image.
        if (type.equalsIgnoreCase("user")) {


            if (!TextUtils.isEmpty(cueProductBean.getImage())) {
                Log.e("checkpoint",cueProductBean.getTitle());
                Log.e("checkpoint","CUES_USER "+DBManager.getBaseUrl() + "profileImages/" + cueProductBean.getImage());
                loadImage(DBManager.getBaseUrl() + "profileImages/" + cueProductBean.getImage(), cueProductViewHolder, type);

            } else {
                cueProductViewHolder.productImage.setImageResource(R.drawable.ic_default_customer);
            }
        }



        //sku
        if (type.equalsIgnoreCase("sku")) {

            // getIs_cloud_image must not be null. Only "true", in any case, takes the S3 path;
            // anything else loads from the base URL under images/sku/.
            if(cueProductBean.getIs_cloud_image().equalsIgnoreCase("true")){



                if (!TextUtils.isEmpty(cueProductBean.getImages3Url())) {

                    loadImage(cueProductBean.getImages3Url(), cueProductViewHolder, type);


                } else {


                    Utils.getInstance().fetchS3Url(context,"sku", cueProductBean.getImage(), cueProductBean.getId(), cueProductBean,cueProductViewHolder,"image");

                }

            }
            else{

                loadImage(DBManager.getBaseUrl() + "images/sku/" + cueProductBean.getImage(), cueProductViewHolder, type);
            }


        }

        // Holders are reused, so the subtype is hidden on each bind. It is shown only when a
        // non-empty subtype is found in the extra fields.
        cueProductViewHolder.subtypeText.setVisibility(View.GONE);
        cueProductViewHolder.amountText.setText("");
        if (ListUtils.isEmpty(cueProductBean.getExtra_fields())){

            cueProductViewHolder.subtypeText.setVisibility(View.GONE);
        }else {

            for (int i = 0; i < cueProductBean.getExtra_fields().size(); i++) {
                String label = cueProductBean.getExtra_fields().get(i).getLabel();
                String value = cueProductBean.getExtra_fields().get(i).getValue();

                // Labels must not be null, since equalsIgnoreCase is called on them.
                if (label.equalsIgnoreCase("Address")) {
                    //Address
                    if (value!=null)
                        cueProductViewHolder.addressText.setText(value.trim());
                }else if (label.equalsIgnoreCase("retailer_subtype")) {
                    if (!TextUtils.isEmpty(value)){

                        cueProductViewHolder.subtypeText.setText(value);
                        cueProductViewHolder.subtypeText.setVisibility(View.VISIBLE);
                    }
                    else
                        cueProductViewHolder.subtypeText.setVisibility(View.GONE);

                } else if (label.contains(context.getString(R.string.overdue))) {


                    if (value!=null) {

                        // Decimal amounts are rounded to a whole number, so "1234.6" shows as
                        // 1235. A value that fails to parse leaves amountText empty. Values
                        // without "." are shown unchanged.
                        if (!TextUtils.isEmpty(value) && value.contains(".")){
                            try {
                                float overdue_amt_float = Float.parseFloat(value);
                                String overdue_amt = String.valueOf(Math.round(overdue_amt_float));
                                cueProductViewHolder.amountText.setText(Utils.getInstance().getCurrencySymbol(context) + overdue_amt);
                            } catch (Exception e) {

                                //do nothing
                            }

                        }else {
                            cueProductViewHolder.amountText.setText(Utils.getInstance().getCurrencySymbol(context) + value);
                        }
                    }
                }
            }
        }



        // Reset on every bind because holders are reused: 180 is the collapsed arrow and 0 the
        // expanded one.
        cueProductViewHolder.expandArrow.setRotation(180);

        //setting invoice divider and invoice list visibility
        cueProductViewHolder.invoiceList.setVisibility(View.GONE);
        cueProductViewHolder.invoiceContainer.setBackgroundResource(R.drawable.bg_grey_bottom_round);

        // When there are overdue invoices, the row starts expanded with its own list of them.
        if (ListUtils.isNotEmpty(cueProductBean.getOverdue_invoices())) {
            cueProductViewHolder.expandArrow.setRotation(0);
            cueProductViewHolder.invoiceContainer.setBackgroundResource(R.drawable.bg_grey_bottom);
            cueProductViewHolder.invoiceList.setVisibility(View.VISIBLE);


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            cueProductViewHolder.invoiceList.setLayoutManager(linearLayoutManager);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(cueProductViewHolder.invoiceList.getContext(), linearLayoutManager.getOrientation());
            dividerItemDecoration.setDrawable(context.getDrawable(R.drawable.bg_grey_divider_list_with_padding));
            while (cueProductViewHolder.invoiceList.getItemDecorationCount() > 0) {
                cueProductViewHolder.invoiceList.removeItemDecorationAt(0);
            }
            cueProductViewHolder.invoiceList.addItemDecoration(dividerItemDecoration);
            OverduePaymentAdapter orderListAdapter = new OverduePaymentAdapter(context, cueProductBean);
            cueProductViewHolder.invoiceList.setAdapter(orderListAdapter);

        }

        // A new listener is built on each bind so it carries this bind's bean, position and
        // holder.
        cueProductViewHolder.invoiceContainer.setOnClickListener(new InvoiceClickListener(this, cueProductBean, position, cueProductViewHolder));


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateView(parent, R.layout.item_cue_product, parent, false);
        return new CueProductViewHolder(view);
    }


    class CueProductViewHolder extends RecyclerView.ViewHolder implements ImageHolder {

        AppCompatImageView productImage;
        TextView nameText, addressText, subtypeText;
        RecyclerView invoiceList;
        TextView amountText;
        LinearLayout invoiceContainer;
        ImageView expandArrow;
        LinearLayout rootLayout;


        public CueProductViewHolder(@NonNull View itemView) {
            super(itemView);

            productImage = itemView.findViewById(R.id.iv_product);
            nameText = itemView.findViewById(R.id.tvname);
            addressText = itemView.findViewById(R.id.tvAddress);
            subtypeText = itemView.findViewById(R.id.tvSubtype);
            invoiceList = itemView.findViewById(R.id.rvInvoice);
            amountText = itemView.findViewById(R.id.tvAmount);
            invoiceContainer = itemView.findViewById(R.id.llParentInvoice);
            expandArrow = itemView.findViewById(R.id.ivInvoiceArrow);
            rootLayout = itemView.findViewById(R.id.llParent);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The current adapter position is read at click time, not the position from
                    // the last bind.
                    CueProductAdapter adapter = CueProductViewHolder.this.getOuterAdapter();
                    ((CuesProductListActivity) adapter.context).openItem(adapter.items.get(CueProductViewHolder.this.getAdapterPosition()).getId());

                }
            });

        }

        final CueProductAdapter getOuterAdapter() {
            return CueProductAdapter.this;
        }
    }
}
