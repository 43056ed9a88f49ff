package unnamed;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.PicViewActivity;

/**
 * Opens the signature thumbnail of an OrderPictureViewHolder full screen. bind has already
 * resolved the path (a local file carries its "file://" prefix), so it goes on as a ready URL.
 */
class SecondarySignatureClickListener implements View.OnClickListener {
    final OrderPictureViewHolder holder;

    SecondarySignatureClickListener(OrderPictureViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.context, PicViewActivity.class);
        intent.putExtra("fileName", "");
        intent.putExtra("source", "profile");
        intent.putExtra("url", holder.signaturePath);
        intent.putExtra("fromServer", true);
        holder.context.startActivity(intent);
    }
}
