package unnamed

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.gz.vitalwires.R
import com.gz.vitalwires.TakeStock_ConfirmActivity
import com.gz.vitalwires.activity.BaseActivity
import com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.fragment.customviews.CustomQuestionViewFactory
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Rows for the take-stock confirm list. With a non-empty customFieldSkuList a row shows the
 * quantity editor; otherwise it shows the plus/minus controls.
 */
class TakeStockConfirmAdapter(
    val activity: BaseActivity,
    private val productLineItems: ArrayList<ProductLineItem>,
    private val customFieldSkuList: ArrayList<CustomQuestionModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    lateinit var decimalFormat: NumberFormat
    var useDecimalQuantity: Boolean? = null
        private set
    private var currencySymbol: String? = null
    var stockType: String? = ""
    private val imageLoader: ImageLoaderHelper = ImageLoaderHelper(activity)
    private val dataSource: SQLiteDataSource = SQLiteDataSource.getInstance(MySQLiteHelper(activity))
    /**
     * Set in onCreateViewHolder from the disable-report preference, so it stays false until the
     * first holder is created.
     */
    private var qtyEditable: Boolean? = false

    override fun getItemCount(): Int {
        return productLineItems.size
    }

    /**
     * Acts only when holder is a ConfirmRowViewHolder and imageView is a ProductLineItem. It then
     * loads the URL and stores it against the product's group_id, so holderImageUrl must be
     * non-null.
     */
    fun updateProductImageUrl(holderImageUrl: String?, imageView: Any?, holder: ImageHolder?) {
        (holder as? ConfirmRowViewHolder)?.let { rowHolder ->
            (imageView as? ProductLineItem)?.let { item ->
                imageLoader?.loadHolderImage(holderImageUrl!!, rowHolder.productImageView, rowHolder, item)
                dataSource?.updateS3URLinSKUTable(item.product.group_id, holderImageUrl)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ConfirmRowViewHolder
        val listItem = productLineItems[position]
        var automaticChanged = false
        // The row is never reused for another position, so the TextWatcher added below is not
        // stacked onto an EditText that belongs to a different item.
        holder.setIsRecyclable(false)
        currencySymbol = Utils.getInstance().getCurrencySymbol(activity)
        decimalFormat = NumberFormat.getInstance(Locale("en", "US"))
        // Formats with at most two fraction digits and drops trailing zeros: 2.50 gives "2.5" and
        // 3.0 gives "3".
        decimalFormat = DecimalFormat("#.##")
        val preferencesBeatRoute: DataStoreManager = DataStoreManager.getInstance(activity,"PreferencesBeatRoute")
        // The compared values are "reset_stock" and "stock_in", matched ignoring case; any other
        // value takes the default branches.
        stockType = activity.intent.getStringExtra("stock_type")
        useDecimalQuantity = preferencesBeatRoute.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false)

        if (imageLoader != null) {
            imageLoader.setImageListener(com.gz.vitalwires.NoOpImageListener())
        }
        // No image shows the default drawable. An image without a presigned URL queues a GetObject
        // task keyed by product id. Otherwise the presigned URL is loaded directly.
        if (TextUtils.isEmpty(listItem.product.image)) {
            holder.productImageView?.setImageResource(R.drawable.ic_list_sku_ract_image_default)
        } else if (TextUtils.isEmpty(listItem.product.preSignedS3Url)) {
            listItem.task_id = VanProductAdapter::class.java.name
            UtilsKotlin.saveTask(
                activity,
                "sku",
                "GetObject",
                listItem.product.image,
                listItem.product?.id.toString(),
                listItem,
                holder,
                "image"
            )
        } else {
            imageLoader?.loadHolderImage(listItem.product?.preSignedS3Url.toString(), holder.productImageView, holder, listItem)
        }

        if (ListUtils.isNotEmpty(customFieldSkuList)) {
            holder.editQuantityLayout?.visibility = View.VISIBLE
            // In reset_stock with editing disabled by the preference, the editor, UOM and
            // stock-norms views are all hidden.
            if (stockType.equals("reset_stock", ignoreCase = true)) {
                if (qtyEditable == true) {
                    holder.editQuantityLayout?.visibility = View.GONE
                    holder.uomConvertorView?.visibility = View.GONE
                    holder.stockNormsLayout?.visibility = View.GONE
                }
            }
            holder.addQtyLayout?.visibility = View.GONE
        } else {
            holder.editQuantityLayout?.visibility = View.GONE
            holder.addQtyLayout?.visibility = View.VISIBLE
        }

        holder.productNameView!!.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.color_sku_name_not_clickable
            )
        )
        holder.productNameView!!.text = listItem.product?.description

        // The UOM convertor needs both alt_uom and conversion_rate. It is shown when editing is
        // not disabled or when the type is stock_in.
        if (!TextUtils.isEmpty(listItem.product?.alt_uom) && !TextUtils.isEmpty(listItem.product?.conversion_rate)) {
            if (!TextUtils.isEmpty(listItem.sellingAUOM)) {
                holder.uomConvertorView?.text = listItem.sellingAUOM
            } else {
                holder.uomConvertorView?.text = listItem.product?.uom
            }
            if (!qtyEditable!! || stockType.equals(
                    "stock_in",
                    ignoreCase = true
                )
            ) holder.uomConvertorView?.visibility = View.VISIBLE
        } else holder.uomConvertorView?.visibility = View.GONE

        //remove the conversion view for base uom.
        if (listItem.product.isSellingUnitDefault || ListUtils.isEmpty(customFieldSkuList)) holder.uomConvertorView?.visibility = View.GONE

        holder.plusButton?.setOnClickListener {
            automaticChanged = true
            listItem.quantity = listItem.quantity + 1
            if (useDecimalQuantity == true) {
                holder.quantityEditText?.setText("" + decimalFormat.format(listItem.quantity))
            } else {
                holder.quantityEditText?.setText(listItem.quantity.toInt().toString())
            }
        }

        holder.minusButton?.setOnClickListener {
            automaticChanged = true
            // Decrements only above 1. At 1 or below the text becomes "1" for stock_in and "0"
            // otherwise, and the TextWatcher then writes that value back into quantity.
            if (listItem.quantity > 1) {
                listItem.quantity = listItem.quantity - 1
                if (useDecimalQuantity == true) {
                    holder.quantityEditText?.setText("" + decimalFormat.format(listItem.quantity))
                } else {
                    holder.quantityEditText?.setText(listItem.quantity.toInt().toString())
                }
            } else {
                if (stockType.equals("stock_in", ignoreCase = true)) {
                    holder.quantityEditText?.setText("1")
                } else {
                    holder.quantityEditText?.setText("0")
                }
            }
        }

        holder.deleteButton!!.setOnClickListener {
            showDeleteConfirm(listItem)
        }

        val converter : String
        // The confirm activity prices by mop and other activities by ptd. A negative price shows
        // "--/uom" instead.
        if(activity is TakeStock_ConfirmActivity) {
            converter = listItem.product.uom
            val segregated = converter.split(" ").toTypedArray()
            // Splits the uom on spaces, so "Box 12" gives a bold "Box" followed by "12". Tokens
            // after the second are dropped.
            val uom = segregated[0]
            var noc = ""
            if (segregated.size > 1)
                noc = segregated[1]

            if(listItem.product.mop < 0)
                holder.baseUnitView!!.text = "--/${listItem.product.uom}"
            else {
                holder.baseUnitView!!.text = Html.fromHtml(
                    "<b><font color=\"#404040\">$currencySymbol</font></b>"
                            + "<font color=\"#666666\">" + listItem.product.mop + "     /     "
                            + "</font><b><font color=\"#404040\">" + uom + "</font></b>"
                            + "<font color=\"#666666\">" + noc + "</font>"
                )
            }
        }else{
            converter = listItem.product.uom
            val segregated = converter.split(" ").toTypedArray()
            val uom = segregated[0]
            var noc = ""
            if (segregated.size > 1)
                noc = segregated[1]

            if(listItem.product.ptd < 0)
                holder.baseUnitView!!.text = "--/${listItem.product.uom}"
            else {
                holder.baseUnitView!!.text = Html.fromHtml(
                    "<b><font color=\"#404040\">$currencySymbol</font></b>"
                            + "<font color=\"#666666\">" + listItem.product.ptd + "     /     "
                            + "</font><b><font color=\"#404040\">" + uom + "</font></b>"
                            + "<font color=\"#666666\">" + noc + "</font>"
                )
            }
        }

        holder.quantityEditText!!.setSelection(holder.quantityEditText!!.text.toString().length)
        holder.quantityEditText!!.imeOptions = EditorInfo.IME_ACTION_NEXT

        if (activity is TakeStock_ConfirmActivity) {
            // On the confirm activity the field and label are refreshed from quantity, then the
            // totals and, for reset_stock, the item status are refreshed.
            holder.quantityEditText!!.setText(DecimalFormat("#.##").format(listItem.quantity))
            holder.uomQuantityView!!.text = DecimalFormat("#.##").format(listItem.quantity)
            activity.updateTotalValue()
            if (stockType.equals("reset_stock", ignoreCase = true)) {
                    activity.updateItemStatus(
                        listItem,
                        holder.stockNormsLayout,
                        holder.minValueView,
                        holder.pendingTextView
                    )
            }
        }
        // Both modes pass the same limit of 100000000 and differ only in the second filter
        // argument, 2 or 0. The decimal input type is set only in decimal mode.
        if (useDecimalQuantity!!) {
            holder.quantityEditText!!.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            holder.quantityEditText!!.filters = arrayOf<InputFilter>(
                DecimalInputFilter(
                    8, 2,
                    BigDecimal(
                        "100000000"
                    )
                )
            )
        }
        else holder.quantityEditText!!.filters = arrayOf<InputFilter>(
            DecimalInputFilter(
                8, 0,
                BigDecimal(
                    "100000000"
                )
            )
        )

        holder.quantityEditText!!.setOnTouchListener { v, event ->
            automaticChanged = false
            v?.performClick()
            // Returning false lets the EditText still handle the touch itself, so focus and cursor
            // work normally.
            false
        }

        holder.quantityEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            @SuppressLint("NotifyDataSetChanged")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text sets quantity to 0.0. Outside decimal mode, text containing "." is not
                // parsed, so quantity keeps its previous value. A parse failure also leaves
                // quantity unchanged.
                try {
                    if (s.toString().isNotEmpty()) {
                        if (useDecimalQuantity == true || !s.toString().contains(".")){
                            listItem.quantity = s.toString().toDouble()
                        }
                    } else {
                        listItem.quantity = 0.0
                    }
                }catch (e : Exception){}
                if (activity is TakeStock_ConfirmActivity) {
                    activity.updateTotalValue()
                    if (stockType.equals("reset_stock", ignoreCase = true)) {
                            activity.updateItemStatus(
                                listItem,
                                holder.stockNormsLayout,
                                holder.minValueView,
                                holder.pendingTextView
                            )
                    }
                }
                // Every text change refreshes this row's quantity label, alongside the totals and
                // status above.
                if (activity is TakeStock_ConfirmActivity) holder.uomQuantityView?.text = DecimalFormat("#.##").format(listItem.quantity)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Cleared first so that rebinding the same holder does not duplicate question views.
        if (holder.questionsLayout!!.childCount != 0) holder.questionsLayout?.removeAllViews()
        val askCustomFieldList: MutableList<CustomQuestionModel> = ArrayList()
        // Each question gets a back-reference to its line item. Only questions with a non-empty
        // value get a view.
        for (custom in listItem.customQuestions) {
            custom.skuItem = listItem
            askCustomFieldList.add(custom)
            val customView = CustomQuestionViewFactory.create(activity, custom)
            if (!TextUtils.isEmpty(custom.value)) holder.questionsLayout?.addView(customView)
        }
        // Holds the same question objects as before, now carrying their skuItem.
        listItem.customQuestions = (askCustomFieldList as ArrayList<CustomQuestionModel>?)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val preferencesBeatRoute = DataStoreManager.getInstance(activity,"PreferencesBeatRoute")
        // Read when a holder is created, so a preference change affects only holders created
        // afterwards.
        this.qtyEditable = preferencesBeatRoute.getBoolean(PreferenceKeys.disableReportOptionInStockUpdateKey, false)

        val itemView = LayoutInflater.from(activity).inflate(R.layout.take_stock_confirm_row_view, parent, false)
        return ConfirmRowViewHolder(itemView)
    }

    class ConfirmRowViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem), ImageHolder {
        val addQtyLayout: LinearLayout? = viewItem.findViewById(R.id.llAddQty)
        val minusButton: AppCompatImageView? = viewItem.findViewById(R.id.ivMinus)
        val plusButton: AppCompatImageView? = viewItem.findViewById(R.id.ivPlus)
        val editQuantityLayout: LinearLayout? = viewItem.findViewById(R.id.llEditQuantity)
        val productNameView: TextView? = viewItem.findViewById(R.id.tvProductName)
        val deleteButton: ImageView? = itemView.findViewById(R.id.ivDelete)
        val baseUnitView: TextView? = itemView.findViewById(R.id.tvBaseUnit)
        val quantityEditText: EditText? = itemView.findViewById(R.id.etEditQuantity)
        val stockNormsLayout: RelativeLayout? = itemView.findViewById(R.id.rl_stockNorms)
        val pendingTextView: TextView? = itemView.findViewById(R.id.tv_text_pending)
        val minValueView: TextView? = itemView.findViewById(R.id.tvMinValue)

        init {
            val editButton: TextView? = itemView.findViewById(R.id.tvEditButton)
        }

        val uomQuantityView: TextView? = itemView.findViewById(R.id.tvUomQuantity)
        val uomConvertorView: TextView? = itemView.findViewById(R.id.tvUomConvertor)
        val productImageView: ShapeableImageView? = itemView.findViewById(R.id.iv_product)
        val questionsLayout: LinearLayout? = viewItem.findViewById(R.id.ll_questions_new_section)
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun showDeleteConfirm(listItem: ProductLineItem) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(activity.getString(R.string.do_you_want_to_delete_item))
        // Removes the item and, on the confirm activity, passes the shortened list to
        // setupProductAdapter and refreshes the totals. Any exception is swallowed, so the dialog
        // still closes.
        builder.setPositiveButton(activity.getString(R.string.yes)) { dialog: DialogInterface, which: Int ->
            try {
                productLineItems.remove(listItem)
                if (activity is TakeStock_ConfirmActivity) {
                    activity.updateBottomVisibility()
                    activity.setupProductAdapter(
                        productLineItems,
                        activity.customQuestions
                    )
                    activity.updateTotalValue()
                } else {
                    notifyDataSetChanged()
                }
            } catch (e: Exception) {
            }
        }
        // Cancelling leaves the list unchanged.
        builder.setNegativeButton(activity.getString(R.string.cancel)) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        builder.show()
    }

    companion object {
        /**
         * Same as the yes button of showDeleteConfirm, for the item held in ref. Any exception is
         * swallowed, so the dialog still closes.
         */
        @JvmStatic
        fun removeItem(adapter: TakeStockConfirmAdapter, ref: kotlin.jvm.internal.Ref.ObjectRef<*>, dialog: DialogInterface?, which: Int) {
            try {
                adapter.productLineItems.remove(ref.element)
                val activity = adapter.activity
                if (activity is TakeStock_ConfirmActivity) {
                    activity.updateBottomVisibility()
                    activity.setupProductAdapter(adapter.productLineItems, activity.customQuestions)
                    activity.updateTotalValue()
                }
            } catch (e: Exception) {
            }
        }
    }
}
