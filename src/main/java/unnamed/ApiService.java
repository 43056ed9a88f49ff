/*
 * Turns app requests into Retrofit calls against ApiInterface, with one static method per
 * endpoint. Each method gets the service through api() and returns the Call without running it, so
 * the caller chooses execute or enqueue and unpacks the MyResponse wrapper. The methods share no
 * state. Arguments go straight to the interface, except the login fields, which are first packed
 * into a request object.
 */
package unnamed;

import com.gz.vitalwires.Cues.Bean.CueResponseBean;
import com.gz.vitalwires.Cues.Bean.CuesScheduleBean;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.ChartData;
import com.gz.vitalwires.model.Response.DataLogin;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Request.LoginRequest;
import com.gz.vitalwires.rest.ApiInterface;
import retrofit2.Call;

/**
 * Static shortcuts to ApiInterface for login, logout, retailer view, distributor chart and cue
 * replies; every call sends suppress_response_codes=true.
 */
public class ApiService {

    /**
     * The shared service, built by ApiClient with no cache ages, as the other callers of the
     * client ask for it.
     */
    public static ApiInterface api() {
        // Each shortcut calls this anew rather than keeping a service, so all of them use whatever
        // ApiClient hands back for the arguments (0, 0).
        return ApiClient.createApiService(0, 0);
    }

    /**
     * Copies every argument into the request body as given, nulls included. Only gpServiceVersion
     * is converted, to its decimal text, so 42 is sent as "42".
     */
    public static Call<MyResponse<DataLogin>> loginRequest(String otp, String twoFaOtp, String username, String password, String ver, String osVer, String batStatus, String deviceInfo, String token, int gpServiceVersion, String termsAccepted) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUsername(username);
        loginRequest.setPassword(password);
        loginRequest.setOtp(otp);
        loginRequest.setTwoFA_otp(twoFaOtp);
        loginRequest.setVer(ver);
        loginRequest.setOs_ver(osVer);
        loginRequest.setBat_status(batStatus);
        loginRequest.setDeviceInfo(deviceInfo);
        loginRequest.setToken(token);
        loginRequest.setGp_service_version(String.valueOf(gpServiceVersion));
        loginRequest.setTerms_accepted(termsAccepted);
        return api().login(true, loginRequest);
    }

    public static Call<MyResponse<DataPostRequest>> fetchLogout() {
        return api().logout(true);
    }

    public static Call<MyResponse<com.gz.vitalwires.model.Response.S3_security_credentials>> fetchS3Credentials() {
        return api().getS3Credentials(true);
    }

    public static Call<MyResponse<Retailer>> fetchRetailer(String id) {
        // The third argument is always the fixed text "team_mapping", whatever the id is.
        return api().getViewRetailer(true, id, "team_mapping");
    }

    public static Call<MyResponse<ChartData>> fetchDistributorSalesCall(String id) {
        return api().getChartData(true, id);
    }

    public static Call<MyResponse<CueResponseBean>> postCueReply(CuesScheduleBean cuesScheduleBean, String id, String notificationId) {
        // A null bean selects the overload with no schedule body, so a reply can still be posted
        // with only the two ids.
        if (cuesScheduleBean == null) return api().postReply(true, id, notificationId);
        return api().postReply(true, id, notificationId, cuesScheduleBean);
    }
}
