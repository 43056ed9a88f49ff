package unnamed;

import androidx.annotation.NonNull;

/**
 * Callback that receives a state value, which must not be null.
 */
public interface StateConsumer<StateT> {
  void accept(@NonNull StateT stateT);
}
