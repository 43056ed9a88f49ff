package com.gz.vitalwires.sqlite;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.gson.Gson;
import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.SkuCustomOptions;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.tourvisit.TourVisit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Each public query method opens the shared database and closes it again before returning, except
 * applyCustomFieldFilters, which runs on whatever connection the caller has already opened.
 */
public class SQLiteDataSource {

	// Database fields
	private SQLiteDatabase database;

	/**
	 * 1. Filter using Retailer_typetype, Retailer_subtype & Retailer_state <br>
	 * 2. Filter using Retailer_sub_type & Retailer_state<br>
	 * 3. Filter using Retailer_state & Retailer_type<br>
	 * 4. Get All LastSaved Result<br>
	 * 5. Filter using Retailer_subtype & Retailer_typetype<br>
	 * 6. Filter using Retailer_State<br>
	 * 7. Filter using Retailer_type<br>
	 * 8. Filter using Retailer_subtype<br>
	 * 9. Filter using Retailer_typetype, Retailer_subtype, Retailer_stage & Retailer_state <br>
	 * 10. Filter using Retailer_subtype, Retailer_stage & Retailer_state<br>
	 * 11. Filter using Retailer_typetype, Retailer_stage & Retailer_state<br>
	 * 12. Filter using Retailer_subtype, Retailer_stage & Retailer_typetype<br>
	 * 13. Filter using Retailer_stage <br>
	 * 14. Filter using Retailer_stage & Retailer_State <br>
	 * 15. Filter using Retailer_typetype & Retailer_stage <br>
	 * 16. Filter using Retailer_subtype & Retailer_stage <br>
	 */

