package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.ArrayList;

/**
 * Shared holder for the product list that was loaded most recently. Each load method replaces the
 * list instead of clearing it.
 */
public class SkuCache {
    private static SkuCache  instance=null;

    public SkuCache(){
        products = new ArrayList<Product>();
        new ArrayList<>();
    }

    private ArrayList<Product> products;

    /**
     * The shared instance is created lazily on the first call.
     */
    public static SkuCache getInstance(){
        if( instance == null ) {
            instance = new SkuCache();
        }
        return instance;
    }


    public void addProduct(Product p){
        products.add(p);
    }

    public void clear() {
        products.clear();
    }

    private SQLiteDataSource dataSource;

    public ArrayList<Product> loadCampaignSkus(Context context, String campId) {
        dataSource = AppHelpers.createDataSource(context);

        // A new list is assigned, so a list returned by an earlier call is left unchanged by this
        // load.
        products = new ArrayList<Product>();
        products.addAll(dataSource.fetchSKUCampaign(campId, null, null));

        return products;
    }

    /**
     * Synchronized on the instance. The result is a fresh list that also replaces the cached one.
     */
    public synchronized ArrayList<Product> loadSkuList(Context context, String sqlFilter,
                                          String sort, Boolean hideZero, int scrollPosition) {
        this.dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));
        Log.e("checkpoint","dataSource getinstance");
        String selectddproductIds = "";
        String objectId = "";
        String fCatId = "";
        String SCatId = "";
        String screen="";
        products = new ArrayList<Product>();

        // comma-separated ids of the products already in the cart
        if ((context instanceof ProductListView)&& ((ProductListView) context).isOffline) {

            ArrayList list = OrderCart.getLineItems(); //list of selected products
            // Ids are joined without a trailing comma. For example, cart ids 3, 7 and 9 give
            // "3,7,9", and an empty cart leaves "". This only runs for an offline ProductListView.
            for(int i=0; i<list.size(); i++) {
                if(i!= list.size()-1)
                    selectddproductIds += (((ProductLineItem) list.get(i)).getProduct().getId() + ",");
                else
                    selectddproductIds += (((ProductLineItem) list.get(i)).getProduct().getId());
            }
        }
        // The copyorder flag takes precedence over a draftorderList extra. Other contexts keep
        // screen as "".
        if(context instanceof ProductListView){
            if (((ProductListView) context).getIntent().getBooleanExtra("copyorder", false)){
                screen = "copyorder";
            }
            else if (((ProductListView) context).getIntent().hasExtra("draftorderList")){
                screen = "draftorder";
            }
            else{
                screen = "";
            }
        }

        // fetchSKUList binds the filter as one distributor id (distributor=?). A customer's list of
        // its distributors (Utils.getDistributorIdSqlList, such as ('1', '2')) is fetched id by id.
        if (!TextUtils.isEmpty(sqlFilter) && sqlFilter.startsWith("(")) {
            for (String id : sqlFilter.replaceAll("[()' ]", "").split(","))
                products.addAll(dataSource.fetchSKUList(id, sort, hideZero, scrollPosition, objectId, SCatId, fCatId, selectddproductIds));
        } else {
            products.addAll(dataSource.fetchSKUList(sqlFilter, sort, hideZero, scrollPosition, objectId, SCatId, fCatId, selectddproductIds));
        }
        Log.e("checkpoint","dataSource getched data");
        dataSource.createSkuListVirtual(null);
        return products;
    }

    public Product loadSingleSku(Context context, int id, String currRefId, String searchVal) {
        dataSource = AppHelpers.createDataSource(context);
        return dataSource.fetchSingleSKU(id, currRefId, searchVal);
    }

    public void initialize(Context context) {
        Log.e("checkpoint", " sku checkpoint initialize");
        DBManagerKotlin.Companion.loadSkuData(context, null, null,  null, false, 0);
    }
}
