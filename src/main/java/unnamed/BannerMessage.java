package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

import javax.annotation.Nullable;

/** Model class for banner message specific data. */
public class BannerMessage extends Event2 {
  @Nullable private final MessageImage image;
  @NonNull private final ColoredText primaryAction;
  @Nullable private final ColoredText secondaryAction;
  @Nullable private final Priority2 imageData;
  @NonNull private final String campaignId;

  /**
   * primaryAction and campaignId must be non-null, because equals and hashCode call methods on
   * them without a null check.
   */
  BannerMessage(
          MessageContent content,
          ColoredText primaryAaction,
          ColoredText secondaryAction,
          MessageImage image,
          Priority2 imageData,
          String campaignId,
          @Nullable Map<String, String> appData,
          BannerMessageBuilder builder) {
    super(content, MessageType.BANNER, appData);

    this.primaryAction = primaryAaction;
    this.secondaryAction = secondaryAction;
    this.image = image;
    this.imageData = imageData;
    this.campaignId = campaignId;
  }

  @Override
  @Nullable
  public MessageImage getImage() {
    return image;
  }

  @Nullable
  public Priority2 getImageData() {
    return imageData;
  }

  /**
   * Retrieve the campaignId associated with this banner campaign.
   *
   * @return campaign id, never null.
   */
  @NonNull
  public String getCampaignId() {
    return campaignId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BannerMessage)) {
      return false;
    }

    BannerMessage b = (BannerMessage) o;
    // Comparing hash codes first rejects most unequal messages cheaply. A nullable field matches
    // only when both sides are null or equals agrees. Only fields declared in this class are
    // compared.
    if (this.hashCode() != b.hashCode()
            || (this.secondaryAction == null && b.secondaryAction != null)
            || (this.secondaryAction != null && !this.secondaryAction.equals(b.secondaryAction))
            || (this.image == null && b.image != null)
            || (this.image != null && !this.image.equals(b.image))
            || (this.imageData == null && b.imageData != null)
            || (this.imageData != null && !this.imageData.equals(b.imageData))
            || !this.primaryAction.equals(b.primaryAction)
            || !this.campaignId.equals(b.campaignId)) {
      return false;
    }

    return true;
  }

  @Nullable
  public ColoredText getSecondaryAction() {
    return secondaryAction;
  }

  @NonNull
  public ColoredText getPrimaryAction() {
    return primaryAction;
  }

  @Override
  public int hashCode() {
    // The field hashes are summed, so their order doesn't matter and a null field adds 0. The
    // fields hashed are exactly the ones equals compares.
    int result = (secondaryAction != null ? secondaryAction.hashCode() : 0);
    result +=
            (image != null ? image.hashCode() : 0)
                    + (imageData != null ? imageData.hashCode() : 0)
                    + primaryAction.hashCode();
    result += campaignId.hashCode();

    return result;
  }
}
