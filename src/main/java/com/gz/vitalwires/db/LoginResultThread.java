/*
 * Turns the server's reply to a login request into app state, running on its own thread. On
 * success it logs a login event and unpacks the upload token into storage credentials. It then
 * copies the reply's settings, profile and lookup lists into static fields on DBManager and into
 * the "PreferencesBeatRoute" store, and restores check-in and day-in state from the server. On
 * failure it either restores a stored session (status 409 with a non-empty extraValue) or reports
 * the error. The settings are copied into DBManager before the role-gated block reads them back
 * into preferences, so that block sees this reply's values. Every path that reports a result posts
 * a Bundle with "username" and "password" to callback.loginResult; the success path without 2FA
 * hands posting to DBManagerKotlin.getUserFeatures.
 */
package com.gz.vitalwires.db;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.CheckedInCustomerWithTime;
import com.gz.vitalwires.dao.CompanyLogoSplash;
import com.gz.vitalwires.dao.LastCheckInInfo;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Tax;
import com.gz.vitalwires.model.Response.AppInfo;
import com.gz.vitalwires.model.Response.DataLogin;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.RetailerTypeSubtype;
import com.gz.vitalwires.model.Response.RoleAlias;
import com.gz.vitalwires.model.Response.S3_security_credentials;
import com.gz.vitalwires.model.Response.Settings;
import com.gz.vitalwires.model.Response.UserProfile;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import unnamed.AppSession;
import unnamed.BufferUtil;
import unnamed.GsonHelper;
import unnamed.ResponseRouter;

import static unnamed.PreferenceKeys.*;

/**
 * Handles the response of the login request
 * Contains logic for both when the task was successful and failed
 */
class LoginResultThread extends Thread {
    /**
     * Retrofit reply whose body is expected to be a MyResponse; run() casts it without checking
     * the type.
     */
    private final Response response;
    /**
     * Carries the activity, username, password, the extras lookup used for currency symbols,
     * extraValue and the loginResult target that run() posts to.
     */
    final LoginCallback callback;

