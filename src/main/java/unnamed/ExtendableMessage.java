package unnamed;

import com.google.android.gms.internal.clearcut.P0;
import com.google.android.gms.internal.clearcut.Q0;

import java.io.IOException;

/**
 * Base class for messages that carry extension fields.
 */
public class ExtendableMessage<M extends ExtendableMessage<M>> extends Q0 {
  protected SparseObjectArray extensions;

  /**
   * Both clone and d end here. The copy comes from the superclass's d, then gets its own clone of
   * the extensions array.
   */
  public M cloneExtended() throws CloneNotSupportedException {
    ExtendableMessage<M> message = (ExtendableMessage) super.d();
    Object lock = DefaultValues.LOCK;

    SparseObjectArray sparse1 = this.extensions;
    // A null array stays null in the copy.
    if (sparse1 != null) {
      message.extensions = (SparseObjectArray) sparse1.clone();
    }

    return (M) message;
  }

  @Override
  public void a(P0 p0) throws IOException {
    // A message with no extensions writes nothing for them.
    if (this.extensions == null) return;

    for (int i = 0; i < this.extensions.size(); i++) {
      this.extensions.valueAt(i).write(p0);
    }
  }

  @Override
  protected int c() {
    SparseObjectArray sparse1 = this.extensions;
    int size = 0;
    if (sparse1 != null) {
      for (int i = 0; i < sparse1.size(); i++) {
        size += (this.extensions.valueAt(i)).computeSize();
      }
    }

    return size;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return cloneExtended();
  }

  @Override
  public Q0 d() throws CloneNotSupportedException {
    // This routes through clone, so overriding cloneExtended changes both copy paths.
    return (ExtendableMessage) this.clone();
  }
}
