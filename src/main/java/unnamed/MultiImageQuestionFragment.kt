package unnamed

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair

import com.gz.vitalwires.AppController
import com.gz.vitalwires.ImageSourceDialogListener
import com.gz.vitalwires.MultiPicViewActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.utils.Utils

import java.io.File

import org.json.JSONArray

class MultiImageQuestionFragment : BaseQuestionFragment() {
    private lateinit var uploadLayout: RelativeLayout
    private lateinit var imageContainer: LinearLayout
    private lateinit var questionView: TextView
    private lateinit var uploadButton: TextView
    private lateinit var notForInputView: TextView
    private lateinit var errorView: TextView
    private lateinit var scrollView: HorizontalScrollView
    private lateinit var permission: String
    private lateinit var firstImage: ImageView
    private lateinit var shadowLayout: FrameLayout
    private lateinit var offlineLayout: RelativeLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var imageShadow: FrameLayout
    private lateinit var imageBorder: FrameLayout

    private var canView: Boolean = false
    private var canAnswer: Boolean = false
    private var canSubmit: Boolean = false
    /**
     * Names saved to question.value. Each entry holds the part of a path after its first "/".
     */
    private val fileNames = ArrayList<String>()
    /**
     * Full paths or server names, saved as the JSON array in question.response.
     */
    private val imagePaths = ArrayList<String>()
    private var showDeleteIcons = true
    private var uploadEnabled = true

    override fun getLayoutId(): Int = R.layout.row_custom_multi_image_question

