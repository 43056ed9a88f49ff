package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.Middle_Fragment;
import com.gz.vitalwires.PicViewActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.CustomPdfViewActivity;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.util.ArrayList;

/**
 * Binds CustomFields rows. File fields show a thumbnail or an icon; other fields show their text
 * value.
 */
public class CustomFieldAdapter extends RecyclerView.Adapter {
    Context context;
    ImageLoaderHelper imageLoader;
    private ArrayList<CustomFields> fields;
    private LayoutInflater inflater;
    ImageLoaderHelper.ImageListener pendingLoad;

    public class CustomFieldViewHolder extends RecyclerView.ViewHolder  {
        TextView valueView;
        TextView labelView;
        CustomCircularImageView imageView;

        public CustomFieldViewHolder(@NonNull View itemView) {
            super(itemView);

            valueView = (TextView) itemView.findViewById(R.id.tv_labelValue);
            labelView = (TextView) itemView.findViewById(R.id.tv_labelName);
            imageView = (CustomCircularImageView) itemView
                    .findViewById(R.id.iv_DocImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Images and image-suffixed documents open in the picture viewer. Other
                    // documents open in the PDF viewer, except .doc/.docx, which only show a
                    // toast.
                    boolean isImageType = fields.get(getPosition()).getField_type()
                            .equals(Custom_Field_Types.file_img)
                            && !TextUtils.isEmpty(fields.get(getPosition()).getValue());
                    boolean isImageDoc = isImageDoc();

                    if (isImageType || isImageDoc) {
                        String filUrl = fields.get(getPosition()).getValue();
                        Intent intent = new Intent(context, PicViewActivity.class);

                        // REORDER_TO_FRONT brings an existing PicViewActivity forward instead of
                        // stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                        intent.putExtra("fileName", filUrl);
                        intent.putExtra("source", "custom");
                        ((Activity) context).startActivity(intent);

                    } else if (fields.get(getPosition()).getField_type()
                            .equals(Custom_Field_Types.file_doc)
                            && !TextUtils.isEmpty(fields.get(getPosition()).getValue())) {
                        String openDocument = fields.get(getPosition()).getValue();
                        // The extension runs from the last dot to the end; for example
                        // "report.v2.pdf" gives ".pdf", which is not .doc or .docx, so the PDF
                        // viewer opens.
                        String ext = openDocument
                                .substring(Math.max(0, openDocument.lastIndexOf(".")));

                        if (ext.equalsIgnoreCase(".docx")
                                || ext.equalsIgnoreCase(".doc")) {
                            Toast.makeText(v.getContext(), v.getResources().getString(R.string.view_only_pdf_file), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(context,
                                    CustomPdfViewActivity.class);
                            intent.putExtra("fileName", openDocument);
                            intent.putExtra("source", "custom");
                            ((Activity) context).startActivity(intent);
                        }
                    }
                }

                // The suffix test is case-sensitive: "scan.jpg" matches, but "scan.JPG" does not
                // and goes to the document branch.
                private boolean isImageDoc() {
                    return (fields.get(getPosition()).getField_type()
                            .equals("file_doc")
                            && !TextUtils.isEmpty(fields.get(getPosition())
                            .getValue()) && (fields.get(getPosition())
                            .getValue().endsWith(".jpg")
                            || fields.get(getPosition()).getValue().endsWith(".jpeg") || fields
                            .get(getPosition()).getValue().endsWith(".png")));
                }
            });

        }
    }

    public CustomFieldAdapter(Context context, Middle_Fragment mMiddlefragment, ArrayList<CustomFields> fields) {
        this.context = context;
        this.fields = fields;
        imageLoader = new ImageLoaderHelper(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return fields == null ? 0 : fields.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomFieldViewHolder viewholder = (CustomFieldViewHolder) holder;
        viewholder.labelView.setText(fields.get(position).getLabelName());

        if (fields.get(position).getField_type()
                .equals(Custom_Field_Types.file_doc)
                || fields.get(position).getField_type()
                .equals(Custom_Field_Types.file_img)) {
            // The value text stays hidden but still takes up space,
            // keeping file rows aligned with text rows.
            viewholder.valueView.setVisibility(View.INVISIBLE);
        } else {
            viewholder.valueView.setVisibility(View.VISIBLE);
            viewholder.valueView
                    .setText(TextUtils.isEmpty(fields.get(position)
                            .getValue()) ? context
                            .getString(R.string.text_retailer_more_info_na) : fields
                            .get(position).getValue());
        }

        // Empty values get a per-type placeholder icon; non-file types hide the image entirely.
        if (TextUtils.isEmpty(fields.get(position).getValue())) {
            if (fields.get(position).getField_type()
                    .equals(Custom_Field_Types.file_img)) {
                viewholder.imageView.setVisibility(View.VISIBLE);
                viewholder.imageView.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.ic_more_info_default_image));

            } else if (fields.get(position).getField_type()
                    .equals(Custom_Field_Types.file_doc)) {
                viewholder.imageView.setVisibility(View.VISIBLE);
                viewholder.imageView.setImageDrawable(context.getResources()
                        .getDrawable(
                                R.drawable.ic_more_info_default_doc_gray));

            } else {
                viewholder.imageView.setVisibility(View.GONE);
            }
        } else {
            // The same image test as on click, so a row that shows a thumbnail also opens in the
            // picture viewer.
            if (fields.get(position).getField_type()
                    .equals(Custom_Field_Types.file_img)
                    || (fields.get(position).getField_type()
                    .equals(Custom_Field_Types.file_doc) && (fields
                    .get(position).getValue().endsWith(".jpg")
                    || fields.get(position).getValue().endsWith(".jpeg") || fields
                    .get(position).getValue().endsWith(".png")))) {

                viewholder.imageView.setVisibility(View.VISIBLE);

                final CustomCircularImageView img = viewholder.imageView;
                String imageUrl = fields.get(position).getValue();

                try {
                    // The loader is shared by all rows, so each bind replaces its listener and
                    // only the most recent callback stays registered; pendingLoad holds that same
                    // callback.
                    FieldImageLoadCallback callback = new FieldImageLoadCallback(
                            CustomFieldAdapter.this,
                            img);
                    pendingLoad = callback;
                    imageLoader.setImageListener(callback);
                    // The stored value is a path relative to the custom-fields base URL, so the
                    // URL is that base plus the value.
                    imageLoader
                            .loadImage(DBManager.S3_URL_RETAILER_CUSTOMfIELDS
                                    + imageUrl, img);

                } catch (Exception e) {
                    e.printStackTrace();
                    // If starting the load throws, an "image available" icon is shown instead of a
                    // blank view.
                    img.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.ic_more_info_image_available));
                }

            } else if (fields.get(position).getField_type()
                    .equals(Custom_Field_Types.file_doc)) {
                viewholder.imageView.setVisibility(View.VISIBLE);
                viewholder.imageView.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.ic_doc_available));

            } else {
                viewholder.imageView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.gridview_item_customfield,
                parent, false);
        CustomFieldViewHolder viewHolder = new CustomFieldViewHolder(v);

        return viewHolder;
    }

}
