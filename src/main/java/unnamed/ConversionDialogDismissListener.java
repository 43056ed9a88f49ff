package unnamed;

import android.content.DialogInterface;

class ConversionDialogDismissListener implements DialogInterface.OnDismissListener {
    final ConversionDialogClick click;
    ConversionDialogDismissListener(ConversionDialogClick click) { this.click = click; }
    /**
     * Brings the keyboard back for the list once the dialog closes.
     */
    public void onDismiss(DialogInterface dialog) { click.adapter.utils.showKeyboard(click.adapter.listView); }
}
