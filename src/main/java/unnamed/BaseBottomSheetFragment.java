package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

/**
 * Base for bottom-sheet fragments. Subclasses supply the layout id and initViews; this class adds
 * view helpers, a progress dialog, toasts and link sharing.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    protected AppCompatActivity activity;

    protected View rootView;

    protected AlertDialog progressDialog;

    /**
     * Inflated in onCreateView before initViews runs.
     */
    public abstract int getLayoutId();

    public abstract void initViews();

    /**
     * The host activity stored when the view was created; null before that.
     */
    public AppCompatActivity getHostActivity() {
        return activity;
    }

    /**
     * Valid only after onCreateView has set rootView; before that it throws NullPointerException.
     */
    public View findViewById2(int id) {
        return rootView.findViewById(id);
    }

    protected int getColorValue(int id) {
        return ContextCompat.getColor(getActivity(), id);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Exceptions from dismissing, for example when the window is already gone, are printed and
     * swallowed.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every id must exist in rootView, or this throws NullPointerException.
     */
    protected void hideViews(int... args) {
        for (int arg : args) {
            findViewById2(arg).setVisibility(View.GONE);
        }
    }

    protected void setTextById(String text, int id) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With dialog display off, the fragment's view is embedded like a plain fragment instead
        // of opening in a dialog window.
        setShowsDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fails unless the host is an AppCompatActivity.
        activity = ((AppCompatActivity) getActivity());
        rootView = inflater.inflate(getLayoutId(), container, false);
        // initViews runs after rootView is assigned, so subclasses can call findViewById2 there.
        initViews();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Null or empty text hides the view instead of setting it.
     */
    protected void setTextOrHide(String text, int id) {
        if (TextUtils.isEmpty(text)) {
            hideViews(id);
        } else {
            ((TextView) rootView.findViewById(id)).setText(text);
        }
    }

    /**
     * The title checks are independent substring matches, so one title can log several events.
     * "DistributorPayment" logs both payment_share and distributor_payment_share.
     */
    public void shareContent(String type, String title, String id) {
        try {
            if (title.contains("Payment"))
                Utils.getInstance().logAnalyticsRole(activity, "payment_share");
            if (title.contains("DistributorPayment"))
                Utils.getInstance().logAnalyticsRole(activity, "distributor_payment_share");
            if (title.contains("Feedback"))
                Utils.getInstance().logAnalyticsRole(activity, "feedback_share");
            if (title.contains("RetailerUpdate"))
                Utils.getInstance().logAnalyticsRole(activity, "retailer_update_share");
            if (title.contains("DistributorFeedback"))
                Utils.getInstance().logAnalyticsRole(activity, "distributor_feedback_share");
            if (title.contains("LogSales"))
                Utils.getInstance().logAnalyticsRole(activity, "logsales_share");
            if (title.contains("Stock"))
                Utils.getInstance().logAnalyticsRole(activity, "stock_share");
            if (title.contains("DistributorStock"))
                Utils.getInstance().logAnalyticsRole(activity, "distributor_stock_share");
            if (title.contains("Order"))
                Utils.getInstance().logAnalyticsRole(activity, "order_share");
            if (title.contains("Campaign"))
                Utils.getInstance().logAnalyticsRole(activity, "campaign_share");
            if (title.contains("Dispatch"))
                Utils.getInstance().logAnalyticsRole(activity, "dispatch_share");
            if (title.contains("VisitNote"))
                Utils.getInstance().logAnalyticsRole(activity, "note_share");
            if (title.contains("TourVisit"))
                Utils.getInstance().logAnalyticsRole(activity, "tourvisit_share");
            if (title.contains("CallLog"))
                Utils.getInstance().logAnalyticsRole(activity, "calllog_share");
            if (title.contains("Profile"))
                Utils.getInstance().logAnalyticsRole(activity, "profile_share");
            if (title.contains("pendingapproval"))
                Utils.getInstance().logAnalyticsRole(activity, "pendingapproval_share");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            String data = getString(R.string.check_details);
            if (!TextUtils.isEmpty(""))
                data = " \n" + data;
            // The shared link ends in type?title. With an id it adds &extra=, with spaces turned
            // into slashes, so "A 1" becomes "A/1".
            if (TextUtils.isEmpty(id)) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, data + " https://mobile.fieldsales.example/" + type + "?" + title);
            } else {
                sendIntent.putExtra(Intent.EXTRA_TEXT, data + " https://mobile.fieldsales.example/" + type + "?" + title + "&extra=" + id.replaceAll(" ", "/"));
            }
            // Any failure, including a null title, is printed and not rethrown.
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_link_ex)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        // A new dialog is made only when none is showing, so repeated calls don't stack dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.dialog_message_loading));
            progressDialog.show();
            // Back can cancel this one. The message variant below cannot be cancelled.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void showProgressWithMessage(String message) {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new ProgressDialog(getActivity(), R.style.MyDialogTheme);
                if (TextUtils.isEmpty(message)) {
                    progressDialog.setMessage(getString(R.string.dialog_message_loading));
                } else {
                    progressDialog.setMessage(message);
                }
                progressDialog.show();
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCancelableProgress(String message) {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new ProgressDialog(getActivity(), R.style.MyDialogTheme);
                if (TextUtils.isEmpty(message)) {
                    progressDialog.setMessage(getString(R.string.dialog_message_loading));
                } else {
                    progressDialog.setMessage(message);
                }
                progressDialog.show();
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        progressDialog.dismiss();
                        // Cancelling also finishes the host activity.
                        getActivity().finish();
                    }
                });
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToastRes(int id) {
        showToast(getString(id));
    }

    public void showToast(final String msg) {
        // Preparing a looper lets the toast be built on a thread that has none.
        if (Looper.myLooper() == null)
            Looper.prepare();

        Toast toast = new Toast(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.custom_toast, null);
        // custom_toast must contain a view with this id, or setText throws.
        TextView text = view.findViewById(androidx.media.R.id.text);
        text.setText(msg);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void showViews(int... args) {
        for (int arg : args) {
            findViewById2(arg).setVisibility(View.VISIBLE);
        }
    }
}
