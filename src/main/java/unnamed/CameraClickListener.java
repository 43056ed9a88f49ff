package unnamed;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.PicViewActivity;

/**
 * Opens the order picture thumbnail of an OrderPictureViewHolder full screen. bind has already
 * resolved the path (a local file carries its "file://" prefix), so it goes on as a ready URL.
 */
class CameraClickListener implements View.OnClickListener {
    final OrderPictureViewHolder holder;

    CameraClickListener(OrderPictureViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.context, PicViewActivity.class);
        intent.putExtra("fileName", "");
        intent.putExtra("source", "profile");
        intent.putExtra("url", holder.orderPicPath);
        intent.putExtra("fromServer", true);
        holder.context.startActivity(intent);
    }
}
