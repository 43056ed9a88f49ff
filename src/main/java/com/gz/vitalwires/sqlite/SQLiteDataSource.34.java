package com.gz.vitalwires.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.Response.vm.ConfigData;
import com.gz.vitalwires.service.ActivitySyncService;
import com.gz.vitalwires.tourvisit.TourVisit;
import com.gz.vitalwires.util.ListUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Reads stored stock, SKU, topic, tour-visit, retailer and timestamp rows. Apart from
 * getTopicData, each method opens the database itself and closes the cursor and then the database
 * in finally. Exceptions are printed, not rethrown.
 */
public class SQLiteDataSource {
	private SQLiteDatabase database;

	public Product getSkuDetailFromDb(String skuId, String distributorId, boolean isSample) {
		Product product = null;
		Cursor cursor = null;

		try {
			openDatabase();
			// Only user types "4"/"5" and "1"/"2" are looked up. Any other type returns null
			// without querying.
			if (AppController.getUserType().equals("4") || AppController.getUserType().equals("5")) {
				if (isSample) {
					// Sample lookups go to AllSKU by product_id alone and ignore distributorId.
					cursor = database.rawQuery("SELECT * FROM AllSKU WHERE product_id =?", new String[]{skuId});

					cursor.moveToFirst();
					// The loop body runs at most once, so only the first matching row is used, and
					// an empty result leaves product null.
					while (cursor.moveToFirst()) {
						product = getSkuDetailFromSKUTable(new Product(), cursor, true);
						break;
					}
				} else {
					cursor = database.rawQuery("SELECT * FROM RetailerSKU WHERE product_id =? AND distributor_id =?", new String[]{skuId, distributorId});

					cursor.moveToFirst();
					while (cursor.moveToFirst()) {
						product = getSkuDetailFromRetailerSKUTable(new Product(), cursor);
						break;
					}
				}

			} else if (AppController.getUserType().equals("2") || AppController.getUserType().equals("1")) {
				cursor = database.rawQuery("SELECT * FROM SKU WHERE product_id =? AND distributor =?", new String[]{skuId, distributorId});

				cursor.moveToFirst();
				while (cursor.moveToFirst()) {
					product = getSkuDetailFromSKUTable(new Product(), cursor, false);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			closeDatabase();
		}

		return product;
	}

	public Stock getStock(Context globalCtx, String stockId, String retailerId) {
		HashMap<String, Stock> uniqueStock = new HashMap<String, Stock>();
		Stock stock=null;

		Cursor cursor = null;
		try {
			openDatabase();
			// An empty or null stockId switches the lookup to every stock row of the retailer.
			if(TextUtils.isEmpty(stockId)){
				cursor = database.query("Stock",
						null, "retailer_id =?", new String[]{retailerId}, null, null, null);
			}else {
				cursor = database.query("Stock",
						null, "stock_id =?", new String[]{stockId}, null, null, null);
			}

			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					// When loaded from ActivitySyncService, skip failed stock rows
					if(globalCtx instanceof ActivitySyncService && (int)  cursor.getLong(cursor.getColumnIndex("is_error")) != 0){
						cursor.moveToNext();
						continue;
					}

					ProductLineItem productItem = getProductLineItem_RetailerStock(cursor);
					String stockIdStr = cursor.getString(cursor.getColumnIndex("stock_id"));
					// Each row is one line item, so rows sharing a stock_id fold into one Stock:
					// every row adds its product, while the header fields below are overwritten
					// and end up holding the last row's values.
					if (uniqueStock.containsKey(stockIdStr)) {
						stock = uniqueStock.get(stockIdStr);
					} else {
						stock = new Stock(stockIdStr);
						uniqueStock.put(stockIdStr, stock);
					}
					stock.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
					if (stock.isError()) {
						stock.setShouldDelete(true);
					}
					stock.addProduct(productItem);
					stock.setCreationDate(cursor.getString(cursor.getColumnIndex("timestamp")));
					stock.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
					stock.setRetailerName(cursor.getString(cursor.getColumnIndex("retailer_name")));
					stock.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
					stock.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					stock.setBeatplanID(cursor.getString(cursor.getColumnIndex("beatplan_id")));
					stock.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));



					String customFieldData = cursor.getString(cursor.getColumnIndex("stock_custom_field"));
					// Gson turns a null column into a null list, and malformed JSON throws into
					// the catch below.
					List<CustomQuestionModel> customQuestionModelList = new Gson().fromJson(customFieldData, new TypeToken<List<CustomQuestionModel>>() {}.getType());

					stock.setCustom_attributes(customQuestionModelList);

					stock.setImagepath(cursor.getString(cursor.getColumnIndex("image_path")));
					stock.setImageName(cursor.getString(cursor.getColumnIndex("image_name")));
					stock.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));
					stock.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
					// is_syncing is stored as text, and only "true" in any letter case reads as
					// true. Everything else, null included, reads as false.
					stock.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
					stock.setType(cursor.getString(cursor.getColumnIndex("type")));
					stock.setUnsync(true);

