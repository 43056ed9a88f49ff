package unnamed;

import android.content.DialogInterface;

class ConversionDialogShowListener implements DialogInterface.OnShowListener {
    final ConversionDialogClick click;
    ConversionDialogShowListener(ConversionDialogClick click) { this.click = click; }
    /**
     * Raises the soft keyboard against the list when the dialog appears.
     */
    public void onShow(DialogInterface dialog) { click.adapter.utils.showSoftKeyboard(click.adapter.listView); }
}