    /**
     * Only stores its arguments; all work happens in run(), on this thread once start() is called.
     */
    LoginResultThread(LoginCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    /**
     * Splits on isSuccess(): the success path configures the session, and the failure path builds
     * an error or restored-session Bundle. When the body is null, none of this runs and nothing is
     * posted to loginResult.
     */
    @Override
    public void run() {
        if (response.body() != null) {
            if (((MyResponse) response.body()).isSuccess()) {
                Calendar cal = Calendar.getInstance();
                //Log login info to Firebase
                Bundle bundle = new Bundle();
                // These analytics calls run before any parsing, so the login event is logged even
                // if later steps throw.
                bundle.putString(FirebaseAnalytics.Param.METHOD, "login");
                bundle.putBoolean(FirebaseAnalytics.Param.SUCCESS, true);
                bundle.putString("UserName", callback.username);
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(callback.activity);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
                Utils.getInstance().logAnalyticsRole(callback.activity, "app_login");

                // The success payload is cast straight to DataLogin; every later step reads its
                // fields from this object.
                DataLogin data = (DataLogin) ((MyResponse) response.body()).getData();
                String token = data.getToken();
                UserProfile profile = data.getProfile();
                String uploadToken = data.getUpload_token();
                // body_new starts empty so a failed decode or decrypt leaves a string that the
                // JSON parse below rejects. That throws JSONException, which is caught, so the
                // credential fields stay unset instead of the thread failing.
                String body_new = "";
                try {
                    byte[] data_upload = BufferUtil.decode(uploadToken);
                    body_new = new String(BufferUtil.decrypt(data_upload));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The credential object is filled from the decrypted token and later written to
                // the access key, secret, session token and expiration preference keys, even when
                // its fields are unset.
                S3_security_credentials s3_security_credentials = new S3_security_credentials();
                try {
                    JSONObject jsonObject = new JSONObject(body_new);
                    // Each pass reads the same four keys, so the object ends up as one pass would
                    // leave it. A key missing from the JSON leaves its field unset rather than
                    // clearing it.
                    for (int index = 0; index < jsonObject.length(); index++) {
                        if (jsonObject.has("access_key_id")) {
                            s3_security_credentials.setAccess_key_id(jsonObject.getString("access_key_id"));
                        }
                        if (jsonObject.has("secret_access_key")) {
                            s3_security_credentials.setSecret_access_key(jsonObject.getString("secret_access_key"));
                        }
                        if (jsonObject.has("session_token")) {
                            s3_security_credentials.setSession_token(jsonObject.getString("session_token"));
                        }
                        if (jsonObject.has("expiration")) {
                            s3_security_credentials.setExpiration(jsonObject.getString("expiration"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CompanyLogoSplash logo = data.getSplashScreen();
                Settings settings = data.getSettings();
                AppInfo appInfo = data.getAppInfo();
                ArrayList<IdValue> classList = data.getRetailer_class();
                // Held statically here and written to preferences further down only when it is
                // non-null.
                DBManager.whatsapp_number = data.getWhatsapp_number();
                ArrayList<IdValue> retailerChainList = data.getRetailer_chain();
                ArrayList<IdValue> retailerActivityList = data.getActivity_types();
                // The stored activity types are cleared before the new list is created, so types
                // dropped on the server do not stay on the device.
                DBManager.dataSource.clearRetailerActvityList();
                DBManager.dataSource.createActivityTypeList(retailerActivityList);
                // The combined list is split by getType(). For example, entries typed "1", "2" and
                // "3" go to the type list, the subtype list and nowhere. Both lists are saved as
                // JSON even when empty, so a reply without subtypes clears the stored ones.
                ArrayList<RetailerTypeSubtype> RetailerSubtypeList = data.getRetailer_subtype();
                ArrayList<RetailerTypeSubtype> rSubtypeList = new ArrayList<>();
                ArrayList<RetailerTypeSubtype> rTypeList = new ArrayList<>();


                if (RetailerSubtypeList != null) {
                    for (RetailerTypeSubtype rspr : RetailerSubtypeList) {
                        if (rspr.getType().equals("1")) {
                            rTypeList.add(rspr);
                        } else if (rspr.getType().equals("2")) {
                            rSubtypeList.add(rspr);
                        }
                    }
                }

                ArrayList<Tax> taxesList = data.getTaxes();
                Retailer retailer = data.getRetailer();
                ArrayList<RoleAlias> roleAliases = data.getRole_alias();

                // The mandatory check runs after the optional one, so when both flags are true the
                // final state is hasnewVersionMandatory = true and hasnewVersion = true. When
                // neither flag is true, these static fields keep whatever values they had before
                // this login.
                if (appInfo != null) {
                    if (appInfo.isAppUpdateAvailable()) {
                        DBManager.newVersionUrl = appInfo.getAppUrl();
                        DBManager.hasnewVersionMandatory = false;
                        DBManager.hasnewVersion = true;
                        DBManager.loginStatusAlert = appInfo.getStatusAlert();
                    }

                    if (appInfo.isAppUpdateMandatory()) {
                        DBManager.newVersionUrl = appInfo.getAppUrl();
                        DBManager.hasnewVersionMandatory = true;
                        DBManager.hasnewVersion = true;
                        DBManager.loginStatusAlert = appInfo.getStatusAlert();
                    }
                }
                // Opens the preference store that the settings writes below and the later snapshot
                // blocks all use, under the same store name.
                DataStoreManager dsm = DataStoreManager.Companion.getManager(callback.activity, "PreferencesBeatRoute");
                // TextUtils.isEmpty treats null and "" alike, so a missing radius becomes 0. A
                // value such as "250" is parsed to 250 and stored later under locationRadiusKey.
                DBManager.location_radius = TextUtils.isEmpty(data.getLocation_radius()) ? 0 : Integer.parseInt(data.getLocation_radius());
                if (settings != null) {
                    // These setters fill DBManager state that the role-gated block below reads
                    // back through getters such as getMopEditable() and isForceToEnableGPS() and
                    // writes into preferences.
                    DBManager.setProductSerialNumberMandatory(settings.isTertiary_sales_product_serial_number());
                    DBManager.setBackDateForSales(settings.getAllow_back_date_for_sales());
                    DBManager.setCustomerInfoEnable(settings.getAllow_customer_info_for_sales());
                    DBManager.setMopEditable(settings.isPrevent_mop_edit_sales_log());
                    DBManager.setGPSEnable(settings.isDevice_gps_settings_optional());
                    DBManager.setSignatureEnable(settings.isEnable_signature_image_sales_log());
                    DBManager.setGEOCodeFetchEnabme(settings.isAutopick_retailer_location_via_geocode());
                    DBManager.setRetailerMobilePatteren(settings.getRetailer_mobile_number_pattern());
                    DBManager.setRetailerCheckSkip(settings.isSkip_duplicate_retailer_check());
                    dsm.putBoolean(retailerCallLogKey, settings.getRetailer_call_log());
                    dsm.putString(productGroupInventoryCalculationKey, settings.getProduct_group_inventory_calculation());
                    dsm.putBoolean(customerSelfOrderNudgeKey, settings.getAllow_sales_rep_for_customer_self_order_nudge());
                    // Stored as a boolean that is true only for the exact text "Route Level
                    // Visibility". Any other value, or null, stores false.
                    dsm.putBoolean(myScheduleVisibilitySfaKey, settings.getMy_schedule_visibility_sfa() != null && settings.getMy_schedule_visibility_sfa().equals("Route Level Visibility"));
                    dsm.putBoolean(accessCustomerProfileForScheduleVisitKey, settings.getAccess_customer_profile_for_schedule_visit());
                    dsm.putBoolean(allowPocketMisKey, settings.isAllow_pocket_mis_reports());
                    dsm.putBoolean(mandatoryScorecardCheckKey, settings.isMandatory_scorecard_check());
                    // True only when the threshold is non-empty and not "0". For example, "15"
                    // gives true, while "0", "" or null give false. The debit-note flag on the
                    // next line follows the same rule.
                    dsm.putBoolean(invoiceOverdueThresholdKey, !TextUtils.isEmpty(settings.getInvoice_overdue_threshold()) && !settings.getInvoice_overdue_threshold().equals("0"));
                    dsm.putBoolean(debitNoteOverdueThresholdKey, !TextUtils.isEmpty(settings.getDebit_note_overdue_threshold()) && !settings.getDebit_note_overdue_threshold().equals("0"));
                    dsm.putString(deadlineTargetUploadKey, settings.getDeadline_target_upload());
                    dsm.putBoolean(visitTargetEnabledKey, settings.getIs_visit_kpi_enabled());
                    dsm.putBoolean(allowChatbotKey, settings.enable_copilot());

                    // Uses String.contains, so this is a substring test of the profile role inside
                    // the allowed-roles text. For example, roles "2,3" with role "3" gives true.
                    // This line calls profile.getRole(), so it needs profile to be non-null
                    // whenever settings is present.
                    DBManager.is_location_lock_allowed = !TextUtils.isEmpty(settings.getAllow_role_to_loc_location()) && settings.getAllow_role_to_loc_location().contains(profile.getRole());
                }
                if (settings != null) {
                    // Only overwritten when settings exists; otherwise the value from an earlier
                    // login stays until the default check below.
                    DBManager.num_retail_image_skip = settings.getNum_retail_image_skip();
                }

                // A null or blank skip count falls back to "2", so later readers always get a
                // non-blank string after a successful login.
                if (DBManager.num_retail_image_skip == null || DBManager.num_retail_image_skip.trim().equalsIgnoreCase("")) {
                    DBManager.num_retail_image_skip = "2";
                }
                if (settings != null) {
                    DBManager.is_Price_edit_secondary_order_disabled = settings.isDisable_secondary_order_price_edit();
                    DBManager.allow_signature_in_secondary_order = settings.isAllow_signature_in_secondary_order();
                    DBManager.allow_auto_assign_routes = settings.isAuto_assign_routes();
                    try {
                        // Any parse failure, including a null or non-numeric topic count, lands in
                        // the catch and disables the feature. "3" enables it, while "0" or "-1"
                        // disable it.
                        if (Integer.parseInt(settings.getNum_stream_topics_allowed()) > 0) {
                            DBManager.allow_learn_n_demo = true;
                        } else {
                            DBManager.allow_learn_n_demo = false;
                        }

                    } catch (Exception e) {
                        DBManager.allow_learn_n_demo = false;
                    }
                    // Both delivery flags come from the profile and are true only for the exact
                    // string "1". Empty or null values give false.
                    DBManager.is_delivery_allowed = !TextUtils.isEmpty(profile.getAvailable_for_delivery()) && profile.getAvailable_for_delivery().equals("1");
                    DBManager.is_delivery_confirmation_on_dispatchs_allowed = !TextUtils.isEmpty(profile.getAllow_delivery_confirmation_on_dispatchs()) && profile.getAllow_delivery_confirmation_on_dispatchs().equals("1");
                    DBManager.is_retailer_doc_upload_allowed = settings.isAllow_ocr_doc_upload_retailer();
                    DBManager.is_retailer_pic_mand = settings.isMandatory_retail_pic_create();
                    DBManager.enable_custom_discount = settings.isEnable_custom_discount();
                    DBManager.allow_stock_inventory = settings.isShow_stock_report_mobile();
                    DBManager.enable_sku_loading_prevention = settings.isEnable_sku_loading_prevention();
                    DBManager.ship_to_customer_address_mandatory = settings.isMake_address_fields_mandatory();
                    DBManager.allow_quantity_decimal = settings.isAllow_quantity_decimal();
                    DBManager.customer_deal_value = settings.isCustomer_deal_value();
                    DBManager.tertiary_sales_image_required = settings.isTertiary_sales_image_required();
                    DBManager.is_retailer_typeHide = settings.isHide_retailer_type();
                    DBManager.is_retailer_subType_mand = settings.isMandatory_retailer_subtype();
                    DBManager.disable_distributor_func = settings.isDisable_distributor_functionality();

                    // Role lists and the serial-number rule are kept as raw strings; they are
                    // written unchanged to preferences in the role-gated block.
                    DBManager.enable_distributor_func_roles = settings.getEnable_distributor_menu_roles();
                    DBManager.customer_approval_roles = settings.getRetailer_approval_roles();
                    DBManager.external_retailer_approval_roles = settings.getExternal_retailer_approval_roles();
                    DBManager.sales_log_product_serial_number_validate = settings.getSales_log_product_serial_number_validate();
                    // Written only when present. Long.parseLong turns a value such as "30" into
                    // 30L under cancelOrderTimeKey.
                    if (settings.getCancel_order_minutes() != null) {
                        dsm.putLong(cancelOrderTimeKey, Long.parseLong(settings.getCancel_order_minutes()));
                    }

                    DBManager.allow_self_adhoc_schedule = settings.isAllow_self_adhoc_schedule();
                    DBManager.allow_sales_team_order_edit = settings.isAllow_sales_team_order_edit();
                    DBManager.allow_retailer_vm = settings.isAllow_visual_merchandising();
                    DBManager.disable_retailer_func = settings.isDisable_retailer_functionality();
                    DBManager.disable_tourVisit_func = settings.isDisable_tour_visit_functionality();
                    DBManager.disable_teamView = settings.isDisable_team_view();
                    DBManager.is_upload_atleast_one_doc_mand = settings.isMandatory_retailer_statutory_field();
                    DBManager.is_premium_set = settings.isEnable_distributor_premium_functionality();
                    DBManager.is_promoter_infoband_enabled = settings.isEnable_promoter_info_band();
                    DBManager.date_chat_support = settings.getDate_chat_support();
                    DBManager.allow_van_inventory = settings.isAllow_van_inventory();
                    DBManager.prevent_dispatch_more_than_stock = settings.isPrevent_dispatch_more_than_stock();
                    DBManager.disable_scheme_application = settings.isDisable_scheme_application();
                    DBManager.enable_new_tag = settings.isEnable_new_tag();
                    DBManager.regex_barcode_scan = settings.getRegex_barcode_scan();
                    DBManager.regex_sku_erp_id = settings.getRegex_sku_erp_id();
                    DBManager.pincode_regex = settings.getPincode_regex();
                    DBManager.allow_sales_to_associated_customer = settings.isAllow_sales_to_associated_customer();
                    DBManager.sku_price_without_tax = settings.isWithout_tax_item_level_pricing();
                    DBManager.offline_invoice_download = settings.isOffline_invoice_download();
                    DBManager.is_distributor_stock_disabled = settings.isDisable_distributor_stock();
                    DBManager.is_secondary_scheme_enable = settings.isEnable_secondary_scheme_mobile();
                    DBManager.enable_retailer_premium_filter = settings.isEnable_retailer_premium_filter();
                    DBManager.is_distributor_payment_disabled = settings.isDisable_distributor_payment();
                    DBManager.is_distributor_order_disabled = settings.isDisable_distributor_order();
                    DBManager.is_distributor_feedback_disabled = settings.isDisable_distributor_feedback();
                    DBManager.is_retailer_stock_disabled = settings.isDisable_retailer_stock();
                    DBManager.is_retailer_stock_in_disabled = settings.isDisable_retailer_stock_in();
                    DBManager.is_retailer_payment_disabled = settings.isDisable_retailer_payment();
                    DBManager.is_retailer_order_disabled = settings.isRetail_action_order();
                    DBManager.is_retailer_feedback_disabled = settings.isRetail_action_feedback();
                    DBManager.is_retailer_saleslog_disabled = settings.isRetailer_action_sales_log();
                    DBManager.is_retailer_return_disabled = settings.isRetail_action_return();
                    DBManager.is_enable_advanced_vm = settings.isEnable_advanced_vm();
                    DBManager.is_retailer_mobile_validation = settings.isRetailer_mobile_validation();
                    DBManager.fetch_updated_price_online = settings.isFetch_order_prices_online();
                    // Sets countryCode from settings, possibly to null. The normalisation below
                    // turns null into "" and trims a non-null code.
                    DBManager.countryCode = settings.getCompany_country_code();
                    DBManager.upload_response_image = settings.isUpload_response_image();
                    DBManager.enable_order_influencer = settings.isEnable_order_influencer();
                    DBManager.allow_tour_Visit_without_photo = settings.isAllow_tour_visit_without_photo();
                    DBManager.allow_customer_multiple_routes = settings.isAllow_customer_multiple_routes();
                }
                // Read from the reply itself rather than from settings, so these two flags are set
                // even when settings is null.
                DBManager.enable_2fa_verification = data.isEnable_2fa_verification();
                DBManager.external_order_price = data.isIntegration_order_price();
                // For example, a settings code of " ID " is non-null, so it is re-read from
                // settings and trimmed to "ID". A null code becomes "" and then fails the currency
                // lookup, which falls back to "IN".
                if (DBManager.countryCode == null) {
                    DBManager.countryCode = "";
                } else {
                    if (settings != null) {
                        DBManager.countryCode = settings.getCompany_country_code().trim();
                    }
                }
                // The currency symbol is looked up in callback.extras by country code. A missing
                // entry, or the literal text "null", resets both the code and the symbol to the
                // "IN" entry.
                DBManager.currencySymbol = (String) callback.extras.get(DBManager.countryCode);
                if (DBManager.currencySymbol == null) {
                    DBManager.countryCode = "IN";
                    DBManager.currencySymbol = (String) callback.extras.get("IN");
                } else if (DBManager.currencySymbol.equalsIgnoreCase("null")) {
                    DBManager.countryCode = "IN";
                    DBManager.currencySymbol = (String) callback.extras.get("IN");
                }
                // Normalises a rupee symbol or "Rs" to "Rs.". The next check then forces "Rp" for
                // code "ID", whatever extras held for it.
                if (DBManager.currencySymbol.equalsIgnoreCase("₹") || DBManager.currencySymbol.equalsIgnoreCase("Rs")) {
                    DBManager.currencySymbol = "Rs.";
                }
                if (DBManager.countryCode.equalsIgnoreCase("ID")) {
                    DBManager.currencySymbol = "Rp";
                }
                if (settings != null) {
                    DBManager.helplineNumber = settings.getCompany_helpline_number();
                }
                // Defaults to "" so AppSession always receives a non-null support number, even
                // when settings is absent.
                if (DBManager.helplineNumber == null) {
                    DBManager.helplineNumber = "";
                }
                AppSession.getInstance().setSupportNumber(DBManager.helplineNumber);

                // The login token is also kept as the scorecard token, and it is written under
                // accessTokenKey further down when profile is present.
                DBManager.setScorecardToken(token);

                if (profile != null) {
                    // The role must be set here, before the role test below; when profile is null,
                    // that test sees whatever role AppController already held.
                    AppController.setUserRole(profile.getRole());
                }

                if (roleAliases != null) {
                    DBManager.setRoleAlias(GsonHelper.getInstance().toJson(roleAliases));
                }
                if (settings != null) {
                    // The booleans are turned into the strings "true" or "false"; the
                    // retailer-create value is read back through getRetailerCreate() when
                    // preferences are written.
                    DBManager.setRetailerCreate(settings.isRetailer_create() + "");
                    DBManager.setRetailerEdit(settings.isRetailer_edit() + "");
                }

                // Setting Retailer Instance Data
                if (retailer != null) {
                    DBManager.setRetailer(retailer);
                }

                // Setting ClassType List Data
                if (classList != null) {
                    DBManager.setRetailer_class(GsonHelper.getInstance().toJson(classList));
                }

                // Setting Retailer Chain List Data
                if (retailerChainList != null) {
                    DBManager.setRetailer_chain(GsonHelper.getInstance().toJson(retailerChainList));
                }
                // Written without a null guard, because both lists were created above and are at
                // worst empty.
                DBManager.setRetailer_subType(GsonHelper.getInstance().toJson(rSubtypeList));
                DBManager.setRetailer_type(GsonHelper.getInstance().toJson(rTypeList));
                // Setting Taxes List Data
                if (taxesList != null) {
                    DBManager.setTaxes(GsonHelper.getInstance().toJson(taxesList));
                }

                if (profile != null) {
                    // The profile id becomes both the session user id and the user id. The
                    // role-gated block then stores the session user id under accessTokenAltKey,
                    // which the 409 branch reads back.
                    AppController.setSessionUserId(profile.getId());
                    AppController.setUserId(profile.getId());
                }
                // Only roles "1" to "5" get isLoginValid and the full preference snapshot below.
                // Any other role skips the snapshot but still gets the profile, sales-log,
                // password and 2FA handling that follows.
                if (AppController.getUserRole().equals("5") ||
                        AppController.getUserRole().equals("4") ||
                        AppController.getUserRole().equals("3") ||
                        AppController.getUserRole().equals("2") ||
                        AppController.getUserRole().equals("1")) {


                    DBManager.isLoginValid = true;
                    DataStoreManager manager1 = DataStoreManager.Companion.getManager(callback.activity, "PreferencesBeatRoute");


                    // These two keys are the ones the 409 failure branch later reads back:
                    // loggedInUserIdKey restores the user id and accessTokenAltKey restores the
                    // session user id.
                    manager1.putString(loggedInUserIdKey, AppController.getBeatRouteTwo());
                    manager1.putString(accessTokenAltKey, AppController.getSessionUserId());
                    if (profile != null) {
                        manager1.putString(userNameKey, profile.getEmail());
                    }
                    if (profile != null) {
                        DBManager.logUser(profile.getEmail());
                    }
                    // The password is stored here and written again below for every role, so later
                    // logins and the 409 restore path can reuse it.
                    manager1.putString(passwordKey, callback.password);
                    manager1.putString(userRoleKey, AppController.getUserRole());
                    manager1.putString(retailerCreateOptionKey, DBManager.getRetailerCreate());
                    manager1.putLong(lastLoginTimeKey, System.currentTimeMillis());

                    if (profile != null) {
                        manager1.putString(profileNameKey, profile.getName());
                    }
                    manager1.putBoolean(preventMopEditSalesLogKey, DBManager.getMopEditable());
                    manager1.putBoolean(deviceGpsSettingsOptionalKey, DBManager.isForceToEnableGPS());
                    manager1.putBoolean(enableSignatureImageSalesLogKey, DBManager.isSignatureEnabled());
                    manager1.putBoolean(autopickRetailerLocationKey, DBManager.isGEOCodeFetchEnabme());

                    // The mobile pattern is written only when present, so a null pattern leaves
                    // any earlier stored pattern in place.
                    if(DBManager.getRetailerMobilePattered()!=null)
                        manager1.putString(retailerMobileNumberPatternKey, DBManager.getRetailerMobilePattered());
                    manager1.putBoolean(tertiarySalesSerialNumberKey, DBManager.getProductSerialMandatory());
                    manager1.putBoolean(allowBackDateForSalesKey, DBManager.getBackDateForSales());
                    manager1.putBoolean(allowCustomerInfoForSalesKey, DBManager.isCustomerInfoEnable());
                    manager1.putBoolean(enableDistributorPremiumFunctionalityKey, DBManager.is_premium_set);
                    manager1.putBoolean(allowOcrDocUploadRetailerKey, DBManager.is_retailer_doc_upload_allowed);
                    manager1.putBoolean(mandatoryRetailPicCreateKey, DBManager.is_retailer_pic_mand);
                    manager1.putBoolean(enableCustomDiscountKey, DBManager.enable_custom_discount);
                    manager1.putBoolean(disableSecondaryOrderPriceEditKey, DBManager.is_Price_edit_secondary_order_disabled);
                    manager1.putBoolean(allowSignatureInSecondaryOrderKey, DBManager.allow_signature_in_secondary_order);
                    manager1.putBoolean(allowAutoAssignRoutesKey, DBManager.allow_auto_assign_routes);
                    manager1.putBoolean(allowLearnDemoKey, DBManager.allow_learn_n_demo);
                    manager1.putBoolean(mandatoryRetailerSubtypeKey, DBManager.is_retailer_subType_mand);
                    manager1.putBoolean(tertiarySalesImageRequiredKey, DBManager.tertiary_sales_image_required);
                    manager1.putBoolean(allowQuantityDecimalKey, DBManager.allow_quantity_decimal);
                    // The WhatsApp number is written only when non-null; a null leaves the earlier
                    // stored number in place.
                    if (DBManager.whatsapp_number != null)
                        manager1.putString(whatsappNumberKey, DBManager.whatsapp_number);

                    // The regex strings are written as they are, which may be null when settings
                    // was absent on this or an earlier login.
                    manager1.putString(regexBarcodeScanKey, DBManager.regex_barcode_scan);
                    manager1.putString(regexSkuErpIdKey, DBManager.regex_sku_erp_id);
                    manager1.putString(pincodeRegexKey, DBManager.pincode_regex);

                    manager1.putBoolean(showStockReportMobileKey, DBManager.allow_stock_inventory);
                    manager1.putBoolean(preventDispatchMoreThanStockKey, DBManager.prevent_dispatch_more_than_stock);
                    manager1.putBoolean(disableSchemeApplicationKey, DBManager.disable_scheme_application);
                    manager1.putBoolean(withoutTaxItemLevelPricingKey, DBManager.sku_price_without_tax);
                    manager1.putBoolean(offlineInvoiceDownloadKey, DBManager.offline_invoice_download);
                    manager1.putBoolean(allowSelfAdhocScheduleKey, DBManager.allow_self_adhoc_schedule);
                    manager1.putBoolean(allowSalesTeamOrderEditKey, DBManager.allow_sales_team_order_edit);
                    manager1.putBoolean(enableNewTagKey, DBManager.enable_new_tag);
                    manager1.putBoolean(allowSalesToAssociatedCustomerKey, DBManager.allow_sales_to_associated_customer);
                    manager1.putBoolean(enableOrderInfluencerKey, DBManager.enable_order_influencer);
                    manager1.putBoolean(allowTourVisitWithoutPhotoKey, DBManager.allow_tour_Visit_without_photo);
                    manager1.putBoolean(allowCustomerMultipleRoutesKey, DBManager.allow_customer_multiple_routes);

                    manager1.putBoolean(enableSkuLoadingPreventionKey, DBManager.enable_sku_loading_prevention);
                    manager1.putBoolean(shipToCustomerAddressKey, DBManager.ship_to_customer_address_mandatory);
                    manager1.putBoolean(customerDealValueKey, DBManager.customer_deal_value);
                    manager1.putBoolean(disableDistributorFunctionalityKey, DBManager.disable_distributor_func);
                    manager1.putString(enableDistributorMenuRolesKey, DBManager.enable_distributor_func_roles);
                    manager1.putBoolean(allowVisualMerchandisingKey, DBManager.allow_retailer_vm);
                    manager1.putBoolean(disableRetailerFunctionalityKey, DBManager.disable_retailer_func);
                    manager1.putBoolean(disableTourVisitFunctionalityKey, DBManager.disable_tourVisit_func);
                    // The tracking frequency is turned into text with toString(), so this block
                    // needs a non-null frequency whenever settings exists.
                    if (settings != null) {
                        manager1.putBoolean(continuousLocationTrackingKey, settings.isContinuous_location_tracking());
                        manager1.putString(continuousLocationTrackingFrequencyKey, settings.isContinous_location_tracking_frequency().toString());
                    }

                    manager1.putBoolean(disableTeamViewKey, DBManager.disable_teamView);
                    manager1.putBoolean(hideRetailerTypeKey, DBManager.is_retailer_typeHide);
                    manager1.putBoolean(mandatoryRetailerStatutoryFieldKey, DBManager.is_upload_atleast_one_doc_mand);
                    // Stores the country code after normalisation, so it matches the currency
                    // symbol written a few lines below.
                    manager1.putString(companyCountryCodeKey, DBManager.countryCode);
                    manager1.putBoolean(uploadResponseImageKey, DBManager.upload_response_image);
                    manager1.putBoolean(enablePromoterInfoBandKey, DBManager.is_promoter_infoband_enabled);
                    if (settings != null)
                        manager1.putBoolean(disableReportOptionInStockUpdateKey, settings.isDisable_report_option_in_stock_update());
                    if (DBManager.date_chat_support != null)
                        manager1.putString(dateChatSupportKey, DBManager.date_chat_support);
                    manager1.putBoolean(disableDistributorStockKey, DBManager.is_distributor_stock_disabled);
                    manager1.putBoolean(enableSecondarySchemeMobileKey, DBManager.is_secondary_scheme_enable);
                    manager1.putBoolean(enableRetailerPremiumFilterKey, DBManager.enable_retailer_premium_filter);
                    manager1.putBoolean(disableDistributorPaymentKey, DBManager.is_distributor_payment_disabled);
                    manager1.putBoolean(disableDistributorOrderKey, DBManager.is_distributor_order_disabled);
                    manager1.putBoolean(disableDistributorFeedbackKey, DBManager.is_distributor_feedback_disabled);
                    manager1.putBoolean(disableRetailerStockKey, DBManager.is_retailer_stock_disabled);
                    manager1.putBoolean(disableRetailerStockInKey, DBManager.is_retailer_stock_in_disabled);
                    manager1.putBoolean(disableRetailerPaymentKey, DBManager.is_retailer_payment_disabled);
                    manager1.putBoolean(retailActionOrderKey, DBManager.is_retailer_order_disabled);
                    manager1.putBoolean(retailActionFeedbackKey, DBManager.is_retailer_feedback_disabled);
                    manager1.putBoolean(retailerActionSalesLogKey, DBManager.is_retailer_saleslog_disabled);
                    manager1.putBoolean(retailActionReturnKey, DBManager.is_retailer_return_disabled);
                    manager1.putBoolean(enableAdvancedVmKey, DBManager.is_enable_advanced_vm);
                    manager1.putString(companyCurrencySymbolKey, DBManager.currencySymbol);
                    manager1.putString(isRetailerEditableKey, DBManager.retailerEdit);
                    manager1.putBoolean(fetchUpdatedPriceOnlineKey, DBManager.fetch_updated_price_online);

                    // These read back the JSON strings that GsonHelper produced above. A list that
                    // was null in the reply leaves whatever DBManager held before.
                    manager1.putString(retailerClassKey, DBManager.getRetailer_class());

                    manager1.putString(retailerChainKey, DBManager.getRetailer_chain());

                    manager1.putString(taxesKey, DBManager.getTaxes());


                    manager1.putString(retailerKey, DBManager.getRetailer());
                    manager1.putString(retailerSubtypeKey, DBManager.getRetailer_subtype());
                    manager1.putString(retailerTypeKey, DBManager.getRetailer_type());

                    manager1.putString(roleAliasKey, DBManager.getRoleAlias());

                    // The radius and lock flag computed from data and profile are saved here, so
                    // both persist only for the roles "1" to "5".
                    manager1.putInt(locationRadiusKey, DBManager.location_radius);
                    manager1.putBoolean(isLockAllowedKey, DBManager.is_location_lock_allowed);
                    if (settings != null) {
                        manager1.putBoolean(enableGamificationKey, settings.isEnable_gamification());
                        manager1.putBoolean(enableRetailerAuthenticationAltKey, settings.isEnable_retailer_authentication());

                        manager1.putString(lockLocationAllowedRolesKey, settings.getAllow_role_to_loc_location());

                        manager1.putBoolean(enableVanRequestForStockKey, settings.isAllow_van_to_request_stock());
                        manager1.putBoolean(isMakeSalesAllowedAgainstReturnStockKey, settings.isMake_sales_against_return_stock());
                        manager1.putBoolean(enableVanRequestForStockConfirmationKey, settings.isAllow_van_to_confirm_stock());
                    }
                    manager1.putBoolean(isDeliveryAllowedKey, DBManager.is_delivery_allowed);
                    if (settings != null) {
                        manager1.putBoolean(isMultipleDispatchRequestEnableKey, settings.isAllow_multiple_shipping_addresses());
                        manager1.putString(mslfslConfigurationKey, settings.getDefine_msl_fsl_configuration());
                        manager1.putString(mslFslComplianceCalculationKey, settings.getMsl_fsl_compliance_calculation());
                    }
                    manager1.putBoolean(isDeliveryConfirmationOnDispatchsAllowedKey, DBManager.is_delivery_confirmation_on_dispatchs_allowed);


                    manager1.putBoolean(allowVanInventoryKey, DBManager.allow_van_inventory);

                    manager1.putString(customerApprovalRolesKey, DBManager.customer_approval_roles);
                    manager1.putString(externalRetailerApprovalRoleKey, DBManager.external_retailer_approval_roles);
                    manager1.putString(salesLogSerialNumberValidateKey, DBManager.sales_log_product_serial_number_validate);

                    // Writes the credentials unpacked from the upload token; when decoding or
                    // parsing failed, these are whatever the unfilled object returns.
                    manager1.putString(accessKeyIdKey, s3_security_credentials.getAccess_key_id());
                    manager1.putString(secretAccessKeyKey, s3_security_credentials.getSecret_access_key());
                    manager1.putString(sessionTokenKey, s3_security_credentials.getSession_token());
                    manager1.putString(expirationKey, s3_security_credentials.getExpiration());
                    // When the reply has no logo, all logo keys and the downloaded flag are reset,
                    // so no earlier company's logo is still reported as available.
                    if (logo != null) {
                        manager1.putString(companyLogoKey, logo.getLogo());
                        manager1.putString(companyLogoBgColorKey, logo.getBgColor());
                    } else {
                        manager1.putString(companyLogoKey, "");
                        manager1.putString(companyLogoBgColorKey, "");
                        manager1.putString(companyLogoNameKey, "");
                        manager1.putString(companyLogoPathKey, "");
                        manager1.putBoolean(companyLogoDownloadedSuccessfullyKey, false);
                    }

                    // Role "1" additionally stores its retailer id, name and image from the reply.
                    if (AppController.getUserRole().equals("1")) {
                        manager1.putString(retailerIdKey, data.getRetailerid());
                        manager1.putString(retailerNameKey, data.getRetailername());
                        if (retailer != null)
                            if (retailer.getImage() != null)
                                manager1.putString(promotorRetailerImageKey, retailer.getImage());

                        // Any exception in these address writes, such as one from a null profile,
                        // is printed and skipped, so the rest of the login still runs.
                        try {
                            manager1.putString(retailerStreetKey, profile.getRetailerStreet());
                            manager1.putString(retailerCityKey, profile.getRetailerCity());
                            manager1.putString(retailerTalukaKey, profile.getRetailerTaluka());

                            if (retailer != null) DBManager.setRetailer(retailer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Role "3" also stores the distributor id from its profile.
                    if ((AppController.getUserRole().equals("3")) && (profile != null)) {
                        manager1.putString(distributorIdKey, profile.getDistributor());
                    }
                    manager1.putString(companyDisplayNameKey, data.getCompany_display_name());
                    manager1.putString(isSelfInventoryKey, data.getIs_self_inventory());

                    manager1.putBoolean(enableVanUserToCollectOrdersKey, data.isEnable_van_user_to_collect_orders());

                    if (settings != null) {
                        // data.getSettings() returns the same object held in settings, which is
                        // why the null check above guards these calls.
                        manager1.putBoolean(smartScheduleKey, data.getSettings().getSmart_scheduling());
                        manager1.putBoolean(customerInsightKey, data.getSettings().getEnable_customer_insights());
                    }
                }


                // Opens the preference store again, under the same name, for the writes that apply
                // to every role.
                DataStoreManager manager1 = DataStoreManager.Companion.getManager(callback.activity, "PreferencesBeatRoute");
                if ((profile != null)) {
                    if (profile.getFreshchat_token() != null) {
                        manager1.putString(freshchatTokenKey, profile.getFreshchat_token());
                    }
                    manager1.putString(nameKey, profile.getName());
                    manager1.putString(roleDescriptionKey, profile.getRole_description());
                    manager1.putString(accessTokenKey, token);
                    manager1.putString(companyKey, profile.getCompany());
                    manager1.putString(s3RegionKey, profile.getS3_region());
                    manager1.putString(s3BucketKey, profile.getS3_bucket());
                    manager1.putString(designationKey, profile.getDesignation_name());
                    manager1.putString(designationIdKey, profile.getDesignation());
                    manager1.putString(companyIdKey, profile.getCompany_id());
                    // The camera check flag is set to true for company id "573" only. Other ids
                    // leave the stored value unchanged.
                    if (profile.getCompany_id().equalsIgnoreCase("573"))
                        manager1.putBoolean(cameraCheckChangeKey, true);
                    // The storage URLs are built from DBManager.getBucketName() and the company
                    // id. The campaign question and response URLs below are built the same way and
                    // kept exactly as written.
                    DBManager.S3_URL = "https://" + DBManager.getBucketName() + ".s3.amazonaws.com/repository/" + profile.getCompany_id() + "/" + "retailer/documents/";
                    DBManager.S3_URL_RETAILER_CUSTOMfIELDS = "https://" + DBManager.getBucketName() + ".s3.amazonaws.com/repository/" + profile.getCompany_id() + "/" + "r_custom_fields/";
                    DBManager.S3_URL_RETAILER_CUSTOMfIELDS_DIS = "https://" + DBManager.getBucketName() + ".s3.amazonaws.com/repository/" + profile.getCompany_id() + "/" + "d_custom_fields/";
                    DBManager.CAMPAIGN_ImageUrl = " https://" + DBManager.getBucketName() + ".s3.amazonaws.com/repository/" + profile.getCompany_id() + "/retailer/campaign/question/";
                    DBManager.CAMPAIGN_imageUrlAns = " https://" + DBManager.getBucketName() + ".s3.amazonaws.com/repository/" + profile.getCompany_id() + "/retailer/campaign/response/";
                    manager1.putString(emailKey, profile.getEmail());
                    if (profile.getMobile() != null) {
                        manager1.putString(mobileKey, profile.getMobile());
                    }
                    // String.valueOf stores the verification statuses as text, matching how the
                    // 2FA block stores its own statuses.
                    manager1.putString(verifiedEmailStatusKey, String.valueOf(profile.getVerified_email_status()));
                    manager1.putString(isMobileVerifiedKey, String.valueOf(profile.getVerified_mobile_status()));
                    manager1.putBoolean(restrictedForOrderApprovalKey, profile.getRestricted_for_order_approval());
                    manager1.putBoolean(allowedToApproveOrdersKey, profile.getAllowed_to_approve_orders());

                    manager1.putString(uidKey, profile.getId());
                    manager1.putBoolean(disabledTourVisitKey, profile.getDisabled_tour_visit());
                }


                if (settings != null) {
                    // The sales-log setting is stored as an int: 1 when sales reps take sales
                    // logs, 0 otherwise. It is left untouched when settings is absent.
                    if (!settings.isSales_rep_take_sales_log()) {
                        manager1.putInt(salesLogEnabledKey, 0);
                    } else
                        manager1.putInt(salesLogEnabledKey, 1);
                }

                if (profile != null) {
                    if (profile.getAvatar() != null) {
                        manager1.putString(picUrlKey, profile.getAvatar());
                    }
                    // The user name is written and logged here for every role, repeating the
                    // role-gated write so that other roles get it too.
                    manager1.putString(userNameKey, profile.getEmail());
                    DBManager.logUser(profile.getEmail());


                }

                // Stored before onLoginCompleted runs, so anything that method reads from the
                // store already sees this password.
                manager1.putString(passwordKey, callback.password);
                Utils.getInstance().onLoginCompleted(callback.activity);


                manager1.putBoolean(externalOrderPriceKey, DBManager.external_order_price);
                // With 2FA on, the contact details are kept both statically and in preferences,
                // and the result is posted at once with messagecode 1 and login true. Without 2FA,
                // DBManagerKotlin.getUserFeatures receives loginResult and the credentials and
                // posts the result itself.
                if (DBManager.enable_2fa_verification) {
                    manager1.putBoolean(enable2faVerificationKey, true);
                    if (data.getMobile() != null) {
                        DBManager.mobileNumber_2fa = data.getMobile();
                    }
                    // The mobile value is written to preferences even when null, while the static
                    // field above keeps its earlier value in that case.
                    manager1.putString(verified2faMobileKey, data.getMobile());
                    if (data.getEmail() != null) {
                        DBManager.email_2fa = data.getEmail();
                    }
                    DBManager.verifiedMobileStatus = data.getVerified_mobile_status();
                    DBManager.verifiedEmailStatus = data.getVerified_email_status();
                    manager1.putString(verified2faEmailKey, data.getEmail());

                    manager1.putString(verified2faMobileStatusKey, String.valueOf(data.getVerified_mobile_status()));
                    manager1.putString(verified2faMobileStatusAltKey, String.valueOf(data.getVerified_email_status()));
                    Bundle bd = new Bundle();
                    bd.putString("username", callback.username);
                    bd.putString("password", callback.password);
                    bd.putInt("messagecode", 1);
                    bd.putBoolean("login", true);
                    callback.loginResult.postValue(bd);
                } else {
                    DBManagerKotlin.Companion.getUserFeatures(callback.activity, callback.loginResult, callback.username, callback.password);

                }

                // Clears the in-memory checked-in customer before it is rebuilt from the server's
                // last check-in or from local state.
                AppController.setCheckedInCustomer(null);

                LastCheckInInfo lastCheckInInfo = data.getLast_checkin();

                // A server check-in with a time is applied locally unless the database holds an
                // unsynced checkout for that retailer. When the server reports no check-in, a
                // local check-in is cleared only if it was made on a different day.
                if (lastCheckInInfo != null) {

                    if (lastCheckInInfo.getCheckin_time() != null) {
                        Date checkedIoDateTime = new Date();
                        // Parses local time in "yyyy-MM-dd HH:mm:ss" form. On a parse error
                        // checkedIoDateTime keeps the current time, so the check-in is recorded as
                        // now.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        try {
                            checkedIoDateTime = formatter.parse(lastCheckInInfo.getCheckin_time());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        // An unsynced checkout stored on the device takes precedence, so the
                        // server's older check-in does not reopen that visit.
                        if (!DBManager.dataSource.checkIfUnsyncCheckoutinDB(callback.activity, (lastCheckInInfo.getRetailer()))) {

                            Utils.getInstance().checkInRetailer(callback.activity, lastCheckInInfo.getRetailer(), checkedIoDateTime.getTime());
                        }
                    }
                } else {
                    CheckedInCustomerWithTime lastCheckedInInfoLocal = Utils.getInstance().getCheckedInCustomer(callback.activity);

                    // A local check-in from today is kept even though the server has none, which
                    // preserves check-ins that have not synced yet.
                    if (lastCheckedInInfoLocal != null && (!DBManager.isSameDay(lastCheckedInInfoLocal.getCheckedInMillis()))) {
                        Utils.getInstance().clearCheckIn(callback.activity);
                    }

                }

                // With no server start time, a stored day-in is cleared only when it is non-zero
                // and not from today; 0 means none is stored. Otherwise the server time is applied
                // unless a day-out is still unsynced on the device.
                if (TextUtils.isEmpty(data.getStart_day_time())) {
                    long millis = Utils.getInstance().getDayInTime(callback.activity);
                    if (millis != 0 && (!DBManager.isSameDay(millis))) {
                        Utils.getInstance().clearDayIn(callback.activity);
                    }
                } else {
                    Date checkedIoDateTime = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    try {
                        // Any parse error is caught here, and the day-in falls back to the current
                        // time held in checkedIoDateTime.
                        checkedIoDateTime = formatter.parse(data.getStart_day_time());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (!DBManager.dataSource.checkIfUnsyncDayOutinDB(callback.activity)) {

                        Utils.getInstance().setDayInTime(callback.activity, checkedIoDateTime.getTime());
                    }
                }


            } else {
                // The failure Bundle always carries the credentials. A status other than 409 adds
                // "messagecode" and "errorMsg" only when the message is non-empty, and it never
                // sets "login".
                Bundle bd = new Bundle();
                bd.putString("username", callback.username);
                bd.putString("password", callback.password);
                MyErrorResponse errorResponse = ((MyResponse) response.body()).getData_error();

                // A 409 with a non-empty extraValue rebuilds the session from stored preferences
                // (role, user id and session user id) and reports login true with messagecode 2.
                // It also resets hasTimeoutError.
                if (errorResponse.getStatus() == 409 && !TextUtils.isEmpty(callback.extraValue)) {
                    DataStoreManager dsm = DataStoreManager.Companion.getManager(callback.activity, "PreferencesBeatRoute");
                    DBManager.logUser(dsm.getString(userNameSecondaryKey, "").toString());
                    String role = dsm.getString(userRoleKey, "").toString();
                    String userId = dsm.getString(loggedInUserIdKey, "").toString();
                    String token = dsm.getString(accessTokenAltKey, "").toString();

                    AppController.setUserRole(role);
                    AppController.setUserId(userId);
                    AppController.setSessionUserId(token);
                    bd.putBoolean("login", true);
                    bd.putInt("messagecode", 2);
                    DBManager.hasTimeoutError = false;
                    callback.loginResult.postValue(bd);
                } else {
                    String errorMsg = errorResponse.getMessage();
                    // The toast has to run on the UI thread because run() executes on this worker
                    // thread. After it, ResponseRouter handles the error and the Bundle is posted.
                    callback.activity.runOnUiThread(new LoginInvalidCredentialsToast(this, errorMsg));

                    if (!TextUtils.isEmpty(errorMsg)) {
                        bd.putString("errorMsg", errorMsg);
                        bd.putInt("messagecode", 3);
                    }
                    ResponseRouter handler = new ResponseRouter(callback.activity, errorResponse);
                    handler.handleError();

                    callback.loginResult.postValue(bd);
                }
            }
        }
    }
}