    override fun bindViews() {
        uploadButton = findView(R.id.btnUpload) as TextView
        notForInputView = findView(R.id.tvNotForInput) as TextView
        imageBorder = findView(R.id.fl_image_border) as FrameLayout

        progressBar = findView(R.id.progressBarImage) as ProgressBar
        offlineLayout = findView(R.id.rl_offline) as RelativeLayout
        firstImage = findView(R.id.iv_1st_image) as ImageView
        shadowLayout = findView(R.id.fl_shadow) as FrameLayout
        constraintLayout = findView(R.id.cons) as ConstraintLayout
        questionView = findView(R.id.tv_question) as TextView

        // Every view bound below this point needs a question. Without one those lateinit fields
        // stay unset, and touching them later throws.
        if (question == null) return

        val q = question!!
        val isMandatory: Int? = q.is_required
        if (isMandatory != null && isMandatory == 1) {
            setQuestionText(q.name + " *", R.id.tv_question)
        } else setQuestionText(q.name, R.id.tv_question)

        uploadLayout = findView(R.id.rlUpload) as RelativeLayout
        imageContainer = findView(R.id.ll_imageContainer) as LinearLayout
        errorView = findView(R.id.tv_error) as TextView
        scrollView = findView(R.id.hv_question_multi_image) as HorizontalScrollView
        imageShadow = findView(R.id.fl_image_shadow) as FrameLayout
        imageShadow.visibility = View.GONE

        val answer = q.response
        val sampleImageName = q.sample_image

        if (!TextUtils.isEmpty(sampleImageName)) {
            constraintLayout.visibility = View.VISIBLE

            Utils.getInstance().fetchS3Url(context, "Campaign", q.sample_image, q.product_id.toString(), null, null, "image")

            loadImage(
                DBManager.CAMPAIGN_ImageUrl + sampleImageName,
                firstImage,
                offlineLayout,
                shadowLayout,
                progressBar
            )
        } else {
            constraintLayout.visibility = View.GONE
        }

        canView = Utils.getInstance().isRoleMatch(question.view_allow_roles)
        canAnswer = Utils.getInstance().isRoleMatch(question.allowed_roles)
        canSubmit = Utils.getInstance().isRoleMatch(question.submit_allow_roles)

        if (!isEditable) {
            showDeleteIcons = false
            uploadLayout.visibility = View.GONE
        } else {
            showDeleteIcons = true
            // The upload row stays only while the saved answer holds fewer than 10 images. A
            // non-empty response that is not a JSON array makes JSONArray throw here.
            if (TextUtils.isEmpty(q.response) || JSONArray(q.response).length() < 10) {
                imageContainer.visibility = View.VISIBLE
                uploadLayout.visibility = View.VISIBLE
            } else {
                imageContainer.visibility = View.VISIBLE
                uploadLayout.visibility = View.GONE
            }
        }

        // Runs after the editable block so that lacking view rights hides everything, whatever was
        // made visible above.
        if (!canView) {
            questionView.visibility = View.GONE
            uploadLayout.visibility = View.GONE
            imageContainer.visibility = View.GONE
            constraintLayout.visibility = View.GONE
        } else if (!isEditable) {
            uploadEnabled = false
            questionView.setTextColor(resources.getColor(R.color.new_light_grey))
            notForInputView.visibility = View.GONE
        } else {
            questionView.setTextColor(resources.getColor(R.color.black))

            // Unrestricted questions check allowed_roles against the app id. Restricted ones
            // require the submit role instead.
            if (!isSubmitMode) {
                if (!AppHelpers.matchesAppId(q.allowed_roles)) {
                    showErrorState()
                }
            } else {
                if (!canSubmit) {
                    showErrorState()
                }
            }
        }

        // Rebuilds the image row from the saved answer. Delete icons show only when the question
        // is editable and the role may answer, or the question is restricted.
        if (!TextUtils.isEmpty(answer)) {
            imageContainer.removeAllViews()
            imagePaths.clear()
            showDeleteIcons = false
            if (isEditable && (canAnswer || isSubmitMode)) {
                showDeleteIcons = true
            }
            val imageStrings = JSONArray(answer)
            for (i in 0 until imageStrings.length()) {
                imagePaths.add(imageStrings.getString(i))

                // Name is the text after the first "/" ("dir/img.jpg" gives "img.jpg"). With no
                // "/" the whole string is kept.
                if (imageStrings.getString(i).contains("/")){
                    fileNames.add(imageStrings.getString(i).substring(imageStrings.getString(i).indexOf("/")+1))
                }else
                    fileNames.add(imageStrings.getString(i))
                addImageView(imageStrings.getString(i))
            }
        }


        val isMandatoary: Int? = q.is_required
        // The required-field error shows only when the response is empty, is_required is 1 and
        // showError is set.
        if (TextUtils.isEmpty(q.response) && isMandatoary != null && isMandatoary == 1&&showErrors) {
            errorView.visibility = View.VISIBLE
            showBorderError(R.id.fl_image_border)
            questionView.isFocusable = true

        } else {
            questionView.error = null
            clearBorderError(R.id.fl_image_border)
            errorView.visibility = View.GONE
        }

        uploadLayout.setOnClickListener(this)
    }

   /**
    * Locks the question: hides the inputs and the sample, shows the shadow overlay and the
    * not-for-input text, and blocks further uploads.
    */
   private fun showErrorState(){

       questionView.setTextColor(resources.getColor(R.color.new_light_grey))
       if (uploadLayout != null){
           uploadLayout.visibility = View.GONE
       }
       if (imageContainer != null){
           imageContainer.visibility = View.GONE
       }
       if (constraintLayout != null){
           constraintLayout.visibility = View.GONE
       }
       if (imageShadow != null){
           imageShadow.visibility = View.VISIBLE
       }
       if (imageBorder != null){
           imageBorder.setBackgroundResource(R.drawable.transparent)
       }
       uploadEnabled = false
       setErrorText("",R.id.tv_error)
       notForInputView.visibility = View.VISIBLE
   }

