package com.gz.vitalwires.sqlite;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.catalog.ProductProvider;
import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Sauom;
import java.util.ArrayList;
import java.util.HashMap;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Turns SQLite rows into Product and ProductLineItem objects. Each SKU lookup opens the database
 * and closes it again before returning.
 */
public class SQLiteDataSource {
	private SQLiteDatabase database;

	/**
	 * Reads the first DistributorSKU row for this product and distributor. Returns null when no
	 * row matches or when any read or parse throws; the exception is only printed.
	 */
	private Product getProductForDistributor(int productID, String distributor) {
		Product result = null;
		Cursor cursor = null;
		
		try {
			openDatabase();
			String selection = "product_id = ? AND distributor_id = ?";
			String[] selectionArgs = new String[] { String.valueOf(productID), String.valueOf(distributor) };
			cursor = database.query("DistributorSKU", null, selection, selectionArgs, null, null, null);			
			if (cursor.moveToFirst()) {
				Product p = new Product();
				p.setId(productID);				
				p.setDescription(cursor.getString((cursor.getColumnIndex("description"))));
				p.setUom(cursor.getString((cursor.getColumnIndex("uom"))));
				p.setMop(cursor.getDouble((cursor.getColumnIndex("mop"))));
				p.setPtd(cursor.getDouble((cursor.getColumnIndex("pdt"))));
				String price = cursor.getString(cursor.getColumnIndex("price"));
				
				p.setImage(cursor.getString((cursor.getColumnIndex("sku_image"))));
				p.setPreSignedS3Url(cursor.getString((cursor.getColumnIndex("sku_image_s3_url"))));
				
				p.setTax_id(cursor.getString((cursor.getColumnIndex("tax_id"))));
				
				p.setAlt_uom(cursor.getString((cursor.getColumnIndex("alt_uom"))));
				p.setAlt_uom1(cursor.getString((cursor.getColumnIndex("alt_uom1"))));
				p.setAlt_uom2(cursor.getString((cursor.getColumnIndex("alt_uom2"))));
				p.setAlt_uom3(cursor.getString((cursor.getColumnIndex("alt_uom3"))));
				p.setAlt_uom4(cursor.getString((cursor.getColumnIndex("alt_uom4"))));

				p.setConversion_rate(cursor.getString((cursor.getColumnIndex("conversion_rate"))));				
				p.setConversion_rate1(cursor.getString((cursor.getColumnIndex("conversion_rate1"))));
				p.setConversion_rate2(cursor.getString((cursor.getColumnIndex("conversion_rate2"))));
				p.setConversion_rate3(cursor.getString((cursor.getColumnIndex("conversion_rate3"))));
				p.setConversion_rate4(cursor.getString((cursor.getColumnIndex("conversion_rate4"))));

				p.setSap_id(cursor.getString((cursor.getColumnIndex("sap_id"))));
				String sauomsAsString = cursor.getString((cursor.getColumnIndex("sauoms")));
				Gson gson = new Gson();
				// The sauoms column holds a JSON array of Sauom. Gson returns null for a null
				// column, so the product's list can be null.
				p.setSauoms((ArrayList<Sauom>) gson.fromJson(sauomsAsString,new TypeToken<ArrayList<Sauom>>() {}.getType()));
				
				// Price is stored as text and parsed last. If it is null or not numeric the parse
				// throws, result is never assigned, and the partly filled product is dropped.
				p.setPrice(Double.parseDouble(price));
				p.setDistributor_id(distributor);
				
				result = p;				
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			// The cursor is closed before the database, and both are closed on the success, empty
			// and exception paths.
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return result;

	}
	
	/**
	 * Reads the first RetailerSKU row for this product and distributor. Unlike the distributor
	 * table, price, mop and baseprice are text here and parsed with Double.parseDouble. Any
	 * failure returns null.
	 */
	private Product getProductForRetailer(int productID, String distributor) {
		Product result = null;
		Cursor cursor = null;
		
		try {
			openDatabase();
			String selection = "product_id = ? AND distributor_id = ?";
			String[] selectionArgs = new String[] { String.valueOf(productID), String.valueOf(distributor) };
			cursor = database.query("RetailerSKU", null, selection, selectionArgs, null, null, null);
			// moveToFirst followed by isAfterLast is the empty-cursor test: with no rows the
			// cursor stays after the last row and no product is built.
			cursor.moveToFirst();
			// only the first matching row is used
			if (!cursor.isAfterLast()) {
				Product p = new Product();
				p.setId(productID);				
				p.setDescription(cursor.getString((cursor.getColumnIndex("description"))));

				p.setAlt_uom(cursor.getString((cursor.getColumnIndex("alt_uom"))));
				p.setAlt_uom1(cursor.getString((cursor.getColumnIndex("alt_uom1"))));
				p.setAlt_uom2(cursor.getString((cursor.getColumnIndex("alt_uom2"))));
				p.setAlt_uom3(cursor.getString((cursor.getColumnIndex("alt_uom3"))));
				p.setAlt_uom4(cursor.getString((cursor.getColumnIndex("alt_uom4"))));

				p.setConversion_rate(cursor.getString((cursor.getColumnIndex("conversion_rate"))));				
				p.setConversion_rate1(cursor.getString((cursor.getColumnIndex("conversion_rate1"))));
				p.setConversion_rate2(cursor.getString((cursor.getColumnIndex("conversion_rate2"))));
				p.setConversion_rate3(cursor.getString((cursor.getColumnIndex("conversion_rate3"))));
				p.setConversion_rate4(cursor.getString((cursor.getColumnIndex("conversion_rate4"))));
				
				String sauomsAsString = cursor.getString((cursor.getColumnIndex("sauoms")));
				Gson gson = new Gson();
				p.setSauoms((ArrayList<Sauom>) gson.fromJson(sauomsAsString,new TypeToken<ArrayList<Sauom>>() {}.getType()));

				p.setUom(cursor.getString((cursor.getColumnIndex("uom"))));
				p.setPtd(cursor.getDouble((cursor.getColumnIndex("pdt"))));
				
				p.setImage(cursor.getString((cursor.getColumnIndex("sku_image"))));
				p.setPreSignedS3Url(cursor.getString((cursor.getColumnIndex("sku_image_s3_url"))));
				
				String price = cursor.getString(cursor.getColumnIndex("price"));
				String mop = cursor.getString(cursor.getColumnIndex("mop"));
				String basePrice = cursor.getString(cursor.getColumnIndex("baseprice"));
				
				p.setTax_id(cursor.getString((cursor.getColumnIndex("tax_id"))));
				p.setScheme(cursor.getString((cursor.getColumnIndex("scheme"))));
				
				p.setSap_id(cursor.getString((cursor.getColumnIndex("sap_id"))));				
				p.setPrice(Double.parseDouble(price));
				p.setMop(Double.parseDouble(mop));
				p.setPrice(Double.parseDouble(basePrice));
				
				p.setDistributor_id(distributor);
				result = p;
			}	
			

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return result;
	}
	

	/**
	 * Builds a dispatch line from an order row. Roles "4" and "5" read the RetailerSKU table
	 * directly. Every other role goes through ProductProvider with the row's retailer. Returns
	 * null when no product is found.
	 */
	private Dispatch_ProductLineItem getProductLineItem_DispatchOrder(Context context, Cursor cursor) {
		Dispatch_ProductLineItem p = null;
		Product product = null;
		
		String role = AppController.getUserRole();
		String distributor = cursor.getString(cursor.getColumnIndex("distributor"));
		
		String retailerID = cursor.getString(cursor.getColumnIndex("retailer_id"));
		
		if(role.equalsIgnoreCase("4") || role.equalsIgnoreCase("5")) {
			product = getProductForRetailer(cursor.getInt(cursor.getColumnIndex("product_id")),distributor);
		} else {
			product = ProductProvider.getInstance().getProduct(context, cursor.getInt(cursor.getColumnIndex("product_id")), distributor, retailerID);
		}
		if(product == null) {
			return null;
		}
		
		// A product with id 0 counts as not found, and the row is skipped like a null product.
		if(product.getId() == 0) {
			return null;
		}
		
		// sauoms_submit holds one Sauom JSON object, not the array stored in the SKU tables'
		// sauoms column.
		String sauomAsString = cursor.getString(cursor.getColumnIndex("sauoms_submit"));
		Gson gson = new Gson();
		Sauom sauom = gson.fromJson(sauomAsString,
				new TypeToken<Sauom>() {
				}.getType());
		
		p = new Dispatch_ProductLineItem(product);
		p.setQuantity(cursor.getDouble(cursor.getColumnIndex("dispatch_quantity")));
		p.setOrderQuantity(cursor.getDouble(cursor.getColumnIndex("order_quantity")));
		p.setDispatch_quantity(cursor.getDouble(cursor.getColumnIndex("dispatch_quantity")));
		
		p.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
		p.setType(cursor.getInt(cursor.getColumnIndex("object_id")));
		p.setPrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("price"))));
		
		p.setSelling_unit_quantity(cursor.getDouble(cursor.getColumnIndex("selling_unit_quantity")));
		p.setSelling_unit_order_quantity(cursor.getColumnIndex("selling_unit_quantity"));
		p.setSauom(sauom);
		
		// A null schemePrice means no scheme applies. The scheme price then falls back to the row
		// price, the scheme ids become empty strings and the breakup map is empty, so callers
		// never see null here.
		if(cursor.getString(cursor.getColumnIndex("schemePrice")) == null) {
			p.setSchemePrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("price"))));
			p.setSchemeIds("");
			p.setParentSchemeIds("");
			p.setDiscountBreakUp(new HashMap<String, Double>());
		} else {
			p.setSchemePrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("schemePrice"))));
			p.setSchemeIds(cursor.getString(cursor.getColumnIndex("schemeId")));
			p.setParentSchemeIds(cursor.getString(cursor.getColumnIndex("parentSchemeId")));
			ObjectMapper mapper = new ObjectMapper();
			String jsonAsString = cursor.getString(cursor.getColumnIndex("discount_breakup"));
			HashMap<String,Double> hashMap = new HashMap<String,Double>();
			// If discount_breakup is null or malformed, readValue throws. The empty map is kept
			// and the row still loads.
			try {
			    hashMap = mapper.readValue(jsonAsString, new TypeReference<HashMap<String,Double>>(){});
			} catch (Exception timeout) {
				timeout.printStackTrace();
			}
			p.setDiscountBreakUp(hashMap);
		}
		
		return p;
	}
	
	/*
	 * 
	 * DISTRIBUTOR_STOCK
	 * 
	 */
	private ProductLineItem getProductLineItem_DistributorStock(Cursor cursor) {
		ProductLineItem p = null;
		Product product = new Product();
		product.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
		product.setDescription(cursor.getString(cursor.getColumnIndex("product")));
		product.setUom(cursor.getString(cursor.getColumnIndex("uom")));
		product.setMop(cursor.getDouble(cursor.getColumnIndex("mop")));

		product.setPrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("price"))));
		
		p = new ProductLineItem(product);
		p.setQuantity(cursor.getDouble(cursor.getColumnIndex("quantity")));		
		return p;
	}
	
	/*
	 * 
	 * RETAILER_STOCK
	 * 
	 */
	private ProductLineItem getProductLineItem_RetailerStock(Cursor cursor) {
		ProductLineItem p = null;
		Product product = new Product();
		product.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
		product.setDescription(cursor.getString(cursor.getColumnIndex("product")));
		product.setUom(cursor.getString(cursor.getColumnIndex("uom")));
		product.setMop(cursor.getDouble(cursor.getColumnIndex("mop")));
		product.setPrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("price"))));
		product.setImage(cursor.getString((cursor.getColumnIndex("sku_image"))));
		product.setPreSignedS3Url(cursor.getString((cursor.getColumnIndex("sku_image_s3_url"))));
		product.setMinimum_stock_quantity(cursor.getString((cursor.getColumnIndex("minimum_stock_quantity"))));
		p = new ProductLineItem(product);
		p.setQuantity(cursor.getDouble(cursor.getColumnIndex("quantity")));		
		return p;
	}
	
	/*
	 * 
	 * RETAILER_ORDER
	 * 
	 */
	private synchronized ProductLineItem getProductLineItem_Order(Context context,
			Cursor cursor) {
		String distributor = cursor.getString(cursor.getColumnIndex("distributor"));
		String retailerID = cursor.getString(cursor.getColumnIndex("retailer_id"));
		Product product = ProductProvider.getInstance().getProduct(context, cursor.getInt(cursor.getColumnIndex("product_id")), distributor, retailerID);
		
	
		if(product == null) {
			return null;
		}
		
		if(product.getId() == 0) {
			return null;
		}
		
		
		String sauomAsString = cursor.getString(cursor.getColumnIndex("sauoms_submit"));
		Gson gson = new Gson();
		Sauom sauom = gson.fromJson(sauomAsString,
				new TypeToken<Sauom>() {
				}.getType());
		
		// A non-empty price on the submitted Sauom replaces the catalog price on the product. The
		// line's own price still comes from the row's price column.
		if(sauom != null) {
			if(!TextUtils.isEmpty(sauom.getPrice())) {
				product.setPrice(Double.parseDouble(sauom.getPrice()));
			}
		}
		
		ProductLineItem p = new ProductLineItem(product);
		p.setQuantity(cursor.getDouble(cursor.getColumnIndex("quantity")));
		p.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
		p.setSkuType(cursor.getString(cursor.getColumnIndex("skuType")));
		p.setType(cursor.getInt(cursor.getColumnIndex("object_id")));
		p.setPrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("price"))));
		
		p.setSelling_unit_quantity(cursor.getDouble(cursor.getColumnIndex("selling_unit_quantity")));
		p.setSelling_unit_sku_price(cursor.getDouble(cursor.getColumnIndex("selling_unit_price")));
		// All four flags parse inside one try. The first one that fails stops the rest, and the
		// later flags keep whatever the line item defaults to.
		try {
			p.setIs_msl(Integer.parseInt(cursor.getString(cursor.getColumnIndex("is_msl"))));
			p.setIs_fsl(Integer.parseInt(cursor.getString(cursor.getColumnIndex("is_fsl"))));
			p.setSold_msl(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sold_msl"))));
			p.setSold_fsl(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sold_fsl"))));
		} catch(Exception exception) {
			exception.printStackTrace();
		}
		p.setSauom(sauom);
		// In this branch the no-scheme case sets no discount breakup. Only the scheme case fills
		// one in.
		if(cursor.getString(cursor.getColumnIndex("schemePrice")) == null) {
			p.setSchemePrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("price"))));
			p.setSchemeIds("");
			p.setParentSchemeIds("");
		} else {
			p.setSchemePrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("schemePrice"))));
			p.setSchemeIds(cursor.getString(cursor.getColumnIndex("schemeId")));
			p.setParentSchemeIds(cursor.getString(cursor.getColumnIndex("parentSchemeId")));
			ObjectMapper mapper = new ObjectMapper();
			String jsonAsString = cursor.getString(cursor.getColumnIndex("discount_breakup"));
			HashMap<String,Double> hashMap = new HashMap<String,Double>();
			try {
			    hashMap = mapper.readValue(jsonAsString, new TypeReference<HashMap<String,Double>>(){});
			} catch (Exception timeout) {
				timeout.printStackTrace();
			}
			p.setDiscountBreakUp(hashMap);
		}
		
		return p;
	}
	
	/*
	 * 
	 * TSM_ORDER
	 * 
	 */
	private synchronized ProductLineItem getProductLineItem_Order_TSM(Cursor cursor) {
		ProductLineItem p = null;
		Product product = null;
		String distributor = cursor.getString(cursor.getColumnIndex("distributor"));
				product = getProductForRetailer(cursor.getInt(cursor.getColumnIndex("product_id")), distributor);
		
	
		if(product == null) {
			return null;
		}
		
		String sauomAsString = cursor.getString(cursor.getColumnIndex("sauoms_submit"));
		Gson gson = new Gson();
		Sauom sauom = gson.fromJson(sauomAsString,
				new TypeToken<Sauom>() {
				}.getType());
		
		if(sauom != null) {
			if(!TextUtils.isEmpty(sauom.getPrice())) {
				product.setPrice(Double.parseDouble(sauom.getPrice()));
			}
		}
		
		p = new ProductLineItem(product);
		p.setQuantity(cursor.getDouble(cursor.getColumnIndex("quantity")));
		p.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
		
		p.setType(cursor.getInt(cursor.getColumnIndex("object_id")));
		p.setSkuType(cursor.getString(cursor.getColumnIndex("skuType")));

		p.setPrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("price"))));
		
		p.setSelling_unit_sku_price(cursor.getDouble(cursor.getColumnIndex("selling_unit_price")));
		p.setSelling_unit_quantity(cursor.getDouble(cursor.getColumnIndex("selling_unit_quantity")));
		
		try {
			p.setIs_msl(Integer.parseInt(cursor.getString(cursor.getColumnIndex("is_msl"))));
			p.setIs_fsl(Integer.parseInt(cursor.getString(cursor.getColumnIndex("is_fsl"))));
			p.setSold_msl(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sold_msl"))));
			p.setSold_fsl(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sold_fsl"))));
		} catch(Exception exception) {
			exception.printStackTrace();
		}
		p.setSauom(sauom);
		if(cursor.getString(cursor.getColumnIndex("schemePrice")) == null) {
			p.setSchemePrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("price"))));
			p.setSchemeIds("");
			p.setParentSchemeIds("");
			p.setDiscountBreakUp(new HashMap<String, Double>());
		} else {
			p.setSchemePrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("schemePrice"))));
			p.setSchemeIds(cursor.getString(cursor.getColumnIndex("schemeId")));
			p.setParentSchemeIds(cursor.getString(cursor.getColumnIndex("parentSchemeId")));
			ObjectMapper mapper = new ObjectMapper();
			String jsonAsString = cursor.getString(cursor.getColumnIndex("discount_breakup"));
			HashMap<String,Double> hashMap = new HashMap<String,Double>();
			try {
			    hashMap = mapper.readValue(jsonAsString, new TypeReference<HashMap<String,Double>>(){});
			} catch (Exception timeout) {
				timeout.printStackTrace();
			}
			p.setDiscountBreakUp(hashMap);
		}
		
		return p;
	}

	

	
	
	/*
	 * 
	 * PRIMARY_ORDER
	 * 
	 */
	private ProductLineItem getProductLineItem_PrimaryOrder(Context context,
			Cursor cursor) {
		String distributor = cursor.getString(cursor.getColumnIndex("distributor"));
		Product product = getProductForDistributor(cursor.getInt(cursor.getColumnIndex("product_id")),distributor);
		
		if(product == null) {
			ArrayList<Product> products = ProductProvider.getInstance().getProducts(context, distributor, null, Boolean.FALSE, 0);

			for(int i=0; i < products.size(); i++) {
				Product p = products.get(i);
				
					if(p.getId() == cursor.getInt(cursor.getColumnIndex("product_id"))) {
						ProductLineItem productLineItem = new ProductLineItem(p);
						// This path reads quantity with getInt, so a stored 2.5 becomes 2. The
						// main path below uses getDouble.
						productLineItem.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
						productLineItem.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
						productLineItem.setType(cursor.getInt(cursor.getColumnIndex("object_id")));
						productLineItem.setPrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("price"))));
						
						String sauomAsString = cursor.getString(cursor.getColumnIndex("sauoms_submit"));
						Gson gson = new Gson();
						Sauom sauom = gson.fromJson(sauomAsString,
								new TypeToken<Sauom>() {
								}.getType());
						productLineItem.setSauom(sauom);

						return productLineItem;	
						
					} 
			}
		}
			
			// When neither source knows the product, a placeholder with empty text and zero prices
			// is used, so the ordered line is still returned with its row quantity and price.
			if(product == null) {
				product = new Product();
				product.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
				
				product.setDescription("");
				product.setUom("");
				product.setMop(0);
				product.setPtd(0);				
				product.setPrice(0);
				product.setDistributor_id(distributor);
			} 
		
		ProductLineItem p = new ProductLineItem(product);
		p.setQuantity(cursor.getDouble(cursor.getColumnIndex("quantity")));
		p.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
		p.setType(cursor.getInt(cursor.getColumnIndex("object_id")));
		p.setPrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("price"))));
		// A Sauom parse failure is swallowed, and the line is returned with no Sauom set.
		try {
			String sauomAsString = cursor.getString(cursor.getColumnIndex("sauoms_submit"));
			Gson gson = new Gson();
			Sauom sauom = gson.fromJson(sauomAsString,
					new TypeToken<Sauom>() {
					}.getType());
			p.setSauom(sauom);
		} catch(Exception e) {
			
		}
		
		return p;
	}

	/*
	 * 
	 * SALES_LOG
	 * 
	 */
	private ProductLineItem getProductLineItem_SalesLog(Cursor cursor) {
		Product product = new Product();
		product.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
		product.setDescription(cursor.getString(cursor.getColumnIndex("product")));
		product.setUom(cursor.getString(cursor.getColumnIndex("uom")));
		product.setImage((cursor.getString(cursor.getColumnIndex("sku_image"))));
		product.setPreSignedS3Url(cursor.getString((cursor.getColumnIndex("sku_image_s3_url"))));
		
		
		ProductLineItem p = new ProductLineItem(product);
		p.setPrice(Double.parseDouble(cursor.getString(cursor.getColumnIndex("price"))));
		p.setQuantity(cursor.getDouble(cursor.getColumnIndex("quantity")));
		return p;
	}
	}
