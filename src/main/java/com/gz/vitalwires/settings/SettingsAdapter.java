package com.gz.vitalwires.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.gz.vitalwires.AboutBeatRoute;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.PrivacyPolicy;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;

/**
 * Renders the settings rows. Each row's behaviour depends on its position, not on its content,
 * except for the camera title check.
 */
public class SettingsAdapter extends BaseAdapter {
    private PermissionRequester permissionHelper;

    private Context context;
    private ArrayList<SettingItem> items;


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            throw new NullPointerException();
        }


    });


    public SettingsAdapter(Context context, ArrayList<SettingItem> list, PermissionRequester permissionHelper) {
        this.context = context;
        // Works on its own copy of the list passed in.
        items = new ArrayList<>();
        items.addAll(list);
        final MySQLiteHelper mSQLiteHelper = new MySQLiteHelper(context);
        SQLiteDataSource.getInstance(mSQLiteHelper);
        this.permissionHelper =permissionHelper;


    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final DataStoreManager preferences = DataStoreManager.Companion.getInstance(context.getApplicationContext(), "PreferencesBeatRoute");

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.setting_listitem, parent,
                    false);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
            holder.title = (TextView) convertView.findViewById(R.id.textView_itemname);
            holder.description = (TextView) convertView.findViewById(R.id.textView_itemdesc);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageview_icon);
            holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.parentlayout);
            holder.callLogLayout = (LinearLayout) convertView.findViewById(R.id.ll_callLogSettings);
            holder.autoPromptSwitch = (Switch) convertView.findViewById(R.id.switch_auto_prompt);
            holder.promptSwitch = (Switch) convertView.findViewById(R.id.switch_prompt);
            holder.autoPromptDesc = (TextView) convertView.findViewById(R.id.tv_auto_prompt_desc);
            holder.callHeading = (TextView) convertView.findViewById(R.id.tvCallHeading);
            holder.promptOne = (TextView) convertView.findViewById(R.id.tv_prompt_one);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The call-log and overlay controls are set up only on the first row, and only when
        // getBeatRouteThree() is not "1". The call-log layout is also hidden unless
        // DBManager.isRetailer_call_log() is true.
        if(position==0 && !AppController.getBeatRouteThree().equals("1")){
            if (DBManager.isRetailer_call_log()) {
                holder.callLogLayout.setVisibility(View.VISIBLE);
            }else {
                holder.callLogLayout.setVisibility(View.GONE);
            }
            // These states are set before the new listeners are attached. On a reused row view,
            // the listener from its earlier binding is still attached and runs if the state
            // changes.
            if(preferences.getBoolean(PreferenceKeys.prefSettingDisplayOverAppKey, false)){
                holder.promptSwitch.setChecked(true);
            }
            else {
                holder.promptSwitch.setChecked(false);
            }
            if(preferences.getBoolean(PreferenceKeys.prefSettingAutocallogKey, false)){
                holder.autoPromptSwitch.setChecked(true);
            }else {
                holder.autoPromptSwitch.setChecked(false);
            }

            // Turning the switch on when the overlay permission is missing leaves the preference
            // false until Settings.onActivityResult sees the permission granted.
            holder.promptSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        // Without overlay permission, ask for it; the result arrives in Settings.onActivityResult
                        if (!android.provider.Settings.canDrawOverlays(context)) {
                            // This cast requires the adapter's context to be the Settings
                            // activity. Request code 21 must match the check in
                            // Settings.onActivityResult.
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ((Settings)context).getPackageName()));
                            ((Settings)context).startActivityForResult(intent,21);
                        }else{
                            preferences.putBoolean(PreferenceKeys.prefSettingDisplayOverAppKey,true);
                        }
                    }else {
                        preferences.putBoolean(PreferenceKeys.prefSettingDisplayOverAppKey,false);
                    }
                }
            });
            // Turning the switch on only requests permissions with code 115. The preference
            // becomes true later, in Settings.onPermissionGranted. Turning it off clears the
            // preference at once.
            holder.autoPromptSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        permissionHelper.requestPermissions(115);
                    }else {
                        preferences.putBoolean(PreferenceKeys.prefSettingAutocallogKey,false);
                    }
                }
            });
        }else {
            holder.callLogLayout.setVisibility(View.GONE);
        }

        // The checkbox and description appear only on the first row, and only if its title matches
        // switch_camera, ignoring case.
        if (position == 0 && items.get(0).title.equalsIgnoreCase(context.getString(R.string.switch_camera))) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.description.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.description.setVisibility(View.GONE);
        }

        // The checkbox state is read from the preference for every row, even rows where the
        // checkbox is hidden.
        if (preferences.getBoolean(PreferenceKeys.cameraCheckChangeKey, false)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }


        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    preferences.putBoolean(PreferenceKeys.cameraCheckChangeKey, true);
                } else {
                    preferences.putBoolean(PreferenceKeys.cameraCheckChangeKey, false);
                }
            }
        });

        holder.icon.setImageDrawable(items.get(position).icon);
        holder.title.setText(items.get(position).title);
        holder.description.setText(items.get(position).description);
        // All three labels are formatted with the retailer label from AppController.
        holder.autoPromptDesc.setText(context.getResources().getString(R.string.call_log_automatic, AppController.getInstance().getRetailerLabel()));
        holder.callHeading.setText(context.getResources().getString(R.string.settings_calllog, AppController.getInstance().getRetailerLabel()));
        holder.promptOne.setText(context.getResources().getString(R.string.setting_displayoverapp, AppController.getInstance().getRetailerLabel()));
        // The row position is stored as the view id and read back in the click handler
        holder.parentLayout.setId(position);
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Ids 0 to 3 match the order in which Settings adds the rows: camera, about,
                // privacy policy, feedback. Any other id does nothing. Toggling the checkbox for
                // row 0 runs its listener, which saves the camera preference.
                switch (view.getId()) {
                    case 0:
                        if (holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(false);
                        } else {
                            holder.checkBox.setChecked(true);
                        }
                        break;
                    case 1:
                        Intent about = new Intent(context, AboutBeatRoute.class);
                        about.putExtra("id", R.id.menu_about);
                        // REORDER_TO_FRONT brings an existing instance of the activity forward
                        // instead of stacking a new one.
                        about.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        context.startActivity(about);
                        break;
                    case 2:
                        Intent privacy_policy = new Intent(context, PrivacyPolicy.class);
                        privacy_policy.putExtra("id", R.id.menu_privacy);
                        privacy_policy.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        context.startActivity(privacy_policy);

                        break;


                    case 3:
                        // Feedback passes the beatroute_support string resource to
                        // Utils.sendEmail.
                        Utils.getInstance().sendEmail(context, context.getResources().getString(R.string.beatroute_support));
                        break;

                    default:
                        break;
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        CheckBox checkBox;
        TextView title, description,autoPromptDesc, callHeading, promptOne;
        Switch promptSwitch,autoPromptSwitch;
        ImageView icon;
        RelativeLayout parentLayout;
        LinearLayout callLogLayout;
    }

}
