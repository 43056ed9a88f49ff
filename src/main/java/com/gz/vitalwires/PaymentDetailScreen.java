package com.gz.vitalwires;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import unnamed.ActivityCallbacks;
import unnamed.ImageLoaderHelper;

/**
 * One payment in detail: customer, amount, mode, date, remarks and the payment picture. A server
 * payment is fetched again for its full detail; tapping the customer opens the customer hub.
 */
public class PaymentDetailScreen extends PermissionGateActivity implements ActivityCallbacks {

    Activity activity;
    Payment intentPayment;
    Payment payment;
    Retailer retailer;
    boolean imageLoadEnabled;
    RetrofitCancelOberver cancelObserver;
    TextView retailerNameText;
    private TextView amountText, modeText, dateText, remarksText, invoiceText;
    private ImageView retailerImage, paymentImage;
    private ProgressBar imageProgress;
    private ImageLoaderHelper imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail_screen);
        initToolBar(this, getString(R.string.payment_detail), null, 0, 0);
        activity = this;
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        imageLoader = new ImageLoaderHelper(this);

        intentPayment = (Payment) getIntent().getSerializableExtra("Payment");
        payment = intentPayment;
        retailerNameText = (TextView) findViewById(R.id.tvRetailerName);
        amountText = (TextView) findViewById(R.id.tvPaymentAmount);
        modeText = (TextView) findViewById(R.id.tvPaymentMode);
        dateText = (TextView) findViewById(R.id.tvPaymentDate);
        remarksText = (TextView) findViewById(R.id.tvPaymentRemarks);
        invoiceText = (TextView) findViewById(R.id.tvInvoiceNumber);
        retailerImage = (ImageView) findViewById(R.id.ivRetailerImage);
        paymentImage = (ImageView) findViewById(R.id.ivPaymentPicture);
        imageProgress = (ProgressBar) findViewById(R.id.pbPaymentPicture);
        retailerNameText.setOnClickListener(new RetailerDetailClickListener(this));

        if (getIntent().getBooleanExtra("fromServer", false) && DBManager.isNetworkConnected(this)) {
            showProgressDialogWithText(getString(R.string.dialog_message_loading));
            new Thread(new PaymentsLoadRunnable(this)).start();
        } else {
            showPayment();
        }
    }

    /** Result of DBManager.getPaymentsFromServer: the fetched payment (or the same one). */
    @Override
    public void sendObject(Object object) {
        if (object instanceof Payment) payment = (Payment) object;
        runOnUiThread(() -> {
            new PaymentDetailErrorRunnable(this).run();
            if (!isFinishing()) showPayment();
        });
    }

    @Override
    public void sendmessage(String message) {
    }

    private void showPayment() {
        hideProgressDialog();
        retailerNameText.setText(payment.getCustomerName());
        amountText.setText(Utils.getInstance().getCurrencySymbol(this) + Utils.getInstance().formatCurrency(payment.getAmount(), true));
        modeText.setText(payment.getPaymentMode());
        dateText.setText(payment.getDate());
        remarksText.setText(payment.getRemarks());
        invoiceText.setText(payment.getInvoice_num());
        String picture = !TextUtils.isEmpty(payment.getPaymentPicture()) ? payment.getPaymentPicture() : payment.getPaymentPicturePath();
        if (!TextUtils.isEmpty(picture)) {
            imageProgress.setVisibility(View.VISIBLE);
            imageLoader.setImageListener(new ImageLoadProgressListener(this, imageProgress));
            imageLoader.loadImage(picture, paymentImage);
        } else {
            paymentImage.setVisibility(View.GONE);
        }
        new Thread(() -> {
            retailer = getUpdatedRetailer(payment.getCustomer());
            if (retailer != null) runOnUiThread(new PaymentDetailImageRunnable(this));
        }).start();
    }

    /** The customer's picture, when pictures may be shown for this customer. */
    static void loadRetailerImage(PaymentDetailScreen screen) {
        String image = !TextUtils.isEmpty(screen.payment.getCustomerImage()) ? screen.payment.getCustomerImage() : screen.retailer.getImage();
        if (screen.imageLoadEnabled && !TextUtils.isEmpty(image)) {
            screen.imageLoader.loadImage(image, screen.retailerImage);
        } else {
            screen.retailerImage.setImageResource(R.drawable.ic_customer_l);
        }
    }
}
