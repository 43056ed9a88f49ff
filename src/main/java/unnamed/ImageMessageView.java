package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.firebase.inappmessaging.display.internal.layout.FiamFrameLayout;
import com.google.firebase.inappmessaging.model.MessageType;
import com.gz.vitalwires.R;

import java.util.Map;

/**
 * View for in-app messages. Image visibility and click handling are wired only for image-only
 * messages.
 */
public class ImageMessageView extends LocationObserver {
    private ImageView imageView;
    private ViewGroup contentRoot;
    private FiamFrameLayout frameLayout;
    private Button collapseButton;

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public ImageMessageView(DisplayConfig displayConfig, LayoutInflater inflater, Event2 listener) {
        super(displayConfig, inflater, listener);
    }

    @Override
    @NonNull
    public ViewGroup getFrameLayout() {
        return this.frameLayout;
    }

    @Override
    @Nullable
    public ViewTreeObserver.OnGlobalLayoutListener inflateView(Map<Priority2, View.OnClickListener> map, View.OnClickListener listener) {
        // Inflated with no parent, so the root gets no layout params from a container.
        View root = this.inflater.inflate(R.layout.image, (ViewGroup) null);
        this.frameLayout = (FiamFrameLayout) root.findViewById(R.id.image_root);
        this.contentRoot = (ViewGroup) root.findViewById(R.id.image_content_root);
        this.imageView = (ImageView) root.findViewById(R.id.image_view);
        this.collapseButton = (Button) root.findViewById(R.id.collapse_button);
        // Image size limits come from the display config and are applied before any content is
        // shown.
        this.imageView.setMaxHeight(this.config.getMaxImageHeight());
        this.imageView.setMaxWidth(this.config.getMaxImageWidth());
        // Other message types keep the layout's default visibility and get no image click
        // listener.
        if (this.message.getMessageType().equals(MessageType.IMAGE_ONLY)) {
            ImageMessage imageDetails = (ImageMessage) this.message;
            // 8 is View.GONE and 0 is View.VISIBLE: the image is hidden when the message has no
            // content or no image URL.
            this.imageView.setVisibility((imageDetails.getContent() == null || TextUtils.isEmpty(imageDetails.getContent().getImageUrl())) ? 8 : 0);
            // map.get returns null for an action that has no listener, which leaves the image
            // without a click handler.
            this.imageView.setOnClickListener(map.get(imageDetails.getAction()));
        }
        // Dismissing the frame and tapping collapse use the same listener.
        this.frameLayout.setDismissListener(listener);
        this.collapseButton.setOnClickListener(listener);
        // Returns null: this layout needs no global layout listener.
        return null;
    }

    @Override
    @NonNull
    public ImageView getImageView() {
        return this.imageView;
    }

    @Override
    @NonNull
    public View getContentRoot() {
        return this.contentRoot;
    }
}
