package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * Binding over a Toolbar root view. bind() requires its three children to exist.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    private ToolbarBinding( @NonNull final Toolbar rootView, @NonNull final ImageView imageView, @NonNull final Toolbar toolbar, @NonNull final ImageView imageView2, @NonNull final TextView textView ) {
        this.rootView = rootView;
    }

    @NonNull
    public static ToolbarBinding bind( @NonNull final View view ) {
        // id always names the lookup in progress, so the exception below reports the first child
        // that was missing.
        int id = R.id.backIcon;
        final ImageView imageView = ViewBindings.findChildViewById( view, R.id.backIcon );
        if( imageView != null ) {
            // The root itself must be a Toolbar. Any other view type makes this cast throw
            // ClassCastException.
            final Toolbar toolbar = ( Toolbar ) view;
            id = R.id.titleStar;
            final ImageView imageView2 = ViewBindings.findChildViewById( view, R.id.titleStar );
            if( imageView2 != null ) {
                id = R.id.toolbarTitle;
                final TextView textView = ViewBindings.findChildViewById( view, R.id.toolbarTitle );
                if( textView != null ) {
                    return new ToolbarBinding( toolbar, imageView, toolbar, imageView2, textView );
                }
            }
        }
        throw new NullPointerException( "Missing required view with ID: ".concat( view.getResources().getResourceName( id ) ) );
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
