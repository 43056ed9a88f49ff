package unnamed;

import android.app.Dialog;
import android.view.View;

import com.gz.vitalwires.dao.ProductLineItem;
import unnamed.CartSchemeAdapter.ChildViewHolder;

class ConversionInfoClickListener implements View.OnClickListener {
    final ConversionDialogClick click;

    ConversionInfoClickListener(ConversionDialogClick click) {
        this.click = click;
    }

    public void onClick(View v) {
        ProductLineItem item = click.item;
        Dialog dialog = click.adapter.dialog;
        ChildViewHolder holder = click.holder;
        // The fragment gets the item, the open conversion dialog and this row's footer and
        // quantity field; it is kept in adapter.listener.
        click.adapter.listener = MultipleUomDialogFragment.newInstance(item, dialog, holder.footerView, holder.quantityInput);
        click.adapter.listener.show(click.adapter.listView.getSupportFragmentManager(), "");
    }
}
