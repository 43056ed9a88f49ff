package com.gz.vitalwires.fragment.vm

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.FilesToUpload
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin

import java.io.File

import kotlinx.coroutines.launch

import unnamed.AppHelpers
import unnamed.BaseQuestionFragment
import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineUtils
import unnamed.FilePathManager
import unnamed.UriPathResolver

class VideoQuestionFragment : BaseQuestionFragment() {
    private var submitAllowed: Boolean = false
    private var allowed: Boolean = false
    private var viewAllowed: Boolean = false

    private var response: String? = null
    private var sampleImage: String? = null
    private var serverLayout: ConstraintLayout? = null
    private var playBtnServer: ImageView? = null
    private var playBtnLocal: ImageView? = null
    private var crossIcon: ImageView? = null
    private var cameraLayout: ConstraintLayout? = null
    private var questionText: TextView? = null
    private var notForInputText: TextView? = null
    private var localVideoView: ImageView? = null
    private var videoLayout: LinearLayout? = null
    private var questionLabel: TextView? = null
    private var enabled: Boolean = true

    /**
     * Must match the request code checked in onActivityResult; the permission request uses 19,
     * which onRequestPermissionsResult checks.
     */
    private val pickRequestCode = 3
    private var mediaId: String = ""
    /**
     * 262144000 bytes is 250 × 1024 × 1024, a 250 MiB cap checked against the size the content
     * provider reports.
     */
    private val maxUploadSize: Long = 262144000L

    override fun getLayoutId(): Int {
        return R.layout.view_question_video
    }

    override fun bindViews() {
        serverLayout = findView(R.id.serverLayout) as ConstraintLayout?
        localVideoView = findView(R.id.serverVideo) as ImageView?
        playBtnServer = findView(R.id.play_btn_server) as ImageView?
        cameraLayout = findView(R.id.ll_camera) as ConstraintLayout?
        playBtnLocal = findView(R.id.play_btn_local) as ImageView?
        crossIcon = findView(R.id.iv_cross) as ImageView?
        cameraLayout = findView(R.id.ll_camera) as ConstraintLayout?
        questionText = findView(R.id.tv_question) as TextView?
        notForInputText = findView(R.id.tvNotForInput) as TextView?
        localVideoView = findView(R.id.localVideo) as ImageView?
        videoLayout = findView(R.id.llVideo) as LinearLayout?
        questionLabel = findView(R.id.tv_question) as TextView?
        viewAllowed = Utils.getInstance().isRoleMatch(question.view_allow_roles)
        // The three role flags are read once here. Later steps override allowed, so it only starts
        // as the role result.
        allowed = Utils.getInstance().isRoleMatch(question.allowed_roles)
        submitAllowed = Utils.getInstance().isRoleMatch(question.submit_allow_roles)
        questionLabel?.setOnClickListener { onQuestionClick(it) }
        cameraLayout?.setOnClickListener { onPickVideoClick(it) }
        question?.let {
            if (it.is_required != null && it.is_required == 1) {
                setQuestionText(it.name + " *", R.id.tv_question)
            } else {
                setQuestionText(it.name, R.id.tv_question)
            }

            sampleImage = it.sample_image
            if (sampleImage != null && sampleImage?.length!! > 0) {
                serverLayout?.visibility = View.VISIBLE
                if (it.response != null && it.getResponse().length > 0) {
                    showVideoPreview()
                }
            } else {
                serverLayout?.visibility = View.GONE
            }
            // When a response exists, allowed and the remove icon are reset from editability. This
            // overrides what showVideoPreview set above from the role-based value.
            val currentResponse = it.response
            response = currentResponse
            if (currentResponse != null && currentResponse.length > 0) {
                showVideoPreview()
                if (isEditable && (allowed || isSubmitMode)) {
                    crossIcon?.visibility = View.VISIBLE
                    allowed = true
                } else {
                    crossIcon?.visibility = View.GONE
                    allowed = false
                }
            }
            // This runs after the response block, so a read-only question always ends with no
            // remove icon, no picker and allowed false, whatever the roles say.
            if (!isEditable) {
                crossIcon?.visibility = View.GONE
                cameraLayout?.visibility = View.GONE
                allowed = false
            }
            // Without view rights, the label and the whole video area are hidden. The editable and
            // grouped rules below then only change styling.
            if (!viewAllowed) {
                questionLabel?.visibility = View.GONE
                videoLayout?.visibility = View.GONE
            } else {
                if (isEditable) {
                    questionLabel?.setTextColor(resources.getColor(R.color.black))
                    // Grouped questions are locked by submitAllowed, and ungrouped ones by the
                    // app-id match on allowed_roles. Both set enabled false, so onPickVideoClick
                    // ignores taps.
                    if (isSubmitMode) {
                        if (!submitAllowed) {
                            questionLabel?.setTextColor(resources.getColor(R.color.new_light_grey))
                            questionText?.setTextColor(resources.getColor(R.color.new_light_grey))
                            cameraLayout?.visibility = View.GONE
                            crossIcon?.visibility = View.GONE
                            localVideoView?.visibility = View.VISIBLE
                            enabled = false
                            setErrorText("", R.id.tv_error)
                            notForInputText?.visibility = View.VISIBLE
                        }
                    } else if (!AppHelpers.matchesAppId(it.allowed_roles)) {
                        questionLabel?.setTextColor(resources.getColor(R.color.new_light_grey))
                        cameraLayout?.visibility = View.GONE
                        crossIcon?.visibility = View.GONE
                        localVideoView?.visibility = View.VISIBLE
                        enabled = false
                        setErrorText("", R.id.tv_error)
                        notForInputText?.visibility = View.VISIBLE
                    }
                } else {
                    enabled = false
                    questionLabel?.setTextColor(resources.getColor(R.color.new_light_grey))
                    if (allowed) {
                        crossIcon?.visibility = View.VISIBLE
                    }
                    notForInputText?.visibility = View.GONE
                }
            }

            crossIcon?.setOnClickListener { view -> onRemoveVideoClick(view) }
            playBtnLocal?.setOnClickListener { view -> onLocalVideoClick(view) }
            playBtnServer?.setOnClickListener { view -> onServerVideoClick(view) }
        }
    }

