package com.gz.vitalwires.activity.inventory.myInventory

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.ClickRouter
import com.gz.vitalwires.R
import com.gz.vitalwires.SkuDetailActivity
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.model.responseKT.ItemsItem
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.AppHelpers2
import unnamed.ClickListenerH
import kotlinx.coroutines.Dispatchers
import unnamed.DecimalInputFilter
import unnamed.SharedAdapters
import unnamed.DispatchClickListener4
import unnamed.DismissListener
import unnamed.DialogShowListener2
import unnamed.ImageHolder
import unnamed.InventoryActionClickListener
import unnamed.ItemDetailsBottomSheet
import kotlinx.coroutines.CoroutineScope
import unnamed.MultipleUomDialogFragment
import unnamed.OnClickDispatcher
import unnamed.PasswordToggleListener
import unnamed.PreferenceKeys
import unnamed.RetailerFilterListener
import unnamed.TextFocusChangeListener
import unnamed.UomFocusListener
import unnamed.ViewClickListener3
import unnamed.VanProductItemBinding

/**
 * Adapter for van product rows. screenType "13" shows the stock report and add action, "12" opens
 * SKU detail and shows the info text. Each row's ProductLineItem (skuDetail) must be non-null.
 */
@SuppressLint("NotifyDataSetChanged")
class VanProductAdapter(
    val activity: AppCompatActivity,
    private var childItems: ArrayList<ItemsItem>,
    private val combinedInventory: Boolean,
    private val screenType: String,
    private val activityType: String?,
    private val lifecycle: CoroutineScope,
    val onItemSelect: Function1<ProductLineItem, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var mBinding: VanProductItemBinding
    private var dataSource: SQLiteDataSource? = null
    private var imageLoader: ImageLoader? = null
    private var displayOptions: DisplayImageOptions? = null
    private var dialog: Dialog? = null
    private var dataStoreManager: DataStoreManager? = null
    var numberFormat: NumberFormat? = null
    var utils: Utils? = null
    var totalPrice: Double? = 0.00
    var tempQuantity: Double? = 0.00
    var quantity: Double = 0.00
    var conversionRate: Double? = 0.00
    var allowDecimalQuantity = false
    private var inventoryMode: String? = null
    private var hideZeroVanStock=false
    var isDialogActive=false
    /**
     * Swaps in the caller's list as is and redraws every row, so later changes to that list show
     * up here.
     */
    fun updateItems(updatedItems: ArrayList<ItemsItem>) {
        childItems = updatedItems
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return childItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder=holder as ViewHolder
        viewHolder.quantityWatcher?.let { viewHolder.binding.etQuantity.removeTextChangedListener(it) }
        viewHolder.quantityWatcher = null
        val sku=childItems[position].skuDetail?.product
        val pro=childItems[position].skuDetail
        utils = Utils.getInstance()
        Utils.getInstance().getCurrencySymbol(activity)
        // Only the DecimalFormat below stays in effect: at most two fraction digits and no
        // grouping, so 2.5 shows as "2.5", 3.0 as "3" and 1.236 as "1.24".
        numberFormat = NumberFormat.getInstance(Locale("en", "US"))
        numberFormat = DecimalFormat("#.##")

        imageLoader = ImageLoader.getInstance()
        val config = ImageLoaderConfiguration.Builder(activity)
        // Timeouts are in milliseconds: 50 s to connect, 20 s to read.
        config.imageDownloader(BaseImageDownloader(activity, 50000, 20000))
        val configuration = config.build()
        imageLoader?.init(configuration)

        displayOptions = AppHelpers2.buildDisplayOptions(DisplayImageOptions.Builder(), true, true)

        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(activity))

        dataStoreManager=DataStoreManager.getInstance(activity, "PreferencesBeatRoute")
        // This flag also governs the quantity dialog and submitQuantity, not just this row's
        // input.
        allowDecimalQuantity =
            dataStoreManager!!.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false) == true

        inventoryMode=dataStoreManager!!.getString(PreferenceKeys.productGroupInventoryCalculationKey,"")
        // The zero-stock hiding flag is read from the collect-orders preference key.
        hideZeroVanStock= dataStoreManager?.getBoolean(PreferenceKeys.enableVanUserToCollectOrdersKey,false) as Boolean
        // The two filters differ only in their second argument, 2 versus 0, matching the decimal
        // setting.
        if (allowDecimalQuantity) {
            viewHolder.binding.etQuantity.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            viewHolder.binding.etQuantity.filters =
                arrayOf<InputFilter>(DecimalInputFilter(8, 2, BigDecimal("100000000")))
        } else {
            viewHolder.binding.etQuantity.filters =
                arrayOf<InputFilter>(DecimalInputFilter(8, 0, BigDecimal("100000000")))
        }
        viewHolder.binding.tvProductName.text = sku?.description
        viewHolder.binding.tvProductName.setOnClickListener(InventoryActionClickListener(viewHolder,1))
        viewHolder.binding.ivProduct.setOnClickListener(DispatchClickListener4(this,pro,2))
        // Needs a product whose price is numeric. The price goes through toString and back to
        // Double, so a null product or price throws NumberFormatException.
        viewHolder.binding.tvTotalStock.text=  "${Utils.getInstance().getCurrencySymbol(
            activity)}" +"${Utils.getInstance().formatCurrency(sku?.price.toString().toDouble(),false)}/" +"${sku?.uom}"
        viewHolder.binding.tvReport.text=  "${UtilsKotlin.formatAmount(childItems[position].totalQuantity.toString())} "+"${sku?.uom}"
        viewHolder.binding.rlReport.visibility=if (screenType=="13") View.VISIBLE else View.GONE
        viewHolder.binding.llActionAdd.visibility=if (screenType=="13") View.VISIBLE else View.GONE
        viewHolder.binding.viewGroupBottom.visibility=View.GONE



        // A row that already has a quantity shows it in the input and swaps the report view for
        // the add/delete controls.
        if (pro!!.quantity>0.0){
            viewHolder.binding.etQuantity.setText(numberFormat?.format(pro.quantity))
            if (viewHolder.binding.rlReport.visibility==View.VISIBLE){
                viewHolder.binding.llAddDelete.visibility=View.VISIBLE
                viewHolder.binding.llActionAdd.visibility=View.VISIBLE
                viewHolder.binding.rlReport.visibility=View.GONE
            }
            updateBottom(this@VanProductAdapter,pro,viewHolder)
        } else {
            viewHolder.binding.etQuantity.setText("")
            viewHolder.binding.llAddDelete.visibility=View.GONE
        }
        if (combinedInventory){
            // Combined-inventory rows whose product has a group id hide the info band. All other
            // rows show it.
            if (!TextUtils.isEmpty(inventoryMode) && inventoryMode=="Combined Inventory" && !TextUtils.isEmpty(sku?.group_id)){
                viewHolder.binding.llInfoBand.visibility=View.GONE
                viewHolder.binding.tvInfo.visibility=View.GONE
            }else{
                viewHolder.binding.llInfoBand.visibility=View.VISIBLE
                viewHolder.binding.tvInfo.visibility=if (screenType=="13") View.GONE else View.VISIBLE
            }
            // activityType must be non-null here. Types containing "0" get extra padding instead
            // of the group bottom view.
            if (!activityType!!.contains("0")){
                viewHolder.binding.viewGroupBottom.visibility=View.VISIBLE
            }else if (activityType.contains("0")){
                viewHolder.binding.llParentChild.setPadding(activity.resources.getDimensionPixelSize(
                    R.dimen._18sdp),
                    activity.resources.getDimensionPixelSize(R.dimen._12sdp),
                    activity.resources.getDimensionPixelSize(R.dimen._18sdp),
                    activity.resources.getDimensionPixelSize(R.dimen._18sdp))
            }
        }else{
            // Without combined inventory, the info text shows for screen types "13" and "12" only.
            viewHolder.binding.tvInfo.visibility=if (screenType=="13") View.VISIBLE else View.GONE
            if (screenType=="12"){
                viewHolder.binding.tvInfo.visibility=View.VISIBLE
            }
            viewHolder.binding.viewGroupBottom.visibility=View.GONE
        }


    if (screenType=="13"){
        // The alternate-unit tag needs both alt_uom and a conversion rate. An empty van_stock
        // keeps it visible. A non-empty one must parse as a number, and zero or less hides the tag
        // only when hideZeroVanStock is set.
        if (!TextUtils.isEmpty(sku?.alt_uom) && !TextUtils.isEmpty(sku?.conversion_rate)){
            viewHolder.binding.tvTotalStockTag.visibility= if (!TextUtils.isEmpty(sku?.van_stock))
               if (sku?.van_stock?.toDouble()!! <= 0.0 && hideZeroVanStock) View.GONE else  View.VISIBLE
            else View.VISIBLE
            // The selected selling unit wins over the base uom for the tag label.
            if (!TextUtils.isEmpty(pro.sellingAUOM)){
                viewHolder.binding.tvTotalStockTag.text =pro.sellingAUOM.toString()
            }
            else{
                viewHolder.binding.tvTotalStockTag.text =sku?.uom
            }
        }else{
            viewHolder.binding.tvTotalStockTag.visibility=View.GONE
        }
        // A default selling unit hides the tag whatever the checks above decided.
        if (sku!=null && sku.isSellingUnitDefault){
            viewHolder.binding.tvTotalStockTag.visibility=View.GONE

        }
    }
        if (!TextUtils.isEmpty(sku?.image)) {
            if (!TextUtils.isEmpty(sku?.preSignedS3Url)) {
                loadImage(viewHolder, sku?.preSignedS3Url.toString())
            } else {
                // Request a pre-signed URL for the image
                sku?.task_id=VanProductAdapter::class.java.name
                Utils.getInstance()
                    .fetchS3Url(activity,"sku",sku?.image,sku?.id.toString(),sku,viewHolder,
                        "image")
            }

        } else {
            viewHolder.binding.ivProduct.setImageResource(R.drawable.ic_list_sku_ract_image_default)
        }

        // The position is captured at bind time, so the info sheet shows the item that was at this
        // index when bound.
        viewHolder.binding.tvInfo.setOnClickListener{showItemInfo(this@VanProductAdapter, position, it)}
        viewHolder.binding.rlReport.setOnClickListener(PasswordToggleListener(viewHolder,8))
        viewHolder.binding.ivPlus.setOnClickListener(RetailerFilterListener(viewHolder,this,pro,2))
        viewHolder.binding.ivMinus.setOnClickListener(ClickListenerH(pro,viewHolder,this,1))
        val watcher = QuantityWatcher(this,viewHolder,pro)
        viewHolder.quantityWatcher = watcher
        viewHolder.binding.etQuantity.addTextChangedListener(watcher)
        viewHolder.binding.tvTotalStockTag.setOnClickListener(ViewClickListener3(this,pro,viewHolder,2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Holds only the most recently inflated row. Per-row work uses the holder's own binding.
        mBinding=VanProductItemBinding.inflate(inflater,parent,false)
        return ViewHolder(mBinding)
    }

    inner class ViewHolder(val binding:VanProductItemBinding) : RecyclerView.ViewHolder(binding.root),
        ImageHolder {
        var quantityWatcher: QuantityWatcher? = null
    }

    fun clearItems() {
        childItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Any exception, a null loader included, is dropped and the image view keeps what it showed.
     */
    private fun loadImage(holder: ViewHolder, imageUrl: String?) {
        try {
            imageLoader!!.displayImage(imageUrl, holder.binding.ivProduct, displayOptions, ProductImageListener(holder))
        } catch (e: Exception) {
        }
    }

    /**
     * model must be a Product and holder this adapter's ViewHolder, or the casts throw
     * ClassCastException.
     */
    fun onPresignedUrlReady(imageUrl: String?, model: Any?, holder: ImageHolder?) {

        val holder = holder as ViewHolder

        val items = model as Product

        val position = holder.adapterPosition
        if (position in childItems.indices && childItems[position].skuDetail?.product?.id == items.id) {
            loadImage(holder, imageUrl)
        }
        // Stores the URL against the product id in the SKU table. dataSource exists only after at
        // least one bind.
        dataSource!!.updateS3URLinSKUTable(items.id.toString(), imageUrl)
    }

    interface OnItemSelectListener {
        fun onItemSelected(productLineItem: ProductLineItem)
    }



    /**
     * Helpers take the adapter explicitly and work on its state through apply.
     */
    companion object Helpers{
        fun openSkuDetail(instanceObject: VanProductAdapter, product:ProductLineItem?,view: View){
            instanceObject.apply {
                // Only screen type "12" opens the detail screen. Other types ignore the tap.
                if (screenType == "12") {
                    val intent = Intent(activity, SkuDetailActivity::class.java)
                    intent.putExtra("product_item", product)
                    intent.putExtra("FromScreen", "take_order_screen")
                    intent.putExtra("activity_type", "12")
                    intent.putExtra("show_convertor", true)
                    activity.startActivity(intent)
                }
            }

        }

        fun onDialogDismissed(instanceObject: VanProductAdapter, dialogInterface: DialogInterface) {
            instanceObject.apply {
                Utils.hideSoftKeyBoard(activity, activity.currentFocus?.windowToken)
            }
        }

        fun onDialogShown(instanceObject: VanProductAdapter, dialogInterface: DialogInterface) {
            instanceObject.apply {
                utils?.showKeyboard(activity)
            }
        }

        fun increaseQuantity(holder: ViewHolder, instanceObject: VanProductAdapter, pro: ProductLineItem?, view: View) {
            instanceObject.apply {
                // Writes only the input text, e.g. 2.5 becomes "3.5". pro.quantity itself is not
                // changed here, and a null pro throws.
                holder.binding.etQuantity.setText(numberFormat?.format((pro?.quantity?.plus(1.0))!!))
            }
        }

        fun decreaseQuantity(pro: ProductLineItem?, holder: ViewHolder, instanceObject: VanProductAdapter, view: View) {
            instanceObject.apply {
                // At zero nothing happens. Below 1 the quantity clamps to 0 instead of going
                // negative: 0.4 becomes 0 and 2.5 becomes 1.5.
                if (pro!!.quantity != 0.0) {
                    if (pro.quantity < 1.0) {
                        pro.quantity = 0.0
                    } else {
                        pro.quantity = pro.quantity - 1
                    }
                    holder.binding.etQuantity.setText("" + numberFormat?.format(pro.quantity))
                    // toInt truncates, so 0.5 also counts as zero here and brings back the report
                    // layout.
                    if (pro.quantity.toInt() == 0) {
                        holder.binding.rlReport.visibility = View.VISIBLE
                        holder.binding.llAddDelete.visibility = View.GONE
                    } else {
                        holder.binding.rlReport.visibility = View.GONE
                        holder.binding.llAddDelete.visibility = View.VISIBLE
                    }
                }
            }
        }

        fun showItemInfo(instanceObject: VanProductAdapter, position: Int, view: View) {
            instanceObject.apply {
                ItemDetailsBottomSheet.setItemData(childItems[position])
                val bottomSheet = ItemDetailsBottomSheet()
                bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
            }
        }

        fun submitQuantity(instanceObject: VanProductAdapter, holder: ViewHolder, pro: ProductLineItem?, view: View) {
            instanceObject.apply {
                // Does nothing until isDialogActive is true. openQuantityDialog clears it on every
                // open.
                if (isDialogActive) {
                    if (holder.binding.rlReport.visibility == View.VISIBLE) {
                        holder.binding.llAddDelete.visibility = View.VISIBLE
                        holder.binding.llActionAdd.visibility = View.VISIBLE
                        holder.binding.rlReport.visibility = View.GONE
                    }
                    if (allowDecimalQuantity) {
                        // Whole values show without decimals (3.0 as "3"). For fractions,
                        // temp_quantity keeps five places while the input and pro.quantity use
                        // two: 2.3456 keeps 2.3456 in temp_quantity, and quantity becomes 2.35.
                        if (tempQuantity!! % 1 == 0.0) {
                            holder.binding.etQuantity.setText(DecimalFormat("#0").format(tempQuantity) + "")
                        } else {
                            pro!!.temp_quantity = Utils.getInstance().roundToDecimals(tempQuantity!!, 5)
                            holder.binding.etQuantity.setText(numberFormat?.format(tempQuantity) + "")
                        }
                        pro!!.quantity = Utils.getInstance().parseDoubleSafe(numberFormat?.format(tempQuantity))
                    } else {
                        // Math.round rounds half up, so 2.5 is stored and shown as 3.
                        holder.binding.etQuantity.setText("" + Math.round(tempQuantity!!))
                        pro!!.quantity = Utils.getInstance().parseDoubleSafe(Math.round(tempQuantity!!).toString())
                    }
                    // The listener is told before the dismiss, and the dismiss listener then runs.
                    onItemSelect.invoke(pro)
                    dialog!!.dismiss()
                }
            }
        }

        /**
         * Resets the dialog state on every open so values from a previous product don't carry
         * over.
         */
        fun openQuantityDialog(instanceObject: VanProductAdapter, pro:ProductLineItem?,holder: ViewHolder,view: View) {
            instanceObject.apply {

                isDialogActive = false
                quantity = 0.00
                totalPrice = 0.00
                tempQuantity = 0.00
                dialog = Dialog(activity)
                if (dialog!!.isShowing) dialog!!.dismiss()
                dialog = Dialog(activity)
                SharedAdapters.getDialogLayoutParams(dialog).windowAnimations = R.style.DialogAnimation
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog!!.setContentView(R.layout.dialog_convertor_auom)
                dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                AppHelpers2.setWindowBackgroundColor(0, dialog!!.window!!)
                dialog!!.setOnDismissListener(DismissListener(instanceObject,1))
                dialog?.setOnShowListener(DialogShowListener2(instanceObject,1))
                val tvConversionText = dialog!!.findViewById<TextView>(R.id.tvConversionText)
                val tvUOMName = dialog!!.findViewById<TextView>(R.id.tvUOMName)
                val tvAUOMName = dialog!!.findViewById<TextView>(R.id.tvAUOMName)
                val edtUomQuantity = dialog!!.findViewById<EditText>(R.id.edtUomQuantity)
                val edtAUOMQuantity = dialog!!.findViewById<EditText>(R.id.edtAUOMQuantity)
                val rlSubmit = dialog!!.findViewById<RelativeLayout>(R.id.rlSubmit)
                val imgDropDown = dialog!!.findViewById<ImageView>(R.id.img_drop_down)
                val tvOk = dialog!!.findViewById<TextView>(R.id.tvOk)
                val tvResult = dialog!!.findViewById<TextView>(R.id.tvResult)
                val tvResultOk = dialog!!.findViewById<TextView>(R.id.tvResultOk)

                imgDropDown.setOnClickListener(OnClickDispatcher(instanceObject,pro!!,holder,2))

                // The product's own alt_uom and conversion_rate apply only when no unit has been
                // selected. Otherwise the selected unit and rate are used. Either rate string must
                // parse as a double, so an empty rate throws.
                if (pro!!.product.selectAuom.isEmpty() && pro.product.selectConversionRate.isEmpty()) {
                    tvConversionText.setText("1 " + pro.product.alt_uom + " = " + numberFormat?.format(java.lang.Double.parseDouble(pro.product.conversion_rate)) + " " + pro.product.uom)
                    tvAUOMName.setText(pro.product.alt_uom)
                    conversionRate = java.lang.Double.parseDouble(pro.product.conversion_rate)
                } else {
                    tvConversionText.setText("1 " + pro.product.selectAuom + " = " + numberFormat?.format(java.lang.Double.parseDouble(pro.product.selectConversionRate)) + " " + pro.product.uom)
                    tvAUOMName.setText(pro.product.selectAuom)
                    conversionRate = java.lang.Double.parseDouble(pro.product.selectConversionRate)
                }

                tvUOMName.setText(pro.product.uom)
                edtAUOMQuantity.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                rlSubmit.setOnClickListener(ClickRouter(instanceObject,holder,pro,2))

                //Showing Quantity in UOM and AUOM on basis of Conversion Rate
                quantity = pro.quantity
                if (allowDecimalQuantity) {
                    edtUomQuantity.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    edtUomQuantity.filters =
                        arrayOf<InputFilter>(DecimalInputFilter(8, 2, BigDecimal("100000000")))
                    if (quantity != 0.toDouble()) {
                        // Splits the base quantity into whole alternate units plus a remainder.
                        // With quantity 30 and rate 12 that is 2 and 6. Below a rate of 1 the
                        // remainder is computed by subtraction: 1.3 at rate 0.5 gives 2 and 0.3.
                        val intAUOM = (quantity / conversionRate!!).toInt()
                        var decimalUOM: Double
                        decimalUOM = if (conversionRate!! < 1) {
                            java.lang.Double.parseDouble(
                                numberFormat!!.format(
                                    quantity - intAUOM * conversionRate!!
                                )
                            )
                            //rounding the value upto 2 decimal places
                        } else {
                            java.lang.Double.parseDouble(
                                numberFormat!!.format(
                                    quantity
                                            % conversionRate!!
                                )
                            )
                        }
                        edtUomQuantity.setText(numberFormat?.format(decimalUOM))
                        edtAUOMQuantity.setText(numberFormat?.format(intAUOM))
                        // From here on, quantity holds only the leftover base units, and
                        // totalPrice holds that leftover times the rate (6 × 12 = 72).
                        quantity = decimalUOM
                        totalPrice = quantity * conversionRate!!
                    } else {
                        edtUomQuantity.setText(numberFormat?.format(pro.quantity))
                        // Reached only when pro.quantity is 0, so the field ends up showing "0".
                        if (pro.quantity % 1 == 0.toDouble()) {
                            val value = String.format("%.0f", pro.quantity)
                            edtUomQuantity.setText(value)
                        }
                        quantity = 0.toDouble()
                        totalPrice = quantity * conversionRate!!
                    }
                } else {
                    var intUOM = 0
                    edtUomQuantity.filters =
                        arrayOf<InputFilter>(DecimalInputFilter(8, 0, BigDecimal("100000000")))
                    if (quantity != 0.toDouble()) {
                        // Integer mode uses the same split, truncated: 30 at rate 12 fills 2 and
                        // 6.
                        val intAUOM = (quantity / conversionRate!!).toInt()
                        intUOM = (quantity % conversionRate!!).toInt()
                        edtUomQuantity.setText("" + intUOM)
                        edtAUOMQuantity.setText("" + intAUOM)
                    } else {
                        edtUomQuantity.setText(Math.round(pro.quantity).toString())
                    }
                    // intUOM stays 0 when the starting quantity was 0.
                    quantity = intUOM.toDouble()
                    totalPrice = quantity * conversionRate!!
                }
                val conversionWatcher = ConversionWatcher(edtAUOMQuantity, instanceObject, pro, rlSubmit, tvOk, tvResult, tvResultOk)
                val quantityWatcher = QuantityTextWatcher(edtUomQuantity, instanceObject, edtAUOMQuantity, rlSubmit, tvOk, tvResult, tvResultOk, pro)
                edtAUOMQuantity.addTextChangedListener(
                    conversionWatcher
                )
                edtUomQuantity.addTextChangedListener(
                    quantityWatcher
                )
                edtAUOMQuantity.onFocusChangeListener =
                    TextFocusChangeListener(edtAUOMQuantity, conversionWatcher, edtUomQuantity,quantityWatcher,1)
                edtUomQuantity.onFocusChangeListener =
                    UomFocusListener(edtUomQuantity, edtAUOMQuantity, conversionWatcher, quantityWatcher,1)

                dialog!!.show()
                // Focus starts on the alternate-unit field.
                edtAUOMQuantity.requestFocus()

            }

        }
        //To show conversion dialog
        fun showConvertorDialog(instanceObject: VanProductAdapter, pro:ProductLineItem?,holder: ViewHolder,view: View) {
            instanceObject.apply {
                // Needs the dialog created by openQuantityDialog. Before any open, the dialog is
                // null and this throws.
                MultipleUomDialogFragment.newInstance(
                    pro!!,
                    dialog!!,
                    holder.binding.tvTotalStockTag,
                    holder.binding.etQuantity
                ).show(activity.supportFragmentManager, "")
            }

        }

    /**
     * Runs on the main dispatcher in the given scope, so the work can happen after the bind has
     * returned.
     */
    fun updateBottom(instanceObject: VanProductAdapter, item: ProductLineItem, viewHolder: ViewHolder) {
        instanceObject.apply {
            lifecycle.launch(Dispatchers.Main){

                // The position is read when the coroutine runs, not at bind time. A holder without
                // a position (NO_POSITION) is skipped.
                val position = viewHolder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@launch
                val product:Product=item.product
                viewHolder.binding.tvReport.text=  "${UtilsKotlin.formatAmount(childItems[position].totalQuantity.toString())} "+"${product.uom}"
                // Shows no fraction digits when there is no alternate unit or the rate string is
                // exactly "1", "1.0" or "0", and up to four otherwise. At total 2.5 that gives "2"
                // (half-even) or "2.5". The check is a string match, so "1.00" still gets four
                // digits.
                val df = DecimalFormat("#" + if (product.alt_uom.isEmpty() || product.conversion_rate.isEmpty() || product.conversion_rate.equals("1.0") || product.conversion_rate.equals("1") || product.conversion_rate.equals("0")) "" else ".####")
                viewHolder.binding.tvProductPrice.text="${UtilsKotlin.formatAmount(df.format(childItems[position].totalQuantity.toDouble()))} "+"${product.uom}"
                // Alternate-unit rows with a non-default selling unit show the total again,
                // labelled with alt_uom when it differs from uom.
                if (!TextUtils.isEmpty(product.alt_uom) && !TextUtils.isEmpty(product.conversion_rate) && !product.isSellingUnitDefault) {
                    if (!product.alt_uom.equals(product.uom)) {
                        viewHolder.binding.tvProductPrice.visibility = View.VISIBLE
                        viewHolder.binding.tvProductPrice.text="${UtilsKotlin.formatAmount(df.format(childItems[position].totalQuantity.toDouble()))} ${product.alt_uom}"
                    } else {
                        viewHolder.binding.tvProductPrice.visibility = View.GONE
                    }
                    viewHolder.binding.tvReport.setTextColor(Color.YELLOW)
                    viewHolder.binding.tvReport.setTypeface(null, Typeface.NORMAL);
                    val conversionText: String =
                        "1 ${product.uom} = ${product.conversion_rate} ${product.alt_uom}"
                    viewHolder.binding.tvUomConvertor.visibility = View.VISIBLE
                    // Strips ".00" from the text, so a rate of "12.00" reads "1 Box = 12 Piece".
                    viewHolder.binding.tvUomConvertor.text=conversionText.replace(".00", "")
                } else if (product.isSellingUnitDefault) {
                    // A default selling unit puts the row back into report mode.
                    viewHolder.binding.rlReport.visibility = View.VISIBLE
                    viewHolder.binding.llAddDelete.visibility = View.GONE
                    viewHolder.binding.tvProductPrice.setVisibility(View.GONE);
                    viewHolder.binding.tvUomConvertor.setVisibility(View.GONE);
                    // The match is case-sensitive and on a substring, so any selling unit
                    // containing "piece" counts.
                    if (product.seling_unit.contains("piece")) {
                        viewHolder.binding.tvReport.setTextColor(
                            ResourcesCompat.getColor(
                                activity.getResources(),
                                R.color.black_dark_text_color,
                                null
                            )
                        )
                        viewHolder.binding.tvReport.setTypeface(null, Typeface.BOLD)
                    } else {
                        val sellingUnitText: String = "1 ${product.uom}= 1 ${product.seling_unit}"
                        viewHolder.binding.tvReport.setTextColor(
                            ResourcesCompat.getColor(
                                activity.getResources(),
                                R.color.permission_green_color,
                                null
                            )
                        )
                        viewHolder.binding.tvUomConvertor.setVisibility(View.VISIBLE);
                        viewHolder.binding.tvUomConvertor.text=sellingUnitText.replace(".00", "")
                        viewHolder.binding.tvReport.setTypeface(null, Typeface.NORMAL)
                    }
                } else {
                    viewHolder.binding.tvReport.setTextColor(
                        ResourcesCompat.getColor(
                            activity.getResources(),
                            R.color.black_dark_text_color,
                            null
                        )
                    )
                    viewHolder.binding.tvReport.setTypeface(null, Typeface.BOLD)
                    viewHolder.binding.tvUomConvertor.setVisibility(View.GONE)
                    viewHolder.binding.tvProductPrice.setVisibility(View.GONE)
                }

            }
        }

    }
    }


}
