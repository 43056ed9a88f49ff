package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * <p>It is constructed from item_layout_my_schedule_user_list.xml.
 *
 */
public final class ItemMyScheduleUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView userLeaderBoardPointsText;

  @NonNull
  public final AppCompatTextView userTitle;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final AppCompatImageView userProfileImage;

  @NonNull
  public final AppCompatTextView customerScCountText;

  @NonNull
  public final AppCompatTextView customerVCountText;

  @NonNull
  public final AppCompatTextView lastLoginText;

  @NonNull
  public final AppCompatTextView viewActivitiesText;

  @NonNull
  public final AppCompatTextView viewTeamText;

  @NonNull
  public final AppCompatTextView userRoleText;

  /**
   * Some views are passed in only to show they exist; just the public fields and root are kept.
   */
  private ItemMyScheduleUserListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView userLeaderBoardPoints, @NonNull AppCompatTextView userTitle,
      @NonNull ConstraintLayout userInfo, @NonNull ConstraintLayout statusBox,
      @NonNull ImageView phoneIcon, @NonNull AppCompatImageView userProfileImage,
      @NonNull AppCompatTextView customerScLabel, @NonNull AppCompatTextView customerScCount,
      @NonNull AppCompatTextView customerVLabel, @NonNull AppCompatTextView customerVCount,
      @NonNull AppCompatTextView lastLoginText, @NonNull AppCompatTextView userLeaderBoardPointsText,
      @NonNull AppCompatTextView viewActivities, @NonNull AppCompatTextView viewTeam,
      @NonNull AppCompatTextView userRole, @NonNull View viewVertical1) {
    this.rootLayout = rootLayout;
    this.userLeaderBoardPointsText = userLeaderBoardPointsText;
    this.userTitle = userTitle;
    this.phoneIcon = phoneIcon;
    this.userProfileImage = userProfileImage;
    this.customerScCountText = customerScCount;
    this.customerVCountText = customerVCount;
    this.lastLoginText = lastLoginText;
    this.viewActivitiesText = viewActivities;
    this.viewTeamText = viewTeam;
    this.userRoleText = userRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMyScheduleUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root keeps its own layout params. Attaching is
    // done by hand below.
    View rootView = inflater.inflate(R.layout.item_layout_my_schedule_user_list, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws here.
      parent.addView(rootView);
    }
    // id always holds the last looked-up id, so the error below names the view that was missing.
    int id;
    // Each lookup leaves the block on the first missing view. Only a full set of views reaches the
    // return.
    missingId: {
      id = R.id.UserLeaderBoardPoints;
      AppCompatTextView userLeaderBoardPoints = ViewBindings.findChildViewById(rootView, id);
      if (userLeaderBoardPoints == null) {
        break missingId;
      }

      id = R.id.UserTitle;
      AppCompatTextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // This is the inflated root itself and is never null, so it has no check.
      ConstraintLayout userInfo = (ConstraintLayout) rootView;

      // The status box, the labels and viewVertical1 have no public field, but they are still
      // required. A missing one fails inflate.
      id = R.id.consuserStatusBox;
      ConstraintLayout statusBox = ViewBindings.findChildViewById(rootView, id);
      if (statusBox == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.ivUserProfile;
      AppCompatImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      id = R.id.tvCustomerSc;
      AppCompatTextView customerScLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerScLabel == null) {
        break missingId;
      }

      id = R.id.tvCustomerScCount;
      AppCompatTextView customerScCount = ViewBindings.findChildViewById(rootView, id);
      if (customerScCount == null) {
        break missingId;
      }

      id = R.id.tvCustomerV;
      AppCompatTextView customerVLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerVLabel == null) {
        break missingId;
      }

      id = R.id.tvCustomerVCount;
      AppCompatTextView customerVCount = ViewBindings.findChildViewById(rootView, id);
      if (customerVCount == null) {
        break missingId;
      }

      id = R.id.tvLastLogin;
      AppCompatTextView lastLoginText = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginText == null) {
        break missingId;
      }

      id = R.id.tvUserLeaderBoardPoints;
      AppCompatTextView userLeaderBoardPointsText = ViewBindings.findChildViewById(rootView, id);
      if (userLeaderBoardPointsText == null) {
        break missingId;
      }

      id = R.id.tvViewActivities;
      AppCompatTextView viewActivities = ViewBindings.findChildViewById(rootView, id);
      if (viewActivities == null) {
        break missingId;
      }

      id = R.id.tvViewTeam;
      AppCompatTextView viewTeam = ViewBindings.findChildViewById(rootView, id);
      if (viewTeam == null) {
        break missingId;
      }

      id = R.id.userRole;
      AppCompatTextView userRole = ViewBindings.findChildViewById(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      id = R.id.viewVertical1;
      View viewVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (viewVertical1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root must be one.
      return new ItemMyScheduleUserListBinding((ConstraintLayout) rootView, userLeaderBoardPoints,
          userTitle, userInfo, statusBox, phoneIcon, userProfileImage, customerScLabel,
          customerScCount, customerVLabel, customerVCount, lastLoginText, userLeaderBoardPointsText,
          viewActivities, viewTeam, userRole, viewVertical1);
    }
    // Converts the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
