package com.gz.vitalwires.db;

import android.app.Activity;
import android.content.Context;
import android.database.SQLException;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.CampaignsReportHistryActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.dao.BrandsBean;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.Contents;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Tax;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Request.SingleRequest;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ActivityCallbacks;
import unnamed.BundleFactory;
import unnamed.DataNotifier;
import unnamed.ListItemCallback;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;
import unnamed.RxPlugins;
import unnamed.SkuCategoryListener;
import unnamed.AppHelpers;

/**
 * Static helpers that serve lists from the local SQLite cache or fetch them with Retrofit. Results
 * reach the caller through Handler messages or by casting the passed context to a callback
 * interface. Each caller must implement the interface its method casts to (ActivityCallbacks,
 * ListItemCallback, DataNotifier or SkuCategoryListener), or the cast throws ClassCastException.
 */
public class DBManager {

	public static String API_BASE_URL = "";

	public static String BASE_URL = "";
	public static String BUCKET_NAME = "";
	public static String BUCKET_NAME_LND ="";
	static String LOG_TAG = "DBManager";
	/**
	 * Overwritten from preferences on every fetchTax and fetchTaxFromPref call, so any value set
	 * elsewhere lasts only until the next tax lookup.
	 */
	public static boolean sku_price_without_tax = false;
	private static boolean backDateEnable = false;
	public static SQLiteDataSource dataSource;
	/**
	 * Reset to false at the start of a fetch (getAllSKUList, getBrandlist, or the network path of
	 * getBeatPlanRetailerList). Set to true only when a connectivity exception ends that fetch.
	 */
	public static boolean hasTimeoutError = false;

	public static Call getCampaignHistoryList(final CampaignsReportHistryActivity context, String facilityId, String campaignId, final Handler handler) {
		// Looper.prepare throws if the thread already has a Looper, hence the check; this lets the
		// method be called from a worker thread.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		Call result = RxPlugins.getCampaignHistoryList(facilityId, campaignId);
		result.enqueue(new HistoryCallback(handler, context));
		return result;
	}


	public static Call getCallLogbyId(final Context context, String id) {
		// Cleared first so the flag reflects only this request.
		setExceptionOnNetworkFetching(false);
		// Handed to the router on every failure path. It stays empty unless the server supplies an
		// error message.
		final CallLogsData callLog=new CallLogsData();
		try {
			Call<MyResponse<CallLogsData>> result = RxPlugins.getCallLogById(id);
			result.enqueue(new Callback<MyResponse<CallLogsData>>() {

				@Override
				public void onFailure(Call<MyResponse<CallLogsData>> call, Throwable t) {
					// These four exception types count as lost connectivity; anything else is
					// treated as a general failure.
					if (t instanceof SocketTimeoutException
							|| t instanceof UnknownHostException
							|| t instanceof ConnectException
							|| t instanceof SocketException) {
						setExceptionOnNetworkFetching(true);
					}
					new ResponseRouter(context, null, "objectpasser", "object_passer", callLog, null).notifyResult();
				}

				@Override
				public void onResponse(Call<MyResponse<CallLogsData>> call, final Response<MyResponse<CallLogsData>> response) {
					// Retrofit on Android delivers callbacks on the main thread. The work moves to
					// a new thread, so the listener below is invoked off the UI thread and must
					// switch threads itself before touching views.
					Thread t = new Thread(){
						public void run() {
							if (response.body() != null) {
								if (response.body().isSuccess()) {
									final CallLogsData logobject= response.body().getData();
									((ActivityCallbacks)context).sendObject(logobject);
								} else {

									if(response.body().getData_error()!=null)
										callLog.setErrorMessage(response.body().getData_error().getMessage());
									new ResponseRouter(context,
											response.body().getData_error(), "objectpasser", "object_passer", callLog, null).handleError();
								}
							}
						}
					};
					t.start();
				}
			});
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			setExceptionOnNetworkFetching(true);
			new ResponseRouter(context, null, "objectpasser", "object_passer", callLog, null).notifyResult();
		}

		// Reached only when building or enqueuing the call throws; callers must handle a null
		// Call.
		return null;
	}


