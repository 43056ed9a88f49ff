package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

import javax.annotation.Nullable;

/** Model for image-only in-app messages. */
public class ImageMessage extends InAppMessageModel {
    /**
     * Must be non-null, because equals and hashCode dereference it.
     */
    @NonNull private ImageContent content;

    @Nullable private MessageAction action;

    ImageMessage(
            MessageMetadata messageDetails,
            @NonNull ImageContent content,
            @Nullable MessageAction action,
            Map<String, String> data,
            ImageMessageConstructorMarker marker) {
        super(messageDetails, MessageType.IMAGE_ONLY, data);
        this.content = content;
        this.action = action;
    }

    @Override
    @NonNull
    public ImageContent getContent() {
        return content;
    }

    @Nullable
    public MessageAction getAction() {
        return action;
    }

    /**
     * Only action and content are compared; the InAppMessageModel fields are not consulted.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof ImageMessage)) {
            return false;
        }

        ImageMessage imageMessage = (ImageMessage) o;
        // Differing hash codes reject early. A null action equals only a null action, and a
        // non-null one uses its own equals.
        return this.hashCode() == imageMessage.hashCode()
                && (this.action != null || imageMessage.action == null)
                && ((this.action == null || this.action.equals(imageMessage.action))
                && this.content.equals(imageMessage.content));
    }

    @Override
    public int hashCode() {
        // A null action adds 0: a null action with content hash 7 gives 7.
        int hashCode = action == null ? 0 : action.hashCode();
        return hashCode + content.hashCode();
    }
}
