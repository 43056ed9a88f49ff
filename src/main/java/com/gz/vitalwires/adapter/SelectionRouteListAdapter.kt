package com.gz.vitalwires.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.gz.vitalwires.AppController
import com.gz.vitalwires.DistributorDetailActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ParentModel
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.model.Response.Request.SortRequest
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineUtils
import unnamed.DistributorItemBinding
import unnamed.SharedAdapters
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.PreferenceKeys

/**
 * Keeps one flat list for two row kinds. Type 0 is a route header, and any other type is a
 * retailer row under the nearest header above it. Each retailer row wraps a list holding one
 * retailer.
 */
class SelectionRouteListAdapter(
    routeIdNameMap: Map<String, String>,
    private val context: Context,
    private val routes: ArrayList<ParentModel>,
    private val retailerMap: MutableMap<String, ArrayList<Retailer>?>,
    private val itemCheckedChangeListener: ItemCheckedChangeListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val routeNames: Map<String, String>
    var sortRequest: SortRequest
        private set
    private var selectedRouteId: String? = null
    private var retailers: ArrayList<Retailer>? = null
    private var position: Int? = null
    private var preSignedUrlMap: HashMap<String, String>
    private var progressBar: ProgressBar? = null
    private val dataSource: SQLiteDataSource
    val handler: Handler
    /**
     * Child rows are every row after position up to the next type-0 header or the end of the list.
     * Header at 2 with children at 3 to 5 removes 3 rows and notifies range (3, 3).
     */
    private fun collapseRoute(position: Int, dataList: ParentModel) {
        dataList.isExpanded = false
        var index = position + 1

        // Create a list to store the indices of the elements to be removed
        val indicesToRemove = mutableListOf<Int>()

        // Iterate through the elements following the specified position
        while (index < routes.size && routes[index].type != 0) {
            // Add the index of the element to the list
            indicesToRemove.add(index)

            // Increment the index to point to the next element
            index++
        }

        // Remove elements in reverse order to avoid shifting issues
        indicesToRemove.reversed().forEach { idx ->
            routes.removeAt(idx)
        }

        // Notify the adapter about the removal
        notifyItemRangeRemoved(position + 1, indicesToRemove.size)

        // Notify the adapter about the change in the collapsed route
        notifyItemChanged(position)
    }

    /**
     * Toggles the header at position. An expanded header is collapsed. A collapsed one gets one
     * row per retailer, inserted right after it in list order. A null or empty list still marks
     * the header expanded, but with no child rows.
     */
    private fun expandRouteWithRetailers(
        retailers: ArrayList<Retailer>?,
        position: Int,
        dataList: ParentModel
    ) {
        // Hidden on every path, so the cache-hit path, the fetch-reply path and the toggle path
        // all clear the spinner here.
        progressBar?.visibility = View.GONE

        if (dataList.isExpanded) {
            collapseRoute(position, dataList)
        } else {
            dataList!!.isExpanded = true
            var insertIndex = position + 1

            if (dataList!!.type == 0) {
                // Expand the route and add the associated retailers to the routes list
                retailers?.forEach { retailer ->

                    val chidlList = ArrayList<Retailer>()
                    retailer?.let { chidlList.add(it) }
                    val modelItem = ParentModel(
                        dataList!!.route_id,
                        1,
                        chidlList,
                        true
                    )
                    // insertIndex moves forward so retailers keep their order: for header at 4
                    // with 3 retailers, rows land at 5, 6 and 7.
                    routes?.add(insertIndex++, modelItem)
                }
                // Notify the adapter about the changes in the routes list
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The reply arrives later through a handler bound to this call, which sets position and
     * selectedRouteId for its own route before the reply is handled. A route id that is not
     * numeric makes parseInt throw before any query starts.
     */
    private fun fetchDataForRetailers(routeId: String, position: Int) {
        this.position = position

        val filterRequest = FilterRequest()
        filterRequest.route = arrayListOf(Integer.parseInt(routeId))

        this.selectedRouteId = routeId

        val replyHandler = Handler(handler.looper) { message ->
            this.selectedRouteId = routeId
            this.position = routes.indexOfFirst { it.type == 0 && it.route_id == routeId }
                .takeIf { it >= 0 } ?: position
            handleRetailerMessage(message)
        }

        CoroutineUtils.createScope(Dispatchers.Main).launch {
            DBManager.getFilterListforNonActedUponRetailers(
                this@SelectionRouteListAdapter.context,
                filterRequest,
                sortRequest,
                "", "",
                replyHandler
            )
        }
    }

    init {
        sortRequest = SortRequest()
        preSignedUrlMap = HashMap()
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context.applicationContext))
        // Handler built without a looper binds to the looper of the thread constructing the
        // adapter.
        handler = Handler { message -> handleRetailerMessage(message) }
        this.routeNames = routeIdNameMap
    }

    /**
     * Type 0 picks RouteViewHolder in onCreateViewHolder, and every other value picks
     * RetailerViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return routes[position].type
    }

    /**
     * Same as the base class, so rows have no stable ids and expand or collapse relies on
     * positional notifications.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemCount(): Int {
        return routes.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        val dataList = routes[position]

        if (dataList.type == 0) {

            val customerRouteList = holder as RouteViewHolder

            val routeName = routeNames[dataList.route_id]
            customerRouteList.routeNameView?.text = routeName
            customerRouteList.routeNameView?.setOnClickListener {
                // The position is read at click time, since collapse removes rows without
                // rebinding the headers below.
                val clickedPosition = customerRouteList.adapterPosition
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    onRouteClicked(dataList, clickedPosition, customerRouteList)
                }
            }

            // The checkbox reflects only whether the route id is in the activity's selectedKeys.
            // The context must be a DistributorDetailActivity or this cast throws.
            customerRouteList.checkBox?.isChecked =
                (context as DistributorDetailActivity).selectedKeys.contains(dataList.route_id)

            customerRouteList.checkBox?.setOnClickListener {
                onRouteCheckBoxClicked(
                    dataList,
                    customerRouteList
                )
            }

            // Handle arrow rotation based on the expanded state
            if (dataList!!.isExpanded) {
                customerRouteList.arrowView?.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp_new)
                customerRouteList.arrowView?.setColorFilter(ContextCompat.getColor(
                    context,
                    R.color.color_primary_blue
                ), PorterDuff.Mode.SRC_IN)
            } else {
                customerRouteList.arrowView?.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp_new)
                customerRouteList.arrowView?.setColorFilter(ContextCompat.getColor(
                    context,
                    R.color.color_primary_blue
                ), PorterDuff.Mode.SRC_IN)
            }
            customerRouteList.arrowView?.setOnClickListener {
                val clickedPosition = customerRouteList.adapterPosition
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    onRetailerArrowClicked(dataList, customerRouteList, clickedPosition)
                }
            }
        } else {
            val retailerDetailsView = holder as RetailerViewHolder
            retailerDetailsView.bindRetailers(
                routes[position].retailer_List,
                context,
                retailerMap,
                itemCheckedChangeListener,
                retailerDetailsView
            )
        }
    }

    class RouteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val routeNameView = itemView.findViewById<TextView>(R.id.tvRouteName)
        val checkBox =
            itemView.findViewById<CheckBox>(R.id.cb_group)
        val arrowView = itemView.findViewById<ImageView>(R.id.iv_dropDown)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progressRouteSelection)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.customer_route_list, parent, false)
            RouteViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.distributor_retailer_list_activity_row, parent, false)
            RetailerViewHolder(view, preSignedUrlMap, dataSource, context)
        }
        return holder
    }

    class RetailerViewHolder(
        view: View,
        private val preSignedGeneratedMap: HashMap<String, String>,
        private val sqLiteDataSource: SQLiteDataSource,
        private val context: Context
    ) :
        RecyclerView.ViewHolder(view), ImageHolder {
        val binding: DistributorItemBinding

        /**
         * Caches the URL by retailer id in the map shared by all retailer holders and persists it
         * off the main thread. The image is applied only if this holder still shows the same
         * retailer name, since the holder may have been rebound while the URL was fetched.
         */
        fun onUrlReady(
            url: String,
            task: Task,
            imageHolder: ImageHolder,
            imageType: String
        ) {
            val retailer = task as Retailer
            val holder = imageHolder as RetailerViewHolder

            if (!TextUtils.isEmpty(url)) {
                preSignedGeneratedMap[retailer.id!!] = url
                Thread {
                    updateRetailerImageUrl(
                        retailer, url, imageType
                    )
                }.start()
                retailer.preSignedS3URL = url
                if (holder.binding.name.text == retailer.name) {
                    loadImage(holder, url, retailer, context)
                }
            } else {
                // With no URL the placeholder stays and only the scale type changes.
                holder.binding.ivProfile.setScaleType(ImageView.ScaleType.CENTER_CROP)
            }
        }

        private fun updateRetailerImageUrl(
            retailer: Retailer,
            url: String,
            imageType: String
        ) {
            sqLiteDataSource.updateS3URLOfRetailerInAllTables(retailer.id, url, imageType)
        }

        fun bindRetailers(
            distributorRetailers: List<Retailer>?, context: Context,
            retailerMap: Map<String, ArrayList<Retailer>?>, itemCheckedChangeListener: ItemCheckedChangeListener, holder: RetailerViewHolder
        ) {
            // Each pass writes into the same binding, so with more than one retailer only the last
            // one stays visible.
            if (distributorRetailers != null) {
                for (customer in distributorRetailers) {
                    val holderr = binding
                    holderr.linearLDistance.setVisibility(View.INVISIBLE)
                    holderr.name.setText(customer.name)
                    holderr.ivProfile.setBackgroundColor(context.getResources().getColor(R.color.light_grey))
                    SharedAdapters.setImageResource(
                        context, R.drawable.ic_customer_l,
                        holderr.ivProfile
                    )
                    holderr.ivProfile.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    var imageUrl = customer.imagepath
                    // A missing, literal "null" or "file:" path cannot be loaded from the server.
                    // Only an already known presigned URL is tried, and otherwise the placeholder
                    // stays.
                    if (TextUtils.isEmpty(imageUrl) || imageUrl!!.equals("null", ignoreCase = true)) {
                        if (!TextUtils.isEmpty(customer.preSignedS3URL)) {
                            loadImage(holder, customer.preSignedS3URL, customer, context)
                        }
                    } else if (imageUrl.startsWith("file:")) {
                        if (!TextUtils.isEmpty(customer.preSignedS3URL)) {
                            loadImage(holder, customer.preSignedS3URL, customer, context)
                        }
                    } else {
                        if (customer.is_cloud_image?.equals("1",ignoreCase = true) == true){
                            //cloud image, so needs to check for no_geo_image_ condition here
                            if (!customer.imagePath!!.startsWith("no_geo_image")){
                                // Lookup order is the shared map first, then the retailer's own
                                // presigned URL, and only then an async fetch that answers through
                                // onUrlReady.
                                if (preSignedGeneratedMap.containsKey(customer.id)){
                                    loadImage(holder, preSignedGeneratedMap[customer.id],customer,context)
                                } else {
                                    if (!TextUtils.isEmpty(customer.preSignedS3URL)){
                                        loadImage(holder, customer.preSignedS3URL, customer,context)
                                    } else {
                                        Utils.getInstance().fetchS3Url(context,"retailer",imageUrl,customer.id,customer,holder,"image")
                                    }
                                }
                            }  else {
                                // Paths starting with no_geo_image and non-cloud images are served
                                // from the base URL instead of a presigned one.
                                imageUrl = DBManager.getBaseUrl() + "images/retailer/" + customer.imagepath
                                loadImage(holder, imageUrl, customer, context)
                            }
                        } else {
                            imageUrl = DBManager.getBaseUrl() + "images/retailer/" + customer.imagepath
                            loadImage(holder, imageUrl, customer, context)
                        }
                    }
                    holderr.tvSubtype.setText(
                        AppController.paymentModes[customer.retailer_subtype]
                    )
                    // INVISIBLE rather than GONE keeps the row height the same with or without a
                    // subtype.
                    if (holderr.tvSubtype.getText().toString().length != 0) holderr.tvSubtype.setVisibility(
                        View.VISIBLE
                    ) else holderr.tvSubtype.setVisibility(View.INVISIBLE)
                    // Read on every bind, and false when the key is absent.
                    val enableNewTags = (DataStoreManager.getInstance(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.enableNewTagKey, false) as Boolean)
                    val enableNewTagCall = enableNewTags && customer.newTag == "1"
                    if (enableNewTagCall) {holderr.tagCustomers.setVisibility(View.VISIBLE)} else {
                        holderr.tagCustomers.setVisibility(
                            View.GONE)}
                    holderr.cityState.setText(
                        Utils.getInstance().formatAddress(customer)
                    )
                    // A row under a selected route is always shown checked and re-added to
                    // selectedRetailers on each bind. Otherwise the checkbox follows that set
                    // alone.
                    if ((context as DistributorDetailActivity).selectedKeys.contains(customer.route_id)){
                        holderr.cbChild.isChecked = true
                        context.selectedRetailers.add(customer)
                    } else {
                        holderr.cbChild.isChecked = context.selectedRetailers.contains(customer)
                    }
                    holderr.cbChild.setOnClickListener {
                        onRetailerCheckBoxClicked(holderr, context, customer, retailerMap, itemCheckedChangeListener)
                    }
                    context.updateActionButton()
                }
            }
        }

        /**
         * A null imageUrl fails at the !! inside the try and ends in the catch, which shows the
         * placeholder and hides the spinner.
         */
        fun loadImage(
            holder: RetailerViewHolder,
            imageUrl: String?,
            retailer: Retailer,
            context: Context
        ) {
            holder.binding.ivProfile.setScaleType(ImageView.ScaleType.CENTER_CROP)
            try {
                val imageHelper = ImageLoaderHelper(context)
                imageHelper.setImageListener(object : ImageLoaderHelper.ImageListener {
                    override fun onHolderLoaded(
                        status: Boolean,
                        holder: ImageHolder,
                        object0: Any
                    ) {
                    }

                    override fun onImageLoaded(
                        status: Boolean,
                        view: View,
                        bitmap: Bitmap?
                    ) {
                        if (status) {
                            holder.binding.progressImg.visibility = View.GONE
                            // The spinner always hides, but the image view is changed only while
                            // the holder still shows this retailer.
                            if (holder.binding.name.text == retailer.name) {
                                holder.binding.ivProfile.setScaleType(ImageView.ScaleType.CENTER_CROP)
                            }
                        } else {
                            holder.binding.progressImg.visibility = View.GONE
                            if (holder.binding.name.text == retailer.name) {
                                holder.binding.ivProfile.setScaleType(ImageView.ScaleType.CENTER_CROP)
                                SharedAdapters.setImageResource(
                                    context, R.drawable.ic_customer_l,
                                    holder.binding.ivProfile
                                )
                            }
                        }
                    }
                })
                imageHelper.loadImageView(imageUrl!!, holder.binding.ivProfile)

            } catch (e: Exception) {
                if (holder.binding.name.text == retailer.name) {
                    holder.binding.ivProfile.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    SharedAdapters.setImageResource(
                        context, R.drawable.ic_customer_l,
                        holder.binding.ivProfile
                    )
                }
                holder.binding.progressImg.visibility = View.GONE
            }
        }

        /**
         * Unchecking one retailer of a selected route drops the route key and removes all cached
         * retailers of that route, not just this one. Checking inside a selected route adds
         * nothing, because bind already added it.
         */
        private fun onRetailerCheckBoxClicked(
            rowBinding: DistributorItemBinding,
            context: Context,
            retailer: Retailer,
            retailerMap: Map<String, ArrayList<Retailer>?>,
            itemCheckedChangeListener: ItemCheckedChangeListener
        ) {
            val activity = (context as DistributorDetailActivity)

            if (rowBinding.cbChild.isChecked) {
                if (!activity.selectedKeys.contains(retailer.route_id)) {
                    activity.selectedRetailers.add(retailer)
                }
            } else {
                if (activity.selectedKeys.contains(retailer.route_id)) {
                    activity.selectedKeys.remove(retailer.route_id)
                    retailerMap[retailer.route_id]?.toList()
                        ?.toSet()?.let { activity.selectedRetailers.removeAll(it) }
                }
                activity.selectedRetailers.remove(retailer)
            }
            activity.updateActionButton()
        }

        init {
            // Initialize the binding with the root view
            binding = DistributorItemBinding.bind(view)
        }
    }

    interface ItemCheckedChangeListener {
    }

    /**
     * what 1 means a result, 2 means no network and 3 means an error. Every case still expands the
     * header with whatever list came back, possibly null. Only a non-empty result is cached in
     * retailerMap, so an empty, failed or offline route is fetched again on the next tap.
     * Returning false lets the Handler's own handleMessage run too.
     */
    fun handleRetailerMessage(msg: Message): Boolean {

        if (msg.what == 1) {
            @SuppressWarnings("unchecked")
            val bundle = msg.data
            // For what 1 a null list throws at the isEmpty check below. The other codes accept
            // null.
            val retailersList = bundle.getSerializable("retailerList") as ArrayList<Retailer>?

            retailers = retailersList

            //Handling of items whithout any data
            if (retailers!!.isEmpty()) {
                (context as Activity).runOnUiThread { onNoDataFound() }
            }else {
                (context as Activity).runOnUiThread { storeAndShowRetailers() }
            }

        } else if (msg.what == 3) {
            @SuppressWarnings("unchecked")
            val bundle = msg.data
            val retailersList = bundle.getSerializable("retailerList") as ArrayList<Retailer>?

            retailers = retailersList

            (context as Activity).runOnUiThread { onRequestError() }

        } else if (msg.what == 2) {
            @SuppressWarnings("unchecked")
            val bundle = msg.data
            val retailersList = bundle.getSerializable("retailerList") as ArrayList<Retailer>?

            retailers = retailersList

            (context as Activity).runOnUiThread { onNoNetwork() }
        }
        return false
    }

    private fun onRouteClicked(
        dataList: ParentModel,
        position: Int,
        customerRouteList: RouteViewHolder
    ) {
        if (!dataList.isExpanded) {
            progressBar = customerRouteList?.progressBar
            progressBar?.visibility = View.VISIBLE
            // Rotate the arrow for the group when expanding
            customerRouteList.arrowView?.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp_new)
            customerRouteList.arrowView?.setColorFilter(ContextCompat.getColor(
                context,
                R.color.color_primary_blue
            ), PorterDuff.Mode.SRC_IN)

            // A cached route expands at once. An uncached one keeps the spinner visible until the
            // handler reply.
            if (retailerMap!!.containsKey(dataList!!.route_id)) {
                // If the data is fetched before, show it
                val retailers = retailerMap!![dataList!!.route_id]
                expandRouteWithRetailers(retailers, position, dataList)
            } else {
                dataList.route_id?.let { fetchDataForRetailers(it, position) }
            }
        } else {
            // Rotate the arrow for the group when collapsing
            customerRouteList.arrowView?.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp_new)
            customerRouteList.arrowView?.setColorFilter(ContextCompat.getColor(
                context,
                R.color.color_primary_blue
            ), PorterDuff.Mode.SRC_IN)

            collapseRoute(position, dataList)

        }
    }

    private fun onRouteCheckBoxClicked(
        dataList: ParentModel, customerRouteList: RouteViewHolder
    ) {
        val activity = (context as DistributorDetailActivity)

        // Checking a route adds its key and any retailers already cached for it. An uncached route
        // adds only the key, and its retailers join the selection when their rows are bound.
        if (customerRouteList.checkBox.isChecked) {
            if (!activity.selectedKeys.contains(dataList.route_id)) {
                activity.selectedKeys.add(dataList.route_id)
                retailerMap?.get(dataList.route_id)?.toList()
                    ?.let { activity.selectedRetailers.addAll(it) }
            }
        } else {
            if (activity.selectedKeys.contains(dataList.route_id)) {
                activity.selectedKeys.remove(dataList.route_id)
                retailerMap?.get(dataList.route_id)?.toList()
                    ?.toSet()?.let { activity.selectedRetailers.removeAll(it) }
            }
        }
        // Posted to the main looper, so it runs after this click handler returns rather than
        // inline.
        Handler(activity.mainLooper).post { notifyDataSetChanged() }

        activity.updateActionButton()
    }

    /**
     * Same expand and collapse flow as a tap on the route name.
     */
    private fun onRetailerArrowClicked(
        dataList: ParentModel,
        customerRouteList: RouteViewHolder,
        position: Int
    ) {
        if (!dataList.isExpanded) {
            progressBar = customerRouteList?.progressBar
            progressBar?.visibility = View.VISIBLE
            // Rotate the arrow for the group when expanding
            customerRouteList.arrowView?.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp_new)
            customerRouteList.arrowView?.setColorFilter(ContextCompat.getColor(
                context,
                R.color.color_primary_blue
            ), PorterDuff.Mode.SRC_IN)

            if (retailerMap!!.containsKey(dataList!!.route_id)) {
                // If the data is fetched before, show it
                val retailers = retailerMap!![dataList!!.route_id]
                expandRouteWithRetailers(retailers, position, dataList)            } else {
                dataList.route_id?.let { fetchDataForRetailers(it, position) }
            }
        } else {
            // Rotate the arrow for the group when collapsing
            customerRouteList.arrowView?.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp_new)
            customerRouteList.arrowView?.setColorFilter(ContextCompat.getColor(
                context,
                R.color.color_primary_blue
            ), PorterDuff.Mode.SRC_IN)

            collapseRoute(position, dataList)
        }
    }

    private fun onRequestError() {
        progressBar?.visibility = View.GONE
        Utils.getInstance().showShortToast(context, context.getString(R.string.toastError))
        // Uses the row index of the route looked up when its reply arrived.
        expandRouteWithRetailers(
            retailers,
            position!!,
            routes[position!!]
        )
    }

    private fun onNoDataFound() {
        progressBar?.visibility = View.GONE
        Utils.getInstance().showShortToast(context, context.getString(R.string.no_data_found))
        expandRouteWithRetailers(
            retailers,
            position!!,
            routes[position!!]
        )
    }

    private fun storeAndShowRetailers() {
        // Caches under the route that started the fetch, so later taps on it expand without a
        // query.
        retailerMap!![selectedRouteId!!] = retailers
        expandRouteWithRetailers(
            retailers,
            position!!,
            routes[position!!]
        )
    }

    private fun onNoNetwork() {
        progressBar?.visibility = View.GONE
        Utils.getInstance().showShortToast(context, context.getString(R.string.toastNoNetwork))
        expandRouteWithRetailers(
            retailers,
            position!!,
            routes[position!!]
        )
    }
}
