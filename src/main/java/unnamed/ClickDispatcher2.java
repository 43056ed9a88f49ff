package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity;
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing;
import com.gz.vitalwires.Opportunity.OpportunityFilterActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.db.DBManagerKotlin;

import java.util.ArrayList;

import valvoFen.PdfViewActivity_Kotlin;

/**
 * One click listener shared by many screens. switchingId picks the action, and the delegate must
 * be the type that case casts to.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
  public final Object delegate;
  public final int switchingId;

  public ClickDispatcher2(Object delegate, int switchingId) {
    this.switchingId = switchingId;
    this.delegate = delegate;
  }

  @Override
  public final void onClick(View view) {
    switch (switchingId) {
      case 0: {
        // Clear the search field and restore the search icon.
        AddAssociateCustomerActivity activity = (AddAssociateCustomerActivity) delegate;
        EditText searchInput = activity.getBinding().searchEditText;
        searchInput.setText("");
        EditText focusedInput = activity.getBinding().searchEditText;
        focusedInput.clearFocus();
        ImageView searchIcon = activity.getBinding().actionIcon;
        searchIcon.setImageResource(R.drawable.ic_search_white_24dp);
        KeyboardUtils.hideKeyboard(activity);
        break;
      }
      case 1: {
        OpportunityCampaignListing listing = (OpportunityCampaignListing) delegate;
        // The campaign list is emptied before the loading dialog appears and the database load
        // starts.
        listing.setCampaignListOriginal(new ArrayList<>());
        listing.showProgressDialogPersist(listing.getString(R.string.dialog_message_loading));
        DBManagerKotlin.Companion.loadCampaigns(listing);
        break;
      }
      case 2: ((OpportunityFilterActivity) delegate).clearFilters(view); break;
      case 3: ((CustomerListActivity) delegate).showTargetUpload(); break;
      case 4: {
        AppCompatDialog filterDialog = (BottomSheetDialog) delegate;
        filterDialog.dismiss();
        break;
      }
      case 5: {
        // The click is forwarded to the holder's product image, if it has one.
        StockRequestExpandableAdapter.ViewHolder holder = (StockRequestExpandableAdapter.ViewHolder) delegate;
        ImageView iconView = holder.getProductImage();
        if (iconView != null) {
          iconView.callOnClick();
        }
        break;
      }
      case 6: OrderViewHolder.showErrorToast((OrderViewHolder) delegate, view); break;
      case 7: ((AlertDialog) delegate).dismiss(); break;
      case 8: ((PdfViewFragment) delegate).goToPreviousPage(view); break;
    }
  }
}
