package unnamed;

import android.content.DialogInterface;

import com.gz.vitalwires.utils.Utils;

class ConvertorDismissListener implements DialogInterface.OnDismissListener {
    final ConvertorClickListener clickListener;

    ConvertorDismissListener(ConvertorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Shows the keyboard again once the converter dialog closes, however it was dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Utils.getInstance().showKeyboard(clickListener.holder.outerAdapter().activity);
    }
}
