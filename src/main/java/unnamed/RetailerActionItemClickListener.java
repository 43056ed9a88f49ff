package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gz.vitalwires.activity.BaseActivity;
import com.gz.vitalwires.dao.RetailerActionDao;

class RetailerActionItemClickListener implements AdapterView.OnItemClickListener {
    final RetailerActionDialog dialog;

    RetailerActionItemClickListener(RetailerActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        RetailerActionDialog dialog = this.dialog;
        // A click with no listener set does nothing and leaves the dialog open. Otherwise the
        // clicked action's image id is passed on as a string, then the dialog is dismissed and the
        // status bar colour is set to -1.
        if (dialog.selectedListener != null) {
            dialog.selectedListener.onActionSelected(String.valueOf(((RetailerActionDao) this.dialog.actions.get(i)).getImageId()));
            this.dialog.dismiss();
            ((BaseActivity) this.dialog.getActivity()).setStatusBarColor(-1);
        }
    }
}
