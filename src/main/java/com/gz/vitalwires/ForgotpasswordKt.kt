package com.gz.vitalwires

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.gz.vitalwires.activity.login.EnterUsernameKotlin
import com.gz.vitalwires.dao.CheckUserResponse
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.utils.Utils

import java.util.Objects

import unnamed.ForgotPasswordBinding
import unnamed.ImageLoaderHelper
import unnamed.ListItemCallback

/**
 * Screen for requesting a password reset. It reads the "checkUserResponse" and "username" extras,
 * and DBManager.forgotPassword reports back through sendMessage.
 */
class ForgotpasswordKt : AppCompatActivity(),
    View.OnClickListener,
    ListItemCallback {

    private var message: String? = null

    /**
     * Assigned only when a valid request is sent. Reading it earlier throws, and the try in
     * navigateToLogin catches that.
     */
    lateinit var progressDialog: ProgressDialog

    private lateinit var binding: ForgotPasswordBinding

    public override fun onBackPressed() {
        super.onBackPressed()
        Objects.requireNonNull(Utils.getInstance())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Objects.requireNonNull(Utils.getInstance())
        val inflate: ForgotPasswordBinding =
            ForgotPasswordBinding.inflate(getLayoutInflater())
        this.binding = inflate
        val constraintLayout: RelativeLayout = inflate.getRootLayout()
        this.setContentView(constraintLayout as View)

        val serializableExtra: Any? = this.getIntent().getSerializableExtra("checkUserResponse")
        // as? gives null when the extra is missing or of another type, so the avatar and name
        // passed on are then null.
        val response: CheckUserResponse? = serializableExtra as? CheckUserResponse
        binding.email.setText(this.getIntent().getStringExtra("username") as CharSequence?)
        binding.forgotPassButton.setOnClickListener(this as View.OnClickListener)
        val imageLoaderHelper: ImageLoaderHelper = ImageLoaderHelper(this)
        imageLoaderHelper.setImageListener(ImageLoadCallback() as ImageLoaderHelper.ImageListener)
        val avatar: String? = response?.getAvatar()
        imageLoaderHelper.loadImage(avatar, binding.profileImage)
        val textView = binding.greeting
        val sb: StringBuilder = StringBuilder()
        sb.append(this.getResources().getString(R.string.Hi))
        sb.append(StringBuilder().append(' ').toString())
        sb.append(response?.getName())
        textView.setText(sb.toString())
    }

    fun navigateToLogin() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Utils.getInstance().showShortToast(this, message)
        this.finish()
        // finishAffinity also closes every activity below this one in the task, so the login
        // screen started next is left alone in it.
        this.finishAffinity()
        this.startActivity(
            Intent(
                this, EnterUsernameKotlin::class.java as Class<*>
            )
        )
    }

    override fun onClick(v: View) {
        val forgotPassButton = this.binding.forgotPassButton
        if (forgotPassButton == v) {
            // This rejects empty text only. The trimmed check below also rejects blanks, so "  "
            // passes here but then gets the invalid-email toast.
            if (binding.email.text.toString().length > 0) {
                if (DBManager.isNetworkConnected(this)) {
                    val trim: String = binding.email.text.toString().trim()
                    if (trim.length > 0) {
                        val progressDialog = ProgressDialog(this)
                        this.progressDialog = progressDialog
                        progressDialog.setMessage(this.getResources().getString(R.string.loading_dialog) as CharSequence)
                        this.progressDialog.show()
                        // Cancelling the dialog does not stop the request, so its reply still
                        // arrives in sendMessage.
                        this.progressDialog.setCancelable(true)
                        this.progressDialog.setCanceledOnTouchOutside(false)
                        DBManager.forgotPassword(this, trim)
                    } else {
                        Utils.getInstance().showShortToast(this, this.getResources().getString(R.string.invalid_email_add))
                    }
                } else {
                    Utils.getInstance().showShortToast(this, this.getResources().getString(R.string.internet_connection))
                }
            } else {
                Utils.getInstance().showShortToast(this, this.getResources().getString(R.string.provide_email_address))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Navigation touches the dialog, a toast and activities, so it is posted to the UI thread
     * whatever thread calls this.
     */
    override fun sendMessage(message: String?) {
        this.message = message
        this.runOnUiThread { navigateToLogin() }
    }

    override fun sendStatus(status: Boolean) {
    }

}
