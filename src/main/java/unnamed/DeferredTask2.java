package unnamed;

import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.work.WorkRequest;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;

/**
 * One Runnable serving two call sites. switching_field picks the call, and the five objects must
 * match that call's argument types in order.
 */
public final class DeferredTask2 implements Runnable {
  public final int switching_field;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;

  public DeferredTask2(final Object obj, final Object obj2, final Object obj3, final Object obj4, final Object obj5, final int i) {
    switching_field = i;
    first = obj;
    second = obj2;
    third = obj3;
    fourth = obj4;
    fifth = obj5;
  }

  @Override
  public final void run() {
    switch (switching_field) {
      // Case 0 is the audio sink call; any other value takes the worker update call.
      case 0: {
        DefaultAudioSink.a((AudioTrack) first, (AudioSink.Listener) second, (Handler) third, (AudioSink.AudioTrackConfig) fourth, (ConditionVariable) fifth);
        return;
      }
      default: {
        WorkerUpdater.a((WorkManagerImpl) first, (String) second, (OperationImpl) third, (Supplier) fourth, (WorkRequest) fifth);
        return;
      }
    }
  }
}
