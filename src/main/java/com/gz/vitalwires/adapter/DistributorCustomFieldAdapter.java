package com.gz.vitalwires.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Distributor_Custom;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.GsonHelper;
import unnamed.ImageLoaderHelper;

/**
 * Shows each distributor custom field as a label and a value. Image, signature and document fields
 * also get an icon or a remote thumbnail.
 */
public class DistributorCustomFieldAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<Distributor_Custom> items;
    private ImageLoaderHelper imageLoader;
    private ImageLoaderHelper.ImageListener imageLoadListener;

    Context context;

    public DistributorCustomFieldAdapter(Context context, ArrayList<Distributor_Custom> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        imageLoader = new ImageLoaderHelper(context);
        LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        String value;
        Distributor_Custom distributor_custom = this.items.get(position);
        // Rows are recycled. A row is inflated and its holder stored in the tag only when no view
        // is passed in.
        if (view == null) {
            view = this.inflater.inflate(R.layout.distributor_cutomfield_item, parent, false);
            holder = new ViewHolder();

            holder.nameText = (TextView) view.findViewById(R.id.tv_labelName);
            holder.valueText = (TextView) view.findViewById(R.id.tv_labelValue);
            holder.imageView = (CustomCircularImageView) view.findViewById(R.id.iv_DocImage);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        value = this.items.get(position).getField_name();
        // A missing or empty field name is shown as "--".
        if (TextUtils.isEmpty(value)) {
            holder.nameText.setText("--");
        } else {
            holder.nameText.setText(value);
        }
        // With an empty value, image, file-image and signature fields get an image placeholder,
        // and document fields get a document placeholder. Other field types hide the icon.
        holder.imageView.setOnClickListener(null);
        if (TextUtils.isEmpty(items.get(position).getValue())) {
            if (items.get(position).getField_type().equals(Custom_Field_Types.file_img) || items.get(position).getField_type().equals(Custom_Field_Types.image) || items.get(position).getField_type().equals(Custom_Field_Types.signature)) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_more_info_default_image));
            } else if (items.get(position).getField_type().equals(Custom_Field_Types.file_doc)) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_more_info_default_doc_gray));
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
        } else if (items.get(position).getField_type().equals(Custom_Field_Types.image) || items.get(position).getField_type().equals(Custom_Field_Types.file_img) || items.get(position).getField_type().equals(Custom_Field_Types.signature) || (items.get(position).getField_type().equals(Custom_Field_Types.file_doc) && (items.get(position).getValue().endsWith(".jpg") || items.get(position).getValue().endsWith(".jpeg") || items.get(position).getValue().endsWith(".png")))) {
            holder.imageView.setVisibility(View.VISIBLE);
            // The value is a stored file key. It is appended to the S3 base URL both for the
            // thumbnail and for the full-size viewer.
            final String url = items.get(position).getValue();
            try {
                holder.imageView.setOnClickListener(new ImageClickListener(this, holder.imageView, url));
                // One ImageLoaderHelper is shared by all rows, and each bind gives it a listener
                // tied to this row's image view.
                imageLoadListener = new ProfileImageLoadListener(this, holder.imageView);
                imageLoader.setImageListener(imageLoadListener);
                imageLoader.loadImage(DBManager.S3_URL_RETAILER_CUSTOMfIELDS_DIS + url, holder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
                // If setting up the load throws, the row falls back to the image-available
                // drawable.
                holder.imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_more_info_image_available));
            }
        } else if (items.get(position).getField_type().equals(Custom_Field_Types.file_doc)) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_available));
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        // An empty value is shown as "--".
        if (TextUtils.isEmpty(items.get(position).getValue())) {
            holder.valueText.setText("--");
        } else {
            value = items.get(position).getValue();
            // Checkbox values are JSON string arrays, so ["A","B"] is shown as "A, B". A value not
            // in [..] form, or one that fails to parse, is shown as it is.
            if (items.get(position).getField_type().equalsIgnoreCase("checkbox")) {
                holder.valueText.setText(value);
                if (!TextUtils.isEmpty(value)) {
                    if (value.startsWith("[") && value.endsWith("]")) {
                        try {
                            List<String> lstBrand = (List<String>) GsonHelper.getInstance().fromJson(value, new TypeToken<List<String>>() {
                            }.getType());
                            for (String a : lstBrand) {
                                String c = TextUtils.join(", ", lstBrand);
                                holder.valueText.setText(c);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.valueText.setText(value);
                        }
                    }
                }
            } else  {
                holder.valueText.setText(value);
            }
        }
        return view;
    }

    /**
     * Caches a row's views so findViewById runs only once for each inflated row.
     */
    class ViewHolder {
        TextView nameText;
        TextView valueText;
        CustomCircularImageView imageView;
    }
}