					cursor.moveToNext();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while reading yields null rather than a partly built stock.
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		ArrayList<Stock> stocks = new ArrayList(uniqueStock.values());

		if(ListUtils.Checks.EmptyCheck.isNotEmpty(stocks)) {
			// Which stock is returned when several match follows HashMap iteration order, not row
			// order, so with only retailerId given and several stock_ids for that retailer, any
			// one of them may come back.
			return stocks.get(0);
		}else {
			return  null;
		}
	}

	public ArrayList<Stock> getStockList(Context globalCtx, String date) {
		HashMap<String, Stock> uniqueStock = new HashMap<String, Stock>();
		String user_id = AppController.getUserId();

		Cursor cursor = null;
		try {
			openDatabase();
			cursor = database.query("Stock",
					null, "user_id = ? and timestamp LIKE ?", new String[]{user_id, date + "%"}, null, null, null);

			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					ProductLineItem productItem = getProductLineItem_RetailerStock(cursor);
					String stockId = cursor.getString(cursor.getColumnIndex("stock_id"));
					Stock stock=null;
					if (uniqueStock.containsKey(stockId)) {
						stock = uniqueStock.get(stockId);
					} else {
						stock = new Stock(stockId);
						uniqueStock.put(stockId, stock);
					}
					stock.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
					if (stock.isError()) {
						stock.setShouldDelete(true);
					}
					stock.addProduct(productItem);
					stock.setCreationDate(cursor.getString(cursor.getColumnIndex("timestamp")));
					stock.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
					stock.setRetailerName(cursor.getString(cursor.getColumnIndex("retailer_name")));
					stock.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
					stock.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					stock.setBeatplanID(cursor.getString(cursor.getColumnIndex("beatplan_id")));
					stock.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
					stock.setUnsync(true);
					String customFieldData = cursor.getString(cursor.getColumnIndex("stock_custom_field"));
					List<CustomQuestionModel> customQuestionModelList = new Gson().fromJson(customFieldData, new TypeToken<List<CustomQuestionModel>>() {}.getType());

					stock.setCustom_attributes(customQuestionModelList);

					stock.setImagepath(cursor.getString(cursor.getColumnIndex("image_path")));
					stock.setImageName(cursor.getString(cursor.getColumnIndex("image_name")));
					stock.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));
					stock.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
					stock.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
					stock.setType(cursor.getString(cursor.getColumnIndex("type")));
					stock.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));

					cursor.moveToNext();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		// Unlike getStock, this keeps error rows and returns an empty list, never null, when
		// nothing matches or reading fails.
		return new ArrayList<>(uniqueStock.values());
	}


	public TopicData getTopicData(String id){

		// This method neither opens nor closes the database, so the caller must have it open
		// already. Only the first matching row is read.
		Cursor cursor = database.rawQuery("SELECT * FROM Topic WHERE article_id =?", new String[]{id});
		TopicData topicData = null;
		if (cursor.moveToFirst()) {

			topicData = new TopicData(); // Create a new TopicData object
			topicData.setId(cursor.getString(cursor.getColumnIndex("article_id")));
			topicData.setName(cursor.getString(cursor.getColumnIndex("name")));
			topicData.setShort_description(cursor.getString(cursor.getColumnIndex("shortdescription")));
			topicData.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			topicData.setFeature_image(cursor.getString(cursor.getColumnIndex("feature_image")));
			topicData.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("feature_image_preURL")));
			topicData.setCategory_id(cursor.getString(cursor.getColumnIndex("categoryid")));
			topicData.setType(cursor.getString(cursor.getColumnIndex("type")));
			topicData.setUpdated_by(cursor.getString(cursor.getColumnIndex("updatedby")));
			topicData.setStart_date(cursor.getString(cursor.getColumnIndex("startdate")));
			topicData.setEnd_date(cursor.getString(cursor.getColumnIndex("enddate")));
			topicData.setUpdated_date(cursor.getString(cursor.getColumnIndex("updateddate")));
			String target = cursor.getString(cursor.getColumnIndex("retailers_targeted"));
			ConfigData configData = new Gson().fromJson(target, new TypeToken<ConfigData>() {}.getType());
			topicData.setConfig(configData);
		}
		return topicData;

	}
	public TopicData getTopicDownloaded(String id) {
		Gson gson = new GsonBuilder().create();
		TopicData topicData = null;
		Cursor cursor = null;
		try {

			openDatabase();
			cursor = database.rawQuery("SELECT * FROM Topic WHERE article_id = ?", new String[]{id});
			if (cursor.moveToFirst()) {
				topicData = new TopicData(); // Create a new TopicData object
				topicData.setId(cursor.getString(cursor.getColumnIndex("article_id")));
				topicData.setName(cursor.getString(cursor.getColumnIndex("name")));
				topicData.setShort_description(cursor.getString(cursor.getColumnIndex("shortdescription")));
				topicData.setDescription(cursor.getString(cursor.getColumnIndex("description")));
				topicData.setFeature_image(cursor.getString(cursor.getColumnIndex("feature_image")));
				topicData.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("feature_image_preURL")));
				topicData.setCategory_id(cursor.getString(cursor.getColumnIndex("categoryid")));
				topicData.setType(cursor.getString(cursor.getColumnIndex("type")));
				topicData.setUpdated_by(cursor.getString(cursor.getColumnIndex("updatedby")));
				topicData.setStart_date(cursor.getString(cursor.getColumnIndex("startdate")));
				topicData.setEnd_date(cursor.getString(cursor.getColumnIndex("enddate")));
				topicData.setUpdated_date(cursor.getString(cursor.getColumnIndex("updateddate")));
				String target = cursor.getString(cursor.getColumnIndex("retailers_targeted"));
				ConfigData configData = gson.fromJson(target, new TypeToken<ConfigData>() {
				}.getType());
				topicData.setConfig(configData);

				// Contents are loaded while this method still holds the database open, before the
				// finally block closes it.
				topicData.setContents(selectAllContentsForArticle(topicData.getId()));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor !=null)
				cursor.close();
			closeDatabase();
		}
		return topicData;


	}


	public ArrayList<TourVisit> getTourVisitItems(Context globalCtx, boolean removeFailed) {
		ArrayList<TourVisit> tourVisits = new ArrayList<TourVisit>();
		String user_id = AppController.getUserId();

		Cursor cursor = null;
		try {
			openDatabase();
			cursor = database.query("TourVisit", null, "user_id = ?", new String[]{user_id}, null, null, null);
			// The cursor starts before the first row, so moveToNext alone visits every row, and an
			// empty result gives an empty list.
			while (cursor.moveToNext()) {
				// Skip failed visits when asked to
				if(removeFailed && (int)  cursor.getLong(cursor.getColumnIndex("is_error")) != 0){
					continue;
				}
				TourVisit tourVisit = new TourVisit();
				tourVisit.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
				tourVisit.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));
				tourVisit.setImagepath(cursor.getString(cursor.getColumnIndex("image_url")));
				tourVisit.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
				tourVisit.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
				tourVisit.setPlaceName(cursor.getString(cursor.getColumnIndex("placename")));
				tourVisit.setDateTime(cursor.getString(cursor.getColumnIndex("timestamp")));
				// Date and date-time both take the same timestamp column.
				tourVisit.setDate(cursor.getString(cursor.getColumnIndex("timestamp")));
				tourVisit.setPurpose(cursor.getString(cursor.getColumnIndex("purpose")));
				tourVisit.setImage(cursor.getString(cursor.getColumnIndex("image")));
				tourVisit.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
				tourVisit.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
				tourVisit.setError((int)  cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
				if (tourVisit.getError()) {
					tourVisit.setShouldDelete(true);
				}
				tourVisit.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
				tourVisit.setUnsync(true);
				tourVisits.add(tourVisit);

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor !=null)
				cursor.close();
			closeDatabase();
		}
		// Rows come in table order with no ORDER BY, so reversing puts the last-read visit first.
		Collections.reverse(tourVisits);

		return tourVisits;

	}




	public Retailer getUnsyncRetailer(String retailerId) {
		Retailer retailer = null;
		Cursor cursor = null;

		try {
			openDatabase();
			cursor = database.query("NewRetailers", null, "retailerId = ?", new String[]{retailerId}, null, null, null);

			if (cursor.moveToFirst()) {
				// Only the first row with this retailerId is mapped. No match or a failure returns
				// null.
				retailer = getUsyncRetailer(cursor, new Retailer());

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

	public String getUserID(String tablename) {

		String userId = "";
		Cursor cursor = null;
		try {
			openDatabase();
			String query = "SELECT * FROM Timestamp WHERE tablename = ?";
			cursor = database.rawQuery(query, new String[]{tablename});
			if (cursor.moveToFirst()) {
				// Every row is visited and each overwrites the last, so the final row's user_id
				// wins. The result is "" when no row matches or reading fails.
				while (true) {
					userId = cursor.getString(cursor.getColumnIndex("user_id"));
					if (cursor.moveToNext())
						continue;
					break;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			closeDatabase();
		}

		return userId;


	}
	public String getUserTimestamp(String userId, String tablename) {

		String time = "";
		Cursor cursor = null;
		try {
			openDatabase();
			String query = "SELECT * FROM Timestamp WHERE user_id = ? AND tablename = ?";
			cursor = database.rawQuery(query, new String[]{userId, tablename});
			if (cursor.moveToFirst()) {
				// As in getUserID, the last matching row's logintime is returned, or "" when none
				// matches or reading fails.
				while (true) {
					time = cursor.getString(cursor.getColumnIndex("logintime"));
					if (cursor.moveToNext())
						continue;
					break;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			closeDatabase();
		}

		return time;


	}

}
