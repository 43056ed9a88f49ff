package com.gz.vitalwires.db;

import android.app.Activity;
import android.content.Context;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.SkuCategory;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.model.Response.Request.SingleRequest;
import com.gz.vitalwires.model.Response.RetailerLedgerInfo;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;
import com.gz.vitalwires.service.RetailerSKUService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AnalyticsLogger;
import unnamed.AppHelpers;
import unnamed.BundleFactory;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.GsonHelper;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;
import unnamed.SkuCategoryListener;

/**
 * Static helpers that start Retrofit calls and fall back to the local SQLite copy. dataSource and
 * hasTimeoutError are shared static fields, so overlapping calls overwrite each other's values.
 */
public class DBManager {
	public static String SCORE_CARD_URL = "";
	public static SQLiteDataSource dataSource;
	private static String scorecard_token = "";
	public static boolean hasTimeoutError = false;

	public static Call getRetailerOutstandingBalance(final Context context, int page, String retailerid, final SkuCategoryListener<RetailerLedgerInfo> listener) {
		try {

			Call<MyResponse<ArrayList<RetailerLedgerInfo>>> call = AnalyticsLogger.fetchRetailerLedger(page, retailerid);

			call.enqueue(new Callback<MyResponse<ArrayList<RetailerLedgerInfo>>>() {
				@Override
				public void onResponse(Call<MyResponse<ArrayList<RetailerLedgerInfo>>> call, Response<MyResponse<ArrayList<RetailerLedgerInfo>>> response) {

					// A null body means no parsed reply. The listener, if any, gets an empty list,
					// and a toast is shown in either case.
					if (response.body() != null) {
						if (response.body().isSuccess()) {
							ArrayList<RetailerLedgerInfo> dataList = response.body().getData();
							if (listener != null) {
								listener.notifyDataPasser1(dataList);
							} else {
								// With no listener, the context itself must implement
								// SkuCategoryListener, or this cast throws ClassCastException.
								SkuCategoryListener dataPasser = (SkuCategoryListener) context;
								dataPasser.notifyDataPasser1(dataList);
								Log.d("dataProvider", dataPasser + "");
							}
						} else {
							MyErrorResponse errorResponse = response.body().getData_error();
							ArrayList dataList = new ArrayList<>();
							ResponseRouter responseRouter = new ResponseRouter(context, errorResponse, "retailerpasser", "list", dataList);
							if (listener != null) {
								listener.notifyFailurePasser1(dataList);
							} else {
								responseRouter.handleError();
							}
						}
					} else {
						if (listener != null) {
							listener.notifyFailurePasser1(new ArrayList<>());
						}
						Utils.getInstance().showShortToast(context, context.getResources().getString(R.string.toastError));
					}
				}

				@Override
				public void onFailure(Call<MyResponse<ArrayList<RetailerLedgerInfo>>> call, Throwable t) {
					// A listener gets an empty failure list whatever the cause. Without one,
					// network-class exceptions are routed as "list_low_net" and all others as
					// "list".
					if (listener != null) {
						listener.notifyFailurePasser1(new ArrayList<>());
					} else {
						if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {

							ArrayList retailerList = new ArrayList<>();
							ResponseRouter responseRouter = new ResponseRouter(context, null, "retailerpasser", "list_low_net", retailerList);
							responseRouter.notifyResult();

						} else {

							ArrayList dataList = new ArrayList<>();
							ResponseRouter responseRouter = new ResponseRouter(context, null, "retailerpasser", "list", dataList);
							responseRouter.notifyResult();

						}

					}
				}
			});

			return call;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}




	public static Call getRetailerSalesTeam(final Context context, final String matchingId, final Handler handler) {
		// Looper.prepare throws if the thread already has a looper, hence the check.
		if (Looper.myLooper() == null)
			Looper.prepare();

		final SQLiteDataSource databaseHelper = AppHelpers.createDataSource(context);

		// The same id is looked up twice, differing only in the second flag. Both results go to
		// the callback for comparison with the server reply.
		final Retailer currentDBRetailer = databaseHelper.checkAllRetailers(matchingId, false, false);

		final Retailer currentCacheRetailer = databaseHelper.checkAllRetailers(matchingId, true, false);

		Call call = AnalyticsLogger.fetchRetailer(matchingId);
		final Retailer respondedProduct = new Retailer();

		call.enqueue(new RetailerUpdateCallback(handler, currentDBRetailer, databaseHelper, matchingId, currentCacheRetailer, respondedProduct, context));
		return call;
	}

	public static  Call getRetailerStockFromServer(final Context context, final Stock stock) {
		// The flag is cleared before each attempt. It is set only when the call cannot even be
		// created, and the original stock object is routed back unchanged.
		setExceptionOnNetworkFetching(false);
		try {

			Call call = AnalyticsLogger.fetchStock(
					stock.getStockId()
			);

			call.enqueue(new StockCallback(stock, context));
			return call;

		} catch (Exception e) {
			e.printStackTrace();
			setExceptionOnNetworkFetching(true);
			ResponseRouter responseRouter = new ResponseRouter(context, null, "objectpasser", "object_passer", stock,null);
			responseRouter.notifyResult();
			return null;
		}
	}

	private static String retailer_class = "";
	public static String retailer_chain = "";
	private static String retailer_subtype = "";
	private static String retailer_type = "";

	public static String getRetailer_chain() {
		return retailer_chain;
	}

	public static String getRetailer_class() {
		return retailer_class;
	}

	public static String getRetailer_subtype() {
		return retailer_subtype;
	}

	public static String getRetailer_type() {
		return retailer_type;
	}

	public static Call getRetailerlistExtraData(final Context context, final String matchingId, final Handler handler) {
		if (Looper.myLooper() == null)
			Looper.prepare();

		final SQLiteDataSource databaseHelper = AppHelpers.createDataSource(context);

		// The local lookups use RetailersViewActivity.currentRetailer, which must be non-null,
		// while the server fetch uses matchingId. Both should name the same retailer.
		final Retailer currentDBRetailer = databaseHelper.checkAllRetailers(RetailersViewActivity.currentRetailer.
				getId(), false, false);
		final Retailer currentCacheRetailer = databaseHelper.checkAllRetailers(RetailersViewActivity.currentRetailer.
				getId(), true, false);


		Call call = AnalyticsLogger.fetchRetailer(matchingId);
		final Retailer respondedProduct = new Retailer();

		call.enqueue(new RetailerUpdateCallback2(handler, currentDBRetailer, databaseHelper, matchingId, currentCacheRetailer, respondedProduct, context));
		return call;
	}

	public static Call getRetailerlistTeamData(final Context context, final String matchingId, final Handler handler) {
		if (Looper.myLooper() == null)
			Looper.prepare();

		SQLiteDataSource.getInstance(new MySQLiteHelper(context));

		Call call = AnalyticsLogger.fetchRetailerTeam(matchingId);
		final Retailer respondedProduct = new Retailer();

		call.enqueue(new RetailerTeamCallback(handler, respondedProduct, context));
		return call;
	}

	private static String roleAlias = "";

	public static String getRoleAlias() {
		return roleAlias;
	}

	public static ArrayList<DataRoute> getRouteListOffline(Context context) {
		ArrayList<DataRoute> routes = new ArrayList<>();
		// The application context is used, and the shared static dataSource is replaced as a side
		// effect.
		MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(context.getApplicationContext());
		dataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
		routes.addAll(dataSource.fetchRouteList());
		return routes;
	}

	public static void getSKUCategoryList(Context context, Handler handler) {
		// Cleared at the start so a timeout from an earlier call does not leak into this one.
		hasTimeoutError = false;

		if (Looper.myLooper() == null)
			Looper.prepare();


		dataSource = AppHelpers.createDataSource(context);

		Calendar calendar = Calendar.getInstance();

		boolean isFromSameSession = false;
		DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");


		String emailId = dataStoreManager.getString(PreferenceKeys.EMAIL_ID_KEY, "");

		String userTimestamp = dataSource.getUserTimestamp(emailId, "SKUCATEGORY");


		long timestamp;
		// With no stored timestamp, the current time stands in so the day check below has a value.
		// The fetch still happens, because isFromSameSession stays false. A stored value that is
		// not a plain number makes Long.parseLong throw NumberFormatException.
		if (TextUtils.isEmpty(userTimestamp)) {

			timestamp = calendar.getTimeInMillis();
		} else {
			timestamp = Long.parseLong(userTimestamp);
		}

		if (!TextUtils.isEmpty(userTimestamp)) {


			// This user match is case-sensitive, unlike the equalsIgnoreCase match used for
			// RetailerSKU.
			if ((dataSource.getUserID("SKUCATEGORY")).equals(emailId)) {
				isFromSameSession = true;
			}
		}

		// Fetch from the server after the daily cutoff or when the stored data belongs to another user
		if (((isAfter1SameDay(calendar.getTimeInMillis()) && !isSameDay(timestamp))) || !isFromSameSession) {
			Call call = AnalyticsLogger.fetchSkuCategories();

			call.enqueue(new SkuCategoryCallback(userTimestamp, emailId, calendar, handler, context));
		} else {
			// The offline read runs on a new thread. A non-null handler gets what = 1 with
			// "categoryList". Otherwise the context must be a SkuCategoryListener and is called on
			// that worker thread.
			new Thread() {
				public void run() {
					final ArrayList<SkuCategory> skuCategories = getSKUCategoryListOffline(context);


					if (handler != null) {

						Message message = handler.obtainMessage();

						Bundle bundle = BundleFactory.serializableBundle("categoryList",skuCategories);

						message.what = 1;
						message.setData(bundle);
						handler.sendMessage(message);
					}else{
						SkuCategoryListener dataProvider = (SkuCategoryListener) context;
						dataProvider.notifyDataPasser1(skuCategories);
					}

				}
			}.start();
		}

	}

	/**
	 * Reads the static dataSource, so it must already be set by an earlier call such as
	 * getSKUCategoryList. A SQLException is swallowed, and whatever rows were added before it are
	 * returned, possibly none.
	 */
	public static ArrayList<SkuCategory> getSKUCategoryListOffline(Context context) {
		ArrayList<SkuCategory> skuCategories = new ArrayList<>();
		try {
			skuCategories.addAll(dataSource.fetchSKUCategoryList());
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
		return skuCategories;
	}

	public static Call getSKUListDistributor(final Context context, SingleRequest request, final String paginationCount) {
		hasTimeoutError = false;
		if (Looper.myLooper() == null)
			Looper.prepare();


		dataSource = AppHelpers.createDataSource(context);


		boolean isfromSameSession = false;
		Calendar calendar = Calendar.getInstance();

		DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");


		String emailId = dataStoreManager.getString(PreferenceKeys.EMAIL_ID_KEY, "");


		// The stored timestamp is read only when the context is a RetailerSKUService. For any
		// other context it stays empty, isfromSameSession stays false, and page 1 is always
		// requested.
		String userTimestamp = "";

		if (context instanceof RetailerSKUService) {
			userTimestamp = dataSource.getUserTimestamp(emailId, "RetailerSKU");
		}

		String timestamp;
		if (TextUtils.isEmpty(userTimestamp)) {


			timestamp = String.valueOf(calendar.getTimeInMillis());
		} else {
			timestamp = userTimestamp;
		}

		if (!TextUtils.isEmpty(userTimestamp)) {


			if ((dataSource.getUserID("RetailerSKU").equalsIgnoreCase(emailId))) {
				isfromSameSession = true;
			}
		}

		// Both counts must describe the same table. The resume page computed below assumes the
		// stored rows fill whole pages from the start.
		int offlineCount = dataSource.getManagerSKUTotalCountInDB();

		int paginationTotalCount = dataSource.getPaginationTotalCount("RetailerSKU");

		Call call = null;
		// Refetch when the stored copy is stale, belongs to another user, or holds fewer rows than
		// the server reported. For example, 12000 stored against a total of 15000 still triggers a
		// fetch.
		if ((isAfter1SameDay(calendar.getTimeInMillis()) && !isSameDay(Long.parseLong(timestamp))) || !isfromSameSession || (offlineCount < paginationTotalCount)) {

			try {
				// A stale copy or a different user restarts from page 1. Otherwise the fetch
				// resumes after the rows already stored.
				if (isAfter1SameDay(calendar.getTimeInMillis()) && !isSameDay(Long.parseLong(timestamp)) || !isfromSameSession) {
					call = AnalyticsLogger.fetchRetailerSkus(1, request);
				} else {
					// Continue with the page after the rows already stored, 5000 rows per page
					call = AnalyticsLogger.fetchRetailerSkus((offlineCount / 5000 + 1), request);
				}
			} catch (Exception e) {
				e.printStackTrace();

				DataNotifier dataProvider = (DataNotifier) context;
				String errorType = "list";
				ArrayList emptyList = new ArrayList<>();
				// Only socket-level failures count as low network. They also set hasTimeoutError
				// for later readers.
				if (e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketException) {
					errorType = "list_low_net";
					hasTimeoutError = true;
				}
				ResponseRouter responseRouter = new ResponseRouter(context, null, "listpasser", errorType, dataProvider, null, null, emptyList, 0);
				responseRouter.notifyResult();
			}

			try {
				call.enqueue(new RetailerSkuCallback(userTimestamp, emailId, calendar, request, context, paginationCount));
			} catch (Exception e) {
				DataNotifier dataProvider = (DataNotifier) context;
				String errorType = "list";
				ArrayList emptyList = new ArrayList<>();
				if (e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketException) {
					errorType = "list_low_net";
					hasTimeoutError = true;
				}
				ResponseRouter responseRouter = new ResponseRouter(context, null, "listpasser", errorType, dataProvider, null, null, emptyList, 0);
				responseRouter.notifyResult();
				return null;
			}
		} else {
			// Nothing needs fetching, so the context, which must be a DataNotifier, receives an
			// empty list and null is returned.
			DataNotifier dataProvider = (DataNotifier) context;
			dataProvider.notifyData(new ArrayList<>());
		}
		return call;
	}

	public static Call getSalesLogsFromServer(final Context context, final SalesLog salesLog, Boolean isOrder) {


		setExceptionOnNetworkFetching(false);
		try {
			Call call;
			// isOrder is unboxed here inside the try, so a null value ends in the catch path.
			if (!isOrder) {
				call = AnalyticsLogger.fetchSalesLog(salesLog.getSalesId());
			} else {
				call = AnalyticsLogger.fetchOrderLog(salesLog.getSalesId());

			}
			call.enqueue(new SalesLogCallback(salesLog, isOrder, context));
			return call;

		} catch (Exception e) {
			e.printStackTrace();
			setExceptionOnNetworkFetching(true);
			ResponseRouter responseRouter = new ResponseRouter(context, null, "objectpasser", "object_passer", salesLog, null);
			responseRouter.notifyResult();
			return null;
		}
	}

	private static ArrayList<ScheduleData> getScheduleListOffline(Context context, String retailerId) {
		ArrayList<ScheduleData> scheduleData = new ArrayList<>();
		MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(context);
		SQLiteDataSource dataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
		scheduleData.addAll(dataSource.fetchScheduleListfromindex(retailerId));
		GsonHelper.getInstance().setScheduleList(scheduleData);

		return scheduleData;

	}

	/**
	 * handler must be non-null. A message with what = 1 carries "schedulelist" (and "totalcount"
	 * on success), and what = 2 signals failure.
	 */
	public static Call getSchedulesOfRetailerAPI(final Context context, final String retailerId, String startDate, final Handler handler, final Boolean filter) {
		Call<MyResponse<ArrayList<ScheduleData>>> call = AnalyticsLogger.fetchRetailerSchedules(retailerId, startDate);
		call.enqueue(new Callback<MyResponse<ArrayList<ScheduleData>>>() {
			@Override
			public void onResponse(Call<MyResponse<ArrayList<ScheduleData>>> call, Response<MyResponse<ArrayList<ScheduleData>>> response) {

				if (response.body() != null) {
					if (response.body().isSuccess()) {

						final ArrayList<ScheduleData> scheduleList = response.body().getData();
						// Assumes every successful reply carries pagination.
						String totalCount = response.body().getPagination().getTotalCount();

						Message message = handler.obtainMessage();
						Bundle bundle = new Bundle();
						bundle.putSerializable("schedulelist", scheduleList);
						bundle.putString("totalcount", totalCount);
						message.what = 1;
						message.setData(bundle);
						handler.sendMessage(message);

					} else {
						// On a server error with filter set, the local schedules for this retailer
						// are sent instead. When filter is false, no message is sent.
						if (filter && response.body().getData_error() != null) {
							MyErrorResponse myErrorResponse = response.body().getData_error();

							ArrayList<ScheduleData> scheduleList = new ArrayList<>();
							MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(context);
							SQLiteDataSource dataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
							scheduleList.addAll(dataSource.fetchScheduleListfromindex(retailerId));
							Message message = handler.obtainMessage();

							Bundle bundle = BundleFactory.serializableBundle("schedulelist",scheduleList);

							message.what = 1;
							message.setData(bundle);
							handler.sendMessage(message);
						}


					}
				} else {
					( (Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							Utils.getInstance().showShortToast(context, context.getResources().getString(R.string.toastError));
						}
					});

				}
			}

			@Override
			public void onFailure(Call<MyResponse<ArrayList<ScheduleData>>> call, Throwable t) {
				ResponseRouter responseRouter;

				ArrayList<ScheduleData> scheduleList = new ArrayList<>();
				if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {

				} else {

				}
				scheduleList = new ArrayList<>();
				MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(context);
				SQLiteDataSource dataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
				scheduleList.addAll(dataSource.fetchScheduleListfromindex(retailerId));
				// The local schedules are sent as a success only when there are some and filter is
				// set. An empty result, or filter unset, is reported with what = 2.
				if (scheduleList.size() > 0 && filter) {
					Message message = handler.obtainMessage();

					Bundle bundle = BundleFactory.serializableBundle("schedulelist",scheduleList);

					message.what = 1;
					message.setData(bundle);
					handler.sendMessage(message);
				} else {
					Message message = handler.obtainMessage();
					message.what = 2;
					Bundle bundle = new Bundle();
					// The failure route for what = 2 goes through ResponseRouter rather than this
					// method.
					responseRouter = new ResponseRouter(context, null, handler, bundle, 2);
					message.setData(bundle);
					responseRouter.notifyResult();
				}


			}
		});
		return call;
	}

	public static void getScheme(Context context, Handler handler) {

		if (Looper.myLooper() == null)
			Looper.prepare();


		dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));

