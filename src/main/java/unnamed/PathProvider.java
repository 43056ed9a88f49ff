package unnamed;

import android.graphics.Path;

/**
 * Objects which can provide a path.
 */
interface PathProvider extends NamedNode {

  /**
   * The path this node provides.
   */
  Path getPath();
}
