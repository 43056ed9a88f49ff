package unnamed;

import androidx.annotation.Nullable;

/**
 * Defines methods for creating <code>NamedNode</code> items for individual layers.
 */
public interface LayerFactory {
  /**
   * May return null, so callers must allow a layer to have no node.
   */
  @Nullable
  NamedNode createLayer(com.airbnb.lottie.d drawable, com.airbnb.lottie.model.layer.b layerData);
}
