package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Both wrapRequest and unwrapRequest take a non-null request. dump may receive a null descriptor
 * and null args, so implementations must handle both.
 */
public interface ClientCallbacks {
  void onStart();
  void disconnect();
  boolean handleResult(ResultListener listener);
  com.google.android.gms.common.api.internal.b unwrapRequest(@NonNull com.google.android.gms.common.api.internal.b request);
  com.google.android.gms.common.api.internal.b wrapRequest(@NonNull com.google.android.gms.common.api.internal.b request);
  boolean isConnected();
  void dump(String prefix, @Nullable FileDescriptor fd, PrintWriter writer, @Nullable String[] args);
}
