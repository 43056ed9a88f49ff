package unnamed;

import android.view.View;

import com.gz.vitalwires.utils.Utils;

class DropDownClickListener implements View.OnClickListener {
    final ConvertorClickListener clickListener;
    final UomDialogOpener opener;

    DropDownClickListener(ConvertorClickListener clickListener) {
        this.clickListener = clickListener;
        this.opener = null;
    }

    DropDownClickListener(UomDialogOpener opener) {
        this.clickListener = null;
        this.opener = opener;
    }

    /**
     * Opens the alternate-UOM chooser and hands it the open converter dialog, the row's converter
     * label and the row's quantity field. The fragment is kept on the adapter.
     */
    @Override
    public void onClick(View view) {
        if (opener != null) {
            onOpenerClick(view);
            return;
        }
        Utils.getInstance().showKeyboard(clickListener.holder.outerAdapter().activity);
        clickListener.holder.outerAdapter().uomDialogFragment = MultipleUomDialogFragment.newInstance(clickListener.lineItem, clickListener.holder.outerAdapter().convertorDialog, clickListener.holder.uomConvertorView, clickListener.holder.quantityEdit);
        clickListener.holder.outerAdapter().uomDialogFragment.show(clickListener.holder.outerAdapter().activity.getSupportFragmentManager(), "");
    }

    private void onOpenerClick(View v)
    {
        Utils.getInstance().showKeyboard(opener.adapter.activity);
        // Each click builds a new fragment and overwrites adapter.selectionHelper. The
        // fragment is shown with an empty tag, unlike the one in UomDialogOpener.
        opener.adapter.selectionHelper = MultipleUomDialogFragment.newInstance(
                opener.item, opener.adapter.dialog, opener.holder.uomView, opener.holder.quantityEdit);
        opener.adapter.selectionHelper.show(opener.adapter.activity.getSupportFragmentManager(), "");

    }
}
