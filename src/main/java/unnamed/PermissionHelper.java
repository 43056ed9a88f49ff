package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.CheckInActivity_Promotor;
import com.gz.vitalwires.MenuActivity;
import com.gz.vitalwires.MenuActivityPromoter;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersActivity;
import com.gz.vitalwires.ScheduledMeetingsListActivity;
import com.gz.vitalwires.SearchDistributorActivity;
import com.gz.vitalwires.SearchDistributorStateActivity;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.DistributorlistActivity;
import com.gz.vitalwires.utils.Utils;

import java.util.HashMap;

/**
 * Single shared helper. After each request it records, per permission key, whether the denial came
 * with no rationale to show. On denial it shows either a settings dialog or a toast.
 */
public class PermissionHelper {
    private static PermissionHelper instance;
    private HashMap<String, Boolean> grantedPermissions;

    /**
     * Returns the first key in the request's list whose stored value is true, meaning denied with
     * no rationale. Returns an empty string when there is no such key or no result yet.
     */
    private String firstGrantedPermission(int requestCode) {
        String permissions = "";
        if (this.grantedPermissions != null) {
            for (String perm : permissionForRequest(requestCode).split(",")) {
                if (this.grantedPermissions.get(perm) != null && this.grantedPermissions.get(perm).booleanValue()) {
                    return perm;
                }
            }
        }
        return permissions;
    }

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * Screens that are closed, not just toasted, when a permission is refused.
     */
    final boolean isListActivity(Context context) {
        if (context instanceof DistributorlistActivity) {
            return true;
        }
        if (context instanceof SearchDistributorActivity) {
            return true;
        }
        if (context instanceof SearchDistributorStateActivity) {
            return true;
        }
        if (context instanceof RetailersActivity) {
            return true;
        }
        if (context instanceof ScheduledMeetingsListActivity) {
            return true;
        }
        if (context instanceof MenuActivity) {
            return true;
        }
        if (context instanceof MenuActivityPromoter) {
            return true;
        }
        if (context instanceof CustomerListActivity) {
            return true;
        }
        return false;
    }

