package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Settings holder: a non-null name, a context, and two Clock3 clients.
 */
public abstract class ClientConfig {
  @NonNull
  public abstract String getName();

  public abstract Context getContext();

  public abstract Clock3 getPrimaryClient();

  public abstract Clock3 getSecondaryClient();
}
