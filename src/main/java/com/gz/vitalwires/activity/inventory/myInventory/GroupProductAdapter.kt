package com.gz.vitalwires.activity.inventory.myInventory

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.gz.vitalwires.ClickHandler
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.model.responseKT.ItemsItem
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utility.Triple
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import unnamed.AppHelpers2
import kotlinx.coroutines.CoroutineScope
import unnamed.ImageHolder
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import unnamed.ItemDetailsBottomSheet
import unnamed.PreferenceKeys
import unnamed.VanGroupItemBinding

/**
 * One row per entry of groupKeys, in that list's order. Each row hosts a nested VanProductAdapter
 * over that group's items. The key "0" is drawn without a group header.
 */
class GroupProductAdapter(private val activity: PermissionGateActivity,
                               private var mGroupProductMap: HashMap<String, ArrayList<ItemsItem>>,
                               private var groupKeys: ArrayList<String>,
                               private val groupDetails: Map<String, Triple<String, String, String>>,
                               catalogType: String?,  lifecycle: CoroutineScope) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var imageLoader: ImageLoader? = null
    private var displayOptions: DisplayImageOptions? = null
    private var lifecycle: CoroutineScope
    private var catalogType: String? = null
    val itemListener: VanProductAdapter.OnItemSelectListener? = null
    private val dataSource: SQLiteDataSource?
    lateinit var mBinding: VanGroupItemBinding
    inner class GroupViewHolder(val binding: VanGroupItemBinding
    ) : RecyclerView.ViewHolder(binding.rootView),ImageHolder
    init {
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(activity))
        this.catalogType = catalogType
        this.lifecycle = lifecycle
    }

    /**
     * This empties the map and list passed to the constructor, not copies of them, so the caller
     * sees them emptied too.
     */
    fun clear() {
        mGroupProductMap.clear()
        groupKeys.clear()
        notifyDataSetChanged()
    }

    /**
     * Set the main Product Image to product image view
     *
     * @param mPreviewImg
     * @param url
     */
    fun loadImage(mPreviewImg: ShapeableImageView, url: String) {
        // imageLoader and displayOptions are first set in onBindViewHolder. Before any bind, the
        // !! throws here and the catch drops it, so nothing is shown.
        try {
            imageLoader!!.displayImage(url, mPreviewImg, displayOptions, object : ImageLoadingListener {
                override fun onLoadingStarted(s: String, view: View) {}
                override fun onLoadingComplete(s: String, view: View, bitmap: Bitmap) {
                    // Posting to the UI thread keeps the view update on the main thread, whichever
                    // thread calls back.
                    activity.runOnUiThread(
                        VanDetailOrImageRunnable(
                            mPreviewImg,
                            bitmap,
                            1
                        )
                    )
                }

                override fun onLoadingFailed(s: String, view: View, failReason: FailReason) {}
                override fun onLoadingCancelled(s: String, view: View) {}
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the image from a changed S3 URL and stores the URL in the DB
     *
     * @param url
     * @param object
     */
    fun updateImageUrl(url: String?, `object`: Any?, holder: ImageHolder?) {
        // The holder type decides how `object` is cast: GroupViewHolder needs a ProductLineItem,
        // VanProductAdapter.ViewHolder needs a Product. Any other holder is ignored. url must be
        // non-null for both.
        if (holder is GroupViewHolder) {
            val productLineItem = `object` as ProductLineItem
            val imgView = holder.binding.ivGroupProduct
            loadImage(imgView, url!!)
            // The group URL is stored by group_id, and the product URL below by the product id as
            // a string.
            dataSource?.updateS3URLinSKUGroupTable(productLineItem.product.group_id, url)
        }
        else if (holder is VanProductAdapter.ViewHolder) {
            val product = `object` as Product
            val imgView = holder.binding.ivProduct
            loadImage(imgView, url!!)
            dataSource?.updateS3URLinSKUTable("" + product.id, url)
        }
    }

    override fun getItemCount(): Int = groupKeys.size


    /**
     * Keys are rebuilt from the HashMap, whose iteration order is unspecified, so row order need
     * not match the caller's order.
     */
    fun updateGroupProductMap(groupProductMap: HashMap<String, ArrayList<ItemsItem>>) {
        this.mGroupProductMap = groupProductMap
        groupKeys = ArrayList<String>(groupProductMap.keys)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val groupViewHolder = holder as GroupViewHolder
        // A key with no entry in groupDetails gives a null triple, so the header gets no title and
        // no image.
        val productTriple = groupDetails[groupKeys[position]]
        val productList = mGroupProductMap[groupKeys[position]]
        val preferences = DataStoreManager.getInstance(
            activity,
            "PreferencesBeatRoute"
        )

        // Validate allow decimal quantity from preference
        val mIsAllowDecimalQuantity =
            preferences.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false) == true
        // Connect timeout 50 000 ms, read timeout 20 000 ms. ImageLoader keeps its first
        // configuration, so later init calls on each bind do not replace it.
        imageLoader = ImageLoader.getInstance()
        val config = ImageLoaderConfiguration.Builder(activity)
            .imageDownloader(BaseImageDownloader(activity, 50 * 1000, 20 * 1000))
            .build()
        imageLoader?.init(config)
        val builder = DisplayImageOptions.Builder()
        displayOptions = AppHelpers2.buildDisplayOptions(builder, true, true)
        // Items under key "0" are shown without the header, card background or padding.
        if (groupKeys[position] == "0") {
            groupViewHolder.binding.llGroupView.visibility = View.GONE
            groupViewHolder.binding.llGroupInner.background = null
            groupViewHolder.binding.llGroupInner.setPadding(0, 0, 0, 0)
        }
        else {
            groupViewHolder.binding.llGroupView.visibility = View.VISIBLE
            groupViewHolder.binding.llGroupInner.setBackgroundResource(R.drawable.bg_white__round)
            groupViewHolder.binding.tvTitle.setText(productTriple?.first)
            if (catalogType == "13") {
                groupViewHolder.binding.tvInfo.visibility = View.GONE
            }
            else {
                groupViewHolder.binding.tvInfo.visibility = View.VISIBLE
            }
            // "variant" only for exactly one item, e.g. "1 variant…"; otherwise plural, e.g. "3
            // variants…".
            val vairntHint: String =  if (productList != null && productList.size == 1) "${productList.size} ${activity.getString(R.string.variant_available_for)}" else  "${productList?.size} ${activity.getString(R.string.variants_available_for)}"

            groupViewHolder.binding.tvVariant.setText(vairntHint)
            // A stored URL (third) is loaded directly. Otherwise second is resolved through
            // fetchS3Url, which gets the group holder and a ProductLineItem carrying the group id,
            // as updateImageUrl expects.
            if (productTriple != null && productTriple.third != null && !productTriple.third.isBlank()) {
                val imgView = groupViewHolder.binding.ivGroupProduct
                loadImage(imgView, productTriple.third)
            } else if (productTriple != null && productTriple.second != null && !productTriple.second.isBlank()) {
                val product = Product()
                product.group_id = groupKeys[position]
                product.task_id = GroupProductAdapter::class.java.name
                Utils.getInstance().fetchS3Url(
                    activity,
                    "product-group",
                    productTriple.second,
                    groupKeys[position],
                    ProductLineItem(product),
                    groupViewHolder,
                    "image"
                )
            }
            // Sum of totalQuantity over the group, e.g. 2.5 + 4 → 6.5. The unit is taken from the
            // first item only.
            var availableStock = 0.0
            if (productList != null) {
                for (productItem in productList) {
                    availableStock += productItem.totalQuantity
                }
            }
            groupViewHolder.binding.tvTotalStock.text =
                UtilsKotlin.formatAmount(availableStock.toString()) + " " + productList?.get(0)?.skuDetail?.product?.uom
            groupViewHolder.binding.tvInfo.setOnClickListener(
                ClickHandler(
                    productList,
                    this,
                    4
                )
            )
        }

        //Create the Child Recycler View
        groupViewHolder.binding.childRecyclerView.layoutManager =
            LinearLayoutManager(groupViewHolder.itemView.context)
        // Every key must have a list in mGroupProductMap, or the !! throws. A new child adapter
        // and a separate view pool are created on each bind, so groups never share recycled child
        // views.
        groupViewHolder.binding.childRecyclerView.adapter =
            VanProductAdapter(activity, productList!!, true, catalogType!!, groupKeys[position], lifecycle,GroupItemSelectListener(this))
        groupViewHolder.binding.childRecyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        mBinding = VanGroupItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return GroupViewHolder(mBinding)
    }

    companion object {
         @JvmStatic
         fun showSummaryDialog(productList: ArrayList<ItemsItem>?, adapter: GroupProductAdapter, view: View) {
            val total = ItemsItem()
            productList?.let {
                for (item in it) {
                    total.totalQuantity += item.totalQuantity
                    total.skuQuantity += item.skuQuantity
                    total.soldQuantity += item.soldQuantity
                    total.customerReturn += item.customerReturn
                    total.interimReturn += item.interimReturn
                    total.todaySale += item.todaySale
                }
            }
            ItemDetailsBottomSheet.setItemData(total)
            val bottomSheetFragment = ItemDetailsBottomSheet()
            bottomSheetFragment.show(
                adapter.activity.supportFragmentManager,
                bottomSheetFragment.getTag()
            )
        }
    }
}
