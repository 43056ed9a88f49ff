package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of ActionPopupWindow: holds the context, the PopupWindow it shows, that window's content
 * view and the WindowManager used to read the screen size.
 */
public class BasePopupWindow {
    protected Context baseContext;
    protected PopupWindow popupWindow;
    protected View rootView;
    protected WindowManager windowManager;

    public BasePopupWindow(Context context) {
        this.baseContext = context;
        this.popupWindow = new PopupWindow(context);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
