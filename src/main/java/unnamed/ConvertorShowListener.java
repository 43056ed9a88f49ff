package unnamed;

import android.content.DialogInterface;

import com.gz.vitalwires.utils.Utils;

class ConvertorShowListener implements DialogInterface.OnShowListener {
    final ConvertorClickListener clickListener;
    ConvertorShowListener(ConvertorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Raises the soft keyboard as soon as the dialog appears, because the base-quantity field is
     * focused right after show.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        Utils.getInstance().showSoftKeyboard(clickListener.holder.outerAdapter().activity);
    }
}
