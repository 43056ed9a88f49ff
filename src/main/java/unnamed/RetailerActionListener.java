package unnamed;

import android.view.View;

import com.gz.vitalwires.dao.RetailerActionDao;

/**
 * Every callback defaults to a no-op, so implementers override only what they need.
 */
public interface RetailerActionListener {
    default void onAction(RetailerActionDao retailerActionDao, View view) {
    }

    default void onCancel2() {
    }

    default void onMessage(String message) {
    }
}
