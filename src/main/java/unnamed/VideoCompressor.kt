/*
 * Copies one media file's audio and video into another on a single background thread. Callers
 * chain the setters, call start to queue remux, may call cancel to stop between samples, and call
 * release to shut the executor down. remux ends with onFailed, with onCanceled, or with
 * onSizeChanged then onCompleted. Every listener call arrives on the executor thread.
 */
package unnamed

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import com.gz.vitalwires.VideoComposer.FillMode
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executors

/**
 * Writes the audio and video tracks of srcPath into an MP4 at destPath with MediaExtractor and
 * MediaMuxer. The samples are copied as they are (no re-encode), so size, fill mode and bitrate
 * are kept as settings only. start() runs the copy on its own thread and reports to the listener.
 */
class VideoCompressor(private val srcPath: String, private val destPath: String) {

    interface Listener {
        fun onProgress(percent: Double)
        fun onSizeChanged(newSize: Long)
        fun onCompleted()
        fun onCanceled()
        fun onFailed(exception: Exception)
    }

    private var width = 0
    private var height = 0
    private var fillMode: FillMode? = null
    private var videoBitrate = 0
    private var listener: Listener? = null
    /**
     * Volatile because cancel writes it on the caller's thread while remux reads it on the
     * executor thread.
     */
    @Volatile
    private var canceled = false
    private val executor = Executors.newSingleThreadExecutor()

    fun setSize(width: Int, height: Int): VideoCompressor {
        this.width = width
        this.height = height
        return this
    }

    fun setFillMode(fillMode: FillMode): VideoCompressor {
        this.fillMode = fillMode
        return this
    }

    fun setVideoBitrate(bitrate: Int): VideoCompressor {
        this.videoBitrate = bitrate
        return this
    }

    fun setListener(listener: Listener): VideoCompressor {
        this.listener = listener
        return this
    }

    /**
     * Each call queues another copy, and they run one after another on the single thread. After
     * release, the executor rejects new work.
     */
    fun start(): VideoCompressor {
        executor.execute { remux() }
        return this
    }

    fun cancel() {
        canceled = true
    }

    fun release() {
        executor.shutdown()
    }

    private fun remux() {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        var muxerStarted = false
        try {
            extractor.setDataSource(srcPath)
            muxer = MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val trackMap = HashMap<Int, Int>()
            var bufferSize = 1024 * 1024
            // Tracks with no MIME type or another type are never selected, so every sample read
            // later belongs to a track in trackMap.
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (!mime.startsWith("video/") && !mime.startsWith("audio/")) continue
                // Rotation must be set before muxer.start, so it is copied while tracks are added.
                if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_ROTATION)) {
                    muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION))
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    // The buffer grows to the largest declared sample size: a track declaring
                    // 2,000,000 bytes raises the 1 MiB default to that.
                    bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                }
                extractor.selectTrack(i)
                trackMap[i] = muxer.addTrack(format)
            }
            muxer.start()
            muxerStarted = true

            val totalBytes = File(srcPath).length().toDouble()
            var copiedBytes = 0L
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            while (!canceled) {
                info.offset = 0
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0) break
                info.presentationTimeUs = extractor.sampleTime
                // Extractor sync samples become muxer key frames; other sample flags are dropped.
                info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0)
                    MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                muxer.writeSampleData(trackMap[extractor.sampleTrackIndex]!!, buffer, info)
                copiedBytes += info.size
                // Progress compares sample bytes with the whole file size, container data
                // included, so it may end below 100. 4,000,000 of 10,000,000 bytes reports 40.0.
                if (totalBytes > 0) listener?.onProgress(minOf(100.0, copiedBytes * 100 / totalBytes))
                extractor.advance()
            }
            // A cancelled loop still stops the muxer normally; the partial file is deleted below.
            muxer.stop()
            muxerStarted = false
            muxer.release()
            muxer = null
        } catch (e: Exception) {
            try {
                // stop is only valid after start, hence the flag. Cleanup errors are swallowed so
                // onFailed still receives the original exception.
                if (muxerStarted) muxer?.stop()
                muxer?.release()
            } catch (ignored: Exception) {
            }
            extractor.release()
            File(destPath).delete()
            listener?.onFailed(e)
            return
        }
        extractor.release()
        if (canceled) {
            File(destPath).delete()
            listener?.onCanceled()
            return
        }
        listener?.onSizeChanged(File(destPath).length())
        listener?.onCompleted()
    }
}
