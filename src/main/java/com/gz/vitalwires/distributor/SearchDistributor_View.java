/*
 * Shows one distributor's profile and action buttons and refreshes it from the server. onCreate
 * leaves at once when no "distributor" extra arrives; otherwise it wires every button, draws the
 * passed distributor and calls loadDistributor. When online, loadDistributor fetches the
 * distributor and its sales chart on a background thread, and sendObject and setChartData replace
 * the held distributor or choose the chart view, posting each redraw with runOnUiThread. The edit
 * and photo screens share requestCode, and a successful return from either reloads the profile.
 */
package com.gz.vitalwires.distributor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gz.vitalwires.DistributorHistory;
import com.gz.vitalwires.DistributorHistoryActivity;
import com.gz.vitalwires.Distributor_Edit;
import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.ProcessPaymentActivity_Distributor;
import com.gz.vitalwires.ProductListView_Distributor;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SubmitFeedbackActivity_Distributor;
import com.gz.vitalwires.TakeDistPhotoActivity;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.ChartData;

import unnamed.ActivityCallbacks;
import unnamed.Consumer2;
import unnamed.ObjectReceiver;
import unnamed.SearchDistributorViewBinding;

/**
 * Distributor profile, opened with the "distributor" extra: the distributor is fetched again
 * (J viewDistributor) and its secondary sales chart loaded (J loadDistributorDecondarySales). From
 * here the user calls or mails the distributor, edits it (Distributor_Edit), takes its photo
 * (TakeDistPhotoActivity, from its picture), places a primary order (ProductListView_Distributor),
 * collects a payment (ProcessPaymentActivity_Distributor), takes its stock (TakeStock_Distributor),
 * submits a feedback (SubmitFeedbackActivity_Distributor) or opens its history or its day's summaries
 * (DistributorHistory).
 */
public class SearchDistributor_View extends PermissionGateActivity implements ActivityCallbacks, Consumer2<Object>, ObjectReceiver {

    /** Request code of the photo screen. */
    static int requestCode = 1002;

    SearchDistributorViewBinding binding;
    Distributor distributor;
    TextView titleText, addressText;
    ImageView distributorImageView;
    ProgressBar imageProgressBar;
    View photoFrame;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchDistributorViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        distributor = (Distributor) getIntent().getSerializableExtra("distributor");
        // Without a distributor nothing below can work, so the screen closes and skips the
        // remaining setup.
        if (distributor == null) {
            finish();
            return;
        }
        initToolBar(this, distributor.getName(), null, 0, 0);
        titleText = (TextView) findViewById(R.id.tvTitle);
        addressText = (TextView) findViewById(R.id.tvAddress);
        distributorImageView = (ImageView) findViewById(R.id.ivRtBtn);
        imageProgressBar = (ProgressBar) findViewById(R.id.progressImg);
        photoFrame = findViewById(R.id.frameLayoutForTakePhoto);

        binding.webview.setWebViewClient(new DistributorWebViewClient(this));
        binding.reloadWebview.setOnClickListener(new WebViewReloadListener(this));