	public ArrayList<Retailer> FilterLastSavedRetailers(String RetailerTypeIds, String RetailerSubIds, String StateIds,
			String StageIds, int QueryID, Handler handler) {
		// If QueryID is outside 1..16, no branch runs and this stays empty. Any failure from
		// rawQuery is caught below, so the handler still gets a list.
		String selectQuery = "";
		StringBuilder query = new StringBuilder();
		StringBuilder query1 = new StringBuilder();

		// The id arguments are pasted straight into IN (...). Each must already be a
		// comma-separated SQL list, for example "3,7,12", with text ids quoted by the caller. A
		// null argument becomes the literal text null.
		if (QueryID == 1) {
			query1.append("SELECT * FROM ").append("lastsaved_result WHERE ").append("retailer_sub_type").append(" IN (")
					.append(RetailerSubIds).append(") AND ").append("retailer_state").append(" IN (")
					.append(StateIds).append(") AND ").append("retailer_type").append(" IN (").append(RetailerTypeIds)
					.append(")");

			selectQuery = query1.toString();

		} else if (QueryID == 2) {
			query.append("SELECT * FROM ").append("lastsaved_result WHERE ").append("retailer_sub_type").append(" IN (")
					.append(RetailerSubIds).append(") AND ").append("retailer_state").append(" IN (")
					.append(StateIds).append(")");

			selectQuery = query.toString();
		} else if (QueryID == 3) {
			query.append("SELECT * FROM ").append("lastsaved_result WHERE ").append("retailer_state").append(" IN (")
					.append(StateIds).append(") AND ").append("retailer_type").append(" IN (").append(RetailerTypeIds)
					.append(")");
			selectQuery = query.toString();
		} else if (QueryID == 4) {
			selectQuery = "SELECT * FROM lastsaved_result";
		} else if (QueryID == 5) {
			query.append("SELECT * FROM ").append("lastsaved_result WHERE ").append("retailer_sub_type").append(" IN (")
					.append(RetailerSubIds).append(") AND ").append("retailer_type").append(" IN (").append(RetailerTypeIds)
					.append(")");
			selectQuery = query.toString();
		} else if (QueryID == 6) {
			selectQuery = "SELECT * FROM lastsaved_result WHERE retailer_state IN (" + StateIds + ")";
		} else if (QueryID == 7) {
			selectQuery = "SELECT * FROM lastsaved_result WHERE retailer_type IN (" + RetailerTypeIds + ")";
		} else if (QueryID == 8) {
			selectQuery = "SELECT * FROM lastsaved_result WHERE retailer_sub_type IN (" + RetailerSubIds + ")";
		} else if (QueryID == 9) {

			query1.append("SELECT * FROM ").append("lastsaved_result WHERE ").append("retailer_state").append(" IN (")
					.append(StateIds).append(") AND ").append("retailer_stage").append(" IN (").append(StageIds)
					.append(") AND ").append("retailer_sub_type").append(" IN (").append(RetailerSubIds).append(") AND ")
					.append("retailer_type").append(" IN (").append(RetailerTypeIds).append(")");

			selectQuery = query1.toString();

		} else if (QueryID == 10) {

			query.append("SELECT * FROM ").append("lastsaved_result WHERE ").append("retailer_state").append(" IN (")
					.append(StateIds).append(") AND ").append("retailer_stage").append(" IN (").append(StageIds)
					.append(") AND ").append("retailer_sub_type").append(" IN (").append(RetailerSubIds).append(")");

			selectQuery = query.toString();

		} else if (QueryID == 11) {

			query1.append("SELECT * FROM ").append("lastsaved_result WHERE ").append("retailer_state").append(" IN (")
					.append(StateIds).append(") AND ").append("retailer_stage").append(" IN (").append(StageIds)
					.append(") AND ").append("retailer_type").append(" IN (").append(RetailerTypeIds).append(")");

			selectQuery = query1.toString();

		} else if (QueryID == 12) {

			query1.append("SELECT * FROM ").append("lastsaved_result WHERE ").append("retailer_sub_type").append(" IN (")
					.append(RetailerSubIds).append(") AND ").append("retailer_stage").append(" IN (").append(StageIds)
					.append(") AND ").append("retailer_type").append(" IN (").append(RetailerTypeIds).append(")");

			selectQuery = query1.toString();

		} else if (QueryID == 13) {
			selectQuery = "SELECT * FROM lastsaved_result WHERE retailer_stage IN (" + StageIds + ")";
		} else if (QueryID == 14) {
			query1.append("SELECT * FROM ").append("lastsaved_result WHERE ").append("retailer_stage").append(" IN (")
					.append(StageIds).append(") AND ").append("retailer_state").append(" IN (").append(StateIds)
					.append(")");

			selectQuery = query1.toString();
		} else if (QueryID == 15) {
			query1.append("SELECT * FROM ").append("lastsaved_result WHERE ").append("retailer_stage").append(" IN (")
					.append(StageIds).append(") AND ").append("retailer_type").append(" IN (").append(RetailerTypeIds)
					.append(")");
			selectQuery = query1.toString();
		} else if (QueryID == 16) {
			query1.append("SELECT * FROM ").append("lastsaved_result WHERE ").append("retailer_stage").append(" IN (")
					.append(StageIds).append(") AND ").append("retailer_sub_type").append(" IN (")
					.append(RetailerSubIds).append(")");
			selectQuery = query1.toString();
		}

		// The list is filled before the handler is notified. On a query or mapping error it holds
		// only the rows read before the failure, possibly none.
		ArrayList<Retailer> retailerList = new ArrayList<Retailer>();

		Cursor cursor = null;
		try {
			openDatabase();
			cursor = database.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					Retailer retailer = new Retailer();
					retailer.setId(cursor.getString(cursor.getColumnIndex("retailer_id")));
					retailer.setName(cursor.getString(cursor.getColumnIndex("retailer_name")));
					retailer.setDeal_value(cursor.getString(cursor.getColumnIndex("deal_value")));
					retailer.setLocality(cursor.getString(cursor.getColumnIndex("retailer_locality")));
					retailer.setStreet(cursor.getString(cursor.getColumnIndex("retailer_street")));
					retailer.setCity(cursor.getString(cursor.getColumnIndex("retailer_city")));
					retailer.setContactNo(cursor.getString(cursor.getColumnIndex("retailer_contactno")));
					retailer.setDistributor_name(cursor.getString(cursor.getColumnIndex("retailer_distributor_name")));
					retailer.setDistributor_id(cursor.getString(cursor.getColumnIndex("retailer_distributor_id")));
					retailer.setRoute(cursor.getString(cursor.getColumnIndex("retailer_route")));
					retailer.setRoute_id(cursor.getString(cursor.getColumnIndex("route_id")));
					retailer.setImagepath(cursor.getString(cursor.getColumnIndex("retailer_image_path")));
					retailer.setImage(cursor.getString(cursor.getColumnIndex("retailer_image")));
					retailer.setRetailer_type(cursor.getString(cursor.getColumnIndex("retailer_type")));
					retailer.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_sub_type")));
					retailer.setCountry(cursor.getString(cursor.getColumnIndex("retailer_country")));
					retailer.setPincode(cursor.getString(cursor.getColumnIndex("retailer_pincode")));
					retailer.setLandline(cursor.getString(cursor.getColumnIndex("retailer_landline")));
					retailer.setMobile(cursor.getString(cursor.getColumnIndex("retailer_mobile")));
					retailer.setFax(cursor.getString(cursor.getColumnIndex("retailer_fax")));
					retailer.setEmail(cursor.getString(cursor.getColumnIndex("retailer_email")));
					retailer.setContact_person(cursor.getString(cursor.getColumnIndex("retailer_contact_person")));
					retailer.setContact_person_pic(cursor.getString(cursor.getColumnIndex("retailer_contact_person_pic")));
					retailer.setSales_rep_name(cursor.getString(cursor.getColumnIndex("retailer_sales_rep_name")));
					retailer.setTsm(cursor.getString(cursor.getColumnIndex("retailer_tsm")));
					retailer.setTsm_name(cursor.getString(cursor.getColumnIndex("retailer_tsm_name")));
					retailer.setLatitude(cursor.getString(cursor.getColumnIndex("retailer_latitude")));
					retailer.setLongitude(cursor.getString(cursor.getColumnIndex("retailer_longitude")));
					retailer.setStatus(cursor.getString(cursor.getColumnIndex("retailer_status")));
					retailer.setCreated_date(cursor.getString(cursor.getColumnIndex("retailer_created_date")));
					// Only the text "true", in any letter case, gives true. A NULL or any other
					// value in this column reads as false.
					retailer.setIsNew(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("retailer_is_new"))));
					retailer.setSales_rep_mobile(cursor.getString(cursor.getColumnIndex("retailer_sales_rep_mobile")));
					retailer.setTsm_mobile(cursor.getString(cursor.getColumnIndex("retailer_tsm_mobile")));
					retailer.setGroup(cursor.getString(cursor.getColumnIndex("retailer_group")));
					retailer.setState(cursor.getString(cursor.getColumnIndex("retailer_state")));
					retailer.setDistrict(cursor.getString(cursor.getColumnIndex("retailer_district")));
					retailer.setStage(cursor.getString(cursor.getColumnIndex("retailer_stage")));
					retailer.setMobile_validated(cursor.getString(cursor.getColumnIndex("mobile_validated")));
					retailer.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));
					retailer.setTotal_count(cursor.getString(cursor.getColumnIndex("totalcount")));
					retailer.setIs_location_locked(cursor.getString(cursor.getColumnIndex("is_location_locked")));
					retailer.setLocation_lock_reason(cursor.getString(cursor.getColumnIndex("lock_reason")));
					retailer.setLocation_accuracy(cursor.getString(cursor.getColumnIndex("lock_accuracy")));
					retailer.setSap(cursor.getString(cursor.getColumnIndex("sap_id")));
					// chain_id may be stored as text or as an integer. If parsing fails, including
					// when the text is NULL, the column is read with getInt instead.
					try {
						retailer.setChain_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("chain_id"))));
					} catch (Exception e) {
						retailer.setChain_id(cursor.getInt(cursor.getColumnIndex("chain_id")));
					}
					retailer.setProfile_per(cursor.getString(cursor.getColumnIndex("profile_per")));
					retailer.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("s3ImageUrl")));
					retailer.setPreSignedS3URLforContactPerson(cursor.getString(cursor.getColumnIndex("s3ImageUrlContactPerson")));

					// Adding retailer to list
					retailerList.add(retailer);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
			if (cursor != null) {
				cursor.close();
			}
		}

		// Callers receive the result twice: as the return value and as message what=1 carrying the
		// list under "retailerList". The handler must be non-null.
		Bundle b = new Bundle();
		b.putSerializable("retailerList", retailerList);

		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.setData(b);
		handler.sendMessage(msg);
		int size = retailerList.size();

		return retailerList;
	}


	/**
	 * The caller must have opened the database, because this method never calls openDatabase.
	 * Duplicate product ids from the filter query collapse into one entry. An empty result gives
	 * an empty set, because moveToFirst on no rows leaves the cursor after the last row.
	 */
	public HashSet<Integer> applyCustomFieldFilters(HashMap<String, ArrayList<SkuCustomOptions>> fieldFilters) {
		HashSet<Integer> productIds = new HashSet<Integer>();
		String filterQuery = getCustomFieldFilterQuery(fieldFilters);
		Cursor c = database.rawQuery(filterQuery, null);
		if (c != null) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				productIds.add(c.getInt(c.getColumnIndex("product_id")));
				c.moveToNext();
			}
		}
		return productIds;
	}

	/**
	 * An empty list gives an empty string, not "[]". A null list throws.
	 */
	public String arrayListToJson(ArrayList<CustomFields> list) {
		String jsonString = "";
		if (!list.isEmpty()) {
			Gson gson = new Gson();
			jsonString = gson.toJson(list);
		}

		return jsonString;
	}

	/**
	 * Reports only whether the table has at least one row. A missing table or any other query
	 * error is caught and reported as false. TableName is concatenated into the SQL, so it must be
	 * a bare table name.
	 */
	public boolean checkActvityExistsInDb(String TableName) {
		Cursor cursor = null;
		boolean doesExist = false;
		String query = "";
		StringBuilder query1 = new StringBuilder();
		query1.append("SELECT * FROM ").append(TableName);
		query = query1.toString();
		try {
			openDatabase();
			cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				doesExist = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			closeDatabase();
		}
		return doesExist;
	}

	/**
	 * fromLastSaved takes priority over fromRetailerTable. When both are false, only Retailer rows
	 * with persistence '0' match. Returns null when nothing matches or the query fails. Only the
	 * first matching row is used.
	 */
	public Retailer checkAllRetailers(String retailerId, boolean fromLastSaved, boolean fromRetailerTable) {
		String query = "";
		Retailer retailer = null;
		Cursor cursor = null;
		try {
			openDatabase();
			if (fromLastSaved)
				query = "SELECT * FROM lastsaved_result WHERE retailer_id = ?";
			else if (fromRetailerTable)
				query = "SELECT * FROM Retailer WHERE retailer_id = ?";
			else
				query = "SELECT * FROM Retailer WHERE retailer_id = ? and persistence = '0'";

			cursor = database.rawQuery(query, new String[]{retailerId});
			if (cursor.moveToFirst()) {

				retailer = getSmTsmRetailer(cursor, new Retailer(), true);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			closeDatabase();
		}
		return retailer;

	}

	/**
	 * Stops at the first table that has rows. Each check opens and closes the database separately,
	 * so table order only changes how many queries run. Returns false only if every listed table
	 * is empty or unreadable.
	 */
	public boolean checkAnyUnsyncActivityAvailable() {
		if (checkActvityExistsInDb("TourVisit")) {

			return true;

		} else if (checkActvityExistsInDb("NewRetailers")) {

			return true;

		} else if (checkActvityExistsInDb("PrimaryOrder")) {

			return true;

		} else if (checkActvityExistsInDb("PrimaryPayment")) {

			return true;

		} else if (checkActvityExistsInDb("SalesLog")) {

			return true;

		} else if (checkActvityExistsInDb("ProductOrder")) {

			return true;

		} else if (checkActvityExistsInDb("ProductPayment")) {

			return true;

		} else if (checkActvityExistsInDb("DispatchOrder")) {

			return true;

		} else if (checkActvityExistsInDb("Feedback")) {

			return true;

		} else if (checkActvityExistsInDb("Stock")) {

			return true;

		} else if (checkActvityExistsInDb("Campaign")) {

			return true;

		} else if (checkActvityExistsInDb("DistributorStock")) {

			return true;

		} else if (checkActvityExistsInDb("Feedback_Distributor")) {

			return true;

		} else if (checkActvityExistsInDb("Track")) {

			return true;
		} else if (checkActvityExistsInDb("VisitNote")) {

			return true;
		} else if (checkActvityExistsInDb("retailer_contact_person_unsync")) {

			return true;
		} else {
			return checkActvityExistsInDb("call_logs");
		}

	}

	/**
	 * Unlike the checks above, the id is bound as a parameter. A null dispatchId therefore matches
	 * no row rather than altering the SQL.
	 */
	public boolean checkDispatchAvailableInDb(String dispatchId) {
		Cursor cursor = null;
		boolean doesExist = false;
		String query = "";
		StringBuilder query1 = new StringBuilder();
		query1.append("SELECT * FROM ").append("DispatchOrder").append(" WHERE ")
				.append("dispatch_id").append("=?");
		query = query1.toString();
		try {
			openDatabase();
			cursor = database.rawQuery(query, new String[]{dispatchId});
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					doesExist = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			closeDatabase();
		}
		return doesExist;
	}

	/**
	 * tableName is not queried as a table. It is matched as a value of the table_name column in
	 * Pagination_Total_Count. openDatabase and beginTransactionNonExclusive run outside the try,
	 * so their failures reach the caller.
	 */
	public boolean checkIfRowExists(String tableName) {
		Cursor cursor = null;
		boolean doesExist = false;
		String query = "";

		openDatabase();
		database.beginTransactionNonExclusive();
		try {

			query = "Select * from Pagination_Total_Count where table_name = ?";

			cursor = database.rawQuery(query, new String[]{tableName});
			if (cursor.getCount() > 0) {
				doesExist = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			// The transaction is marked successful even after a caught error. The block only
			// reads, so there is nothing to commit or roll back.
			database.setTransactionSuccessful();
			database.endTransaction();
			closeDatabase();
		}

		return doesExist;
	}

	/**
	 * The first instanceof branch that matches decides the table. If one of these types extends
	 * another listed earlier, it is checked against the earlier table, so order matters when
	 * adding types. An unlisted type returns false.
	 */
	public boolean checkIfTaskIsAvailableInDb(Task task) {
		boolean taskReturn = false;

		try {
			openDatabase();
			if (task instanceof Feedback) {
				taskReturn = CheckIsDataAlreadyInDBorNot("Feedback", "feedback_id",
						((Feedback) task).getFeedbackId());
			} else if (task instanceof Retailer) {
				taskReturn = CheckIsDataAlreadyInDBorNot("NewRetailers", "retailerId",
						((Retailer) task).getId());
			} else if (task instanceof Feedback_distributor) {
				taskReturn = CheckIsDataAlreadyInDBorNot("Feedback_Distributor",
						"feedback_id", ((Feedback_distributor) task).getFeedbackId());
			} else if (task instanceof Order) {
				taskReturn = CheckIsDataAlreadyInDBorNot("ProductOrder", "order_id",
						((Order) task).getOrderid());
			} else if (task instanceof Payment) {
				taskReturn = CheckIsDataAlreadyInDBorNot("ProductPayment",
						"payment_id", ((Payment) task).getPaymentId());
			} else if (task instanceof PrimaryOrder) {
				taskReturn = CheckIsDataAlreadyInDBorNot("PrimaryOrder",
						"order_id", ((PrimaryOrder) task).getOrderid());
			} else if (task instanceof PrimaryPayment) {
				taskReturn = CheckIsDataAlreadyInDBorNot("PrimaryPayment",
						"payment_id", ((PrimaryPayment) task).getId());
			} else if (task instanceof SalesLog) {
				taskReturn = CheckIsDataAlreadyInDBorNot("SalesLog",
						"sales_log_id", ((SalesLog) task).getSalesId());
			} else if (task instanceof Stock) {
				taskReturn = CheckIsDataAlreadyInDBorNot("Stock", "stock_id",
						((Stock) task).getStockId());
			} else if (task instanceof TourVisit) {
				// TourVisit, Attendance, Track, VisitNote, contact-person and call-log rows are
				// matched by a timestamp, not an id. Two records with the same timestamp count as
				// the same record.
				taskReturn = CheckIsDataAlreadyInDBorNot("TourVisit",
						"timestamp", ((TourVisit) task).getDateTime());
			} else if (task instanceof DistributorStock) {
				taskReturn = CheckIsDataAlreadyInDBorNot(
						"DistributorStock",
						"stock_id",
						((DistributorStock) task).getStockId());
			} else if (task instanceof Attendance) {
				taskReturn = CheckIsDataAlreadyInDBorNot(
						"Attendance",
						"timestamp",
						((Attendance) task).getLogin_time());
			} else if (task instanceof CampainData) {
				// Campaigns are matched on both the campaign id and the retailer id, so the same
				// campaign for another retailer is not a duplicate.
				taskReturn = isCampaignAvailableInDb(
						String.valueOf(((CampainData) task).getId()),
						((CampainData) task).getRetailer_id());
			} else if (task instanceof TopicTrack) {
				taskReturn = CheckIsDataAlreadyInDBorNot(
						"Track",
						"topic_createdtime",
						((TopicTrack) task).getActivity_date());
			} else if (task instanceof DispatchOrder) {
				taskReturn = CheckIsDataAlreadyInDBorNot(
						"DispatchOrder",
						"dispatch_id",
						((DispatchOrder) task).getId());
			} else if (task instanceof VisitNote) {
				taskReturn = CheckIsDataAlreadyInDBorNot("VisitNote", "timestamp",
						((VisitNote) task).getDate());
			} else if (task instanceof ContactPersonData) {
				taskReturn = CheckIsDataAlreadyInDBorNot(
						"retailer_contact_person_unsync",
						"retailer_contact_date",
						((ContactPersonData) task).getLast_updated_date());
			} else if (task instanceof CallLogsData) {
				taskReturn = CheckIsDataAlreadyInDBorNot(
						"call_logs",
						"call_timestamp",
						((CallLogsData) task).getTimestamp());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return taskReturn;
	}

	/**
	 * type_name is compared with the text of a string resource. Stored rows only match if they
	 * were written with the same resource text in the same locale, so changing that string or the
	 * device language stops existing checkouts from matching.
	 */
	public boolean checkIfUnsyncCheckoutinDB(Activity activity, Retailer retailer) {
		Cursor cursor = null;
		Boolean isdataalreadypersist = false;
		try {
			openDatabase();
			// retailer.getId() is bound as a parameter, so a null retailer throws inside the try
			// and the method returns false.
			cursor = database.rawQuery("select * from Attendance where retailer_id = ? AND type_name = ?",
					new String[]{retailer.getId(), activity.getString(R.string.text_activity_checkout)});
			if (cursor.getCount() > 0)
				isdataalreadypersist = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}

		return isdataalreadypersist;
	}

}
