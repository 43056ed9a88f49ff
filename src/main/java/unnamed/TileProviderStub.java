package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class TileProviderStub
  extends BinderStub
  implements TileProviderDelegate
{
  protected TileProviderStub()
  {
    super(null);
  }

  /**
   * A null binder gives null. A binder from this process that implements TileProviderDelegate is
   * returned directly; any other binder is wrapped in a proxy.
   */
  public static TileProviderDelegate asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    if (localInterface instanceof TileProviderDelegate)
      return (TileProviderDelegate)localInterface;
    return new TileProviderProxy(binder);
  }
}