        findViewById(R.id.ibCallDistributor).setOnClickListener(v -> {
            // The mobile number is preferred; the contact number is used when the mobile is empty,
            // and nothing happens when both are empty.
            String number = TextUtils.isEmpty(distributor.getMobile()) ? distributor.getContactNo() : distributor.getMobile();
            if (!TextUtils.isEmpty(number)) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
            }
        });
        findViewById(R.id.ibEmail).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(distributor.getEmail())) {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + distributor.getEmail())));
            }
        });
        findViewById(R.id.btnTakePhotot).setOnClickListener(v -> {
            // This button opens the edit screen under the same requestCode as the photo screen, so
            // success on either one reloads the profile.
            Intent intent = new Intent(this, Distributor_Edit.class);
            intent.putExtra("distributor", distributor);
            startActivityForResult(intent, requestCode);
        });
        distributorImageView.setOnClickListener(v -> {
            Intent intent = new Intent(this, TakeDistPhotoActivity.class);
            intent.putExtra("distributor", distributor);
            startActivityForResult(intent, requestCode);
        });
        findViewById(R.id.llAcnBtn21).setOnClickListener(v -> {
            // The payment, order, stock and feedback screens read the distributor under
            // "customer", not "distributor"; paymentType true goes only to the payment screen.
            Intent intent = new Intent(this, ProcessPaymentActivity_Distributor.class);
            intent.putExtra("customer", distributor);
            intent.putExtra("paymentType", true);
            startActivity(intent);
        });
        findViewById(R.id.llAcnBtn11).setOnClickListener(v -> {
            Intent intent = new Intent(this, ProductListView_Distributor.class);
            intent.putExtra("customer", distributor);
            startActivity(intent);
        });
        findViewById(R.id.llAcnBtn13).setOnClickListener(v -> {
            Intent intent = new Intent(this, TakeStock_Distributor.class);
            intent.putExtra("customer", distributor);
            startActivity(intent);
        });
        findViewById(R.id.llAcnBtn22).setOnClickListener(v -> {
            Intent intent = new Intent(this, SubmitFeedbackActivity_Distributor.class);
            intent.putExtra("customer", distributor);
            startActivity(intent);
        });
        findViewById(R.id.card_view_history).setOnClickListener(v -> {
            Intent intent = new Intent(this, DistributorHistoryActivity.class);
            intent.putExtra("distributor", distributor);
            startActivity(intent);
        });
        findViewById(R.id.card_view_summary).setOnClickListener(v -> {
            Intent intent = new Intent(this, DistributorHistory.class);
            intent.putExtra("distributor", distributor);
            startActivity(intent);
        });

        // The profile shows what the intent carries at once, and is refreshed from the server when online.
        new DistributorDetailsUpdater(this).run();
        loadDistributor();
    }

    void loadDistributor() {
        // Offline, the chart area shows its placeholder and the profile keeps the data from the
        // intent.
        if (!DBManager.isNetworkConnected(this)) {
            showChartPlaceholder();
            return;
        }
        // Indeterminate and cancelable by the user.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_message_loading), true, true);
        // The id is read on the UI thread before the thread starts, so both requests use the
        // distributor as it was at this point even if sendObject replaces it.
        final String id = distributor.getId();
        new Thread(() -> {
            // Both requests run one after the other on this single background thread, off the UI
            // thread.
            DBManager.viewDistributor(SearchDistributor_View.this, id);
            DBManager.loadDistributorDecondarySales(SearchDistributor_View.this, id);
        }).start();
    }

    boolean hasValidLocation(Distributor d) {
        // True only when both latitude and longitude are numbers other than zero.
        return isCoordinate(d.getLatitude()) && isCoordinate(d.getLongitude());
    }

    private static boolean isCoordinate(String value) {
        // For example "12.97" passes, while "", "null", "0.0" and "abc" all fail; a zero counts as
        // no coordinate.
        if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("null")) {
            return false;
        }
        try {
            return Double.parseDouble(value) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Secondary sales of the distributor: the latest value of each series.
     */
    void showChart(ChartData data) {
        // The loading and demo panels are both hidden before the chart is shown, so only one of
        // the three areas is visible.
        findViewById(R.id.rlChartLoading).setVisibility(View.GONE);
        findViewById(R.id.rlChartDemo).setVisibility(View.GONE);
        findViewById(R.id.llChart).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvSalesValue)).setText(last(data.getSecondarySales()));
        ((TextView) findViewById(R.id.tvSalesValuenonPremium)).setText(last(data.getPrimarySales()));
    }

    private static String last(String[] values) {
        // A null or empty series shows "0"; for {"10", "25"} the result is "25".
        return values == null || values.length == 0 ? "0" : values[values.length - 1];
    }

    void showChartPlaceholder() {
        findViewById(R.id.rlChartLoading).setVisibility(View.GONE);
        findViewById(R.id.llChart).setVisibility(View.GONE);
        findViewById(R.id.rlChartDemo).setVisibility(View.VISIBLE);
    }

    @Override
    public void sendObject(Object data) {
        // Only a Distributor with an id replaces the held one; null or any other object keeps the
        // current data, but the profile is redrawn either way.
        if (data instanceof Distributor && ((Distributor) data).getId() != null) {
            distributor = (Distributor) data;
        }
        // runOnUiThread makes the redraw happen on the UI thread whichever thread calls this.
        runOnUiThread(new DistributorDetailsUpdater(this));
    }

    @Override
    public void setChartData(Object data) {
        ChartData chart = (ChartData) data;
        // A chart is drawn only when it has at least one x-axis entry; null data, a null axis or
        // an empty one go to SearchDistributorRefresher instead.
        if (chart != null && chart.getXaxis() != null && chart.getXaxis().length > 0) {
            runOnUiThread(new ChartDataUpdater(this, chart));
        } else {
            runOnUiThread(new SearchDistributorRefresher(this));
        }
    }

    @Override
    public void sendmessage(String message) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compared with the static field, so it matches both the edit and the photo screen; a
        // cancelled result leaves the profile unchanged.
        if (requestCode == SearchDistributor_View.requestCode && resultCode == RESULT_OK) {
            loadDistributor();
        }
    }
}
