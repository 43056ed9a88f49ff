package unnamed;

import android.view.View;

import com.gz.vitalwires.utils.Utils;

class DropDownClickListener implements View.OnClickListener
    {
        final UomDialogOpener opener;

        DropDownClickListener(UomDialogOpener opener)
        {
            this.opener = opener;
        }

        @Override
        public void onClick(View v)
        {
            Utils.getInstance().showKeyboard(opener.adapter.activity);
            // Each click builds a new fragment and overwrites adapter.selectionHelper. The
            // fragment is shown with an empty tag, unlike the one in UomDialogOpener.
            opener.adapter.selectionHelper = MultipleUomDialogFragment.newInstance(
                    opener.item, opener.adapter.dialog, opener.holder.uomView, opener.holder.quantityEdit);
            opener.adapter.selectionHelper.show(opener.adapter.activity.getSupportFragmentManager(), "");

        }
    }
