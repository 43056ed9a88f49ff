package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

public final class SearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final EditText searchEditText;

    private SearchBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull EditText searchEditText) {
        this.rootLayout = rootLayout;
        this.searchEditText = searchEditText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SearchBinding bind(@NonNull View view) {
        EditText searchEditText = ViewBindings.findChildViewById(view, R.id.et_search);
        // The exception names the missing view by its resource name, not its numeric id.
        if (searchEditText == null) {
            String missingId = view.getResources().getResourceName(R.id.et_search);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SearchBinding((ConstraintLayout) view, searchEditText);
    }

}
