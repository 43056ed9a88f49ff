package unnamed;

import com.google.android.gms.internal.measurement.zzka;

/**
 * Adds a cache, a code and settings on top of BaseComponent.
 */
public interface ServiceComponent extends BaseComponent {
  zzka getCache();

  int getCode();

  ServiceSettings getSettings();
}
