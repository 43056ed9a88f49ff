/*
 * Deferred action on a touched view, chosen by kind. Kind 0 shows the soft keyboard for the view,
 * and any other kind does nothing. run does not read host.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted after a touch on a quantity field; kind 0 opens the keyboard for that field.
 */
final class InputTouchRunnable implements Runnable {
    final Object host;
    final View view;
    final int kind;

    InputTouchRunnable(Object host, View view, int kind) {
        this.host = host;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Focus comes first because showSoftInput acts only on the view the input method
                // is serving.
                view.requestFocus();
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
            default:
                break;
        }
    }
}