    private fun addImageView(path: String) {
        val view = layoutInflater.inflate(R.layout.row_image_view, imageContainer, false)
        val ivPreview = view.findViewById<View>(R.id.iv_preview) as ImageView
        val layout = view.findViewById<View>(R.id.fl_preview_image_custom) as FrameLayout
        val ivClose = view.findViewById<View>(R.id.iv_cross) as ImageView
        val bar = view.findViewById<View>(R.id.progressBarImage) as ProgressBar

        imageContainer.addView(view)

        ivPreview.setOnClickListener(this)
        if (showDeleteIcons) {
            ivClose.visibility = View.VISIBLE
        } else {
            ivClose.visibility = View.GONE
        }
        // Rewrites question.response from imagePaths on every view added, so the stored answer
        // follows the list as it grows.
        saveImagePaths(imagePaths)
        // Paths under "/storage" or the app's files directory are local files shown by URI.
        // Anything else is a server name prefixed with the answer image URL.
        if (!path.contains("/storage")&&!path.contains("com.gz.vitalwires/files")) {
            val prefixedFileName = DBManager.CAMPAIGN_imageUrlAns + path
            loadImage(prefixedFileName, ivPreview,null,null,bar)
        }else
         ivPreview.setImageURI(Uri.fromFile(File(path)))

        imageContainer.visibility = View.VISIBLE
        ivClose.setOnClickListener(DeleteImageClickListener(this,layout,path))
        ivPreview.setOnClickListener { openImageDetail(ivPreview, path) }
        errorView.visibility = View.GONE
        clearBorderError(R.id.fl_image_border)
    }

    private fun addImage(path: String) {


        // Checked before the new path is added. A size of 9 becomes 10 after the add, so the
        // upload row is hidden once the tenth image goes in.
        if (imagePaths.size < 9) {
            uploadLayout.visibility = View.VISIBLE
        } else {
            uploadLayout.visibility = View.GONE
        }
        // Hard cap of 10 images. Any further add shows the limit message and stores nothing.
        if (imagePaths.size < 10) {
            imagePaths.add(path)
            if (uploadButton != null) {
                // imagePaths was just added to, so its size is at least 1 here and the take-more
                // text is chosen.
                val buttonText = if (imagePaths.size == 0)
                    getString(R.string.takepicture)
                else
                    getString(R.string.takemorepicture)
                uploadButton.text = buttonText
            }
            // For a local path, the stored name is everything after the first "/". A local path
            // starts with "/", so "/storage/emulated/0/a.jpg" becomes "storage/emulated/0/a.jpg".
            if (!path.contains("/storage")&&!path.contains("com.gz.vitalwires/files"))
                saveFileNames(imagePaths)
            else{

                val pos = path.substring(path.indexOf("/")+1)
                fileNames.add(pos)
                saveFileNames(fileNames)
            }
            addImageView(path)
            if (scrollView != null) {
                scrollView.post { scrollView.fullScroll(View.FOCUS_RIGHT) }
            }
        } else {
            showMessage(getString(R.string.maximum_10_images_allowed))
        }
    }

    private fun saveFileNames(imageFiles: ArrayList<String>) {
        val ans = JSONArray()
        for (string in imageFiles) {
            ans.put(string)
        }
        var jsonString = ans.toString()
        // A list with no entries serialises to "[]". It is stored as an empty string so the
        // TextUtils.isEmpty checks treat it as unanswered.
        if (jsonString.contains("[]")) {
            jsonString = "";
        }
        question.value = jsonString
        questionView.isFocusable = false
        questionView.error = null
    }

    private fun saveImagePaths(imageFiles: ArrayList<String>) {
        val ans = JSONArray()
        for (string in imageFiles) {
            ans.put(string)
        }
        var jsonString = ans.toString()
        if (!TextUtils.isEmpty(jsonString)) {
            // Strips every backslash from the JSON text, so an escaped slash such as "\/" is
            // stored as a plain "/" path.
            jsonString = jsonString.replace("\\", "")
        }
        if (jsonString.contains("[]")) {
            jsonString = "";
        }
        question.response = jsonString
        questionView.isFocusable = false
        questionView.error = null
    }

