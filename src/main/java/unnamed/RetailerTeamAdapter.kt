package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.PicViewActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse
import com.gz.vitalwires.model.responseKT.SalesRep
import com.gz.vitalwires.model.responseKT.Tsm
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import com.nostra13.universalimageloader.core.ImageLoader

class RetailerTeamAdapter(private val mActivity: Activity, private var mScheduleData: ArrayList<RetailerTeamResponse>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var imageLoader: ImageLoaderHelper? = null
    private val listener: ImageLoaderHelper.ImageListener = TeamImageListener()

    override fun getItemCount(): Int {
        return mScheduleData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates RetailerTeamViewHolder.
        val item: RetailerTeamViewHolder = holder as RetailerTeamViewHolder

        val data: RetailerTeamResponse = mScheduleData[position]
        item.binding.tvRouteId.text = UtilsKotlin.displayOrDash(data.route?.name.toString())
        item.binding.tvAreaManager.text = UtilsKotlin.displayOrDash(data.tsm?.name.toString())
        item.binding.tvSalesManager.text = UtilsKotlin.displayOrDash(data.salesRep?.name.toString())

        // A resolved s3avatar is loaded directly. A bare avatar first needs its URL fetched, and
        // the image appears in onS3AvatarLoaded.
        ImageLoader.getInstance().cancelDisplayTask(item.binding.ivTsmPic)
        ImageLoader.getInstance().cancelDisplayTask(item.binding.ivSrPic)
        item.binding.ivTsmPic.setImageDrawable(null)
        item.binding.ivSrPic.setImageDrawable(null)
        if (!TextUtils.isEmpty(data.tsm?.s3avatar)) {
            data.tsm?.s3avatar?.let {
                imageLoader?.loadHolderImage(it, item.binding.ivTsmPic, item, data.tsm)
            }
        } else if (!TextUtils.isEmpty(data.tsm?.avatar)) {
            // Passing the view's toString() as the holder id lets onS3AvatarLoaded tell which of
            // the row's two images this URL belongs to.
            Utils.getInstance().fetchS3Url(
                mActivity,
                "sku",
                data.tsm?.avatar,
                data.tsm?.id.toString(),
                data,
                item,
                item.binding.ivTsmPic.toString()
            )
        }

        if (!TextUtils.isEmpty(data.salesRep?.s3avatar)) {
            data.salesRep?.s3avatar?.let {
                imageLoader?.loadHolderImage(it, item.binding.ivSrPic, item, data.salesRep)
            }
        } else if (!TextUtils.isEmpty(data.salesRep?.avatar)) {
            Utils.getInstance().fetchS3Url(
                mActivity,
                "sku",
                data.salesRep?.avatar,
                data.salesRep?.id.toString(),
                data,
                item,
                item.binding.ivSrPic.toString()
            )
        }

        // Listeners are reset on every bind so a recycled holder opens the current row's avatar,
        // not the previous one's.
        item.binding.ivTsmPic.setOnClickListener { view -> openTsmAvatar(data, item, view) }
        item.binding.ivSrPic.setOnClickListener { view -> openSalesRepAvatar(data, item, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RetailerTeamListRowBinding = RetailerTeamListRowBinding.inflate(
            LayoutInflater.from(mActivity),
            parent,
            false
        )
        // Each new view holder replaces the shared loader, so every row loads through the most
        // recently created instance.
        imageLoader = ImageLoaderHelper(mActivity).apply {
            setImageListener(listener)
        }
        return RetailerTeamViewHolder(binding)
    }

    fun openTsmAvatar(data: RetailerTeamResponse, item: RetailerTeamViewHolder, view: View?) {
        // Taps do nothing until both the raw avatar and its resolved URL are present. A pending
        // fetch therefore leaves the image inert.
        if (!TextUtils.isEmpty(data.tsm?.avatar) && !TextUtils.isEmpty(data.tsm?.s3avatar)) {
            // The image view becomes the shared element under the list_to_detail transition name.
            val p = Pair.create<View, String>(item.binding.ivTsmPic, mActivity.getString(R.string.list_to_detail))
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, p)
            mActivity.startActivity(
                Intent(mActivity, PicViewActivity::class.java)
                    .putExtra("url", data.tsm?.s3avatar)
                    .putExtra("fileName", "")
                    .putExtra("source", "profile"), options.toBundle()
            )
        }
    }

    internal fun openSalesRepAvatar(data: RetailerTeamResponse, item: RetailerTeamViewHolder, view: View?) {
        if (!TextUtils.isEmpty(data.salesRep?.avatar) && !TextUtils.isEmpty(data.salesRep?.s3avatar)) {
            val p = Pair.create<View, String>(item.binding.ivSrPic, mActivity.getString(R.string.list_to_detail))
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, p)
            mActivity.startActivity(
                Intent(mActivity, PicViewActivity::class.java)
                    .putExtra("url", data.salesRep?.s3avatar)
                    .putExtra("fileName", "")
                    .putExtra("source", "profile"), options.toBundle()
            )
        }
    }

    /**
     * Receives the result of fetchS3Url: task is the row data and s3holder is the view holder
     * passed there. An empty or null URL changes nothing.
     */
    fun onS3AvatarLoaded(s3img: String?, task: Any, s3holder: ImageHolder, holderId: String?) {
        val item: RetailerTeamViewHolder = s3holder as RetailerTeamViewHolder
        val data: RetailerTeamResponse = task as RetailerTeamResponse
        if (!TextUtils.isEmpty(s3img)) {
            // holderId is the toString() of the image view the URL was requested for
            if (holderId == item.binding.ivTsmPic.toString()) {
                // Storing the resolved URL on the row data means a later bind takes the s3avatar
                // branch above and skips another fetch.
                data.tsm?.s3avatar = s3img
                s3img?.let {
                    imageLoader?.loadHolderImage(it, item.binding.ivTsmPic, item, Tsm())
                }
            } else if (holderId == item.binding.ivSrPic.toString()) {
                data.salesRep?.s3avatar = s3img
                s3img?.let {
                    imageLoader?.loadHolderImage(it, item.binding.ivSrPic, item, SalesRep())
                }
            }
        }
    }

    class RetailerTeamViewHolder(val binding: RetailerTeamListRowBinding) :
        RecyclerView.ViewHolder(binding.root), ImageHolder

    internal class TeamImageListener : ImageLoaderHelper.ImageListener {
        override fun onHolderLoaded(loaded: Boolean, holder: ImageHolder, obj: Any) {
            val item = holder as RetailerTeamViewHolder
        }

        override fun onImageLoaded(loaded: Boolean, view: View, bmp: Bitmap?) {
        }
    }

}