	/**
	 * Returns 0.0 when item prices are configured as tax-exclusive (unless force is true), when
	 * the product has no tax id, when the id is not among the loaded taxes, or when the lookup
	 * throws. Otherwise it returns the stored rate unchanged.
	 */
	public static Double fetchTax(Product product, boolean force) {
		Double tax = 0.0;
		DataStoreManager prefsManager= DataStoreManager.Companion.getPrefsManager(getCurrentActivity(), "PreferencesBeatRoute");
		sku_price_without_tax = prefsManager.getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey,false);
		if (!sku_price_without_tax || force) {
			try {
				if (product.getTax_id() != null && product.getTax_id() != ""
						&& AppController.getTaxes().get(product.getTax_id()) != null) {
					tax = AppController.getTaxes().get(product.getTax_id()).getTaxRate();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tax;
	}

		/**
		 * Same rules as fetchTax, but rates come from the taxes stored in preferences rather than
		 * the in-memory map.
		 */
		public static Double fetchTaxFromPref(Context context, Product product, boolean force) {
		Double tax = 0.0;
		DataStoreManager prefsManager= DataStoreManager.Companion.getPrefsManager(getCurrentActivity(), "PreferencesBeatRoute");
		sku_price_without_tax = prefsManager.getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey,false);
		HashMap<String,Tax> allTaxes =getTaxesFromPref(context);
		if (!sku_price_without_tax || force) {
			try {
				if (product.getTax_id() != null && product.getTax_id() != ""
						&& allTaxes.get(product.getTax_id()) != null) {
					tax = allTaxes.get(product.getTax_id()).getTaxRate();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tax;
	}

	/**
	 * Runs the query synchronously on the caller's thread, then posts the list under
	 * "schedulelist" with what = 1.
	 */
	public static void fetchscheduleListRetailerDB(final Context context,final String currentScheduleIndex, final Handler handler) {
		ArrayList<Retailer> retailerList = new ArrayList<>();
		SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));
		retailerList.addAll(dataSource.fetchScheduleListfromindex(currentScheduleIndex));
		Message msg = handler.obtainMessage();
		Bundle b = BundleFactory.createBundle("schedulelist",retailerList);
		msg.what = 1;
		msg.setData(b);
		handler.sendMessage(msg);
	}

	public static void forgotPassword(final Context context, String userName) {
		SingleRequest request=new SingleRequest();
		request.setKey_value(userName);
		try {
			Call<MyResponse<DataPostRequest>> result = RxPlugins.forgotPassword(request);
			result.enqueue(new Callback<MyResponse<DataPostRequest>>() {
						   @Override
						   public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
							   String errorMessage;
							   if (t instanceof SocketTimeoutException
									   || t instanceof UnknownHostException
									   || t instanceof ConnectException
									   || t instanceof SocketException) {
								   setExceptionOnNetworkFetching(true);
								   errorMessage = context.getString(R.string.toastNoNetwork);
							   } else {
								   errorMessage = context.getString(R.string.toastError);
							   }
							   new ResponseRouter(context,null, false, errorMessage).notifyResult();
						  }

						   @Override
						   public void onResponse(final Call<MyResponse<DataPostRequest>> call, final Response<MyResponse<DataPostRequest>> response) {
							   Thread t = new Thread() {
								   public void run() {
									   if (response.body() != null) {
										   if (response.body().isSuccess()) {
											   DataPostRequest data = response.body().getData();
											   // Status is sent before the message, so the receiver
											   // sees success before the server text arrives.
											   boolean requestStatusForget = true;
											   String requestMessageForgetRequest = data.getMessage();
											   ((ListItemCallback) context).sendStatus(requestStatusForget);
											   ((ListItemCallback) context).sendMessage(requestMessageForgetRequest);
										   } else {
											   MyErrorResponse errorResponse = response.body().getData_error();
											   Log.v(LOG_TAG,""+errorResponse.getStatus());
											   new ResponseRouter(context,errorResponse, false, errorResponse.getMessage()).handleError();
										   }
									   }
								   }
							   };
							   t.start();
						   }
					   });
		} catch (Exception ex) {
			ex.printStackTrace();
			String errorMessage = context.getString(R.string.toastNoNetwork);
			new ResponseRouter(context,null, false, errorMessage).notifyResult();
		}
	}

	/**
	 * Takes the last address line of the first geocoder result, since getMaxAddressLineIndex is
	 * the index of the final line. Returns an empty string when the context is null, either
	 * coordinate is empty, or there is no result.
	 */
	private static String getAddress(Context context,String latitude,String longitude) {
		String addrress = "";
		if(context!=null && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			List<Address> addresses = RxPlugins.geocode(context, latitude, longitude);
			if (addresses != null && !addresses.isEmpty()) {
				addrress = addresses.get(0).getAddressLine(addresses.get(0).getMaxAddressLineIndex());
			}
		}
		return addrress;
	}

	public static ArrayList<IdValue> getActivityTypeListOffline(final Context context) {
		ArrayList<IdValue> activitTypeList = new ArrayList<>();
		SQLiteDataSource dataSource = AppHelpers.createDataSource(context);
		try {
			activitTypeList.addAll(dataSource.fetchActivityTypeList(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return activitTypeList;
	}

	public static void getAllLearnDemoContent(final Context context, final Handler handler){
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		 Calendar calendar = Calendar.getInstance();
		 ArrayList<TopicData> articleList = new ArrayList<>();
		 DataStoreManager prefsManager = DataStoreManager.Companion.getPrefsManager(context, "PreferencesBeatRoute");
		 SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
		 ArrayList<TopicData> myarticleList = dataSource.getAllLearnDemoContent();
		 // Cache rows are kept per user; the timestamp lookup is keyed by this email.
		 String userName = prefsManager.getString(PreferenceKeys.emailIdKey, "");
		 String timestamp = dataSource.getUserTimestamp(userName, "Topic");
		 long prevTimeMillis = timestamp == "" ? 0 :Long.parseLong(timestamp);
		 // The cached path is only allowed when at least one topic is already stored.
		 boolean myFlag = !(myarticleList.isEmpty()) ? true : false;

		 // Use the stored content unless it is empty or a new day has begun since the last sync
		 if ((!(isAfter1SameDay(calendar.getTimeInMillis())) || isSameDay(prevTimeMillis)) && myFlag){
			new Thread() {
				 @Override
				 public void run() {
					 ArrayList<TopicData> articleList = getArticleListOffline(context);
					 Bundle b = new Bundle();
					 Message msg = handler.obtainMessage();
					 b.putSerializable("articlelist", articleList);
					 msg.what = 1;
					 msg.setData(b);
					 handler.sendMessage(msg);
				 }
			 }.start();

		 } else {
			 Call<MyResponse<ArrayList<TopicData>>> result = RxPlugins.getLearnDemoContent();
			 result.enqueue(new Callback<MyResponse<ArrayList<TopicData>>>() {
				 @Override
				 public void onFailure(Call<MyResponse<ArrayList<TopicData>>> call, Throwable t) {
					 Bundle bundleFailure = new Bundle();
					 // 2 marks a general failure and 3 a connectivity failure; both set the
					 // network-exception flag.
					 int ERROR_MESSAGE_FLAG = 2;
					 if (t instanceof SocketTimeoutException
							 || t instanceof UnknownHostException
							 || t instanceof ConnectException
							 || t instanceof SocketException) {
						 setExceptionOnNetworkFetching(true);
						 ERROR_MESSAGE_FLAG = 3;
					 } else {
						 setExceptionOnNetworkFetching(true);
					 }
					 new ResponseRouter(context, null, handler, bundleFailure, ERROR_MESSAGE_FLAG).notifyResult();

				 }

				 @Override
				 public void onResponse(final Call<MyResponse<ArrayList<TopicData>>> call, final Response<MyResponse<ArrayList<TopicData>>> response) {
					 Thread t = new Thread() {
						 public void run() {
							 try {
								 Log.i("Tread information", Looper.myLooper() == Looper.getMainLooper() ? "Main" : "NOt Main");
								 if (response.body() != null) {
									 if (response.body().isSuccess()) {
										 ArrayList<TopicData> articleList = response.body().getData();
										 // Topics are stored first, then each topic's contents.
										 // Only a successful body posts to the handler; any other
										 // outcome sends nothing.
										 dataSource.insertTopicData(articleList);
										 for (int i = 0; i < articleList.size(); i++) {
											 ArrayList<Contents> contentList = articleList.get(i).getContents();
											 dataSource.insertContentData(contentList);

										 }
										 Bundle b = new Bundle();
										 Message msg = handler.obtainMessage();
										 b.putSerializable("articlelist", articleList);
										 msg.what = 1;
										 msg.setData(b);
										 handler.sendMessage(msg);
									 }
								 }
							 } catch (Exception e) {
							 	System.out.println("hello");
							 }
						 }
					 };
					 t.start();
				 }
			 });
		 }
	 }

	public static void getAllSKUList(final Activity activity) {
		hasTimeoutError = false;
		if(Looper.myLooper() == null) {
			Looper.prepare();
		}
		dataSource=SQLiteDataSource.getInstance(new MySQLiteHelper(activity));
	 	Calendar calendar = Calendar.getInstance();
		DataStoreManager prefsManager= DataStoreManager.Companion.getPrefsManager(activity, "PreferencesBeatRoute");
		final String userName = prefsManager.getString(PreferenceKeys.emailIdKey,"");
		String timestamp=dataSource.getUserTimestamp(userName, "AllSKU");
		// The fallback to now only keeps parseLong off an empty string. Flag is false in that
		// case, so the network path is taken anyway.
		final long prevTimeMillis = TextUtils.isEmpty(timestamp) ? calendar.getTimeInMillis() :Long.parseLong(timestamp);
		// False when no sync timestamp exists or the cached rows belong to a different user, so
		// switching accounts always forces a fetch.
		boolean Flag = (TextUtils.isEmpty(timestamp) || !(dataSource.getUserID("AllSKU").equals(userName)))? false:true;

		// Cached data is used only if the date checks pass and Flag is true. Otherwise the code
		// fetches when online and falls back to the cache when offline.
		if((!isAfter1SameDay(calendar.getTimeInMillis()) || isSameDay(prevTimeMillis)) && Flag){
			new Thread() {
				@Override
				public void run() {
					((DataNotifier) activity).notifyData(getAllSKUListOffline(activity));
				}
			}.start();
		} else if (isNetworkConnected(activity)) {
			Call<MyResponse<ArrayList<Product>>> result = RxPlugins.getAllSkuList();
			result.enqueue(new Callback<MyResponse<ArrayList<Product>>>() {
				@Override
				public void onFailure(Call<MyResponse<ArrayList<Product>>> call, Throwable t) {
					new Thread() {
						public void run() {
							String errorMessage = "list";
							if (t instanceof SocketTimeoutException
									|| t instanceof UnknownHostException
									|| t instanceof ConnectException
									|| t instanceof SocketException) {
								hasTimeoutError = true;
								// The offline list is still delivered; only the error key differs
								// ("list_low_net" vs "list").
								errorMessage = "list_low_net";
							}
							new ResponseRouter(activity, null, "listpasser", errorMessage, (DataNotifier) activity, null,null, getAllSKUListOffline(activity), 0 ).notifyResult();
						}
					}.start();
				}

				@Override
				public void onResponse(final Call<MyResponse<ArrayList<Product>>> call, final Response<MyResponse<ArrayList<Product>>> response) {
					new Thread() {
						public void run() {
							try {
								if (response.body() != null) {
									if (response.body().isSuccess()) {
										ArrayList<Product> orignalList = response.body().getData();
										try {
											// A first sync creates the timestamp row; later syncs
											// update it.
											if (TextUtils.isEmpty(timestamp)) {
												dataSource.createTimeStamp(userName, "AllSKU", "" + calendar.getTimeInMillis());
											} else {
												dataSource.updateByUsername(userName, "AllSKU", "" + calendar.getTimeInMillis());
											}
											// Cleared before inserting, so the table is replaced
											// rather than appended to.
											if (dataSource.fetchAllSKUList() != null && dataSource.fetchAllSKUList().size() > 0) {
												dataSource.clearAllSKUList();
											}
											dataSource.createAllSKUList(orignalList);
										} catch (SQLException e) {
											e.printStackTrace();
										}
										((DataNotifier) activity).notifyData(orignalList);
									} else {
										new ResponseRouter(activity, response.body().getData_error(), "listpasser", "list", (DataNotifier) activity, null,null, getAllSKUListOffline(activity), 0).handleError();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								// Any unexpected failure while handling the body falls back to the
								// cached list.
								new ResponseRouter(activity, null, "listpasser", "list", (DataNotifier) activity, null,null, getAllSKUListOffline(activity), 0).notifyResult();

							}
						}
					}.start();

				}
					   });
		} else {
			new Thread() {
				public void run() {
					((DataNotifier) activity).notifyData(getAllSKUListOffline(activity));
				}
			}.start();
		}
	}

	public static ArrayList<Product> getAllSKUListOffline(Context context){
		ArrayList<Product> skuResultList = new ArrayList<>();
		// Side effect: replaces the shared static dataSource.
		dataSource= SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
		skuResultList.addAll(dataSource.fetchAllSKUList());
		return skuResultList;
	}

	public static String getApiBaseUrl() {
		return API_BASE_URL;
	}

	public static ArrayList<TopicData> getArticleListOffline(Context context){
		SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
		ArrayList<TopicData> articleList = new ArrayList<>();
		articleList.addAll(dataSource.getAllLearnDemoContent());
		return articleList;
	}


	public static boolean getBackDateForSales() {
		return backDateEnable;
	}
	public static String getBaseUrl() {
		return BASE_URL;
	}

	public static void getBrandlist(final Context context){
		hasTimeoutError = false;
		if(Looper.myLooper() == null) {
			Looper.prepare();
		}
		dataSource = AppHelpers.createDataSource(context);
		Calendar calendar = Calendar.getInstance();
		DataStoreManager prefsManager = DataStoreManager.Companion.getPrefsManager(context, "PreferencesBeatRoute");
		final String userName = prefsManager.getString(PreferenceKeys.emailIdKey,"");
		final Calendar calendar1 = calendar;
		String timestamp=dataSource.getUserTimestamp(userName, "BRANDS");
		final long prevTimeMillis = TextUtils.isEmpty(timestamp) ? calendar.getTimeInMillis() :Long.parseLong(timestamp);
		// Same cache rule as getAllSKUList, keyed by "BRANDS".
		boolean Flag = (TextUtils.isEmpty(timestamp) || !(dataSource.getUserID("BRANDS").equals(userName)))? false:true;

		if((!isAfter1SameDay(calendar.getTimeInMillis()) || isSameDay(prevTimeMillis)) && Flag){
			new Thread() {
				@Override
				public void run() {
					ArrayList<BrandsBean> brandList = getBrandsListOffline(context);
					((SkuCategoryListener) context).notifyDataPasser1(brandList);
				}
			}.start();

		}else{
			Call<MyResponse<ArrayList<BrandsBean>>> result = RxPlugins.getBrands();
			result.enqueue(new Callback<MyResponse<ArrayList<BrandsBean>>>() {
				@Override
				public void onFailure(Call<MyResponse<ArrayList<BrandsBean>>> call, Throwable t) {
					new Thread() {
						public void run() {
							ArrayList<BrandsBean> brandList = getBrandsListOffline(context);
							SkuCategoryListener listener = (SkuCategoryListener) context;
							String errorMessage = "list";
							if (t instanceof SocketTimeoutException
									|| t instanceof UnknownHostException
									|| t instanceof ConnectException
									|| t instanceof SocketException) {
								hasTimeoutError = true;
							}
							// On any failure the cached brands are still passed on;
							// hasTimeoutError tells connectivity loss apart from other errors.
							new ResponseRouter(context, null, "retailerpasser", errorMessage, brandList).notifyResult();
						}
					}.start();
				}

				@Override
				public void onResponse(final Call<MyResponse<ArrayList<BrandsBean>>> call, final Response<MyResponse<ArrayList<BrandsBean>>> response) {
					new Thread() {
						public void run() {
							try {
								if (response.body() != null) {
									if (response.body().isSuccess()) {
										ArrayList<BrandsBean> brandList = response.body().getData();
										Log.v(LOG_TAG,"Size of orignal sku list is : "+brandList.size());
										try {
											if (TextUtils.isEmpty(timestamp)) {
												dataSource.createTimeStamp(userName, "BRANDS", "" + calendar1.getTimeInMillis());
											}else{
												dataSource.updateByUsername(userName, "BRANDS", "" + calendar1.getTimeInMillis());
											}
											if (dataSource.fetchBrandsList() != null && dataSource.fetchBrandsList().size() > 0) {
												dataSource.clearBrandList();
											}
											dataSource.createBrandsList(brandList);
										} catch (SQLException e) {
											e.printStackTrace();
										}
										((SkuCategoryListener) context).notifyDataPasser1(brandList);
									} else {
										ArrayList<BrandsBean> brandList = getBrandsListOffline(context);
										SkuCategoryListener listener = (SkuCategoryListener) context;
										new ResponseRouter(context, response.body().getData_error(), "list_with_data", "list", brandList).handleError();

									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								ArrayList<BrandsBean> brandList = getBrandsListOffline(context);
								SkuCategoryListener listener = (SkuCategoryListener) context;
								new ResponseRouter(context, null, "list_with_data", "list", brandList).handleError();
							}
						}
					}.start();
				}
					   });
		}
	}

	/**
	 * Reads the shared static dataSource and ignores context. It must be set first (getBrandlist
	 * does this). Returns an empty list on SQLException.
	 */
	public static ArrayList<BrandsBean> getBrandsListOffline(Context context){
		ArrayList<BrandsBean> brandList = new ArrayList<>();
		try {
			brandList.addAll(dataSource.fetchBrandsList());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return brandList;
	}


	public static Call getBeatPlanRetailerList(final Context context, final Handler handler) {
		if(Looper.myLooper() == null) {
			Looper.prepare();
		}
		dataSource = AppHelpers.createDataSource(context);
		Calendar calendar = Calendar.getInstance();
		DataStoreManager prefsManager= DataStoreManager.Companion.getPrefsManager(context, "PreferencesBeatRoute");
		final String userName = prefsManager.getString(PreferenceKeys.emailIdKey,"");
		final Calendar calendar1 = calendar;
		String timestamp=dataSource.getUserTimestamp(userName, "BeatPlanRetailer");
		final long prevTimeMillis = TextUtils.isEmpty(timestamp) ? calendar.getTimeInMillis() :Long.parseLong(timestamp);
		// Same per-user cache rule, keyed by "BeatPlanRetailer".
		boolean Flag = (TextUtils.isEmpty(timestamp) || !(dataSource.getUserID("BeatPlanRetailer").equals(userName)))? false:true;
		if((!(isAfter1SameDay(calendar.getTimeInMillis())) || isSameDay(prevTimeMillis)) && Flag){
			new Thread() {
				@Override
				public void run() {
					ArrayList<Retailer> retailerList = getBeatPlanRetailerListOffline(context);
					Message msg = handler.obtainMessage();
					Bundle b = BundleFactory.createBundle("retailerList",retailerList);
					msg.what = 1;
					msg.setData(b);
					handler.sendMessage(msg);
				}
			}.start();

		} else {
			hasTimeoutError = false;

			// Calendar.MONTH is zero-based, hence +1. Parts are not zero-padded: month index 2,
			// day 5 gives "<year>-3-5".
			Call<MyResponse<ArrayList<Retailer>>> result = RxPlugins.getBeatPlanRetailers(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH));
			// Flag tells the callback whether a valid cache exists for this user.
			result.enqueue(new RetailerListCallback(Flag,context,handler));
			return result;
		}
		// Null means the cached list was posted; only the network path returns a cancellable Call.
		return null;
	}

	public static ArrayList<Retailer> getBeatPlanRetailerListOffline(Context context){
		ArrayList<Retailer> retailerList = new ArrayList<>();
		dataSource= SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
		retailerList.addAll(dataSource.getScheduleRetailerCombinedListOffline());
		return retailerList;
	}

	public static String getBucketName() {
		return BUCKET_NAME;
	}
	public static String getBucketNameLnd() {
		return BUCKET_NAME_LND;
	}

	public static Call getCampaignHistory(RunningCampaignsActivity context, String facilityKey, String apiKey, String showBy, Handler handler) {
		if(Looper.myLooper() == null) {
			Looper.prepare();
		}
		// An empty key or the literal text "null" (any case) is sent as "0".
		Call result = RxPlugins.getCampaignHistory(TextUtils.isEmpty(facilityKey) || facilityKey.equalsIgnoreCase("null") ?"0":facilityKey, apiKey,showBy);
		result.enqueue(new CampaignCallback(handler, context));
		return result;
	}
}
