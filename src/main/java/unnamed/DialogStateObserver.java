package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.RequestCorrectionData;
import com.gz.vitalwires.utils.Utils;

/**
 * Handles three kinds of value: RequestCorrectionData shows the success dialog, a String is shown
 * as toast text, and an Integer is used as a string resource id. Any other type does nothing.
 * Every handled branch closes the progress dialog if it is showing.
 */
class DialogStateObserver implements Observer<Object> {

    final RequestCorrectionDialog fragment;

    DialogStateObserver(RequestCorrectionDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Object value) {
        if(value instanceof RequestCorrectionData){
            // All three branches call getActivity() without a check, so the fragment must still be
            // attached when a value arrives.
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.getDialog().dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    ViewGroup viewGroup = (ViewGroup) fragment.getView().findViewById(android.R.id.content);
                    builder.setView(LayoutInflater.from(fragment.getActivity())
                            .inflate(R.layout.dialog_change_request_successfully, viewGroup, false));
                    AlertDialog alertDialog = builder.create();
                    // The insets are in pixels (left 80, top 177, right 80, bottom 329). They
                    // shrink the drawn background inside the dialog window.
                    InsetDrawable background = new InsetDrawable(fragment.getResources().getDrawable(R.drawable.shape_dialog),
                            80, 177, 80, 329);
                    alertDialog.getWindow().setBackgroundDrawable(background);
                    alertDialog.show();
                    // The lookups come after show() because an AlertDialog installs its content
                    // view while it is being shown. Before that, findViewById returns null.
                    Button gotItButton = (Button) alertDialog.findViewById(R.id.btn_got_it);
                    TextView adminInfo = (TextView) alertDialog.findViewById(R.id.tv_admin_info);
                    // Both mobile sources use the number wording. The email sources and any
                    // unknown source use the general wording.
                    if (fragment.requestType.equals("request_correction_mobile_fromDashboard")) {
                        adminInfo.setText(fragment.getString(R.string.tv_admin_inform_num, fragment.inputField.getText().toString()));
                    } else if (fragment.requestType.equals("request_correction_email_fromDashboard")) {
                        adminInfo.setText(fragment.getString(R.string.tv_admin_inform, fragment.inputField.getText().toString()));
                    } else if (fragment.requestType.equals("request_correction_mobile")) {
                        adminInfo.setText(fragment.getString(R.string.tv_admin_inform_num, fragment.inputField.getText().toString()));
                    } else {
                        adminInfo.setText(fragment.getString(R.string.tv_admin_inform, fragment.inputField.getText().toString()));
                    }
                    gotItButton.setOnClickListener(new GotItClickListener(fragment, alertDialog));
                    alertDialog.setCanceledOnTouchOutside(false);
                    Dialog progressDialog = fragment.progressDialog;
                    if (progressDialog != null && progressDialog.isShowing())
                        fragment.progressDialog.dismiss();
                }
            });
        }else if(value instanceof String){
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(fragment.getContext(),value.toString());
                    Dialog progressDialog = fragment.progressDialog;
                    if(progressDialog != null && progressDialog.isShowing()){
                        fragment.progressDialog.dismiss();
                    }
                }
            });
        }
        else if(value.getClass() == Integer.class){
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(fragment.getContext(),(fragment.getString((int)value)));
                    Dialog progressDialog = fragment.progressDialog;
                    if(progressDialog != null && progressDialog.isShowing()){
                        fragment.progressDialog.dismiss();
                    }
                }
            });
        }
    }

}
