package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerComponentSupplier implements ValueProvider3 {
  public final int kind;
  public final Context context;

  public PlayerComponentSupplier(Context context, int i) {
    this.kind = i;
    this.context = context;
  }

  /**
   * kind 0 uses the first ExoPlayer.Builder call and any other value the second; the context is
   * passed unchanged.
   */
  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        return ExoPlayer.Builder.e(this.context);
      default:
        return ExoPlayer.Builder.t(this.context);
    }
  }
}
