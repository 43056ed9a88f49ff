package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widget.CustomWebview;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * Binding for the search_distributor_view layout. It is built only by inflate(), which requires
 * every looked-up child to exist before any instance is created. The instance exposes the root and
 * four web-view related children.
 */
public final class SearchDistributorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout errorWebview;

  @NonNull
  public final Button reloadWebview;

  @NonNull
  public final ProgressBar webProgressBar;

  @NonNull
  public final CustomWebview webview;

  private SearchDistributorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout Phonelayout, @NonNull ImageView addressSection,
      @NonNull Button btnTakePhotot, @NonNull CardView cardMoreInfo,
      @NonNull CardView cardView, @NonNull CardView cardViewChart,
      @NonNull CardView cardViewHistory, @NonNull CardView cardViewImage,
      @NonNull CardView cardViewSummary, @NonNull CardView cvSalesCredit,
      @NonNull RelativeLayout errorWebview, @NonNull FrameLayout frameLayoutForTakePhoto,
      @NonNull ImageButton ibCallDistributor, @NonNull AppCompatImageView ibCallStoreManager,
      @NonNull ImageButton ibEmail, @NonNull ImageView ivArrowSales,
      @NonNull ImageView ivArrowSales2, @NonNull ImageView ivCrossPlus,
      @NonNull CurrencyViewBinding ivCurrency, @NonNull CurrencyViewBinding ivCurrency1,
      @NonNull CurrencyViewBinding ivCurrency2, @NonNull AppCompatImageView ivLocationMap,
      @NonNull ImageView ivPremiumIcon, @NonNull AppCompatImageView ivRtBtn,
      @NonNull LinearLayout linearLayoutForBottom, @NonNull LinearLayout linearLayoutForSkip,
      @NonNull LinearLayout llAcnBtn11, @NonNull LinearLayout llAcnBtn13,
      @NonNull LinearLayout llAcnBtn21, @NonNull LinearLayout llAcnBtn22,
      @NonNull LinearLayout llAcnBtn22Hide, @NonNull LinearLayout llAcnBtn22Hide2,
      @NonNull LinearLayout llActBtn2, @NonNull LinearLayout llActBtnAll,
      @NonNull LinearLayout llChart, @NonNull LinearLayout llCredit,
      @NonNull RelativeLayout llLoading, @NonNull LinearLayout llPremiumSales,
      @NonNull LinearLayout llSales, @NonNull LinearLayout llSales2,
      @NonNull LinearLayout llnonPremiumSales, @NonNull View mainView1,
      @NonNull CustomFontTextView network, @NonNull ProgressBar progressImg,
      @NonNull RelativeLayout relBottom, @NonNull RelativeLayout relCallingBottom,
      @NonNull RelativeLayout relLandlineNumber, @NonNull RelativeLayout relMobileNumber,
      @NonNull RelativeLayout relName, @NonNull RelativeLayout relativeLayoutForDistributorHistory,
      @NonNull RelativeLayout relayMain, @NonNull Button reloadWebview,
      @NonNull RelativeLayout retailerMoreInfo, @NonNull RelativeLayout rlBar,
      @NonNull RelativeLayout rlChartDemo, @NonNull FrameLayout rlChartLoading,
      @NonNull RelativeLayout rlHistory, @NonNull RelativeLayout rlMainBottom,
      @NonNull ScrollView svScroll, @NonNull CustomFontTextView text,
      @NonNull AppCompatTextView textScoreCard, @NonNull CustomFontTextView textViewMoreInformation,
      @NonNull CustomFontTextView textviewOrderSummary, @NonNull CustomFontTextView tvAddress,
      @NonNull TextView tvContactPersonName, @NonNull CustomFontTextView tvCreditText,
      @NonNull CustomFontTextView tvCreditValue, @NonNull CustomFontTextView tvDistance,
      @NonNull CustomFontTextView tvDistributorTakePicture, @NonNull TextView tvLandLineNo,
      @NonNull TextView tvLandlineNumber, @NonNull TextView tvMobile, @NonNull TextView tvMobileNo,
      @NonNull CustomFontTextView tvSalesText1, @NonNull CustomFontTextView tvSalesText2,
      @NonNull CustomFontTextView tvSalesValue, @NonNull CustomFontTextView tvSalesValuenonPremium,
      @NonNull CustomFontTextView tvTitle, @NonNull CustomFontTextView tvoutStandingArrow,
      @NonNull CustomFontTextView txtViewForSkip, @NonNull CustomFontTextView txtViewForSkipTitle,
      @NonNull ProgressBar webProgressBar, @NonNull CustomWebview webview) {
    // Only these five references are stored. The other arguments are not kept by this class after
    // construction.
    this.rootView = rootView;
    this.errorWebview = errorWebview;
    this.reloadWebview = reloadWebview;
    this.webProgressBar = webProgressBar;
    this.webview = webview;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout. This depends on the cast in inflate()
   * having succeeded.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and resolves every required child in a fixed order. It fails with a
   * NullPointerException naming the first child it cannot find.
   */
  @NonNull
  public static SearchDistributorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is detached and its XML layout params
    // are not resolved against any parent. The caller must attach getRoot() to a container itself.
    View rootView = inflater.inflate(R.layout.search_distributor_view, null, false);
    // Declared outside the labelled block so that the error path below can still read the last id
    // that was tried.
    int id;
    // Each lookup breaks out of this block on null. At that point id holds the id that failed, so
    // only the first missing view is reported. Reordering the lookups changes which one that is.
    missingId: {
      id = R.id.Phonelayout;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The result type is inferred from the variable, so a view of a different class
      // fails with a ClassCastException, not with the missing-ID message.
      LinearLayout Phonelayout = ViewBindings.findChildViewById(rootView, id);
      if (Phonelayout == null) {
        break missingId;
      }

      id = R.id.address_section;
      ImageView addressSection = ViewBindings.findChildViewById(rootView, id);
      if (addressSection == null) {
        break missingId;
      }

      id = R.id.btnTakePhotot;
      Button btnTakePhotot = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhotot == null) {
        break missingId;
      }

      id = R.id.card_moreInfo;
      CardView cardMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardMoreInfo == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_chart;
      CardView cardViewChart = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChart == null) {
        break missingId;
      }

      id = R.id.card_view_history;
      CardView cardViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHistory == null) {
        break missingId;
      }

      id = R.id.card_view_image;
      CardView cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.card_view_summary;
      CardView cardViewSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSummary == null) {
        break missingId;
      }

      id = R.id.cvSalesCredit;
      CardView cvSalesCredit = ViewBindings.findChildViewById(rootView, id);
      if (cvSalesCredit == null) {
        break missingId;
      }

      id = R.id.error_webview;
      RelativeLayout errorWebview = ViewBindings.findChildViewById(rootView, id);
      if (errorWebview == null) {
        break missingId;
      }

      id = R.id.frameLayoutForTakePhoto;
      FrameLayout frameLayoutForTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutForTakePhoto == null) {
        break missingId;
      }

      id = R.id.ibCallDistributor;
      ImageButton ibCallDistributor = ViewBindings.findChildViewById(rootView, id);
      if (ibCallDistributor == null) {
        break missingId;
      }

      id = R.id.ibCallStoreManager;
      AppCompatImageView ibCallStoreManager = ViewBindings.findChildViewById(rootView, id);
      if (ibCallStoreManager == null) {
        break missingId;
      }

      id = R.id.ibEmail;
      ImageButton ibEmail = ViewBindings.findChildViewById(rootView, id);
      if (ibEmail == null) {
        break missingId;
      }

      id = R.id.ivArrowSales;
      ImageView ivArrowSales = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSales == null) {
        break missingId;
      }

      id = R.id.ivArrowSales2;
      ImageView ivArrowSales2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSales2 == null) {
        break missingId;
      }

      id = R.id.ivCrossPlus;
      ImageView ivCrossPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossPlus == null) {
        break missingId;
      }

      id = R.id.ivCurrency;
      // Held as a plain View because it is wrapped in its own binding right after the null check.
      // The same pattern is used for ivCurrency1 and ivCurrency2.
      View ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }
      // Any exception thrown by bind is not caught here. It leaves this method directly and does
      // not go through the missing-ID message.
      CurrencyViewBinding binding_ivCurrency = CurrencyViewBinding.bind(ivCurrency);

      id = R.id.ivCurrency1;
      View ivCurrency1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency1 == null) {
        break missingId;
      }
      CurrencyViewBinding binding_ivCurrency1 = CurrencyViewBinding.bind(ivCurrency1);

      id = R.id.ivCurrency2;
      View ivCurrency2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency2 == null) {
        break missingId;
      }
      CurrencyViewBinding binding_ivCurrency2 = CurrencyViewBinding.bind(ivCurrency2);

      id = R.id.ivLocationMap;
      AppCompatImageView ivLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationMap == null) {
        break missingId;
      }

      id = R.id.ivPremiumIcon;
      ImageView ivPremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumIcon == null) {
        break missingId;
      }

      id = R.id.ivRtBtn;
      AppCompatImageView ivRtBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivRtBtn == null) {
        break missingId;
      }

      id = R.id.linearLayoutForBottom;
      LinearLayout linearLayoutForBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutForBottom == null) {
        break missingId;
      }

      id = R.id.linearLayoutForSkip;
      LinearLayout linearLayoutForSkip = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutForSkip == null) {
        break missingId;
      }

      id = R.id.llAcnBtn11;
      LinearLayout llAcnBtn11 = ViewBindings.findChildViewById(rootView, id);
      if (llAcnBtn11 == null) {
        break missingId;
      }

      id = R.id.llAcnBtn13;
      LinearLayout llAcnBtn13 = ViewBindings.findChildViewById(rootView, id);
      if (llAcnBtn13 == null) {
        break missingId;
      }

      id = R.id.llAcnBtn21;
      LinearLayout llAcnBtn21 = ViewBindings.findChildViewById(rootView, id);
      if (llAcnBtn21 == null) {
        break missingId;
      }

      id = R.id.llAcnBtn22;
      LinearLayout llAcnBtn22 = ViewBindings.findChildViewById(rootView, id);
      if (llAcnBtn22 == null) {
        break missingId;
      }

      id = R.id.llAcnBtn22_hide;
      LinearLayout llAcnBtn22Hide = ViewBindings.findChildViewById(rootView, id);
      if (llAcnBtn22Hide == null) {
        break missingId;
      }

      id = R.id.llAcnBtn22_hide2;
      LinearLayout llAcnBtn22Hide2 = ViewBindings.findChildViewById(rootView, id);
      if (llAcnBtn22Hide2 == null) {
        break missingId;
      }

      id = R.id.llActBtn2;
      LinearLayout llActBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (llActBtn2 == null) {
        break missingId;
      }

      id = R.id.llActBtnAll;
      LinearLayout llActBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (llActBtnAll == null) {
        break missingId;
      }

      id = R.id.llChart;
      LinearLayout llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.llCredit;
      LinearLayout llCredit = ViewBindings.findChildViewById(rootView, id);
      if (llCredit == null) {
        break missingId;
      }

      id = R.id.llLoading;
      RelativeLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llPremiumSales;
      LinearLayout llPremiumSales = ViewBindings.findChildViewById(rootView, id);
      if (llPremiumSales == null) {
        break missingId;
      }

      id = R.id.llSales;
      LinearLayout llSales = ViewBindings.findChildViewById(rootView, id);
      if (llSales == null) {
        break missingId;
      }

      id = R.id.llSales2;
      LinearLayout llSales2 = ViewBindings.findChildViewById(rootView, id);
      if (llSales2 == null) {
        break missingId;
      }

      id = R.id.llnonPremiumSales;
      LinearLayout llnonPremiumSales = ViewBindings.findChildViewById(rootView, id);
      if (llnonPremiumSales == null) {
        break missingId;
      }

      id = R.id.mainView1;
      View mainView1 = ViewBindings.findChildViewById(rootView, id);
      if (mainView1 == null) {
        break missingId;
      }

      id = R.id.network;
      CustomFontTextView network = ViewBindings.findChildViewById(rootView, id);
      if (network == null) {
        break missingId;
      }

      id = R.id.progressImg;
      ProgressBar progressImg = ViewBindings.findChildViewById(rootView, id);
      if (progressImg == null) {
        break missingId;
      }

      id = R.id.relBottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.rel_CallingBottom;
      RelativeLayout relCallingBottom = ViewBindings.findChildViewById(rootView, id);
      if (relCallingBottom == null) {
        break missingId;
      }

      id = R.id.rel_landlineNumber;
      RelativeLayout relLandlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (relLandlineNumber == null) {
        break missingId;
      }

      id = R.id.rel_mobileNumber;
      RelativeLayout relMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (relMobileNumber == null) {
        break missingId;
      }

      id = R.id.rel_name;
      RelativeLayout relName = ViewBindings.findChildViewById(rootView, id);
      if (relName == null) {
        break missingId;
      }

      id = R.id.relativeLayoutForDistributorHistory;
      RelativeLayout relativeLayoutForDistributorHistory = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutForDistributorHistory == null) {
        break missingId;
      }

      id = R.id.relayMain;
      RelativeLayout relayMain = ViewBindings.findChildViewById(rootView, id);
      if (relayMain == null) {
        break missingId;
      }

      id = R.id.reload_webview;
      Button reloadWebview = ViewBindings.findChildViewById(rootView, id);
      if (reloadWebview == null) {
        break missingId;
      }

      id = R.id.retailerMoreInfo;
      RelativeLayout retailerMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (retailerMoreInfo == null) {
        break missingId;
      }

      id = R.id.rlBar;
      RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rlChartDemo;
      RelativeLayout rlChartDemo = ViewBindings.findChildViewById(rootView, id);
      if (rlChartDemo == null) {
        break missingId;
      }

      id = R.id.rlChartLoading;
      FrameLayout rlChartLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlChartLoading == null) {
        break missingId;
      }

      id = R.id.rlHistory;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rlMainBottom;
      RelativeLayout rlMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlMainBottom == null) {
        break missingId;
      }

      id = R.id.svScroll;
      ScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
      if (svScroll == null) {
        break missingId;
      }

      // This id comes from androidx.media's R class, not the app's. The view in the layout must
      // resolve to that same id value, or this lookup breaks out as missing.
      id = androidx.media.R.id.text;
      CustomFontTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_score_card;
      AppCompatTextView textScoreCard = ViewBindings.findChildViewById(rootView, id);
      if (textScoreCard == null) {
        break missingId;
      }

      id = R.id.textview_MoreInformation;
      CustomFontTextView textViewMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoreInformation == null) {
        break missingId;
      }

      id = R.id.textview_OrderSummary;
      CustomFontTextView textviewOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (textviewOrderSummary == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      CustomFontTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_contactPersonName;
      TextView tvContactPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPersonName == null) {
        break missingId;
      }

      id = R.id.tvCreditText;
      CustomFontTextView tvCreditText = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditText == null) {
        break missingId;
      }

      id = R.id.tvCreditValue;
      CustomFontTextView tvCreditValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditValue == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      CustomFontTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distributor_take_picture;
      CustomFontTextView tvDistributorTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributorTakePicture == null) {
        break missingId;
      }

      id = R.id.tv_landLineNo;
      TextView tvLandLineNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLandLineNo == null) {
        break missingId;
      }

      id = R.id.tv_landlineNumber;
      TextView tvLandlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLandlineNumber == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobileNo;
      TextView tvMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNo == null) {
        break missingId;
      }

      id = R.id.tvSalesText1;
      CustomFontTextView tvSalesText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesText1 == null) {
        break missingId;
      }

      id = R.id.tvSalesText2;
      CustomFontTextView tvSalesText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesText2 == null) {
        break missingId;
      }

      id = R.id.tvSalesValue;
      CustomFontTextView tvSalesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesValue == null) {
        break missingId;
      }

      id = R.id.tvSalesValuenonPremium;
      CustomFontTextView tvSalesValuenonPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesValuenonPremium == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvoutStanding_arrow;
      CustomFontTextView tvoutStandingArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvoutStandingArrow == null) {
        break missingId;
      }

      id = R.id.txtViewForSkip;
      CustomFontTextView txtViewForSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtViewForSkip == null) {
        break missingId;
      }

      id = R.id.txtViewForSkipTitle;
      CustomFontTextView txtViewForSkipTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtViewForSkipTitle == null) {
        break missingId;
      }

      id = R.id.web_progressBar;
      ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      CustomWebview webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. Arguments must follow the
      // constructor's parameter order exactly. Many neighbours share a type (CardView,
      // LinearLayout, RelativeLayout, CustomFontTextView), so a swap would still compile and pass
      // the wrong view.
      return new SearchDistributorViewBinding((RelativeLayout) rootView, Phonelayout, addressSection,
          btnTakePhotot, cardMoreInfo, cardView, cardViewChart, cardViewHistory, cardViewImage,
          cardViewSummary, cvSalesCredit, errorWebview, frameLayoutForTakePhoto, ibCallDistributor,
          ibCallStoreManager, ibEmail, ivArrowSales, ivArrowSales2, ivCrossPlus,
          binding_ivCurrency, binding_ivCurrency1, binding_ivCurrency2, ivLocationMap,
          ivPremiumIcon, ivRtBtn, linearLayoutForBottom, linearLayoutForSkip, llAcnBtn11,
          llAcnBtn13, llAcnBtn21, llAcnBtn22, llAcnBtn22Hide, llAcnBtn22Hide2, llActBtn2,
          llActBtnAll, llChart, llCredit, llLoading, llPremiumSales, llSales, llSales2,
          llnonPremiumSales, mainView1, network, progressImg, relBottom, relCallingBottom,
          relLandlineNumber, relMobileNumber, relName, relativeLayoutForDistributorHistory,
          relayMain, reloadWebview, retailerMoreInfo, rlBar, rlChartDemo, rlChartLoading,
          rlHistory, rlMainBottom, svScroll, text, textScoreCard, textViewMoreInformation,
          textviewOrderSummary, tvAddress, tvContactPersonName, tvCreditText, tvCreditValue,
          tvDistance, tvDistributorTakePicture, tvLandLineNo, tvLandlineNumber, tvMobile,
          tvMobileNo, tvSalesText1, tvSalesText2, tvSalesValue, tvSalesValuenonPremium, tvTitle,
          tvoutStandingArrow, txtViewForSkip, txtViewForSkipTitle, webProgressBar, webview);
    }
    // Reached only through a break, so id is always the first id whose lookup returned null.
    // getResourceName gives the full "package:type/entry" form. For R.id.webview that is the app
    // package followed by ":id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaced as a NullPointerException, matching what a caller would otherwise hit on the first
    // use of the absent view. Nothing is retained from the partly resolved lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
