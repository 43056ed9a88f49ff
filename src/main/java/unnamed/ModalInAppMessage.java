package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Title and backgroundColor are stored unchecked, but equals and hashCode call methods on both, so
 * they must not be null; body, action and image may be null.
 */
public class ModalInAppMessage extends Event2 {
    @Nullable
    private final ColoredText body;
    @NonNull
    private final String backgroundColor;
    @Nullable
    private final MessageAction action;
    @Nullable
    private final Priority2 image;
    @NonNull
    private final ColoredText title;

    ModalInAppMessage(MessageMetadata metadata, ColoredText title, ColoredText body, MessageAction action, Priority2 image, String backgroundColor, Map map, ModalInAppMessage$Accessor accessor) {
        super(metadata, MessageType.MODAL, map);
        this.title = title;
        this.body = body;
        this.action = action;
        this.image = image;
        this.backgroundColor = backgroundColor;
    }

    @Override
    @Nullable
    public MessageAction getAction() {
        return this.action;
    }

    @Nullable
    public Priority2 getImage() {
        return this.image;
    }

    @NonNull
    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * Equality ignores the metadata and map passed to the superclass, so messages differing only
     * there compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModalInAppMessage)) {
            return false;
        }
        ModalInAppMessage modalMessage = (ModalInAppMessage) obj;
        // Quick reject: equal fields always give equal hash sums, so this never turns away an
        // equal message.
        if (hashCode() != modalMessage.hashCode()) {
            return false;
        }
        ColoredText coloredText = this.body;
        if ((coloredText == null && modalMessage.body != null) || (coloredText != null && !coloredText.equals(modalMessage.body))) {
            return false;
        }
        Priority2 priority2 = this.image;
        if ((priority2 == null && modalMessage.image != null) || (priority2 != null && !priority2.equals(modalMessage.image))) {
            return false;
        }
        MessageAction messageAction = this.action;
        if ((messageAction == null && modalMessage.action != null) || (messageAction != null && !messageAction.equals(modalMessage.action))) {
            return false;
        }
        if (this.title.equals(modalMessage.title)) {
            return this.backgroundColor.equals(modalMessage.backgroundColor);
        }
        return false;
    }

    @Nullable
    public ColoredText getBody() {
        return this.body;
    }

    @NonNull
    public ColoredText getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        ColoredText coloredText = this.body;
        int bodyHash = coloredText != null ? coloredText.hashCode() : 0;
        Priority2 priority2 = this.image;
        int imageHash = priority2 != null ? priority2.hashCode() : 0;
        MessageAction messageAction = this.action;
        // Field hashes are summed, with a null field contributing 0, so the result stays
        // consistent with equals.
        return this.backgroundColor.hashCode() + this.title.hashCode() + bodyHash + imageHash + (messageAction != null ? messageAction.hashCode() : 0);
    }
}
