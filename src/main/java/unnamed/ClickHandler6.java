/*
 * Sends a click to one of two actions chosen by type: case 0 dials a team retailer's mobile from
 * the map panel, and case 2 asks before deleting a contact person. Any other type does nothing.
 * host and item swap roles between the cases: in case 0 host is the retailer data and item the
 * fragment, while in case 2 host is the activity and item the contact.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailerCreateKt3;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.TeamRetailerData;
import com.gz.vitalwires.utils.Utils;

/**
 * Click listener shared by several screens. type picks the case, and host and item must be the
 * types that case casts them to.
 */
public final class ClickHandler6 implements View.OnClickListener {
    /**
     * TeamRetailerData for case 0 and RetailerCreateKt3 for case 2; any other type throws
     * ClassCastException on click.
     */
    public final Object host;
    /**
     * TeamRetailerMapFragment for case 0 and ContactPerson for case 2.
     */
    public final Object item;
    public final int type;

    public ClickHandler6(Object host, Object item, int type) {
        this.host = host;
        this.item = item;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The map panel's phone icon dials the retailer shown in it.
                Utils.getInstance().dialPhone(((TeamRetailerMapFragment) this.item).requireContext(), ((TeamRetailerData) this.host).getMobile());
                break;
            case 2: {
                // The contact is removed only after the user confirms.
                final RetailerCreateKt3 activity = (RetailerCreateKt3) this.host;
                final ContactPerson contactPerson = (ContactPerson) this.item;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getResources().getString(R.string.delete_contact_heading));
                // The retailer label from AppController is inserted into the delete_contact_msg
                // string.
                builder.setMessage(activity.getResources().getString(R.string.delete_contact_msg, AppController.getInstance().getRetailerLabel()));
                builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog and button index go on to removeContactPerson, which does the
                        // removal; this listener removes nothing itself.
                        activity.removeContactPerson(contactPerson, dialog, which);
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // onClick returns as soon as the dialog is shown; the delete happens later, only
                // if DELETE is pressed.
                builder.create().show();
                break;
            }
            default:
                break;
        }
    }
}
