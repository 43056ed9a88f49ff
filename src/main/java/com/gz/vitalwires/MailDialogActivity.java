package com.gz.vitalwires;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.reflect.TypeToken;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import unnamed.CheckboxTextView;
import unnamed.GsonHelper;
import unnamed.ListItemCallback;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;

/**
 * Dialog-style screen that sends the distributor's report by email. It can also add up to five
 * extra address fields, each autocompleting from the saved address list.
 */
public class MailDialogActivity extends PermissionGateActivity implements ListItemCallback {

    private ImageView closeButton;
    Button sendButton;
    private TextView emailIdTextView, subTitleTextView;
    TextView addEmailTextView;
    LinearLayout dynamicEmailContainer;
    int dynamicEmailCount = 0;
    ArrayList<String> emailList = new ArrayList<>();
    ArrayList<AutoCompleteTextView> dynamicEmailViews=new ArrayList<>();

    private Distributor distributor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_dialog);

        String emailJson=DataStoreManager.Companion.getInstance(this,"PreferencesBeatRoute").getString(PreferenceKeys.sendEmailKey,"");
        emailList=(ArrayList<String>) GsonHelper.getInstance().fromJson(emailJson,new TypeToken<ArrayList<String>>() {
        }.getType());
        // If the saved list comes back empty, a fresh list is used, so the autocomplete adapters
        // below always get a list.
        if(ListUtils.isEmpty(emailList))
            emailList=new ArrayList<>();

        emailIdTextView = (TextView) findViewById(R.id.tv_email_id);
        subTitleTextView = (TextView) findViewById(R.id.tv_sub_title);
        closeButton = (ImageView) findViewById(R.id.iv_cancel);
        addEmailTextView=findViewById(R.id.tv_add_email);
        addEmailTextView.setVisibility(View.GONE);
        sendButton=(Button)findViewById(R.id.bt_send_email);

        RelativeLayout dialogLayout = (RelativeLayout) findViewById(R.id.rl_main_layout);
        dynamicEmailContainer=findViewById(R.id.ll_dynamic_view);
        // The caller must pass a "distributor" extra; it is dereferenced below without a null
        // check.
        if (getIntent().getExtras()!=null)
            distributor = (Distributor) getIntent().getExtras().getSerializable("distributor");

        subTitleTextView.setText(getResources().getString(R.string.email_send_text));

        // With no address, Send stays clickable and is only greyed out; onClick checks the address
        // again.
        if(distributor.getEmail()!=null && !distributor.getEmail().equalsIgnoreCase("")) {
            emailIdTextView.setText(distributor.getEmail());
        }
        else{
            sendButton.setBackgroundColor(getResources().getColor(R.color.disabled_gray));
            sendButton.setTextColor(getResources().getColor(R.color.disabled_gray_text));
            emailIdTextView.setText(getResources().getString(R.string.no_mail_id,AppController.getInstance().getDistributorLabel()));
        }

        addEmailTextView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(closeButton)) {
            finish();
        } else if (view.equals(sendButton)) {
            if(distributor.getEmail()!=null && !distributor.getEmail().equalsIgnoreCase("")) {
                // The date sent is the one held in DistributorHistory.selectedDate at the moment
                // of the click.
                DBManager.sendEmail(this, distributor.getId(), DistributorHistory.selectedDate, distributor.getEmail());
                finish();
            }
            else{
                sendButton.setBackgroundColor(getResources().getColor(R.color.disabled_gray));
                sendButton.setTextColor(getResources().getColor(R.color.disabled_gray_text));
            }
        }
        else if(view.equals(addEmailTextView)){
            // When the fifth field is requested (count 4 before the increment), the link is greyed
            // out. That field is still added because the count becomes 5, which passes the check
            // below, so at most five fields exist.
            if(dynamicEmailCount==4){
                addEmailTextView.setClickable(false);
                addEmailTextView.setTextColor(getResourceColor(R.color.light_gray));
            }

            dynamicEmailCount+=1;
            if(dynamicEmailCount<=5){
                // add view of type edit text
                CheckboxTextView checkboxTextView=new CheckboxTextView(this);
                View view1=checkboxTextView.getTextView();

                AutoCompleteTextView autoCompleteTextView = view1.findViewById(R.id.et_add_emaildynamic);
                dynamicEmailViews.add(autoCompleteTextView);
                ArrayAdapter<String> adapter=new ArrayAdapter<>(this, android.R.layout.select_dialog_item,emailList);
                // Suggestions appear after one typed character.
                autoCompleteTextView.setThreshold(1);
                autoCompleteTextView.setAdapter(adapter);
                //remove view button
                ImageView delImageBt=view1.findViewById(R.id.iv_deleteDynamic);
                delImageBt.setOnClickListener(new RemoveViewClickListener(this,view1));
                dynamicEmailContainer.addView(view1);
            }
            else {
                // Repeats the lock for any click that arrives after the fifth field.
                addEmailTextView.setClickable(false);
                addEmailTextView.setTextColor(getResourceColor(R.color.light_gray));
            }
        }
    }

    private String pendingMessage = "";
    @Override
    public void sendMessage(final String message) {
        // Show the message on the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pendingMessage = message;
                        Utils.getInstance().showShortToast(MailDialogActivity.this,pendingMessage);
                    }
                });
    }

    @Override
    public void sendStatus(boolean status) {
    }

    @Override
    public void onBackPressed() {

    }
}
