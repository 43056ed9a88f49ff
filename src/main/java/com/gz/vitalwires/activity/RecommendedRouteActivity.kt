package com.gz.vitalwires.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.RecommendedRouteDao
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.location.LocationActivity
import kotlinx.coroutines.launch
import unnamed.ActivityCallbacks
import unnamed.ActivityRecommendedRouteBinding
import unnamed.CoroutineUtils
import unnamed.DataNotifier
import kotlinx.coroutines.Dispatchers
import unnamed.PasswordToggleListener
import unnamed.RouteAdapter
import unnamed.RoutePriorityComparator
import unnamed.ViewClickListener

class RecommendedRouteActivity : LocationActivity() {
  private var selectedRoute: RecommendedRouteDao? = null
  /**
   * Holds every loaded route except the one shown in the header.
   */
  private val routes: ArrayList<RecommendedRouteDao> = ArrayList()
  private lateinit var binding: ActivityRecommendedRouteBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityRecommendedRouteBinding.inflate(layoutInflater)
    setContentView(binding.root)
    initToolBarNew(this, getString(R.string.select_route), null, R.color.teamtextcolor, 0)
    showProgressDialog()
    DBManagerKotlin.getRecommendedRoutes(this, routeListPasser)
    binding.text.setOnClickListener(ViewClickListener(this, 4))
    binding.etSearch.inputEditText.hint = getString(R.string.route_search_hint)
    binding.etSearch.inputEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val searchString = s.toString()
        val l = ArrayList<RecommendedRouteDao>()
        for (i in 0 until routes.size) {
          // Matching ignores case, and routes with a null name never match. An empty search string
          // matches every route with a name, which restores the full list.
          if (routes[i]?.name?.contains(searchString, true) == true) {
            l.add(routes[i])
          }
        }
        showRouteList(l)
      }

      override fun afterTextChanged(s: Editable?) {
        val searchString = s.toString()
        val l = ArrayList<RecommendedRouteDao>()
        for (i in 0 until routes.size) {
          if (routes[i]?.name?.contains(searchString, true) == true) {
            l.add(routes[i])
          }
        }
        showRouteList(l)
      }

    })

  }

  private val routeListPasser: DataNotifier<RecommendedRouteDao> =
    object : DataNotifier<RecommendedRouteDao> {
      override fun notifyData(list: ArrayList<RecommendedRouteDao>?) {
        // Success, failure and low network are handled alike, so any list they carry is shown and
        // the progress dialog is always dismissed.
        CoroutineUtils.createScope(Dispatchers.Main).launch {
          handleRouteList(list)
          hideProgressDialog()
        }
      }

      override fun notifyFailure(list: ArrayList<RecommendedRouteDao>?) {
        CoroutineUtils.createScope(Dispatchers.Main).launch {
          handleRouteList(list)
          hideProgressDialog()
        }
      }

      override fun notifyLowNetwork(list: ArrayList<RecommendedRouteDao>?) {
        CoroutineUtils.createScope(Dispatchers.Main).launch {
          handleRouteList(list)
          hideProgressDialog()
        }
      }
    }

  // The first route goes to the header unless it has no priority customers at all.
  private fun handleRouteList(list: ArrayList<RecommendedRouteDao>?) {
    // Sorting first makes index 0 the first route in comparator order, so it is the one considered
    // for the header. A null list skips the sort.
    list?.sortWith(RoutePriorityComparator<RecommendedRouteDao>().thenByDescending { (it as RecommendedRouteDao).medium_priority_customer_count }
      .thenByDescending { (it as RecommendedRouteDao).low_priority_customer_count })
    // With no data, the header follows whatever selectedRoute already holds, and the list shows
    // the routes gathered so far.
    if (list == null || list.size == 0) {
      updateHeader()
      showRouteList(routes)
      return
    }
    selectedRoute = list[0]

    // The header route is taken only when at least one of its three priority counts is nonzero.
    // Otherwise it stays in the list and the header is hidden.
    if (selectedRoute?.low_priority_customer_count == 0 && selectedRoute?.medium_priority_customer_count == 0 && selectedRoute?.top_priority_customer_count == 0) {
      selectedRoute = null
      routes.addAll(list)

    } else {
      // Starts at 1 because list[0] is already shown in the header.
      for (i in 1 until list.size) {
        routes.add(list[i])
      }
    }

    updateHeader()
    showRouteList(routes)

  }

  private var routeAdapter: RouteAdapter? = null


  private val routeClickListener: ActivityCallbacks =
    object : ActivityCallbacks {
      override fun sendObject(`object`: Any?) {
        val route = `object` as RecommendedRouteDao?
        val intent = Intent(this@RecommendedRouteActivity, RecommendedCustomerActivity::class.java)
        intent.putExtra("route", route)
        startActivityForResult(intent, 4)
      }

      override fun sendmessage(message: String?) {

      }

    }
  private fun updateHeader() {
    if (selectedRoute == null) {
      binding.layMyRoute.visibility = View.GONE
    } else {
      binding.layMyRoute.visibility = View.VISIBLE

      binding.myRoute.tvPlaceName.text = selectedRoute?.name
      binding.myRoute.tvRetailor.text =
        getString(R.string.urgent_visit, selectedRoute?.top_priority_customer_count)
      binding.myRoute.tvPending.text =
        getString(R.string.unscheduled_customer, selectedRoute?.unscheduled_customer_count, AppController.getInstance().getRetailerLabel())
      binding.myRoute.root.setOnClickListener(PasswordToggleListener(this, 5))
    }
  }

  private fun showRouteList(list: ArrayList<RecommendedRouteDao>?) {
    if (routeAdapter == null) {
      val lay = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
      binding.rvList.layoutManager = lay
      // The adapter is built once from the first non-null list. Later calls only swap its data
      // through the routes property.
      routeAdapter = if(list==null) null else RouteAdapter(this, list, routeClickListener)
      binding.rvList.adapter = routeAdapter


    } else {
      if (list != null) {
        routeAdapter!!.routes = list
      }

    }
  }

  companion object {
    @JvmStatic
    fun onSendClick(activity: RecommendedRouteActivity, view: View) {
      // Opens the customer screen for the header route, which may be null.
      activity.routeClickListener.sendObject(activity.selectedRoute)
    }
    const val NO_FLAGS = 0
  }
}
