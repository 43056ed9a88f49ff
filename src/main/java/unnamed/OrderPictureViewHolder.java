package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.ViewOrderActivity;
import com.gz.vitalwires.dao.Order;

/**
 * Shows an order's picture and signature thumbnails. After bind, it keeps the resolved paths in
 * orderPicPath and signaturePath.
 */
public class OrderPictureViewHolder extends RecyclerView.ViewHolder {
    Context context;
    String orderPicPath;
    String signaturePath;

    private RelativeLayout retailerPicLayout;
    private RelativeLayout retailerPicLayout1;
    private RelativeLayout signLayout;
    AppCompatImageView cameraButton;
    AppCompatImageView secondarySignatureView;

    private TextView signatureLabel;
    private TextView pictureLabel;
    private RelativeLayout imageLayout;

    private RelativeLayout orderPicLayout;

    public OrderPictureViewHolder(View itemView) {
        super(itemView);
        // This context must be a ViewOrderActivity, because bind casts it to read fromServer and
        // photoHelper.
        context = itemView.getContext();
        imageLayout = (RelativeLayout) itemView.findViewById(R.id.rel_image);
        retailerPicLayout = (RelativeLayout) itemView.findViewById(R.id.rel_retailerPic);
        retailerPicLayout1 = (RelativeLayout) itemView.findViewById(R.id.rel_retailerPic1);
        pictureLabel = (TextView) itemView.findViewById(R.id.tv_picture);
        signatureLabel = (TextView) itemView.findViewById(R.id.tv_signature);
        retailerPicLayout = (RelativeLayout) itemView.findViewById(R.id.rel_retailerPic);
        signLayout = (RelativeLayout) itemView.findViewById(R.id.rel_signPic);
        orderPicLayout = (RelativeLayout) itemView.findViewById(R.id.rel_orderPic);
        LinearLayout llRemarks = (LinearLayout) itemView.findViewById(R.id.llRemarks);
        cameraButton = ((AppCompatImageView) itemView.findViewById(R.id.ivCamera));
        secondarySignatureView = (AppCompatImageView) itemView.findViewById(R.id.ivSecondarySignature);
        secondarySignatureView.setOnClickListener(new SecondarySignatureClickListener(this));
        cameraButton.setOnClickListener(new CameraClickListener(this));
    }

    public void bind(Order order) {
        String orderPic = order.getOrderpic();
        // A picture counts as present unless it is empty or is the literal text "null".
        if(!(TextUtils.isEmpty(orderPic) || orderPic.equals("null"))) {
            pictureLabel.setVisibility(View.VISIBLE);
            cameraButton.setVisibility(View.VISIBLE);
            orderPicLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.VISIBLE);
            retailerPicLayout1.setVisibility(View.VISIBLE);
        } else {
            pictureLabel.setVisibility(View.GONE);
            orderPicLayout.setVisibility(View.GONE);
        }

        String signaturePath = order.getsignature_image();
        // The signature follows the same rule: it must be non-null, non-empty and not the literal
        // "null".
        if (!(signaturePath == null || signaturePath.isEmpty() || signaturePath.equals("null"))) {
            signLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.VISIBLE);
            signatureLabel.setVisibility(View.VISIBLE);
            retailerPicLayout1.setVisibility(View.VISIBLE);
            retailerPicLayout.setVisibility(View.VISIBLE);

            // With a signature but no picture, addRule(..., 0) removes ALIGN_PARENT_RIGHT from the
            // signature layout and its label, so they no longer align to the right edge. The label
            // also gets a left margin of 2 * 9 = 18 pixels, since setMargins takes pixels.
            if (orderPic == null || orderPic.isEmpty() || orderPic.equals("null")) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) signLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                signLayout.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) signatureLabel.getLayoutParams();
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams1.setMargins(2 * 9, 0, 0, 0);
                signatureLabel.setLayoutParams(layoutParams1);
            }
        } else {
            signLayout.setVisibility(View.GONE);
            signatureLabel.setVisibility(View.GONE);
        }

        if (!(TextUtils.isEmpty(orderPic) || orderPic.equals("null"))) {
            if (!((ViewOrderActivity) context).fromServer) {
                orderPic = TextHelpers.concat("file://", orderPic);
            }
            ((ViewOrderActivity) context).photoHelper.loadImage(orderPic, cameraButton);
        }
        if (!(TextUtils.isEmpty(signaturePath) || signaturePath.equals("null"))) {
            if (!(signaturePath.contains("http"))) {
                signaturePath = TextHelpers.concat("file://", signaturePath);
            }
            ((ViewOrderActivity) context).photoHelper.loadImage(signaturePath, secondarySignatureView);
        }
        this.orderPicPath = orderPic;
        this.signaturePath = signaturePath;
    }
}
