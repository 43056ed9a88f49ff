package unnamed;

import android.view.View;

import com.gz.vitalwires.utils.Utils;

class DropDownClickListener implements View.OnClickListener {
    final ConvertorClickListener clickListener;

    DropDownClickListener(ConvertorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Opens the alternate-UOM chooser and hands it the open converter dialog, the row's converter
     * label and the row's quantity field. The fragment is kept on the adapter.
     */
    @Override
    public void onClick(View view) {
        Utils.getInstance().showKeyboard(clickListener.holder.outerAdapter().activity);
        clickListener.holder.outerAdapter().uomDialogFragment = MultipleUomDialogFragment.newInstance(clickListener.lineItem, clickListener.holder.outerAdapter().convertorDialog, clickListener.holder.uomConvertorView, clickListener.holder.quantityEdit);
        clickListener.holder.outerAdapter().uomDialogFragment.show(clickListener.holder.outerAdapter().activity.getSupportFragmentManager(), "");
    }
}
