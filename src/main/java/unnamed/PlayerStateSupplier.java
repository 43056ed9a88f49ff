package unnamed;

import android.view.SurfaceView;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.Size;

public final class PlayerStateSupplier implements ValueProvider3 {

  public final int type;

  public final SimpleBasePlayer.State state;

  public final Object value;

  public PlayerStateSupplier(SimpleBasePlayer.State state, Object object, int type) {
    this.type = type;
    this.state = state;
    this.value = object;
  }

  /**
   * Type 0 needs a Size value; any other type needs a SurfaceView. A wrong pairing throws
   * ClassCastException.
   */
  @Override
  public final Object get() {
    switch (this.type) {
      case 0:
        return SimpleBasePlayer.Q(this.state, (Size) this.value);
      default:
        return SimpleBasePlayer.t(this.state, (SurfaceView) this.value);
    }
  }
}
