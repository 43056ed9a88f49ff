package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.gz.vitalwires.db.DBManager;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.gz.vitalwires.R;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Help dialog. The launcher image opens Freshchat conversations filtered to the support tag, and
 * the call text dials a support number.
 */
public class HelpChatDialog extends Dialog {

    Context context;
    private ImageView launcherImage ;
    private TextView callText ;

    public HelpChatDialog(final Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_help_chat);

        // Must run after setContentView. It makes the dialog full width and as tall as its
        // content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        launcherImage = (ImageView)findViewById(R.id.ivLauncher);
        ImageView img = (ImageView)findViewById(R.id.imgv_cross);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpChatDialog.this.dismiss();
            }
        });

        callText = (TextView)findViewById(R.id.tvCall);

        launcherImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStoreManager.Companion companion = DataStoreManager.Companion;
                // Preferences are read on every click, so values saved after the dialog was
                // created are picked up.
                DataStoreManager preferences = companion.getPreferencesManager(HelpChatDialog.this.context,"PreferencesBeatRoute");

                // Missing keys default to an empty string, so none of these values is null.
                String companyName =  preferences.getString(PreferenceKeys.companyKey,"").toString();
                String companyId =  preferences.getString(PreferenceKeys.companyIdKey,"").toString();
                String displayname =  preferences.getString(PreferenceKeys.nameKey,"").toString();
                String email =  preferences.getString(PreferenceKeys.emailKey,"").toString();
                String freshchatToken = companion.getPreferencesManager(HelpChatDialog.this.context,"PreferencesBeatRoute").getString(PreferenceKeys.freshchatTokenKey,"").toString();

                try {

                    // If a stored token exists, the user is identified with it. Otherwise the user
                    // is identified by email alone, with name, email and company properties pushed
                    // separately.
                    if (!TextUtils.isEmpty(freshchatToken)) {
                        Freshchat.getInstance(HelpChatDialog.this.context).identifyUser(email, freshchatToken);
                    }
                    else {
                        //set FirstName and email id
                        FreshchatUser user = Freshchat.getInstance(HelpChatDialog.this.context).getUser();
                        // Splits on single spaces. "Ann Lee Smith" sets first name "Ann" and last
                        // name "Lee", and the remaining words are dropped. An empty name sets the
                        // first name to "".
                        String[] nameArray = displayname.split(" ");
                        user.setFirstName(nameArray[0]);
                        if (nameArray.length > 1 )
                            user.setLastName(nameArray[1]);
                        user.setEmail(email);
                        HashMap<String, String> customProperties = new HashMap<>();
                        customProperties.put("company_name", companyName);
                        customProperties.put("company_id", companyId);

                        Freshchat.getInstance(HelpChatDialog.this.context).identifyUser(email, null);
                        Freshchat.getInstance(HelpChatDialog.this.context).setUserProperties(customProperties);
                        Freshchat.getInstance(HelpChatDialog.this.context).setUser(user);
                    }
                }
                catch (Exception e) {
                    // Identification failures are only printed. The conversation screen below
                    // still opens.
                    System.out.println(e.getLocalizedMessage());
                }

                ArrayList<String> filter = new ArrayList<String>();

                filter.add(context.getString(R.string.support));

                // Filter the conversation by passing the filter
                ConversationOptions optionFilter = new ConversationOptions()
                        .filterByTags(filter, context.getString(R.string.support));

                // The same support string is passed as both the tag filter and the second argument
                // to filterByTags.
                Freshchat.showConversations(context, optionFilter);
            }
        });



        callText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String number = DBManager.helplineNumber;
                // A null or empty configured number falls back to the fixed number below.
                if (number != null && !number.equalsIgnoreCase("")){
                    Utils.getInstance().dialPhone(context,number);

                } else {
                    Utils.getInstance().dialPhone(context,"01100000000");

                }

            }
        });



        this.context = context;
    }
}
