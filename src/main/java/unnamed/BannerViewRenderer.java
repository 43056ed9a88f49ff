package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.firebase.inappmessaging.display.internal.ResizableImageView;
import com.google.firebase.inappmessaging.display.internal.layout.FiamFrameLayout;
import com.google.firebase.inappmessaging.model.MessageType;
import com.gz.vitalwires.R;

import java.util.Map;

/**
 * Renders the banner layout. Views are bound only in inflateBanner, so the getters return null
 * before it has run.
 */
public class BannerViewRenderer extends LocationObserver {
    private View.OnClickListener dismissListener;
    private TextView bodyText;
    private ResizableImageView imageView;
    private ViewGroup contentRoot;
    private FiamFrameLayout frameRoot;
    private TextView titleText;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public BannerViewRenderer(DisplayConfig displayConfig, LayoutInflater layoutInflater, Event2 event) {
        super(displayConfig, layoutInflater, event);
    }

    @Override
    @NonNull
    public DisplayConfig getInAppMessage() {
        return config;
    }

    @Override
    @NonNull
    public View getRootView() {
        return this.contentRoot;
    }

    @Override
    @Nullable
    public View.OnClickListener getDismissListener() {
        return this.dismissListener;
    }

    @Override
    @NonNull
    public ImageView getImageView() {
        return this.imageView;
    }

    @Override
    @NonNull
    public ViewGroup getLayoutRoot() {
        return this.frameRoot;
    }

    @Override
    @Nullable
    public ViewTreeObserver.OnGlobalLayoutListener inflateBanner(Map<Priority2, View.OnClickListener> actionListeners, View.OnClickListener dismissListener) {
        // With no parent, the root's XML layout params are dropped. That is why default params are
        // created below when none exist.
        View inflate = this.inflater.inflate(R.layout.banner, (ViewGroup) null);
        this.frameRoot = (FiamFrameLayout) inflate.findViewById(R.id.banner_root);
        this.contentRoot = (ViewGroup) inflate.findViewById(R.id.banner_content_root);
        this.bodyText = (TextView) inflate.findViewById(R.id.banner_body);
        this.imageView = (ResizableImageView) inflate.findViewById(R.id.banner_image);
        this.titleText = (TextView) inflate.findViewById(R.id.banner_title);

        // For any other message type, no content, sizes or listeners are set.
        if (this.message.getMessageType().equals(MessageType.BANNER)) {
            BannerMessage event = (BannerMessage) this.message;

            if (!TextUtils.isEmpty(event.getCampaignId())) {
                applyToView(this.contentRoot, event.getCampaignId());
            }

            // 8 is View.GONE and 0 is View.VISIBLE. The image is hidden when it is missing or its
            // URL is empty.
            this.imageView.setVisibility((event.getImage() == null || TextUtils.isEmpty(event.getImage().getImageUrl())) ? 8 : 0);
            if (event.getPrimaryAction() != null) {
                if (!TextUtils.isEmpty(event.getPrimaryAction().getText())) {
                    this.titleText.setText(event.getPrimaryAction().getText());
                }
                if (!TextUtils.isEmpty(event.getPrimaryAction().getHexColor())) {
                    // Color.parseColor throws IllegalArgumentException on a malformed colour
                    // string.
                    this.titleText.setTextColor(Color.parseColor(event.getPrimaryAction().getHexColor()));
                }
            }
            if (event.getSecondaryAction() != null) {
                if (!TextUtils.isEmpty(event.getSecondaryAction().getText())) {
                    this.bodyText.setText(event.getSecondaryAction().getText());
                }
                if (!TextUtils.isEmpty(event.getSecondaryAction().getHexColor())) {
                    this.bodyText.setTextColor(Color.parseColor(event.getSecondaryAction().getHexColor()));
                }
            }
            DisplayConfig inAppMessage = this.config;
            // Width is the smaller of the two base sizes. For example, 1800 and 972 gives 972.
            int min = Math.min(inAppMessage.getBaseHeight(), inAppMessage.getBaseWidth());
            ViewGroup.LayoutParams layoutParams = this.frameRoot.getLayoutParams();
            if (layoutParams == null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The width is overwritten right
                // after.
                layoutParams = new ViewGroup.LayoutParams(-1, -2);
            }

            layoutParams.width = min;
            this.frameRoot.setLayoutParams(layoutParams);

            this.imageView.setMaxHeight(inAppMessage.getScaledHeight());
            this.imageView.setMaxWidth(inAppMessage.getScaledWidth());

            this.dismissListener = dismissListener;
            this.frameRoot.setDismissListener(dismissListener);
            // The content click listener is looked up by the image data; a missing key sets a null
            // listener.
            this.contentRoot.setOnClickListener(actionListeners.get(event.getImageData()));
        }

        // Always returns null, so no global layout listener is registered.
        return null;
    }
}