    private fun pickVideo() {
        val context = requireContext()
        // Android 13+ grants access to videos through READ_MEDIA_VIDEO instead of storage permissions
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        // ACTION_PICK runs only once the version-specific permission is granted. Otherwise the
        // request uses code 19, and a grant leads back here.
        if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            val pictureIntent = Intent()
            pictureIntent.action = Intent.ACTION_PICK
            pictureIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            pictureIntent.type = "video/*"
            startActivityForResult(pictureIntent, pickRequestCode)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(arrayOf(Manifest.permission.READ_MEDIA_VIDEO), 19)
            } else {
                // Only grantResults[0], the write permission, decides in
                // onRequestPermissionsResult whether picking retries.
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 19)
            }
        }
    }

    private fun showVideoPreview() {
        // This swaps the picker for a play button. The remove icon follows the current allowed
        // value, so callers must set allowed first.
        localVideoView?.setImageDrawable(resources.getDrawable(R.drawable.curved_black))
        cameraLayout?.visibility = View.GONE
        playBtnLocal?.visibility = View.VISIBLE
        if (allowed) {
            crossIcon?.visibility = View.VISIBLE
        } else {
            crossIcon?.visibility = View.GONE
        }
    }

    fun onServerVideoClick(view: View) {
        UtilsKotlin.openCampaignVideo(sampleImage, mediaId, requireActivity())
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
    override fun onActivityResult(requestCode: Int,resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The pick is handled only for this request code with an OK result and a non-null URI.
        // Cancelled picks change nothing.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val uri = data.data
            var fileSize: Long = 0
            try {
                val cursor = requireContext().contentResolver.query(
                    uri!!, null, null, null, null)!!
                // fileSize stays 0 if the cursor has no row, so such a file passes the size check.
                cursor.use {
                    if (cursor.moveToFirst()) {
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        fileSize = cursor.getLong(sizeIndex)
                    }
                }
                if (fileSize > maxUploadSize) {
                    showMessage(R.string.max_upload_limit)
                } else {
                    val filePath = UriPathResolver.getPath(context, uri)
                    // The question state is updated and the preview shown before compression is
                    // queued. The server path is built here on the calling thread from the current
                    // mediaId.
                    question.spot_value = "none"
                    response = filePath
                    question.response = filePath
                    allowed = true
                    showVideoPreview()
                    val serverPath = buildServerPath(filePath)
                    CoroutineUtils.createScope(Dispatchers.Main).launch {
                        addVideoToCompress(filePath, serverPath, File(filePath).name)
                    }
                }
            } catch (e: Exception) {
                // Any failure in the query, the forced non-null cursor or path resolution ends
                // here with a toast, leaving the question unchanged.
                Toast.makeText(context,getString(R.string.toast_filefromuri_error),Toast.LENGTH_LONG).show()
            }
        }
    }
    /**
     * This stores a pending row with status "0", then starts the compressor, which runs off the
     * main thread in its own coroutine.
     */
    private fun addVideoToCompress(filePath: String, serverPath:String,fileName:String) {
        val sqLiteDatasource = SQLiteDataSource.getInstance(MySQLiteHelper(this.context))
        val videos = FilesToUpload().apply {
            path = filePath
            setServerPath(serverPath)
            status = "0"
            name = fileName
        }
        sqLiteDatasource.addVideosToCmpress(videos)
        UtilsKotlin.startCompressingVideo(AppController.appContext)
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 19) {
            // DEFAULT_INDEX picks the first result. An empty array, which comes from a cancelled
            // request, is ignored.
            if (grantResults.isNotEmpty() && grantResults[DEFAULT_INDEX] == PackageManager.PERMISSION_GRANTED) {
                pickVideo()
            }
        }
    }

    fun onPickVideoClick(view: View) {
        if (enabled) {
            pickVideo()
        }
    }

    fun onQuestionClick(view: View) {
        questionLabel?.requestFocus()
    }

    fun onRemoveVideoClick(view: View) {
        localVideoView?.setImageDrawable(resources.getDrawable(R.drawable.curved))
        val sqLiteDatasource = SQLiteDataSource.getInstance(MySQLiteHelper(requireContext()))
        // The queued row is removed by the stored response path, so response must still hold the
        // picked file path here.
        sqLiteDatasource.removeVideoFromCompress(response)
        question.response = ""
        cameraLayout?.visibility = View.VISIBLE
        crossIcon?.visibility = View.GONE
        playBtnLocal?.visibility = View.GONE
        // uploadQueue and the compressor live in UtilsKotlin and are shared. This clears every
        // pending upload, not just this question's, then restarts compression.
        UtilsKotlin.uris.clear()
        UtilsKotlin.compressing = false
        UtilsKotlin.videoCompressor?.cancel()
        UtilsKotlin.startCompressingVideo(AppController.appContext)
    }

    fun onLocalVideoClick(view: View) {
        UtilsKotlin.openCampaignVideo(response, mediaId, requireActivity())
    }

    /**
     * Set this before a video is picked, since buildServerPath reads it at pick time.
     */
    fun setMediaId(mediaId: String) {
        this.mediaId = mediaId
    }

    /**
     * The template from FilePathManager is filled with mediaId, then the file name is appended.
     * For example, "v/%s/" with "42" and "clip.mp4" gives "v/42/clip.mp4".
     */
    private fun buildServerPath(filePath: String): String {
        return String.format(
            FilePathManager.getPath("13", AppController.appContext),
            mediaId
        ) + File(filePath).name
    }
}
