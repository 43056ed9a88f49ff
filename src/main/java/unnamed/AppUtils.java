package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.login.AccessControl;
import com.gz.vitalwires.model.login.CoreAttributesItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppUtils {

    public static final int NONE = 0;
    /**
     * Requires a digit, a lowercase letter, an uppercase letter, one of @#$% and a total length of
     * 6 to 20.
     */
    private static final Pattern AlphaNumericVertify = Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%]).{6,20})");
    /**
     * Same rule as above without the uppercase requirement.
     */
    private static final Pattern MatchSpclCharacterAllowed = Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[@#$%]).{6,20})");

    /**
     * Both buttons forward to listener, which is only dereferenced when a button is tapped.
     */
    public static AlertDialog createDialog(
            Context context, String message, String title,
            boolean cancelable, String positiveOption, String negativeOption,
            DialogActionListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(
                positiveOption,
                (dialog, which) -> listener.onPositive(dialog, which));

        builder.setNegativeButton(
                negativeOption,
                (dialog, which) -> listener.onNegative(dialog, which));

        return builder.create();

    }

    /**
     * Renders the view at its current size, so it must already be laid out. A width or height of 0
     * makes createBitmap throw. The background, or white when there is none, is drawn first so
     * areas the view leaves empty are not transparent.
     */
    public static Bitmap captureBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Returns null for a null or recycled bitmap. Otherwise it crops to a centered circle whose
     * radius is half the shorter side, leaving the corners transparent. For example, 200x100 gives
     * radius 50 centered at (100, 50).
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        Bitmap bmp = null;
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
            Canvas c = new Canvas(bmp);
            float radius = width > height ? ((float) height) / 2f : ((float) width) / 2f;
            c.drawCircle(width / 2, height / 2, radius, paint);
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.TRANSPARENT);
            c.drawCircle((float) width, height / 2, radius / 2, paint);
        }
        return bmp;
    }

    public static String formatDate(long dateInMillis, String dateFormat) {
        // Locale.US keeps digits and month names independent of the device locale. A new formatter
        // is made per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.US);
        return format.format(new Date(dateInMillis));

    }

    /**
     * Breaks the gap down into days, hours, minutes and seconds but returns only whole days. For
     * example, 90,000,000 ms is 1 day and 1 hour, giving "1 Days". If endDate is before startDate,
     * the counts are negative.
     */
    public static String formatDuration(Date startDate, Date endDate) {
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        // Goes to stdout only and does not affect the returned text.
        System.out.printf(
                "%d days, %d hours, %d minutes, %d seconds%n",
                elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds);

        return elapsedDays + " Days";
    }

    public static void toggleKeyboard(Context mContext) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles, so calling it while the keyboard is showing hides it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * True if any network reports CONNECTED; this says nothing about actual reachability. Any
     * exception yields false.
     */
    public static boolean isInternetConnected(Context context) {
        boolean isInternetAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                NetworkInfo[] netInfoArray = connectivityManager.getAllNetworkInfo();

                if (netInfoArray != null) {
                    for (int i = 0; i < netInfoArray.length; i++) {
                        if (netInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                            isInternetAvailable = true;
                        }
                    }
                }

            } else {
                Log.i("tag", "couldn't get connectivity manager");
            }


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Connectivity Exception", "Exception AT isInternetConnection");
        }

        return isInternetAvailable;
    }


    /**
     * A full access flag of "1" grants access outright. With an empty subtype_config, access
     * follows the first AccessControl's view flag or the allow-all setting. With a non-empty
     * subtype_config, the retailer's subtype must also be listed. Null inputs otherwise give
     * false.
     */
    public static boolean hasAccess(CoreAttributesItem attributesItem, Retailer retailer) {
        boolean hasAccessControl = false;

        // Checked first, so full access holds even when attributesItem or retailer is null.
        if (AppController.getFullAccessFlag().equals("1")) {
            hasAccessControl = true;
            return hasAccessControl;
        }

        if (attributesItem != null && attributesItem.getSubtype_config() != null && attributesItem.getSubtype_config().isEmpty()) {
            if ((attributesItem.getAccessControl() != null && attributesItem.getAccessControl().size() > 0 && attributesItem.getAccessControl().get(0).getView())
                    || attributesItem.isAccessControlAllAllowed()) {
                hasAccessControl = true;
                return hasAccessControl;
            }
        } else if (attributesItem != null && attributesItem.getSubtype_config() != null && retailer != null && retailer.getRetailer_subtype() != null) {
            // in app control
            for (String subtypeControl :
                    attributesItem.getSubtype_config()) {
                // The loop does not stop at a match; later matches can only set true again, so the
                // result is the same.
                if (subtypeControl.equals(retailer.getRetailer_subtype())) {
                    if ((attributesItem.getAccessControl().size() > 0 && attributesItem.getAccessControl().get(0).getView()) || attributesItem.isAccessControlAllAllowed()) {
                        hasAccessControl = true;
                    }
                }
            }
            return hasAccessControl;
        }
        return hasAccessControl;
    }

    public static boolean isValidEmail(final String email) {
        // email must not be null, because Pattern.matcher throws NullPointerException on null.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Converts "yyyy-MM-dd" to "dd MMM yyyy" in English month names. Returns null when parsing
     * fails; text after a parsable date is ignored.
     */
    public static String formatDayMonthYear(String date) {
        String output = null;
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd",
                Locale.US);
        SimpleDateFormat sdfOutput = new SimpleDateFormat(
                "dd MMM yyyy", Locale.US);

        Date d = null;
        try {
            d = sdfInput.parse(date);
            output = sdfOutput.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Same as formatDayMonthYear but the output drops the year.
     */
    public static String formatDayMonth(String date) {
        String output = null;
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd",
                Locale.US);
        SimpleDateFormat sdfOutput = new SimpleDateFormat(
                "dd MMM", Locale.US);

        Date d = null;
        try {
            d = sdfInput.parse(date);
            output = sdfOutput.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Receives the dialog and the button code for the positive or negative choice.
     */
    public interface DialogActionListener {

         void onPositive(DialogInterface dialog, int which);

         void onNegative(DialogInterface dialog, int which);
    }
}