		Calendar calendar = Calendar.getInstance();


		boolean isfromSameSession = false;
		DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");


		String emailId = dataStoreManager.getString(PreferenceKeys.EMAIL_ID_KEY, "");


		String userTimestamp = dataSource.getUserTimestamp(emailId, "Scheme");


		long timestamp;
		if (TextUtils.isEmpty(userTimestamp)) {
			timestamp = calendar.getTimeInMillis();
		} else {
			timestamp = Long.parseLong(userTimestamp);
		}

		if (!TextUtils.isEmpty(userTimestamp)) {

			if ((dataSource.getUserID("Scheme")).equals(emailId)) {
				isfromSameSession = true;
			}
		}


		if (((isAfter1SameDay(calendar.getTimeInMillis()) && !isSameDay(timestamp))) || !isfromSameSession) {
			hasTimeoutError = false;


			Call call = AnalyticsLogger.fetchAllSchemes();

			call.enqueue(new SchemeListCallback(userTimestamp, emailId, calendar, handler, isfromSameSession, context));
		} else {

			// The offline list is delivered on a worker thread, and handler must be non-null.
			if (isfromSameSession) {
				new Thread() {
					public void run() {
						final ArrayList<SchemeApplication> schemeApplications = getSchemeListOffline(context);

						Message message = handler.obtainMessage();
						Bundle bundle = BundleFactory.serializableBundle("schemeList",schemeApplications);

						message.what = 1;
						message.setData(bundle);
						handler.sendMessage(message);
					}
				}.start();
			}


		}

	}

	public static void getSchemeBuyXGetY(Context context, Handler handler) {

		if (Looper.myLooper() == null)
			Looper.prepare();


		dataSource = AppHelpers.createDataSource(context);

		Calendar calendar = Calendar.getInstance();

		boolean isfromSameSession = false;
		DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
		String emailId = dataStoreManager.getString(PreferenceKeys.EMAIL_ID_KEY, "");


		String userTimestamp = dataSource.getUserTimestamp(emailId, "SchemeBuyXGetY");


		long timestamp;
		if (TextUtils.isEmpty(userTimestamp)) {
			timestamp = calendar.getTimeInMillis();
		} else {
			timestamp = Long.parseLong(userTimestamp);
		}

		if (!TextUtils.isEmpty(userTimestamp)) {

			if ((dataSource.getUserID("SchemeBuyXGetY")).equals(emailId)) {
				isfromSameSession = true;
			}
		}


		if (((isAfter1SameDay(calendar.getTimeInMillis()) && !isSameDay(timestamp))) || !isfromSameSession) {
			hasTimeoutError = false;

			Call call = AnalyticsLogger.fetchSchemesBuyXGetY();

			call.enqueue(new SchemeBuyXGetYCallback(userTimestamp, emailId, calendar, handler, isfromSameSession, context));
		} else {

			// Same rule as getScheme: the offline list is read on a worker thread and posted with
			// what = 1.
			if (isfromSameSession) {
				new Thread() {
					public void run() {
						final ArrayList<SchemeApplicationBuyXGetY> schemeApplications = getSchemeListOfflineBuyXGetY(context);

						Message message = handler.obtainMessage();


						Bundle bundle = BundleFactory.serializableBundle("schemeList",schemeApplications);

						message.what = 1;
						message.setData(bundle);
						handler.sendMessage(message);
					}
				}.start();
			}


		}

	}

	public static Call getSchemeList(final Context context, final String paginationCount, int offsetCount, String uniqueID) {
		final ArrayList scheme = new ArrayList<>();
		// The cast happens before the try, so a context that is not a DataPasser throws instead of
		// being routed.
		final DataPasser dataPasser = (DataPasser) context;
		try {
		Call call = AnalyticsLogger.fetchSchemePage(paginationCount, offsetCount, uniqueID);
		call.enqueue(new SchemeCallback(dataPasser, context, scheme));
		return call;
		}catch (Exception e){
			e.printStackTrace();

			// Failures here are routed as "list_data" with the empty scheme list.
			new ResponseRouter(context, null, "listpasser", "list_data", null, null, dataPasser, scheme, 0).notifyResult();
			return null;
		}

	}

	public static ArrayList<SchemeApplication> getSchemeListOffline(Context context) {
		ArrayList<SchemeApplication> scheme = new ArrayList<>();
		MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(context.getApplicationContext());
		dataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
		scheme.addAll(dataSource.fetchSchemeList());
		return scheme;
	}

	public static ArrayList<SchemeApplicationBuyXGetY> getSchemeListOfflineBuyXGetY(Context context) {
		ArrayList<SchemeApplicationBuyXGetY> scheme = new ArrayList<>();
		MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(context.getApplicationContext());
		dataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
		scheme.addAll(dataSource.fetchSchemeBuyXGetYList());
		return scheme;
	}

	public static String getScoreCardToken() {
		return scorecard_token;
	}

	public static String getScoreCardUrl() {
		return SCORE_CARD_URL;
	}

	public static Call getSelfAttendance(final Context context, final int month, final int year) {
		setExceptionOnNetworkFetching(false);
		final ArrayList attendance = new ArrayList<>();
		try {
			// The fetch takes year before month, the reverse of this method's parameters.
			Call call = AnalyticsLogger.fetchSelfAttendance(year,month);
			call.enqueue(new SelfAttendanceCallback(attendance, context));
			return call;
		} catch (Exception e) {
			e.printStackTrace();
			setExceptionOnNetworkFetching(true);
			DataNotifier dataProvider = (DataNotifier) context;
			new ResponseRouter(context, null, "listpasser", "list", dataProvider, null, null, attendance, 0).notifyResult();
			return null;
		}
	}

	public static Call getSelfLeave(final Context context) {
		setExceptionOnNetworkFetching(false);
		try {
			Call<MyResponse<ArrayList<SelfLeaveRecord>>> call = AnalyticsLogger.fetchSelfLeave();
			call.enqueue(new Callback<MyResponse<ArrayList<SelfLeaveRecord>>>() {
				@Override
				public void onResponse(Call<MyResponse<ArrayList<SelfLeaveRecord>>> call, final Response<MyResponse<ArrayList<SelfLeaveRecord>>> response) {

					// The reply is handled on a new thread, so DataPasser callbacks run off the
					// thread that delivered the response. Exceptions inside it are only printed.
					Thread thread = new Thread() {
						public void run() {
							try {

								if (response.body().isSuccess()) {
									ArrayList<SelfLeaveRecord> leaveRecords = response.body().getData();
									DataPasser dataPasser = (DataPasser) context;
									dataPasser.notifyDataPasser(leaveRecords);
									Log.d("dataProvider_leave", dataPasser + "");
								} else {
									ArrayList<SelfLeaveRecord> leaveRecords = new ArrayList<>();
									DataPasser dataPasser = (DataPasser) context;
									dataPasser.notifyDataPasser(leaveRecords);

								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					};
					thread.start();




				}

				@Override
				public void onFailure(Call<MyResponse<ArrayList<SelfLeaveRecord>>> call, Throwable t) {
					// Socket-level failures go to notifyLowNetworkPasser and set the network flag.
					// Everything else goes to notifyFailurePasser.
					if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
						setExceptionOnNetworkFetching(true);
						ArrayList<SelfLeaveRecord> attendance = new ArrayList<>();
						DataPasser dataPasser = (DataPasser) context;
						dataPasser.notifyLowNetworkPasser(attendance);

					} else {
						ArrayList<SelfLeaveRecord> attendance = new ArrayList<>();
						DataPasser dataPasser = (DataPasser) context;
						dataPasser.notifyFailurePasser(attendance);
					}

				}
			});
			return call;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getSessionTocken(Context mcontext)
	{
		DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(mcontext, "PreferencesBeatRoute");
		// Returns an empty string when no token has been stored.
		String token = dataStoreManager.getString(PreferenceKeys.ACCESS_TOKEN_KEY, "");
		return token.toString();
	}

}
