package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.gz.vitalwires.R;
import com.gz.vitalwires.distributor.ChildInfo;

/**
 * Image callback for a distributor row of StateGroupAdapter. A failed load restores the
 * placeholder, but only while the row still shows this distributor; holder callbacks are ignored.
 */
class DistributorImageCallback implements ImageLoaderHelper.ImageListener {
    final StateGroupAdapter adapter;
    final StateGroupAdapter.ViewHolder holder;
    final ChildInfo detail;

    DistributorImageCallback(StateGroupAdapter adapter, StateGroupAdapter.ViewHolder holder, ChildInfo detail) {
        this.adapter = adapter;
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public void onImageLoaded(boolean success, View view, Bitmap bitmap) {
        if (!success && holder.nameText.getText().toString().equals(detail.getName())) {
            holder.profileImage.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_partner_icon_list));
        }
    }

    @Override
    public void onHolderLoaded(boolean success, ImageHolder holder, Object data) {
    }
}
