package unnamed;

import android.view.View;

/** Click listener that does nothing on click. */
public final class NoOpClickListener2 implements View.OnClickListener {
    /**
     * Single shared instance; the private constructor allows no other.
     */
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    private NoOpClickListener2() {
    }

    @Override
    public final void onClick(View view) {
    }
}
