/*
 * Exposes API requests as static methods that pass true as the first argument and return the
 * Retrofit Call without starting it. It also provides a geocoder lookup from coordinates held as
 * strings.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import com.gz.vitalwires.dao.BrandsBean;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Request.SingleRequest;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.HistoryDataList;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import retrofit2.Call;

/**
 * Static shortcuts to ApiInterface (campaign history, call logs, password reset, learning content,
 * SKUs, brands, beat plans), plus address lookup; every call sends suppress_response_codes=true.
 */
public class RxPlugins {

    /** Addresses for the coordinates from the platform geocoder, or null when the lookup fails. */
    public static List<Address> geocode(Context context, String latitude, String longitude) {
        // Coordinates are parsed first. Text such as "12,5" throws NumberFormatException, a
        // subclass of IllegalArgumentException, so it also yields null. At most one address is
        // requested.
        try {
            return new Geocoder(context, Locale.getDefault()).getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), 1);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Call<MyResponse<ArrayList<HistoryDataList>>> getCampaignHistoryList(String campaignId, String retailerId) {
        // Nothing is sent here; the request runs only when the caller executes or enqueues the
        // returned Call, and a Call can run only once.
        return ApiService.api().getCampaignHistoryList(true, campaignId, retailerId);
    }

    public static Call<MyResponse<CallLogsData>> getCallLogById(String id) {
        return ApiService.api().getCallLogbyId(true, id);
    }

    public static Call<MyResponse<DataPostRequest>> forgotPassword(SingleRequest request) {
        // Only the request's key_value is forwarded, not the request object itself.
        return ApiService.api().forgotPassword(true, request.getKey_value());
    }

    public static Call<MyResponse<ArrayList<TopicData>>> getLearnDemoContent() {
        return ApiService.api().getAllLearnDemoContent(true);
    }

    public static Call<MyResponse<ArrayList<Product>>> getAllSkuList() {
        return ApiService.api().getAllSKUList(true);
    }

    public static Call<MyResponse<ArrayList<BrandsBean>>> getBrands() {
        return ApiService.api().getBrandsList(true);
    }

    public static Call<MyResponse<ArrayList<Retailer>>> getBeatPlanRetailers(String date) {
        return ApiService.api().getBeatPlanRetailerList(true, date);
    }

    public static Call<MyResponse<CampainData>> getCampaignHistory(String resId, String campaignId, String retailerId) {
        // resId comes before campaignId and retailerId here, whereas getCampaignHistoryList starts
        // with campaignId. Swapping these string arguments still compiles but sends the wrong
        // values.
        return ApiService.api().getCampaignHistory(true, resId, campaignId, retailerId);
    }
}
