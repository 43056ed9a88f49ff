package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Checks the permissions tied to a request code, then either reports success to the listener or
 * asks the system for what is missing. The context must be an Activity that implements
 * PermissionListener.
 */
public class PermissionRequester {
    private Context context;
    private PermissionListener callback;
    private int requestCode;

    /**
     * Checked in full only by code 101. The other codes name their permissions inline.
     */
    private String[] permissions = {"android.permission.CAMERA","android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.GET_ACCOUNTS", "android.permission.INTERNET","android.permission.READ_CALENDAR",
            "android.permission.WRITE_CALENDAR","android.permission.RECORD_AUDIO",
            "android.permission.READ_MEDIA_IMAGES","android.permission.READ_MEDIA_VIDEO",
            "android.permission.POST_NOTIFICATIONS" };

    /**
     * Reused across calls and public, so callers can read what the last call found missing.
     */
    public ArrayList<String> missingPermissions;

    public PermissionRequester(Context context) {
        this.context = context;
        // Fails with ClassCastException here when the context does not implement
        // PermissionListener.
        this.callback = (PermissionListener) context;
        missingPermissions = new ArrayList<>();
    }

    /**
     * Copies the missing list into a fresh array for the system request.
     */
    private String[] toStringArray(){
        ArrayList<String> tempList;

        tempList = new ArrayList<>();

        for(String temp: missingPermissions){
            tempList.add(temp);
        }

        return tempList.toArray(new String[tempList.size()]);
    }

    /**
     * The requestCode selects the permissions to check. It is handed back unchanged to the
     * listener or the system request, so results can be matched to it.
     */
    public void requestPermissions(int requestCode) {
        this.requestCode = requestCode;

        // These results are discarded: the list is cleared right below

        if(ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if(ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if(ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if(missingPermissions.size()>0){
            missingPermissions.clear();
        }

        // The list is always empty here. A code not listed below adds nothing and so is reported
        // as granted at once.
        switch (this.requestCode){
            case 101:{
                // Code 101 checks every entry of the permissions array.
                for (int index=0; index< permissions.length; index++) {
                    boolean originatedFromItContext = ContextCompat.checkSelfPermission(context,
                            permissions[index]) == PackageManager.PERMISSION_GRANTED;
                    if (!(originatedFromItContext)) {
                        missingPermissions.add(permissions[index]);
                    }
                }
                break;
            }
            case 102:{
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    missingPermissions.add(Manifest.permission.CAMERA);
                }
                break;
            }
            case 103:{
                boolean originatedFromItContext = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                boolean originatedFromItContext1 = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                // Only the fine-location result decides. When it is not granted, coarse and fine
                // are requested together.
                if(!(originatedFromItContext1)){
                    missingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                break;
            }
            case 107:{
                if(ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA)==PackageManager.PERMISSION_DENIED){
                    missingPermissions.add(Manifest.permission.CAMERA);
                }

                // From API level TIRAMISU on, media reads use READ_MEDIA_IMAGES and
                // READ_MEDIA_VIDEO. Below it, the external storage read and write pair is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.READ_MEDIA_IMAGES)==PackageManager.PERMISSION_DENIED){
                        missingPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                    }

                    if(ContextCompat.checkSelfPermission(context,
                            Manifest.permission.READ_MEDIA_VIDEO)==PackageManager.PERMISSION_DENIED){
                        missingPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }

                    if(ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                        missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
                break;
            }
            case 106:{
                // Same storage check as code 107, without the camera.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    if(ContextCompat.checkSelfPermission(context,
                            Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_DENIED){
                        missingPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                    }

                    if(ContextCompat.checkSelfPermission(context,
                            Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_DENIED){
                        missingPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                    }
                } else{
                    if(ContextCompat.checkSelfPermission(context,
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                        missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }

                    if(ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                        missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
                break;
            }
            case 111:{
                if(ContextCompat.checkSelfPermission(context,
                        Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_DENIED){
                    missingPermissions.add(Manifest.permission.GET_ACCOUNTS);
                }
                break;
            }
            case 114:{
                if(ContextCompat.checkSelfPermission(context,
                        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED){
                    missingPermissions.add(Manifest.permission.RECORD_AUDIO);
                }
                break;
            }
            case 115:{
                // The call-log prompt (Settings): Settings.onPermissionGranted stores it only with both.
                if(ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED){
                    missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
                }

                if(ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_DENIED){
                    missingPermissions.add(Manifest.permission.READ_CALL_LOG);
                }
                break;
            }
            case 116:{
                if(ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED){
                    missingPermissions.add(Manifest.permission.CAMERA);
                }
                break;
            }
            case 117:{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && ContextCompat.checkSelfPermission(context,
                        Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                    missingPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
                }
                break;
            }
            case 110:{
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_DENIED) {
                    missingPermissions.add(Manifest.permission.READ_CALENDAR);
                }

                if(ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_DENIED){
                    missingPermissions.add(Manifest.permission.WRITE_CALENDAR);
                }
                break;
            }
            case 112:{

                if(ContextCompat.checkSelfPermission(context,
                        Manifest.permission.SEND_SMS)== PackageManager.PERMISSION_DENIED){
                    missingPermissions.add(Manifest.permission.SEND_SMS);
                }
                break;
            }
            case 119:{
                if(ContextCompat.checkSelfPermission(context,
                        Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED){
                    missingPermissions.add(Manifest.permission.POST_NOTIFICATIONS);
                }
                break;
            }
        }

        // When nothing is missing, the listener is called synchronously and no system dialog is
        // shown.
        if(missingPermissions.size() <= 0) {
            callback.onPermissionGranted(this.requestCode);
        } else {
            String[] tempNameList = toStringArray();
            // Requires the context to be an Activity. The outcome comes back through its
            // onRequestPermissionsResult with this request code.
            ActivityCompat.requestPermissions((Activity) context, tempNameList, this.requestCode);
        }
    }
}
