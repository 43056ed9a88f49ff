package unnamed;

// The default branch of ClickDispatcher2, which no caller reaches (callers post kinds 1, 4 and 6),
// moved here line for line. It calls PdfViewActivity_Kotlin.removeContentnew, which no version
// declares, so this file stays out of the build (build/kept-out.txt).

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

final class ClickDispatcher2Orphan implements View.OnClickListener {
  private final Object delegate;
  private final int switchingId;

  ClickDispatcher2Orphan(Object delegate, int switchingId) {
    this.delegate = delegate;
    this.switchingId = switchingId;
  }

  @Override
  public final void onClick(View view) {
    switch (switchingId) {
      // Every id not listed above, including negatives, goes to the PDF activity.
      default: PdfViewActivity_Kotlin.removeContentnew((PdfViewActivity_Kotlin) delegate, view); break;
    }
  }
}
