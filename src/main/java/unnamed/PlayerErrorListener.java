package unnamed;

import android.media.MediaPlayer;

import valvoFen.AudioPlayerActivity_Kotlin;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final int listenerType;
    public final Object target;

    public PlayerErrorListener(Object target, int listenerType) {
        this.listenerType = listenerType;
        this.target = target;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // Type 0 treats target as AudioPlayerActivity_Kotlin. Any other value treats it as
        // PlayerFragment. A target of the wrong class throws ClassCastException.
        switch (this.listenerType) {
            case 0:
                AudioPlayerActivity_Kotlin.onVideoError((AudioPlayerActivity_Kotlin) this.target, mp, what, extra);
                // Returning true marks the error handled, so MediaPlayer does not then call its
                // OnCompletionListener.
                return true;
            default:
                PlayerFragment.onVideoError((PlayerFragment) this.target, mp, what, extra);
                return true;
        }
    }
}
