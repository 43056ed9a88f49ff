package unnamed

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import android.content.DialogInterface
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseExpandableListAdapter
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.gz.vitalwires.R
import com.gz.vitalwires.SkuDetailActivity
import com.gz.vitalwires.activity.BaseActivity
import com.gz.vitalwires.activity.inventory.myInventory.GroupProductAdapter
import com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter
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
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Each group key is either "Group_" plus a group id, shown as a header with its variants as
 * children, or a bare product id, in which case the product itself is drawn in the group row. The
 * quantities map is keyed by product id and changed in place, so the caller's map sees every
 * selection.
 */
class StockRequestExpandableAdapter(
    val activity: BaseActivity,
    private var groupInfo: Map<String, Triple<String, String, String>>,
    var isDecimalMode: Boolean,
    private var productList: ArrayList<ItemsItem>,
    internal var quantities: MutableMap<Int, Double>,
    internal val onItemChanged: Function1<ItemsItem, Unit>
) : BaseExpandableListAdapter() {

    private val dataSource: SQLiteDataSource? = SQLiteDataSource.getInstance(MySQLiteHelper(activity))

    private var groupedItems: LinkedHashMap<String, ArrayList<ItemsItem>> = LinkedHashMap()
    private var titleList: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val layoutInflater: LayoutInflater = LayoutInflater.from(activity)


    private var quantityDialog: Dialog? = null
    var totalAmount: Double? = 0.00
    var currentQuantity: Double? = 0.00
    @get:JvmName("getConversionRateField")
    var conversionRate: Double? = 0.00
    @get:JvmName("getUtilsField")
    var utils: Utils? = Utils.getInstance()
    private var hideZeroVanStock = false
    private var stockFilter: String = ""
    @get:JvmName("getDecimalFormatField")
    var decimalFormat: NumberFormat? = null
    private var imageLoader: ImageLoader? = null
    private var displayOptions: DisplayImageOptions? = null

    init {
        val preferences = DataStoreManager.getInstance(activity, "PreferencesBeatRoute")
        HashMap<String, String>()
        refreshGroups()
        hideZeroVanStock = AppStrategies.getBooleanOrThrow(
            preferences,
            PreferenceKeys.enableVanUserToCollectOrdersKey,
            false,
            "null cannot be cast to non-null type kotlin.Boolean"
        )
        stockFilter = preferences.getString(PreferenceKeys.productGroupInventoryCalculationKey, "").toString()

        decimalFormat = NumberFormat.getInstance(Locale("en", "US"))
        // The pattern prints at most two decimals with trailing zeros dropped: 2.50 shows as 2.5
        // and 3.0 as 3.
        decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale("en", "US")))

        imageLoader = ImageLoader.getInstance()
        // ImageLoader is a process-wide singleton. Connect and read timeouts here are 50 and 20
        // seconds.
        val config = ImageLoaderConfiguration.Builder(activity)
            .imageDownloader(BaseImageDownloader(activity, 50000, 20000))
            .build()

        imageLoader?.init(config)
        displayOptions =
            AppHelpers2.buildDisplayOptions(DisplayImageOptions.Builder(), true, true)
    }



    /**
     * Sorts productList in place, then rebuilds the keys in order of first appearance, so group
     * order follows the sort of each group's first item. An item with a null skuDetail throws
     * here.
     */
    @Synchronized
    fun refreshGroups() {
        groupedItems.clear()
        titleList.clear()
        Collections.sort(productList, Comparator { first, second ->
            compareItems(first, second)
        })
        for (i in productList.indices) {
            val item: ItemsItem = productList[i]
            val positionTitle = if (item.skuDetail!!.product.group_id.isEmpty()) item.skuDetail!!.product.id
                .toString() else "Group_" + item.skuDetail!!.product.group_id
            var groups: ArrayList<ItemsItem>?
            if (groupedItems.containsKey(positionTitle)) {
                groups = groupedItems[positionTitle]
                groups!!.add(item)
            } else {
                groups = ArrayList()
                groups.add(item)
            }
            groupedItems[positionTitle] = groups
        }
        // titleList must hold exactly the keys of groupedItems, because getChildrenItems asserts
        // the lookup is non-null.
        titleList = ArrayList(groupedItems.keys)
        notifyDataSetChanged()
    }

    // Each key pairs one item's quantity flag and SKU type with the other item's name, so the
    // flag and type sort descending while names sort ascending.
    private fun compareItems(rhs: ItemsItem, lhs: ItemsItem): Int {
        // A null skuDetail or quantity counts as nonzero and gets flag 1.
        val lhsFlag = if (lhs.skuDetail?.quantity == 0.0) "0" else "1"
        val rhsFlag = if (rhs.skuDetail?.quantity == 0.0) "0" else "1"
        // An empty or null SKU type sorts as 000, ahead of any real type that starts with a higher
        // digit.
        val lhsPrefix = if (TextUtils.isEmpty(lhs.skuDetail?.skuType)) {
            lhsFlag + "000"
        } else {
            lhsFlag + lhs.skuDetail?.skuType
        }
        val rhsGroupId = rhs.skuDetail?.product?.group_id
        // Items with no group id or group id "0" sort by their own description. A missing name is
        // joined as the text "null".
        val rhsName = if (!rhsGroupId.isNullOrEmpty() && rhsGroupId != "0") {
            groupInfo[rhsGroupId]?.first
        } else {
            rhs.skuDetail?.product?.description
        }
        val leftKey = lhsPrefix + rhsName
        val rhsPrefix = if (TextUtils.isEmpty(rhs.skuDetail?.skuType)) {
            rhsFlag + "000"
        } else {
            rhsFlag + rhs.skuDetail?.skuType
        }
        val lhsGroupId = lhs.skuDetail?.product?.group_id
        val lhsName = if (!lhsGroupId.isNullOrEmpty() && lhsGroupId != "0") {
            groupInfo[lhsGroupId]?.first
        } else {
            lhs.skuDetail?.product?.description
        }
        // With equal flag and type, a first item named Apple and a second named Pear give keys
        // ending Apple and Pear, a negative result, so Apple stays first. Flags sort descending,
        // so zero-quantity items fall after the rest.
        return leftKey.compareTo(rhsPrefix + lhsName, ignoreCase = true)
    }

    /**
     * Every outcome is posted to the UI thread. Start, failure, cancel and any thrown exception
     * all leave the default drawable showing.
     */
    fun loadImage(holder: ShapeableImageView?, imageURL: String?) {
        try {
            imageLoader!!.displayImage(imageURL, holder, displayOptions,
                object : ImageLoadingListener {
                    override fun onLoadingStarted(imageUri: String, view: View) {
                        activity.runOnUiThread {
                            holder?.setImageResource(R.drawable.ic_list_sku_ract_image_default)
                        }
                    }

                    override fun onLoadingComplete(
                        imageUri: String,
                        view: View,
                        loadedImage: Bitmap
                    ) {
                        activity.runOnUiThread { holder?.setImageBitmap(loadedImage) }
                    }

                    override fun onLoadingFailed(
                        imageUri: String,
                        view: View,
                        failReason: FailReason
                    ) {
                        activity.runOnUiThread {
                            holder?.setImageResource(R.drawable.ic_list_sku_ract_image_default)
                        }
                    }

                    override fun onLoadingCancelled(imageUri: String, view: View) {
                        activity.runOnUiThread {
                            holder?.setImageResource(R.drawable.ic_list_sku_ract_image_default)
                        }
                    }
                })
        } catch (e: Exception) {
            activity.runOnUiThread {
                holder?.setImageResource(R.drawable.ic_list_sku_ract_image_default)
            }
        }
    }


    override fun getGroup(groupPosition: Int): Any {
        return titleList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return titleList.size
    }
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        view: View?,
        parent: ViewGroup?
    ): View {
        var view = view
        val holder: ViewHolder
        val groupTitle = titleList[groupPosition]
        val isGroup = groupTitle.startsWith("Group_")

        if (view == null) {
            holder = ViewHolder()
            view = layoutInflater.inflate(R.layout.van_stock_create_group_item, null)
            holder.groupView = view.findViewById(R.id.llGroupView)
            holder.actionAddContainer = view.findViewById(R.id.llActionAdd)
            holder.infoBand = view.findViewById(R.id.llInfoBand)
            holder.stockContainer = view.findViewById(R.id.llGroupTotalStock)
            holder.groupBottom = view.findViewById(R.id.viewGroupBottom)
            holder.parentContainer = view.findViewById(R.id.llParent)
            holder.parentChildContainer = view.findViewById(R.id.llParentChild)
            holder.groupTitle = view.findViewById(R.id.tvGroupTitle)
            holder.variantText = view.findViewById(R.id.tvVariant)
            holder.groupTotalStock = view.findViewById(R.id.tvGroupTotalStock)
            holder.parentView = view.findViewById(R.id.viewParent)
            holder.orderListRow = view.findViewById(R.id.orderListRow)
            holder.productName = view.findViewById(R.id.tvProductName)
            holder.quantityInput = view.findViewById(R.id.etQuantity)
            holder.reportLayout = view.findViewById(R.id.rl_report)
            holder.addDeleteContainer = view.findViewById(R.id.ll_add_delete)
            holder.minusButton = view.findViewById(R.id.ivMinus)
            holder.plusButton = view.findViewById(R.id.ivPlus)
            holder.totalStock = view.findViewById(R.id.tvTotalStock)
            holder.productPrice = view.findViewById(R.id.tvProductPrice)
            holder.uomConvertor = view.findViewById(R.id.tvUomConvertor)
            holder.groupImage = view.findViewById(R.id.ivGroupProduct)
            holder.productImage = view.findViewById(R.id.iv_product)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        // Both branches set the visibility of groupView and orderListRow, because a recycled view
        // may have last shown the other kind of row.
        if (isGroup) {
            // With Combined Inventory the header shows the group total. bindChildRow then hides
            // each variant's own info band to match.
            if (stockFilter == "Combined Inventory") {
                holder.stockContainer?.visibility = View.VISIBLE
            } else {
                holder.stockContainer?.visibility = View.GONE
            }
            holder.groupView?.setBackgroundResource(R.drawable.bg_white_top_round_12sdp)
            holder.orderListRow?.visibility = View.GONE
            holder.groupView?.visibility = View.VISIBLE

            val newGroup: String = (titleList[groupPosition].replace("Group_", ""))
            if (groupInfo[newGroup] != null) {
                val item = groupInfo[newGroup]
                // Group headers expand themselves whenever they are drawn, so variants are always
                // listed under them. The parent must be an ExpandableListView or the cast throws.
                if (!isExpanded) {
                    (parent as ExpandableListView).expandGroup(groupPosition)
                }

                holder.groupTitle?.text = groupInfo[newGroup]?.first?.trim { it <= ' ' }
                var totalVolume = 0.0
                val quantityList: ArrayList<ItemsItem> = getChildrenItems(groupPosition)
                if (ListUtils.isNotEmpty(getChildrenItems(groupPosition))) {
                    holder.variantText?.text =
                        if (quantityList.size == 1) quantityList.size
                            .toString() + " " + activity.getString(R.string.variant_available_for) else quantityList.size
                            .toString() + " " + activity.getString(R.string.variants_available_for)
                }

                holder.groupImage?.setImageResource(R.drawable.ic_list_sku_ract_image_default)
                // A stored image URL is loaded directly. Otherwise, if an image key exists, a
                // GetObject task is queued with this holder for the image.
                if (item != null && item.third != null && item.third!!.isNotBlank()) {
                    if (holder.groupImage != null) {
                        loadImage(holder.groupImage, item.third)
                    }
                } else {
                    if (item != null && item.second != null && item.second!!.isNotBlank()) {
                        val product = Product()
                        product.group_id = newGroup
                        product.task_id = GroupProductAdapter::class.java.name
                        UtilsKotlin.saveTask(
                            activity,
                            "product-group",
                            "GetObject",
                            item.second,
                            newGroup,
                            product,
                            holder,
                            "image"
                        )
                    }
                }

                for (items in quantityList) {
                    totalVolume += items.totalQuantity
                }

                // The total is the sum of every variant's totalQuantity, labelled with the first
                // variant's unit. Variants of 2 and 3.5 show 5.5. A group key always has at least
                // one item, so index 0 exists.
                holder.groupTotalStock?.text = (UtilsKotlin.formatAmount(totalVolume.toString() + "") + " "
                        + quantityList[0].skuDetail?.product?.uom)
            }
        } else {
            holder.groupView?.visibility = View.GONE
            holder.orderListRow?.visibility = View.VISIBLE

            Log.d(
                "StockRequestCreateAdapter",
                "getGroupView: " + getChildrenItems(groupPosition)[0].skuDetail?.product?.description
                        + " : " + groupPosition
            )
            // A standalone product key always has exactly one item, which is bound into the group
            // row itself.
            bindChildRow(getChildrenItems(groupPosition)[0], view, groupTitle, false, holder)
        }
        return view!!
    }

    class ViewHolder : ImageHolder {
        var groupView: LinearLayout? = null
        var groupImage: ShapeableImageView? = null
        var variantText: TextView? = null
        var groupTitle: TextView? = null
        var groupTotalStock: TextView? = null
        var stockContainer: LinearLayout? = null
        var groupBottom: View? = null
        var actionAddContainer: LinearLayout? = null
        var infoBand: LinearLayout? = null
        var parentContainer: LinearLayout? = null
        var parentChildContainer: LinearLayout? = null
        var orderListRow: View? = null
        var parentView: View? = null
        var productName: TextView? = null
        var quantityInput: EditText? = null
        var reportLayout: RelativeLayout? = null
        var addDeleteContainer: LinearLayout? = null
        var minusButton: ImageView? = null
        var plusButton: ImageView? = null
        var totalStock: TextView? = null
        var productPrice: TextView? = null
        var uomConvertor: TextView? = null
        var productImage: ShapeableImageView? = null
        var quantityWatcher: TextWatcher? = null
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return getChildrenItems(groupPosition)[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, view: View?,
        parent: ViewGroup?,
    ): View {
        var view = view
        val groupTitle = titleList[groupPosition]
        val item: ItemsItem = getChild(groupPosition, childPosition) as ItemsItem
        val isInGroup = groupTitle.startsWith("Group_")
        val holder: ViewHolder = ViewHolder()
        // A new view is inflated on every call and convertView is ignored. As a result, the text
        // watcher and listeners added in bindChildRow never pile up on a recycled child row.
        view = layoutInflater.inflate(R.layout.van_product_item, null)
        holder.groupView = view.findViewById<LinearLayout>(R.id.llGroupView)
        holder.actionAddContainer = view.findViewById<LinearLayout>(R.id.llActionAdd)
        holder.infoBand = view.findViewById(R.id.llInfoBand)
        holder.stockContainer = view.findViewById(R.id.llGroupTotalStock)
        holder.groupBottom = view.findViewById(R.id.viewGroupBottom)

        holder.parentContainer = view.findViewById(R.id.llParent)
        holder.parentChildContainer = view.findViewById(R.id.llParentChild)
        holder.groupTitle = view.findViewById(R.id.tvGroupTitle)
        holder.variantText = view.findViewById(R.id.tvVariant)
        holder.groupTotalStock = view.findViewById(R.id.tvGroupTotalStock)
        holder.parentView = view.findViewById(R.id.viewParent)
        holder.orderListRow = view.findViewById(R.id.orderListRow)
        holder.productName = view.findViewById(R.id.tvProductName)
        holder.quantityInput = view.findViewById(R.id.etQuantity)
        holder.reportLayout = view.findViewById(R.id.rl_report)
        holder.addDeleteContainer = view.findViewById(R.id.ll_add_delete)
        holder.minusButton = view.findViewById(R.id.ivMinus)
        holder.plusButton = view.findViewById(R.id.ivPlus)
        holder.totalStock = view.findViewById(R.id.tvTotalStock)
        holder.productPrice = view.findViewById(R.id.tvProductPrice)
        holder.uomConvertor = view.findViewById(R.id.tvUomConvertor)
        holder.groupImage = view.findViewById(R.id.ivGroupProduct)
        holder.productImage = view.findViewById(R.id.iv_product)
        holder.parentContainer?.visibility = View.VISIBLE
        if (isInGroup) {
            Log.d(
                "StockRequestCreateAdapter",
                "getChildView: " + item.skuDetail?.product?.description + " isLastChild " + isLastChild
            )
            bindChildRow(item, view, groupTitle, isLastChild, holder)
        } else {
            // A standalone product is already drawn in its group row, so its single child row is
            // emptied and hidden.
            holder.parentContainer?.visibility = View.GONE
            holder.parentContainer?.removeAllViews()
        }
        return view!!
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return getChildrenItems(groupPosition).size
    }

    /**
     * Throws if titleList and groupedItems have drifted apart.
     */
    fun getChildrenItems(groupPosition: Int): ArrayList<ItemsItem> {
        return groupedItems[titleList[groupPosition]]!!
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Ids are plain positions, which change after every refresh, so they are not stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun onQuantityDialogDismiss(dialog: DialogInterface?) {
        Utils.hideSoftKeyBoard(activity, activity.currentFocus?.windowToken)
    }

    fun getConversionRate(): Double? {
        return conversionRate
    }

    fun getDecimalFormat(): NumberFormat? {
        return decimalFormat
    }

    fun getUtils(): Utils?
    {
        return utils
    }

    /**
     * A ProductLineItem updates the product image and the SKU table. Any other object is cast to
     * Product and updates the group image, so other types throw. A null URL still reaches the
     * table update.
     */
    fun updateS3Url(
        preSignedUrl: String?,
        objects: Any?,
        holder: ImageHolder?,
    ) {
        if (holder is ViewHolder) {
            if (objects is ProductLineItem) {
                val mSKUData: ProductLineItem = objects
                if (preSignedUrl != null && holder.productImage != null) {
                    loadImage(holder.productImage, preSignedUrl)
                }
                dataSource?.updateS3URLinSKUTable(mSKUData.product.group_id, preSignedUrl)
            } else {
                val mProduct: Product = objects as Product
                if (preSignedUrl != null && holder.groupImage != null) {
                    loadImage(holder.groupImage, preSignedUrl)
                }
                dataSource?.updateS3URLinSKUGroupTable(mProduct.group_id.toString(), preSignedUrl)
            }
        }
    }

    fun setProductList(mProductList: ArrayList<ItemsItem>) {
        // The previously held list is emptied in place before being replaced, so any other holder
        // of that object sees it empty.
        productList.clear()
        productList = mProductList
        refreshGroups()
    }

    /**
     * New items are appended without sorting. Unseen keys go to the end of titleList. An item
     * lacking skuDetail, product or group id is filed under Group_null.
     */
    fun appendProducts(newProductList: ArrayList<ItemsItem>) {
        productList.addAll(newProductList)

        for (item in newProductList) {
            val positionTitle = if (item.skuDetail != null &&
                item.skuDetail!!.product != null &&
                item.skuDetail!!.product.group_id != null &&
                item.skuDetail!!.product.group_id.isEmpty()
            ) {
                item.skuDetail!!.product?.id.toString()
            } else {
                "Group_" + item.skuDetail?.product?.group_id
            }

            // Group existing or new
            var groups = groupedItems[positionTitle]
            if (groups == null) {
                groups = ArrayList()
                groupedItems[positionTitle] = groups
            }
            groups.add(item)

            // Keep titleList in sync
            if (!titleList.contains(positionTitle)) {
                titleList.add(positionTitle)
            }
        }

        notifyDataSetChanged()
    }

    internal val mainHandler = Handler(Looper.getMainLooper())
    internal var pendingRunnable: Runnable? = null
    var netQuantity = 0.0
    var isSelectingQuantity = false


    fun bindChildRow(
        item: ItemsItem,
        view: View?,
        groupTitle: String,
        isLastChild: Boolean,
        holder: ViewHolder
    ): View? {
        val isGroup = groupTitle.startsWith("Group_")
        val skuDetail = item.skuDetail
        // A null product id fails this cast and throws, so every bound item needs a product id.
        val productId = skuDetail?.product?.id as Int

        if (isGroup && stockFilter == "Combined Inventory") {
            holder.infoBand?.visibility = View.GONE
        } else {
            holder.infoBand?.visibility = View.VISIBLE
        }
        holder.groupBottom?.visibility = View.GONE
        // The last variant gets the bottom-rounded background and spacer, closing the top-rounded
        // header set in getGroupView.
        if (isGroup && isLastChild) {
            holder.parentChildContainer?.setBackgroundResource(R.drawable.bg_white_bottom_round_12sdp)
            holder.parentView?.visibility = View.VISIBLE
            holder.groupBottom?.visibility = View.VISIBLE
        } else if (isGroup) {
            holder.parentContainer?.setBackgroundResource(R.drawable.bg_white)
            holder.parentView?.visibility = View.VISIBLE
        } else {
            holder.parentView?.visibility = View.GONE
        }

        if (isDecimalMode) {
            holder.quantityInput?.inputType = InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
            holder.quantityInput?.filters =
                arrayOf<InputFilter>(DecimalInputFilter(8, 2, BigDecimal("100000000")))
        } else {
            holder.quantityInput?.filters =
                arrayOf<InputFilter>(DecimalInputFilter(8, 0, BigDecimal("100000000")))
        }

        holder.reportLayout?.setOnClickListener(null)

        holder.productName?.text = skuDetail?.product?.description

        holder.actionAddContainer?.visibility = View.VISIBLE
        holder.reportLayout?.visibility = View.VISIBLE

        // The unit converter appears only when both an alternate unit and a conversion rate exist.
        // It is hidden for non-positive van stock when hideZeroVanStock is set. A non-numeric
        // van_stock throws here.
        if (!item.skuDetail!!.product.alt_uom.isNullOrEmpty() && !item.skuDetail!!.product.conversion_rate.isNullOrEmpty()) {
            holder.uomConvertor?.visibility =
                if (item.skuDetail?.product?.van_stock?.isNotEmpty() == true && item.skuDetail!!.product!!.van_stock!!.toDouble() <= 0.0) {
                    if (hideZeroVanStock) View.GONE else View.VISIBLE
                } else {
                    View.VISIBLE
                }
            if (!item.skuDetail?.sellingAUOM.isNullOrEmpty()) {
                holder.uomConvertor?.text =
                    item.skuDetail?.sellingAUOM.toString()
            } else {
                holder.uomConvertor?.text = item.skuDetail!!.product.uom
            }
        } else {
            holder.uomConvertor?.visibility = View.GONE
        }

        // A default selling unit hides the converter, overriding the checks above.
        if (skuDetail!!.product.isSellingUnitDefault) {
            holder.uomConvertor?.visibility = View.GONE
        }
        holder.totalStock?.text =
            "${UtilsKotlin.formatAmount(item.totalQuantity.toString())} ${skuDetail.product.uom}"
        holder.productPrice?.text =
            Utils.getInstance().getCurrencySymbol(activity) + Utils.getInstance()
                .formatCurrency(skuDetail.price.toString().toDouble(), false) + "/" + skuDetail.product.uom
        if (!skuDetail.product.image.isNullOrEmpty()) {
            if (!skuDetail.product.preSignedS3Url.isNullOrEmpty()) {
                val s3Url = skuDetail.product.preSignedS3Url.toString()
                if (holder.productImage != null) {
                    loadImage(
                        holder.productImage,
                        s3Url
                    )
                }
            } else {
                skuDetail.task_id = VanProductAdapter::class.java.name
                UtilsKotlin.saveTask(
                    activity, "sku", "GetObject", skuDetail.product.image,
                    skuDetail.product.id.toString(), skuDetail, holder, "image"
                )
            }
        } else
            holder.productImage?.setImageResource(R.drawable.ic_list_sku_ract_image_default)


        // Restore quantity view state
        holder.quantityWatcher?.let { holder.quantityInput?.removeTextChangedListener(it) }
        holder.quantityWatcher = null
        val savedQty = quantities[productId] ?: 0.0
        // Whether a row is selected comes from the quantities map, while the text comes from
        // skuDetail.quantity. Every handler below writes both, so they agree. In integer mode 2.7
        // shows as 2.
        if (savedQty > 0) {
            if (isDecimalMode) {
                holder.quantityInput?.setText(UtilsKotlin.formatAmount(skuDetail.quantity.toString()))
            } else {
                holder.quantityInput?.setText(skuDetail.quantity.toInt().toString())
            }

            if (holder.reportLayout?.visibility == View.VISIBLE) {
                holder.addDeleteContainer?.visibility = View.VISIBLE
                holder.actionAddContainer?.visibility = View.VISIBLE
                holder.reportLayout?.visibility = View.GONE
            }
            // onItemChanged fires on every bind of a selected row, not only when the quantity
            // changes.
            onItemChanged.invoke(item)
        } else {
            holder.addDeleteContainer?.visibility = View.GONE
            holder.reportLayout?.visibility = View.VISIBLE
        }

        // Click listener for reportLayout
        holder.reportLayout?.setOnClickListener {
            // At most 500 products can be selected through this button. The plus button does not
            // check the limit.
            if (quantities.size < 500) {
                quantities[skuDetail.product.id] = 1.0
                if (holder.reportLayout?.visibility == View.VISIBLE) {
                    holder.addDeleteContainer?.visibility = View.VISIBLE
                    holder.actionAddContainer?.visibility = View.VISIBLE
                    holder.reportLayout?.visibility = View.GONE
                }
                item.skuDetail?.quantity = 1.0
                // This call receives a copy of the item, while the other handlers pass the item
                // itself.
                onItemChanged.invoke(item.copy())
                if (isDecimalMode) {
                    holder.quantityInput?.setText("1.00")
                } else {
                    holder.quantityInput?.setText("1")
                }
            } else {
                activity.showToast(activity.getString(R.string.max_item_select))
            }
        }

        // Plus Button
        holder.plusButton?.setOnClickListener {
            // Counts from the stored quantity, not the text field, so 2.5 becomes 3.5.
            val qty = (quantities[skuDetail.product.id] ?: 0.0) + 1.0
            quantities[skuDetail.product.id] = qty
            item.skuDetail?.quantity = qty
            if (isDecimalMode) {
                holder.quantityInput?.setText(UtilsKotlin.formatAmount(qty.toString()))
            } else {
                holder.quantityInput?.setText(qty.toInt().toString())
            }
            onItemChanged.invoke(item)
        }

        // Minus Button
        holder.minusButton?.setOnClickListener {
            val qty = (quantities[productId] ?: 0.0) - 1.0
            // Going to zero or below removes the product from the map and swaps back to the add
            // button. For example, 0.5 minus 1 clears it.
            if (qty <= 0.0) {
                quantities[productId] = 0.0
                quantities.remove(productId)
                item.skuDetail?.quantity = 0.0
                holder.addDeleteContainer?.visibility = View.GONE
                holder.reportLayout?.visibility = View.VISIBLE
                holder.quantityInput?.setText("0")
                onItemChanged.invoke(item)
            } else {
                quantities[productId] = qty
                item.skuDetail?.quantity = qty
                if (isDecimalMode) {
                    holder.quantityInput?.setText(UtilsKotlin.formatAmount(qty.toString()))
                } else {
                    holder.quantityInput?.setText(qty.toInt().toString())
                }
                onItemChanged.invoke(item)
            }
        }

        // EditText Watcher
        val watcher = SkuQuantityWatcher(this, holder, item, productId)
        // A new watcher is added on every bind, replacing the one from the previous bind.
        holder.quantityInput?.addTextChangedListener(watcher)
        holder.quantityWatcher = watcher

        // Tapping the name opens the same SKU detail screen as tapping the image.
        holder.productName?.setOnClickListener {
            holder.productImage?.performClick()
        }

        // Setting a listener makes these views clickable, so taps on them are consumed here
        // instead of reaching the row.
        holder.productPrice?.setOnClickListener(View.OnClickListener {   })
        holder.orderListRow?.setOnClickListener(View.OnClickListener {   })
        holder.parentContainer?.setOnClickListener(View.OnClickListener {   })
        holder.productPrice?.setOnClickListener(View.OnClickListener {   })

        holder.productImage?.setOnClickListener {
            val intent = Intent(activity, SkuDetailActivity::class.java)
            intent.putExtra("product_item", skuDetail)
            intent.putExtra("FromScreen", "take_order_screen")
            intent.putExtra("activity_type", "12")
            intent.putExtra("show_convertor", true)
            activity.startActivity(intent)
        }

        // The quantity field is tagged with the product id, or 0 when it is missing.
        holder.quantityInput?.tag = skuDetail.product?.id ?: 0

        holder.uomConvertor?.setOnClickListener {
            showUomConverterDialog(item, holder, productId)
        }
        return view
    }

    /**
     * Resets the dialog state, then prefills the base-unit field and the alternate-unit field from
     * the item's current quantity.
     */
    internal fun showUomConverterDialog(item: ItemsItem, holder: ViewHolder, productId: Int) {
        isSelectingQuantity = false
        netQuantity = 0.0
        totalAmount = 0.0
        currentQuantity = 0.0
        if (quantityDialog?.isShowing == true) {
            quantityDialog!!.dismiss()
        }
        quantityDialog = Dialog(activity)
        quantityDialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        quantityDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        quantityDialog!!.setContentView(R.layout.dialog_convertor_auom)
        quantityDialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        AppHelpers2.setWindowBackgroundColor(0, quantityDialog!!.window!!)
        quantityDialog!!.setOnDismissListener { onQuantityDialogDismiss(it) }
        quantityDialog?.setOnShowListener { utils?.showKeyboard(activity) }
        val tvConversionText = quantityDialog!!.findViewById<TextView>(R.id.tvConversionText)
        val tvUomName = quantityDialog!!.findViewById<TextView>(R.id.tvUOMName)
        val tvAuomName = quantityDialog!!.findViewById<TextView>(R.id.tvAUOMName)
        val edtUomQuantity = quantityDialog!!.findViewById<EditText>(R.id.edtUomQuantity)
        val edtAuomQuantity = quantityDialog!!.findViewById<EditText>(R.id.edtAUOMQuantity)
        val rlSubmit = quantityDialog!!.findViewById<RelativeLayout>(R.id.rlSubmit)
        val imgDropDown = quantityDialog!!.findViewById<ImageView>(R.id.img_drop_down)
        val tvOk = quantityDialog!!.findViewById<TextView>(R.id.tvOk)
        val tvResult = quantityDialog!!.findViewById<TextView>(R.id.tvResult)
        val tvResultOk = quantityDialog!!.findViewById<TextView>(R.id.tvResultOk)
        imgDropDown.setOnClickListener {
            MultipleUomDialogFragment.newInstance(
                item.skuDetail!!,
                quantityDialog!!,
                holder.uomConvertor,
                holder.quantityInput
            ).show(activity.supportFragmentManager, "")
        }

        // The selected alternate unit and rate are used unless both are empty, in which case the
        // product's own alt_uom and conversion_rate apply.
        if (item.skuDetail?.product?.selectAuom?.isEmpty() == true &&
            item.skuDetail?.product?.selectConversionRate?.isEmpty() == true
        ) {
            tvConversionText.text = "1 " + item.skuDetail?.product?.alt_uom + " = " +
                    decimalFormat?.format(item.skuDetail?.product?.conversion_rate?.toDouble()) +
                    " " + item.skuDetail?.product?.uom
            tvAuomName.text = item.skuDetail?.product?.alt_uom
            conversionRate = item.skuDetail?.product?.conversion_rate?.toDouble()
        } else {
            tvConversionText.text = "1 " + item.skuDetail?.product?.selectAuom + " = " +
                    decimalFormat?.format(item.skuDetail?.product?.selectConversionRate?.toDouble()) +
                    " " + item.skuDetail?.product?.uom
            tvAuomName.text = item.skuDetail?.product?.selectAuom
            conversionRate = item.skuDetail?.product?.selectConversionRate?.toDouble()
        }
        tvUomName.text = item.skuDetail?.product?.uom
        edtAuomQuantity.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        rlSubmit.setOnClickListener { applyConvertedQuantity(holder, productId, item) }
        // Throws if skuDetail or its quantity is null.
        netQuantity = item.skuDetail?.quantity!!

        if (isDecimalMode) {
            edtUomQuantity.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            edtUomQuantity.filters =
                arrayOf<InputFilter>(DecimalInputFilter(8, 2, BigDecimal("100000000")))
            val remainder: Double
            if (netQuantity != 0.0) {
                // Base-unit quantity is split into whole alternate units plus a base-unit
                // remainder. With rate 2.5 and quantity 6, auomCount is 2 and the remainder is 1.
                // With rate 0.5 and quantity 1.3, auomCount is 2 and the remainder is 1.3 - 1.0 =
                // 0.3.
                val auomCount = (netQuantity / conversionRate!!).toInt()
                remainder = if (conversionRate!! < 1.0) {
                    decimalFormat!!.format(netQuantity - conversionRate!! * auomCount).toDouble()
                } else {
                    decimalFormat!!.format(netQuantity % conversionRate!!).toDouble()
                }
                edtUomQuantity.setText(decimalFormat?.format(remainder))
                edtAuomQuantity.setText(decimalFormat?.format(auomCount.toLong()))
            } else {
                edtUomQuantity.setText(decimalFormat?.format(item.skuDetail?.quantity))
                // In this branch quantity is zero, so the field shows 0 rather than a formatted
                // decimal.
                if (item.skuDetail?.quantity!! % 1 == 0.0) {
                    edtUomQuantity.setText(String.format("%.0f", item.skuDetail?.quantity))
                }
                remainder = 0.0
            }
            // From here netQuantity holds only the base-unit remainder, not the full quantity it
            // held on entry.
            netQuantity = remainder
            totalAmount = conversionRate!! * remainder
        } else {
            edtUomQuantity.filters =
                arrayOf<InputFilter>(DecimalInputFilter(8, 0, BigDecimal("100000000")))
            var remainder = 0
            if (netQuantity != 0.0) {
                // In integer mode both parts are truncated. Quantity 25 at rate 12 shows 2
                // alternate units and 1 base unit.
                val auomCount = (netQuantity / conversionRate!!).toInt()
                remainder = (netQuantity % conversionRate!!).toInt()
                edtUomQuantity.setText("" + remainder)
                edtAuomQuantity.setText("" + auomCount)
            } else {
                edtUomQuantity.setText(item.skuDetail?.let { Math.round(it.quantity).toString() })
            }
            netQuantity = remainder.toDouble()
            totalAmount = conversionRate!! * netQuantity
        }

        // The watchers are attached only after both fields are prefilled, so the prefill text does
        // not trigger a conversion.
        val altUomWatcher = QuantityTextWatcher(
            edtAuomQuantity, this, item, rlSubmit, tvOk, tvResult, tvResultOk
        )
        val uomWatcher = StockRequestUomQuantityWatcher(
            edtUomQuantity, this, edtAuomQuantity, rlSubmit, tvOk, tvResult, tvResultOk, item
        )
        edtAuomQuantity.addTextChangedListener(altUomWatcher)
        edtUomQuantity.addTextChangedListener(uomWatcher)
        // Only the focused field's watcher stays active so the two fields do not update each other in a loop
        edtAuomQuantity.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                edtUomQuantity.removeTextChangedListener(uomWatcher)
                edtAuomQuantity.removeTextChangedListener(altUomWatcher)
                edtAuomQuantity.addTextChangedListener(altUomWatcher)
            }
        }
        edtUomQuantity.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                edtAuomQuantity.removeTextChangedListener(altUomWatcher)
                edtUomQuantity.removeTextChangedListener(uomWatcher)
                edtUomQuantity.addTextChangedListener(uomWatcher)
            }
        }
        quantityDialog!!.show()
        // Focusing the alternate-unit field runs its focus listener, which leaves only the
        // alternate-unit watcher attached.
        edtAuomQuantity.requestFocus()
    }

    /**
     * Does nothing while isSelectingQuantity is false. The dialog starts with it false and
     * currentQuantity 0, so submit is ignored until something sets it.
     */
    private fun applyConvertedQuantity(holder: ViewHolder, productId: Int, item: ItemsItem) {
        if (isSelectingQuantity) {
            if (holder.reportLayout?.visibility == View.VISIBLE) {
                holder.addDeleteContainer?.visibility = View.VISIBLE
                holder.actionAddContainer?.visibility = View.VISIBLE
                holder.reportLayout?.visibility = View.GONE
            }
            if (isDecimalMode) {
                // Whole values are stored without decimals, for example 12.0 becomes 12.
                // Fractional values keep five places in temp_quantity but two in quantity, so
                // 2.345678 gives 2.34568 and 2.35.
                if (currentQuantity!! % 1 == 0.0) {
                    holder.quantityInput?.setText(DecimalFormat("#0").format(currentQuantity) + "")
                    quantities[productId] = DecimalFormat("#0").format(currentQuantity).toDouble()
                } else {
                    item.skuDetail?.setTemp_quantity(Utils.getInstance().roundToDecimals(currentQuantity!!, 5))
                    holder.quantityInput?.setText(decimalFormat?.format(currentQuantity) + "")
                    quantities[productId] = decimalFormat?.format(currentQuantity)!!.toDouble()
                }
                item.skuDetail?.quantity =
                    Utils.getInstance().parseDoubleSafe(decimalFormat?.format(currentQuantity))
            } else {
                // Integer mode rounds half up, so 2.5 becomes 3.
                holder.quantityInput?.setText("" + Math.round(currentQuantity!!))
                quantities[productId] = Math.round(currentQuantity!!).toString().toDouble()
                item.skuDetail?.quantity =
                    Utils.getInstance().parseDoubleSafe(Math.round(currentQuantity!!).toString())
            }
            onItemChanged.invoke(item)
            quantityDialog!!.dismiss()
        }
    }

}