    /**
     * A dialog appears only when a requested key is stored as true. For combined codes any one of
     * the keys counts; otherwise the single key must be true. A null map or an unknown code falls
     * through to the toast.
     */
    public void handlePermissionDenied(final Context context, int requestCode) {
        boolean hasDenied;
        boolean matchFound = true;
        String requestPermissions = permissionForRequest(requestCode);
        String[] permissions = requestPermissions != null ? requestPermissions.split(",") : null;
        if (this.grantedPermissions != null && permissions != null && permissions.length > 0) {
            if (permissions.length > 1) {
                int length = permissions.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        matchFound = false;
                        break;
                    }
                    String perm = permissions[i];
                    if (this.grantedPermissions.get(perm) != null && this.grantedPermissions.get(perm).booleanValue()) {
                        break;
                    }
                    i++;
                }
                hasDenied = matchFound;
            } else if (this.grantedPermissions.get(permissions[0]) == null || !this.grantedPermissions.get(permissions[0]).booleanValue()) {
                hasDenied = false;
            } else {
                hasDenied = true;
            }
        } else {
            hasDenied = false;
        }
        if (hasDenied) {
            Activity activity = (Activity) context;
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_dialog_custom);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.findViewById(R.id.cb_mark_payment).setVisibility(View.GONE);
            final TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_alert_cancel);
            tv_cancel.setText(activity.getResources().getString(R.string.dialog_setting_cancel));
            // With cancel hidden and the dialog non-cancelable, these screens can leave the dialog
            // only through the confirm button.
            if ((activity instanceof MenuActivity) || (activity instanceof MenuActivityPromoter) || (activity instanceof CheckInActivity_Promotor)) {
                tv_cancel.setVisibility(View.GONE);
            } else {
                tv_cancel.setVisibility(View.VISIBLE);
            }
            TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_alert_confirm);
            tv_ok.setText(activity.getResources().getString(R.string.dialog_setting_ok));
            String title = "";
            TextView dialogTitle = (TextView) dialog.findViewById(R.id.tv_alert_title);
            String titlePermission;
            // Combined codes 107 and 108 name the dialog after the first key stored as true. Keys
            // with no case leave the title and message empty.
            if (requestCode == 107 || requestCode == 108) {
                titlePermission = firstGrantedPermission(requestCode);
            } else {
                titlePermission = permissionForRequest(requestCode);
            }
            switch (titlePermission) {
                case "android.permission-group.SMS":
                    title = activity.getResources().getString(R.string.dialog_title_sms);
                    break;
                case "android.permission.READ_PHONE_STATE":
                    title = activity.getResources().getString(R.string.dialog_title_phone_state);
                    break;
                case "android.permission-group.CALENDAR":
                    title = activity.getResources().getString(R.string.dialog_title_calender);
                    break;
                case "android.permission.CAMERA":
                    title = activity.getResources().getString(R.string.dialog_title_camera);
                    break;
                case "android.permission-group.LOCATION":
                    title = activity.getResources().getString(R.string.dialog_title_location);
                    break;
                case "android.permission-group.STORAGE":
                    title = activity.getResources().getString(R.string.dialog_title_storage);
                    break;
                case "android.permission-group.PHONE":
                    title = activity.getResources().getString(R.string.dialog_title_call);
                    break;
            }
            dialogTitle.setText(title);
            String message = "";
            TextView dialogMessage = (TextView) dialog.findViewById(R.id.tv_alert_description);
            String messagePermission;
            if (requestCode == 107 || requestCode == 108) {
                messagePermission = firstGrantedPermission(requestCode);
            } else {
                messagePermission = permissionForRequest(requestCode);
            }
            switch (messagePermission) {
                case "android.permission-group.SMS":
                    message = activity.getResources().getString(R.string.dialog_message_sms);
                    break;
                case "android.permission.READ_PHONE_STATE":
                    message = activity.getResources().getString(R.string.dialog_message_phone_state);
                    break;
                case "android.permission.CAMERA":
                    message = activity.getResources().getString(R.string.dialog_message_camera);
                    break;
                case "android.permission-group.LOCATION":
                    message = activity.getResources().getString(R.string.dialog_message_location);
                    break;
                case "android.permission-group.STORAGE":
                    // The storage and phone messages are formatted with the retailer and
                    // distributor labels.
                    message = activity.getResources().getString(R.string.dialog_message_storage, AppController.getInstance().getRetailerLabel(), AppController.getInstance().getDistributorLabel());
                    break;
                case "android.permission-group.PHONE":
                    message = activity.getResources().getString(R.string.dialog_message_call, AppController.getInstance().getRetailerLabel(), AppController.getInstance().getDistributorLabel());
                    break;
            }
            dialogMessage.setText(message);
            tv_cancel.setOnClickListener(new PermissionDialogCancelListener(this, dialog, activity));
            tv_ok.setOnClickListener(new PermissionDialogSettingsListener(this, dialog, activity, requestCode));
            dialog.show();
        } else {
            Utils.getInstance().showShortToast(context, context.getResources().getString(R.string.toast_denied_permission));
            if (isListActivity(context)) {
                // A refused location request (103) on a menu screen closes the whole task.
                if ((!(context instanceof MenuActivity) && !(context instanceof MenuActivityPromoter) && !(context instanceof CheckInActivity_Promotor)) || requestCode != 103) {
                    // With the retailer call-log setting on, refusing 103, 113 or 115 also closes
                    // the task.
                    if (!DBManager.isRetailer_call_log() || !isListActivity(context) || (requestCode != 103 && requestCode != 115 && requestCode != 113)) {
                        // Code 119, and 114 on RetailersActivity, keep the screen open; any other
                        // code finishes only this screen.
                        if (((context instanceof RetailersActivity) && requestCode == 114) || requestCode == 119) {
                            return;
                        }
                        ((Activity) context).finish();
                        return;
                    }
                    ((Activity) context).finishAffinity();
                    return;
                }
                ((Activity) context).finishAffinity();
            }
        }
    }

    /**
     * Context must be an Activity implementing PermissionListener. Each call replaces the stored
     * map, and granted entries are not recorded.
     */
    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        Activity activity = (Activity) context;
        PermissionListener listener = (PermissionListener) context;
        int grantCount = 0;
        HashMap<String, Boolean> map = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            String perm = null;
            // Permissions with no case map to the null key, so their results overwrite each other
            // there.
            switch (permissions[i]) {
                case "android.permission.ACCESS_FINE_LOCATION":
                    perm = "android.permission-group.LOCATION";
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_MEDIA_VIDEO":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    perm = "android.permission-group.STORAGE";
                    break;
                case "android.permission.CAMERA":
                    perm = "android.permission.CAMERA";
                    break;
                case "android.permission.GET_ACCOUNTS":
                    perm = "android.permission-group.CONTACTS";
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    perm = "android.permission-group.CALENDAR";
                    break;
            }
            // -1 is PERMISSION_DENIED. True means the platform would show no rationale, as after
            // "don't ask again"; false means asking again is still possible.
            if (grantResults[i] == -1) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    map.put(perm, true);
                } else {
                    map.put(perm, false);
                }
            } else {
                grantCount++;
            }
        }
        this.grantedPermissions = map;
        // Granted only if every result was granted; an empty result array counts as denied.
        if (grantCount <= 0 || grantCount != permissions.length) {
            listener.onPermissionDenied(requestCode);
        } else {
            listener.onPermissionGranted(requestCode);
        }
    }

    /**
     * Returns comma-separated keys matching those onRequestPermissionsResult stores, or null for
     * unknown codes. A key it never stores always reads as not refused for good.
     */
    /**
     * Back from a screen opened for a permission (such as the app settings): the stored denial
     * results for that request's permissions are dropped, so they are checked afresh.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String requestPermissions = permissionForRequest(requestCode);
        if (this.grantedPermissions != null && requestPermissions != null) {
            for (String perm : requestPermissions.split(",")) {
                this.grantedPermissions.remove(perm);
            }
        }
    }

    private String permissionForRequest(int forRequestCode) {
        switch (forRequestCode) {
            case 116:
            case 102:
                return "android.permission.CAMERA";
            case 103:
                return "android.permission-group.LOCATION";
            case 106:
                return "android.permission-group.STORAGE";
            case 107:
                return "android.permission-group.STORAGE,android.permission.CAMERA";
            case 108:
                return "android.permission-group.LOCATION,android.permission-group.STORAGE";
            case 110:
                return "android.permission-group.CALENDAR";
            case 112:
                return "android.permission-group.SMS";
            case 113:
                return "android.permission.READ_PHONE_STATE";
            case 115:
                return "android.permission.READ_CALL_LOG";
            case 119:
                return "android.permission.POST_NOTIFICATIONS";
            default:
                return null;
        }
    }
}
