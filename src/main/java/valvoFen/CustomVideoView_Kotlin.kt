package valvoFen

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class CustomVideoView_Kotlin(context: Context, attrs: AttributeSet) : VideoView(context, attrs) {
    private var listener: PlayPauseListener? = null
    interface PlayPauseListener {
        fun onPlay()
        fun onPause()
    }

    fun setPlayPauseListener(listener: PlayPauseListener) {
        this.listener = listener
    }

    /**
     * The listener is told after the base call, and only if one was set.
     */
    override fun pause() {
        super.pause()
        if (listener != null) listener!!.onPause()
    }

    /**
     * Same order as pause(): the base start runs first, then onPlay.
     */
    override fun start() {
        super.start()
        if (listener != null) listener!!.onPlay()
    }
}