    private fun loadImage(
        imageLink: String,
        imageView: ImageView?,
        layout: RelativeLayout?,
        layout1: FrameLayout?,
        bar: ProgressBar?,
    ) {
        // Drops the first character of the link, so imageLink must be non-empty or substring
        // throws. The shortened link is what the loader fetches and what the click dispatcher
        // receives.
        val pos = imageLink.substring(1,imageLink.length)
        val isNet = DBManager.isNetworkConnected(activity)
        if (isNet)
            bar?.visibility = View.VISIBLE
        else
            bar?.visibility = View.GONE
        val imageLoaderHelper = ImageLoaderHelper(requireContext())

        imageLoaderHelper.setImageListener(object : ImageLoaderHelper.ImageListener {
            override fun onImageLoaded(success: Boolean, holder: View, bitmap: Bitmap?) {
                if (success) {
                    if (bitmap != null) {
                        bar?.visibility = View.GONE
                        imageView?.setImageBitmap(Utils.getInstance().roundCorners(bitmap,22))

                        val answer = question.response
                        if (imageView != null) {
                            imageView.setOnClickListener(
                                OnClickDispatcher(imageView, this@MultiImageQuestionFragment, pos, 5)
                            )
                        }
                        if (layout != null) {
                            layout.visibility = View.GONE
                            if (layout1 != null) {
                                layout1.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        if (layout != null){
                            layout.visibility = View.VISIBLE
                            if (layout1 != null){
                                val fragmentActivity = activity
                                layout1.background = if (fragmentActivity==null)
                                    null
                                else ContextCompat.getDrawable(fragmentActivity,R.drawable.transparent)
                            }
                            // Reached only when layout is non-null. The one caller that passes a
                            // layout also passes layout1, so this cast does not meet null. The
                            // addImageView call passes both as null and skips this block.
                            val params = layout1?.layoutParams as ViewGroup.MarginLayoutParams
                            params.setMargins(20,20,20,20)
                            if (layout1 != null) {
                                layout1.layoutParams = params
                            }
                        }
                    }
                } else {

                    bar?.visibility = View.GONE
                }
            }
            override fun onHolderLoaded(success: Boolean, holder: ImageHolder, view: Any) {}
        })

        // imageView must be a non-null AppCompatImageView, or this cast throws.
        imageLoaderHelper.loadImage(
            pos, imageView as AppCompatImageView)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlUpload -> {
                // uploadEnabled is false in read-only and error states, so taps on the upload row
                // do nothing there.
                if (uploadEnabled) {
                    permission = Manifest.permission.CAMERA
                    val cameraPermissionStatus =
                        context?.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

                    val accessStorage =   Utils.getInstance().hasStoragePermission(context)
                    // The picker opens only when both camera and storage access are granted.
                    // Otherwise permissions are requested.
                    if (cameraPermissionStatus && accessStorage) {
                        showImagePicker()
                    } else {
                        Utils.getInstance().requestCameraPermissions(context)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showImagePicker() {
        // When gallery upload is disabled, the camera opens directly with request 2001 and no
        // source dialog is shown.
        if(question.is_disabled_gallery_upload ==1 ){
            startActivityForResult(Utils.getInstance().openCamera(activity, 2001,true).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), 2001)
        }
        else {
            val options: Array<CharSequence> = arrayOf(
                getString(R.string.text_alert_take_photo),
                getString(R.string.text_alert_upload_photo),
                getString(R.string.text_alert_cancel)
            )
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(getString(R.string.title_alert_add_photo))
            builder.setItems(options, ImageSourceDialogListener(options, this, 2))
            builder.show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 18) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImagePicker()
            } else {
                val fragmentActivity = activity
                if (fragmentActivity != null) {
                    permissionState(fragmentActivity, permission)
                }
                requireActivity()
            }
        }
    }

    /**
     * Returns 2 when granted, 1 when denied but a rationale should be shown, and 0 when denied
     * with no rationale.
     */
    fun permissionState(context: Context, permission: String): Int {
        return if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                0
            } else 1
        } else 2
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        // Request 2001 returns a camera file path in the "MESSAGE" extra. Request 3001 returns
        // gallery picks as clipData for several items or data for one.
        if (requestCode == 2001 && result != null) {
            if (result.extras != null) {
                val path = result.extras!!.get("MESSAGE") as String?
                addImage(path!!)
            }
        }
        else if (requestCode == 3001 && result != null) {
            // Check if multiple files were selected
            if (result.clipData != null)
            {
                val count = result.clipData!!.itemCount

                // More than 10 picked: only the first 10 are passed on, then a toast is shown.
                // addImage still caps the total at 10, so images already present reduce how many
                // of these are kept.
                if (count > 10){

                    for (i in 0 until 10) {
                        val uri = result.clipData!!.getItemAt(i).uri
                        val path = UriPathResolver.getPath(activity, uri)

                        addImage(path!!)
                    }

                    Toast.makeText(activity,getString(R.string.please_select_max_10_images_only),Toast.LENGTH_SHORT).show()

                }
                else {

                    for (i in 0 until count) {
                        val uri = result.clipData!!.getItemAt(i).uri
                        val path = UriPathResolver.getPath(activity, uri)

                        addImage(path!!)
                    }
                }
            }
            else if (result.data != null)
            {
                val path = UriPathResolver.getPath(activity, result.data!!)
                addImage(path!!)
            }
        }
    }

    private class DeleteImageClickListener(private val fragment : MultiImageQuestionFragment,
                                           private val imageLayout: FrameLayout,
                                           private val imagePath: String) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (fragment.getContext() != null) {
                val dialog = AlertDialog.Builder(fragment.getContext()!!)
                dialog.setTitle(fragment.getString(R.string.delete))
                dialog.setMessage(fragment.getString(R.string.removeimage))
                dialog.setPositiveButton("Ok") { di, i ->
                    val fileName = imagePath.substring(imagePath.indexOf("/")+1)
                    fragment.fileNames.remove(fileName)
                    fragment.imagePaths.remove(imagePath)
                    fragment.saveFileNames(fragment.fileNames)
                    fragment.saveImagePaths(fragment.imagePaths)
                    // All preview views are rebuilt from imagePaths after a delete, so the row
                    // matches the remaining list.
                    fragment.imageContainer.removeAllViews()

                    for (file in fragment.imagePaths) {
                        fragment.addImageView(file)
                    }
                    if (fragment.uploadButton != null) {
                        val buttonText = if (fragment.imagePaths.size == 0)
                            fragment.getString(R.string.takepicture)
                        else
                            fragment.getString(R.string.takemorepicture)
                        fragment.uploadButton.text = buttonText
                    }
                    // Uses the post-delete count. Removing from a full list of 10 leaves 9 and
                    // shows the upload row again.
                    if (fragment.imagePaths.size < 10) {
                        fragment.uploadLayout.visibility = View.VISIBLE
                    } else {
                        fragment.uploadLayout.visibility = View.GONE
                    }
                }
                dialog.setNegativeButton("Cancel") { di, i -> }
                dialog.show()
            }
        }
    }

    internal fun openImageDetail(ivPreview: ImageView, filePath: String) {

        val p1 = Pair.create<View, String>(ivPreview, activity?.getString(R.string.list_to_detail))
        val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity!!,
            p1
        )

        // indexOf finds the first equal path, so with duplicate paths the viewer opens at the
        // first of them.
        val index = imagePaths.indexOf(filePath)
        startActivity(
            Intent(activity, MultiPicViewActivity::class.java).putExtra("fileName", "")
                .putExtra("source", "bitmapNameArray")
                .putExtra("position", index)
                .putStringArrayListExtra("bitmapNameArray", imagePaths),
            activityOptions.toBundle()
        )
    }
}
