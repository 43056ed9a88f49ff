package com.gz.vitalwires.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.utils.ListUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class SQLiteDataSource {

	private SQLiteDatabase database;

	public void filterJumpCallRetailers(Context context, final Handler handler,
										HashMap<String,String> filterAction,
										HashMap<Integer, ArrayList<String>> customFilterMap,
										ArrayList<FilterModel> filterDateItems, String storeStatus, String storetypeSubtypeIdList) {
		String query = "";
		String date = "";
		ArrayList<String> queryArgs = new ArrayList<>();
		SimpleDateFormat spf=new SimpleDateFormat("dd MMM yyyy");
		SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		if (!storetypeSubtypeIdList.trim().isEmpty() && filterAction.size() == 0) {
			query = "SELECT * FROM JumpCallRetailer WHERE retailer_subtype IN (" + storetypeSubtypeIdList + ") ";
			if (filterDateItems != null && !filterDateItems.isEmpty()) {
				String fromDate = filterDateItems.get(0).getDateValue();
				String toDate = filterDateItems.get(1).getDateValue();
				if (filterDateItems.get(0).isSelected() || filterDateItems.get(1).isSelected()) {
					try {
						Date myDate = spf.parse(fromDate);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(myDate);
						date = newFormat.format(calendar.getTime());
						fromDate = date;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					try {
						Date myDate = spf.parse(toDate);
						Calendar c = Calendar.getInstance();
						c.setTime(myDate);
						c.add(Calendar.DATE, 1);
						date = newFormat.format(c.getTime());
						toDate = date;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					if (toDate != null && filterDateItems.get(1).isSelected()) {
						if (fromDate == null || !filterDateItems.get(0).isSelected()) {
							// no start date selected: fall back to 01 Jan 1990
							try {
								Date myDate = spf.parse("01 Jan 1990");
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(myDate);
								date = newFormat.format(calendar.getTime());
								fromDate = date;
							} catch (ParseException ex) {
								ex.printStackTrace();
							}
						}
					} else {
						// now and +1Day Added
						Date myDate = new Date();
						Calendar c = Calendar.getInstance();
						c.setTime(myDate);
						c.add(Calendar.DATE, 1);
						date = newFormat.format(c.getTime());
						toDate = date;
					}
					if (fromDate != null) {
						query =  query + " AND created_on between ? AND ?";
						queryArgs.add(fromDate);
						queryArgs.add(toDate);
					}
				}
			}
		} else if (filterAction.size() == 0) {
			query =  "SELECT * FROM JumpCallRetailer";
			if (ListUtils.Checks.EmptyCheck.isNotEmpty(filterDateItems)) {
				if (filterDateItems.get(0).isSelected() || filterDateItems.get(1).isSelected()) {
					String fromDate = filterDateItems.get(0).getDateValue();
					String toDate = filterDateItems.get(1).getDateValue();
					try {
						Date myDate = spf.parse(fromDate);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(myDate);
						date = newFormat.format(calendar.getTime());
						fromDate = date;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					try {
						Date myDate = spf.parse(toDate);
						Calendar c = Calendar.getInstance();
						c.setTime(myDate);
						c.add(Calendar.DATE, 1);
						date = newFormat.format(c.getTime());
						toDate = date;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					if (toDate != null && filterDateItems.get(1).isSelected()) {
						if (fromDate == null || !filterDateItems.get(0).isSelected()) {
							// no start date selected: fall back to 01 Jan 1990
							try {
								Date myDate = spf.parse("01 Jan 1990");
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(myDate);
								date = newFormat.format(calendar.getTime());
								fromDate = date;
							} catch (ParseException ex) {
								ex.printStackTrace();
							}
						}
					} else {
						// now and +1Day Added
						Date myDate = new Date();
						Calendar c = Calendar.getInstance();
						c.setTime(myDate);
						c.add(Calendar.DATE, 1);
						date = newFormat.format(c.getTime());
						toDate = date;
					}
					if (fromDate != null) {
						query =  query + " WHERE created_on between ? AND ?";
						queryArgs.add(fromDate);
						queryArgs.add(toDate);
					}
				}
			}
		} else {
			query = "";
			for (String key : filterAction.keySet()) {
				String value = filterAction.get(key);
				if (!TextUtils.isEmpty(query)) {
					query =  query + "AND "  + key  + " IN (" +  value + ") ";
				} else {
					if (key.equalsIgnoreCase("send_status")) {
						if (!storeStatus.isEmpty()) {
						}
					}
					if (!storetypeSubtypeIdList.trim().isEmpty()) {
						query =  "SELECT * FROM JumpCallRetailer" + " WHERE " + key + " IN (" + value + ") "  + "AND retailer_subtype IN (" + storetypeSubtypeIdList + ") ";
					} else {
						query =  "SELECT * FROM JumpCallRetailer" + " WHERE " + key + " IN (" + value + ") ";
					}
				}
			}
			if (filterDateItems != null && !filterDateItems.isEmpty()) {
				String fromDate = filterDateItems.get(0).getDateValue();
				String toDate = filterDateItems.get(1).getDateValue();
				if (filterDateItems.get(0).isSelected() || filterDateItems.get(1).isSelected()) {
					try {
						Date myDate = spf.parse(fromDate);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(myDate);
						date = newFormat.format(calendar.getTime());
						fromDate = date;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					try {
						Date myDate = spf.parse(toDate);
						Calendar c = Calendar.getInstance();
						c.setTime(myDate);
						c.add(Calendar.DATE, 1);
						date = newFormat.format(c.getTime());
						toDate = date;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					if (toDate != null && filterDateItems.get(1).isSelected()) {
						if (fromDate == null || !filterDateItems.get(0).isSelected()) {
							// no start date selected: fall back to 01 Jan 1990
							try {
								Date myDate = spf.parse("01 Jan 1990");
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(myDate);
								date = newFormat.format(calendar.getTime());
								fromDate = date;
							} catch (ParseException ex) {
								ex.printStackTrace();
							}
						}
					} else {
						// now and +1Day Added
						Date myDate = new Date();
						Calendar c = Calendar.getInstance();
						c.setTime(myDate);
						c.add(Calendar.DATE, 1);
						date = newFormat.format(c.getTime());
						toDate = date;
					}
					if (fromDate != null) {
						query =  query + " AND created_on between ? AND ?";
						queryArgs.add(fromDate);
						queryArgs.add(toDate);
					}
				}
			}
		}
		Log.e("checkpoint", "final query " + query);
		ArrayList<Retailer> filterRetailerList = new ArrayList<>();
		Cursor cursor = null;
		try {
			openDatabase();
			query = query.trim();
			cursor = database.rawQuery(query, queryArgs.toArray(new String[0]));
			Gson gson = new GsonBuilder().create();

			if (cursor.moveToFirst()) {
				do {
					Retailer task = new Retailer();
					task.setId(cursor.getString(cursor.getColumnIndex("_id")));
					task.setImagepath(cursor.getString(cursor.getColumnIndex("image_path")));
					task.setName(cursor.getString(cursor.getColumnIndex("name")));

					task.setLandline(cursor.getString(cursor.getColumnIndex("landline")));
					task.setEmail(cursor.getString(cursor.getColumnIndex("email")));
					task.setFax(cursor.getString(cursor.getColumnIndex("fax")));

					task.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
					task.setState(cursor.getString(cursor.getColumnIndex("state")));
					task.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
					task.setCity(cursor.getString(cursor.getColumnIndex("city")));
					task.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));
					task.setLocality(cursor.getString(cursor.getColumnIndex("locality")));
					task.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					task.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
					task.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
					task.setRetailer_type(cursor.getString(cursor.getColumnIndex("retailer_type")));
					task.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
					task.setCol_id(cursor.getString(cursor.getColumnIndex("col_id")));
					task.setContactNo(cursor.getString(cursor.getColumnIndex("contact_no")));
					task.setContact_person(cursor.getString(cursor.getColumnIndex("contact_person")));
					task.setContact_person_pic(cursor.getString(cursor.getColumnIndex("contact_person_pic")));
					task.setCountry(cursor.getString(cursor.getColumnIndex("country")));
					task.setCreated_date(cursor.getString(cursor.getColumnIndex("created_on")));
					task.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
					task.setDistributor(cursor.getString(cursor.getColumnIndex("distributor")));
					task.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor_id")));
					task.setDistributor_name(cursor.getString(cursor.getColumnIndex("distributor_name")));
					task.setGroup(cursor.getString(cursor.getColumnIndex("jc_group")));
					task.setTsm_name(cursor.getString(cursor.getColumnIndex("tsm_name")));
					task.setTsm_mobile(cursor.getString(cursor.getColumnIndex("tsm_mobile")));
					task.setTsm(cursor.getString(cursor.getColumnIndex("tsm")));
					task.setProfile_per(cursor.getString(cursor.getColumnIndex("profile_per")));
					task.setPromoterName(cursor.getString(cursor.getColumnIndex("promotor_name")));
					task.setRoute(cursor.getString(cursor.getColumnIndex("route")));
					task.setRoute_id(cursor.getString(cursor.getColumnIndex("route_id")));
					task.setSales_rep_mobile(cursor.getString(cursor.getColumnIndex("sales_rep_mobile")));
					task.setSales_rep_name(cursor.getString(cursor.getColumnIndex("sales_rep_name")));

					try {
						task.setChain_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("chain_id"))));
					} catch (Exception e) {
						task.setChain_id(cursor.getInt(cursor.getColumnIndex("chain_id")));
					}
					task.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
					task.setStatus(cursor.getString(cursor.getColumnIndex("send_status")));

					task.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("s3imageurl")));
					task.setPreSignedS3URLforContactPerson(cursor.getString(
							cursor.getColumnIndex("s3imageurlContactPerson")));

					task.setCustomFields(gson.fromJson(cursor.getString(cursor.getColumnIndex("custom_feilds")),
							new TypeToken<ArrayList<CustomFields>>() {
							}.getType()));
					task.setStatutoryFields(gson.fromJson(cursor.getString(cursor.getColumnIndex("statutory_feild")),
							new TypeToken<ArrayList<StatutoryFields>>() {
							}.getType()));
					task.setStage(cursor.getString(cursor.getColumnIndex("stage")));
					task.setStreet(cursor.getString(cursor.getColumnIndex("street")));
					task.setIs_location_locked(cursor.getString(cursor.getColumnIndex("is_location_locked")));
					task.setMobile_validated(cursor.getString(cursor.getColumnIndex("mobile_validated")));
					task.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));
					task.setDeal_value(cursor.getString(cursor.getColumnIndex("deal_value")));
					task.setLatitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("lat_captured_onList")));
					task.setLongitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("long_captured_onList")));
					task.setAccuracyCapturedOnList(cursor.getString(cursor.getColumnIndex("accuracy_captured_onList")));
					filterRetailerList.add(task);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}

		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putSerializable("retailerList", filterRetailerList);
		bundle.putSerializable("customFilterMap", customFilterMap);
		msg.what = 1;
		msg.setData(bundle);
		handler.sendMessage(msg);

		filterRetailerList.size();
	}

	public Retailer genericGetRetailerFromUnsync(String column, String value) {
		Retailer retailer = null;
		Cursor cursor = null;
		try {
			openDatabase();
			cursor = database.query("NewRetailers", null, column + " LIKE ?",
					new String[]{String.valueOf(value)}, null, null, null);

			if (cursor.moveToFirst()) {
				retailer = new Retailer();
				retailer = getUsyncRetailer(cursor, retailer);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return retailer;
	}

	public LocationFetched getAccurateLocation(long currentTimeInMillis, String clientId, boolean sortByDistance) {

		// only locations fetched within the last two minutes are considered
		long fetchLocationOfTimeInterval = currentTimeInMillis - (2 * 60 * 1000);
		LocationFetched locationFetched = new LocationFetched();
		try {
			openDatabase();
			String query;
			String[] queryArgs = null;
			if (!TextUtils.isEmpty(clientId) && sortByDistance) {
				query = "SELECT * FROM fetched_locations "
						+ "WHERE timestamp >= "
						+ fetchLocationOfTimeInterval
						+ " AND entity_id = ? ORDER BY "
						+ "distance " + "ASC LIMIT 1";
				queryArgs = new String[]{clientId};
			} else if (!TextUtils.isEmpty(clientId) && !sortByDistance) {
				query = "SELECT * FROM fetched_locations "
						+ "WHERE timestamp >= "
						+ fetchLocationOfTimeInterval
						+ " AND entity_id = ? ORDER BY "
						+ "accuracy " + "ASC LIMIT 1";
				queryArgs = new String[]{clientId};
			} else {
				query = "SELECT * FROM fetched_locations "
						+ "WHERE timestamp >= "
						+ fetchLocationOfTimeInterval
						+ " AND entity_id = \"\" " + " "
						+ "ORDER BY accuracy " + "ASC LIMIT 1";
			}
			Cursor cursor = database.rawQuery(query, queryArgs);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					locationFetched.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					locationFetched.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
					locationFetched.setAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
					locationFetched.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
					locationFetched.setEntity_id(cursor.getString(cursor.getColumnIndex("entity_id")));
					locationFetched.setTimeStamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		deleteSuperfluousLocations(fetchLocationOfTimeInterval);
		return locationFetched;
	}

	public ArrayList<CallLogsData> getAllCallLogs(Context context, boolean is_unsync) {
		ArrayList<CallLogsData> callLogsDataArrayList = new ArrayList<>();
		Cursor cursor = null;
		String userId = AppController.getUserId();
		try {
			openDatabase();
			cursor = database.query("call_logs",
					null, "user_id" + " = ?", new String[]{String.valueOf(userId)}, null, null, null);
			while (cursor.moveToNext()) {
				if (is_unsync && (int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0) {
					continue;
				}
				CallLogsData logsData = new CallLogsData();
				logsData.setRetailer_id(cursor.getInt(cursor.getColumnIndex("retailer_id")));
				logsData.setContact(cursor.getString(cursor.getColumnIndex("contact_number")));
				logsData.setContact_id(cursor.getString(cursor.getColumnIndex("contact_id")));
				logsData.setStart_timestamp(cursor.getString(cursor.getColumnIndex("call_start_time")));
				logsData.setEnd_timestamp(cursor.getString(cursor.getColumnIndex("call_end_time")));
				logsData.setDuration(cursor.getInt(cursor.getColumnIndex("call_duration")));
				logsData.setTimestamp(cursor.getString(cursor.getColumnIndex("call_timestamp")));
				logsData.setCall_type(cursor.getInt(cursor.getColumnIndex("call_type")));
				logsData.setBeatplan_id(cursor.getString(cursor.getColumnIndex("beatplan_id")));
				logsData.setStage_id(cursor.getString(cursor.getColumnIndex("_id")));
				logsData.setRetailer_name(cursor.getString(cursor.getColumnIndex("name")));
				logsData.setRetailer_address(cursor.getString(cursor.getColumnIndex("address")));
				logsData.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
				logsData.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
				logsData.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
				logsData.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));

				if (logsData.isError()) {
					logsData.setShouldDelete(true);
				}
				logsData.setUnsync(true);
				callLogsDataArrayList.add(logsData);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			callLogsDataArrayList.clear();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return callLogsDataArrayList;
	}

}
