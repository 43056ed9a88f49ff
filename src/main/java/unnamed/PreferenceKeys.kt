package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import androidx.datastore.preferences.core.stringSetPreferencesKey as stringSetKey
import com.gz.vitalwires.db.DBManager

/**
 * Central registry of all Preference keys used across the app.
 */
object PreferenceKeys {

    //User
    @JvmField val userRoleKey = stringKey("UserRole")
    /**
     * Each key is identified only by its name string, and that string is what gets persisted.
     * Renaming one, even by a single letter or its case, leaves values saved under the old name
     * unread. Names are case-sensitive, so names that differ only in case are separate entries.
     */
    @JvmField val userNameKey = stringKey("Username")
    @JvmField val s3RegionKey = stringKey("s3_region")
    @JvmField val uidKey = stringKey("Uid")
    @JvmField val s3BucketKey = stringKey("s3_bucket")
    /**
     * This is stored as an Int. It is a different entry from "sales_log_enable", which
     * salesLogEnableKey holds as a String.
     */
    @JvmField val salesLogEnabledKey = intKey("sales_log_enabled")
    @JvmField val designationKey = stringKey("designation")
    @JvmField val designationIdKey = stringKey("designation_id")
    @JvmField val accessTokenKey = stringKey("access-token")
    @JvmField val idKey = stringKey("id")
    @JvmField val picUrlKey = stringKey("Picurl")
    @JvmField val roleDescriptionKey = stringKey("role_description")
    @JvmField val nameKey = stringKey("name")
    @JvmField val companyKey = stringKey("company")
    @JvmField val emailKey = stringKey("email")
    @JvmField val companyIdKey = stringKey("company_id")
    @JvmField val fetchUpdatedPriceOnlineKey = booleanKey("fetch_updated_price_online")
    @JvmField val freshchatTokenKey = stringKey("freshchat_token")
    @JvmField val isFreshChatStoredKey = booleanKey("isFreshChatStored")
    @JvmField val isMobileVerifiedKey = stringKey("is_mobile_verified")
    @JvmField val verifiedEmailStatusKey = stringKey("verified_email_status")
    @JvmField val mobileKey = stringKey("mobile")
    @JvmField val passwordKey = stringKey("Password")
    @JvmField val loggedInUserIdKey = stringKey("LoggedInUserID")
    @JvmField val isLoggedInKey = booleanKey("is_logged_in")
    /**
     * This uses the same "Username" name and type as userNameKey, so the two vals read and write
     * one shared value and are interchangeable.
     */
    @JvmField val userNameSecondaryKey = stringKey("Username")
    @JvmField val companyCountryCodeKey = stringKey("company_country_code")
    @JvmField val lastLoginTimeKey = longKey("LastLoginTime")
    @JvmField val distributorListKey = stringKey("DistributorList")
    @JvmField val enableRetailerAuthenticationKey = booleanKey("enable_retailer_authentication")
    @JvmField val emailIdKey = stringKey("EmailID")
    @JvmField val campaignDateKey = longKey("CampaignDate")
    @JvmField val retailerCreateOptionKey = stringKey("Retailer_Create_Option")
    @JvmField val profileNameKey = stringKey("Profilename")
    @JvmField val preventMopEditSalesLogKey = stringKey("prevent_mop_edit_sales_log")
    @JvmField val deviceGpsSettingsOptionalKey = booleanKey("device_gps_settings_optional")
    @JvmField val enableSignatureImageSalesLogKey = booleanKey("enable_signature_image_sales_log")
    @JvmField val autopickRetailerLocationKey = booleanKey("autopick_retailer_location_via_geocode")
    @JvmField val retailerMobileNumberPatternKey = stringKey("retailer_mobile_number_pattern")
    @JvmField val tertiarySalesSerialNumberKey = booleanKey("tertiary_sales_product_serial_number")
    @JvmField val allowBackDateForSalesKey = booleanKey("allow_back_date_for_sales")
    @JvmField val allowCustomerInfoForSalesKey = booleanKey("allow_customer_info_for_sales")
    @JvmField val enableDistributorPremiumFunctionalityKey =
            booleanKey("enable_distributor_premium_functionality")
    @JvmField val allowOcrDocUploadRetailerKey = booleanKey("allow_ocr_doc_upload_retailer")
    @JvmField val mandatoryRetailPicCreateKey = booleanKey("mandatory_retail_pic_create")
    @JvmField val enableCustomDiscountKey = booleanKey("enable_custom_discount")
    @JvmField val disableSecondaryOrderPriceEditKey = booleanKey("disable_secondary_order_price_edit")
    @JvmField val allowSignatureInSecondaryOrderKey = booleanKey("allow_signature_in_secondary_order")
    @JvmField val allowAutoAssignRoutesKey = booleanKey("allow_auto_assign_routes")
    @JvmField val allowLearnDemoKey = booleanKey("allow_learn_demo")
    @JvmField val mandatoryRetailerSubtypeKey = booleanKey("mandatory_retailer_subtype")
    @JvmField val tertiarySalesImageRequiredKey = booleanKey("tertiary_sales_image_required")
    @JvmField val allowQuantityDecimalKey = booleanKey("allow_quantity_decimal")
    @JvmField val whatsappNumberKey = stringKey("whatsapp_number")
    @JvmField val showStockReportMobileKey = booleanKey("show_stock_report_mobile")
    @JvmField val preventDispatchMoreThanStockKey = booleanKey("prevent_dispatch_more_than_stock")
    @JvmField val enableSkuLoadingPreventionKey = booleanKey("enable_sku_loading_prevention")
    @JvmField val customerDealValueKey = booleanKey("customer_deal_value")
    @JvmField val disableDistributorFunctionalityKey = booleanKey("disable_distributor_functionality")
    @JvmField val enableDistributorMenuRolesKey = booleanKey("enable_distributor_menu_roles")
    @JvmField val allowVisualMerchandisingKey = booleanKey("allow_visual_merchandising")
    @JvmField val disableRetailerFunctionalityKey = booleanKey("disable_retailer_functionality")
    @JvmField val disableTourVisitFunctionalityKey = booleanKey("disable_tour_visit_functionality")
    @JvmField val continuousLocationTrackingKey = booleanKey("continuous_location_tracking")
    /**
     * The persisted name is "continous_location_tracking_frequency" exactly. Any code that looks
     * the value up by name must use this spelling, or it reads an empty entry.
     */
    @JvmField val continuousLocationTrackingFrequencyKey =
            stringKey("continous_location_tracking_frequency")
    @JvmField val disableTeamViewKey = booleanKey("disable_team_view")
    @JvmField val hideRetailerTypeKey = booleanKey("hide_retailer_type")
    @JvmField val addRetailerHiddenKey = booleanKey("add_retailer_hidden")
    @JvmField val restrictSubTypesKey = booleanKey("restrict_sub_types")
    @JvmField val mandatoryRetailerStatutoryFieldKey = booleanKey("mandatory_retailer_statutory_field")
    @JvmField val uploadResponseImageKey = booleanKey("upload_response_image")
    @JvmField val enablePromoterInfoBandKey = booleanKey("enable_promoter_info_band")
    @JvmField val dateChatSupportKey = stringKey("date_chat_support")
    @JvmField val disableDistributorStockKey = booleanKey("disable_distributor_stock")
    @JvmField val enableSecondarySchemeMobileKey = booleanKey("enable-secondary-scheme-mobile")
    @JvmField val enableRetailerPremiumFilterKey = booleanKey("enable_retailer_premium_filter")
    @JvmField val enable2faVerificationKey = booleanKey("enable_2fa_verification")
    @JvmField val verified2faMobileStatusKey = stringKey("2fa_verified_mobile_status")
    /**
     * This has the same name and type as verified2faMobileStatusKey. A write through either key
     * replaces the value the other one reads.
     */
    @JvmField val verified2faMobileStatusAltKey = stringKey("2fa_verified_mobile_status")
    @JvmField val verified2faMobileKey = stringKey("2fa_verified_mobile")
    @JvmField val verified2faEmailKey = stringKey("2fa_verified_email")
    @JvmField val disableDistributorPaymentKey = booleanKey("disable_distributor_payment")
    @JvmField val disableDistributorOrderKey = booleanKey("disable_distributor_order")
    @JvmField val disableDistributorFeedbackKey = booleanKey("disable_distributor_feedback")
    @JvmField val disableRetailerStockKey = booleanKey("disable_retailer_stock")
    @JvmField val disableRetailerStockInKey = booleanKey("disable_retailer_stock_in")
    @JvmField val disableRetailerPaymentKey = booleanKey("disable_retailer_payment")
    @JvmField val retailActionOrderKey = booleanKey("retail_action_order")
    @JvmField val retailActionFeedbackKey = booleanKey("retail_action_feedback")
    @JvmField val retailerActionSalesLogKey = booleanKey("retailer_action_sales_log")
    @JvmField val retailActionReturnKey = booleanKey("retail_action_return")
    @JvmField val enableAdvancedVmKey = booleanKey("enable_advanced_vm")
    @JvmField val retailerMobileValidationKey = booleanKey("retailer_mobile_validation")
    @JvmField val companyCurrencySymbolKey = stringKey("company_currency_symbol")
    @JvmField val isRetailerEditableKey = stringKey("isRetailerEditable")

    // JSON / complex data
    @JvmField val customFieldsKey = stringKey("CUSTOM_FIELDS")
    @JvmField val customFieldsValidKey = booleanKey("CUSTOM_FIELDS_VALID")
    @JvmField val coreFieldsKey = stringKey("CORE_FIELDS")
    @JvmField val coreFieldsImageKey = stringKey("CORE_FIELDS_IMAGE")
    @JvmField val statutoryAttributesKey = stringKey("statutory_attributes")
    @JvmField val recentShipListKey = stringSetKey("recent_ship_list")
    @JvmField val scheduleActivityListKey = stringKey("schedule_activity_list")

    @JvmField val retailerClassKey = stringKey("retailer_class")
    @JvmField val ROUTE_ID = stringKey("route_id")
    @JvmField val retailerChainKey = stringKey("retailer_chain")

    @JvmField val taxesKey = stringKey("taxes")
    @JvmField val retailerKey = stringKey("retailer")
    @JvmField val retailerSubtypeKey = stringKey("retailer_subtype")
    @JvmField val retailerTypeKey = stringKey("retailer_type")
    @JvmField val roleAliasKey = stringKey("role_alias")
    /**
     * This is held as an Int, so values written must already be whole numbers.
     */
    @JvmField val locationRadiusKey = intKey("location_radius")
    @JvmField val isLockAllowedKey = booleanKey("is_lock_allowed")
    @JvmField val enableIdfyCustomerDocumentVerificationKey =
            booleanKey("enable_idfy_customer_document_verification")

    @JvmField val enableGamificationKey = booleanKey("enable_gamification")
    /**
     * This has the same name and type as enableRetailerAuthenticationKey, so it is another handle
     * on that one flag, not a separate setting.
     */
    @JvmField val enableRetailerAuthenticationAltKey = booleanKey("enable_retailer_authentication")

    @JvmField val lockLocationAllowedRolesKey = stringKey("lock_location_allowed_roles")
    @JvmField val isDeliveryAllowedKey = booleanKey("is_delivery_allowed")
    @JvmField val isDeliveryConfirmationOnDispatchsAllowedKey =
            booleanKey("is_delivery_confirmation_on_dispatchs_allowed")
    @JvmField val isMultipleDispatchRequestEnableKey = booleanKey("is_multiple_dispatch_request_enable")
    @JvmField val allowVanInventoryKey = booleanKey("allow_van_inventory")
    @JvmField val customerApprovalRolesKey = stringKey("customer_approval_roles")
    @JvmField val externalRetailerApprovalRoleKey = stringKey("external_retailer_approval_role")
    @JvmField val accessKeyIdKey = stringKey("AccessKeyId")
    @JvmField val secretAccessKeyKey = stringKey("SecretAccessKey")
    @JvmField val sessionTokenKey = stringKey("SessionToken")
    @JvmField val expirationKey = stringKey("expiration")
    @JvmField val companyLogoKey = stringKey("companyLogo")
    @JvmField val retailerIdKey = stringKey("retailerId")
    @JvmField val retailerNameKey = stringKey("retailerName")
    /**
     * The stored name is whatever DBManager.retailerStreet holds. Changing that constant renames
     * this entry, and previously saved values are then no longer found.
     */
    @JvmField val retailerStreetKey =
            stringKey(DBManager.retailerStreet)
    /**
     * The stored name comes from DBManager.retailerCity, so the same renaming rule applies as for
     * the street key.
     */
    @JvmField val retailerCityKey =
            stringKey(DBManager.retailerCity)
    @JvmField val distributorIdKey = stringKey("distributor_id")
    @JvmField val skuListDate1Key = stringKey("SKUListDate1")
    @JvmField val skuDistListDate1Key = longKey("SKUDistListDate1")
    @JvmField val retailerStreetAltKey =
            stringKey(DBManager.retailerStreet)
    @JvmField val prodPromoterSkuListDateKey = stringKey("ProdPromoterSKUListdate")
    @JvmField val beatPlanDateKey = stringKey("BeatPlanDate")
    @JvmField val beatPlanSequenceKey = intKey("beat_plan_sequence")
    @JvmField val keyDistributorIdKey = stringKey("key_distributor_id")
    @JvmField val skuListIdKey = stringKey("SKUListId")
    /**
     * This is the same "EmailID" entry as emailIdKey. It is separate from emailKey, whose name is
     * "email".
     */
    @JvmField val emailIdAltKey = stringKey("EmailID")

    @JvmField val companyLogoDownloadedSuccessfullyKey = stringKey("company_logo_downloaded_successfully")
    @JvmField val companyLogoPathKey = stringKey("companyLogoPath")
    @JvmField val companyLogoNameKey = stringKey("companyLogoName")
    /**
     * It is persisted as "comapanyLogoBgColor", spelled differently from the neighbouring
     * "companyLogo..." names. Exact matching means this spelling must be kept.
     */
    @JvmField val companyLogoBgColorKey = stringKey("comapanyLogoBgColor")

    @JvmField val firstCheckKey = stringKey("first_check")
    /**
     * The stored name is "deepLinkStrinng" as written; reads and writes match on this exact
     * string.
     */
    @JvmField val deepLinkStringKey = stringKey("deepLinkStrinng")

    @JvmField val introConfirm52Key = stringKey("intro_confirm_5_2_new")
    /**
     * This has the same name as introConfirm52Key, so the two share one stored value.
     */
    @JvmField val introConfirm52AltKey = stringKey("intro_confirm_5_2_new")

    @JvmField val companyLogoUrlKey = stringKey("comapanyLogoUrl")
    @JvmField val urlValueKey = stringKey("urlValue")

    @JvmField val localUrlKey = stringKey("local_url")
    @JvmField val urlTypeKey = stringKey("urlType")
    @JvmField val updateTimeKey = stringKey("updateTime")
    @JvmField val updateTimeCampaignBookmarkKey = stringKey("updateTimeCampaignBookmark")
    @JvmField val retailerListViewKey = stringKey("retailer_list_view")
    /**
     * Kept apart from salesLogEnabledKey by both name and type; a value written here is never seen
     * through that Int key.
     */
    @JvmField val salesLogEnableKey = stringKey("sales_log_enable")

    @JvmField val isEditableKey = stringKey("is_editable")
    /**
     * The name "Accesstoken" differs from accessTokenKey's "access-token". The two tokens live in
     * separate entries, and writing one leaves the other unchanged.
     */
    @JvmField val accessTokenAltKey = stringKey("Accesstoken")
    @JvmField val localImageNameKey = stringKey("localimagename")
    /**
     * The name differs from remarkTextKey's "remarkText" only by case, so these are two
     * independent entries.
     */
    @JvmField val remarkTextAltKey = stringKey("RemarkText")

    @JvmField val bitmap1PathKey = booleanKey("Bitmap1Path")
    @JvmField val fromDeepLinkKey = stringKey("fromDeepLink")
    @JvmField val currentDateTimeKey = longKey("current_date_time")
    @JvmField val scheduleIdKey = stringKey("schedule_id")

    @JvmField val tempNotifiedKey = booleanKey("temp_notified")
    @JvmField val notifiedKey = booleanKey("notified")
    @JvmField val campaignNotifiedKey = booleanKey("campaign_notified")
    @JvmField val retailerCallLogKey = booleanKey("retailer_call_log")

    @JvmField val productGroupInventoryCalculationKey = booleanKey("product_group_inventory_calculation")
    @JvmField val customerSelfOrderNudgeKey = booleanKey("customer_self_order_nudge")
    @JvmField val myScheduleVisibilitySfaKey = booleanKey("my_schedule_visibility_sfa")
    @JvmField val accessCustomerProfileForScheduleVisitKey =
            booleanKey("access_customer_profile_for_schedule_visit")

    @JvmField val rankKey = stringKey("rank")
    @JvmField val pointsKey = stringKey("points")
    @JvmField val emptyStageIdKey = booleanKey("emptyStageId")
    @JvmField val totalRetailerKey = stringKey("totalRetailer")
    @JvmField val notificationIdKey = stringSetKey("notification_id")

    @JvmField val lastActionRetailerKey = stringKey("last_action_retailer")
    @JvmField val secondActiveRetailerKey = stringKey("second_active_retailer")
    @JvmField val firstActiveRetailerKey = stringKey("first_active_retailer")

    @JvmField val fromScheduleKey = booleanKey("fromSchedule")
    @JvmField val beatRouteRefreshKey = booleanKey("beat_route_refresh")
    @JvmField val isEmptyFieldKey = booleanKey("isEmptyField")

    @JvmField val prefCallFromAppCountKey = intKey("pref_call_from_app_count")
    @JvmField val prefSettingAutocallogKey = booleanKey("pref_setting_autocallog")
    @JvmField val prefSettingDisplayOverAppKey = booleanKey("pref_setting_display_over_app")

    @JvmField val snoozeIdKey = stringKey("snooze_id")
    @JvmField val showCalendarDialogKey = stringKey("show_calendar_dialog")
    @JvmField val accountNameKey = stringKey("accountName")

    // Pipeline
    @JvmField val pipelineViewKey = booleanKey("pipelineView")
    @JvmField val showChangeStageTutorialKey = booleanKey("SHOW_CHANGE_STAGE_TUTORIAL")
    @JvmField val filterUpdatesKey = booleanKey("filterUpdates")
    @JvmField val checkFilterChangeKey = booleanKey("check_filter_change")
    @JvmField val pipelineViewNotifiedFirstKey = booleanKey("pipelineview_notified_first")
    @JvmField val pipelineViewNotifiedSecondKey = booleanKey("pipelineview_notified_second")

    @JvmField val otpValueKey = stringKey("otpValue")
    @JvmField val otpFromServerKey = booleanKey("otpFromServer")
    @JvmField val retailerImagePathKey = booleanKey("RetailerImagePath")
    @JvmField val retailerImageRequiredKey = booleanKey("retailer_image_required")
    @JvmField val campaignNotifiedRetailerKey = booleanKey("campaign_notified_retailer")

    @JvmField val prefPromoteCallLogPopupDateKey = stringKey("pref_promote_call_log_popup_date")
    @JvmField val retailerImagePathContactPersonKey = booleanKey("RetailerImagePathContactPerson")
    @JvmField val savedRetIdKey = stringKey("savedRetId")

    // Sorting booleans
    @JvmField val filterSalesUpKey = booleanKey("filterSalesUp")
    @JvmField val filterSalesDownKey = booleanKey("filterSalesDown")
    @JvmField val a2zKey = booleanKey("a2z")
    @JvmField val z2aKey = booleanKey("z2a")
    @JvmField val near2farKey = booleanKey("near2far")
    @JvmField val far2nearKey = booleanKey("far2near")
    @JvmField val up2downKey = booleanKey("up2down")
    @JvmField val down2upKey = booleanKey("down2up")
    @JvmField val high2lowKey = booleanKey("high2low")
    @JvmField val low2highKey = booleanKey("low2high")

    // Camera
    @JvmField val cameraCheckChangeKey = booleanKey("camera_check_change")
    @JvmField val showCameraAlertKey = booleanKey("show_camera_alert")
    @JvmField val cameraInUseKey = stringKey("camera_in_use")
    @JvmField val cameraErrorKey = booleanKey("camera_error")

    @JvmField val takeDistPhotoPathKey = stringKey("TakeDistPhotoPath")
    @JvmField val offlineDistributorSearchStringKey = stringKey("OfflineDistributorSearchString")
    @JvmField val categorySizeKey = intKey("category_size")

    /**
     * This has the same name "id" as idKey but is typed as Int, and both address one stored entry.
     * A value written through one key cannot be read back through the other; the
     * ClassCastException surfaces once the result is used as the other type.
     */
    @JvmField val idIntKey = intKey("id")
    @JvmField val titleIntKey = intKey("title")

    @JvmField val skuListKey = stringKey("SKUList")
    @JvmField val selectedSkuKey = stringKey("SELECTED_SKU")
    @JvmField val feedbackTextKey = stringKey("FeedbackText")
    @JvmField val fromStoreKey = stringKey("fromStore")
    @JvmField val searchStringKey = stringKey("searchString")
    @JvmField val filterRequestKey = stringKey("filterrequest")
    @JvmField val dontShowAgainKey = intKey("dontshowagain")

    @JvmField val takeStockPhotoPathKey = booleanKey("TakeStockPhotoPath")
    @JvmField val takeStockImagePathKey = stringKey("takeStockImagePath")
    @JvmField val remarkTextKey = stringKey("remarkText")

    @JvmField val viewOrderNotifiedKey = booleanKey("vieworder_details_notified")

    @JvmField val sendEmailKey = stringKey("send_email")
    @JvmField val lastCallDetailKey = stringKey("last_call_detail")
    @JvmField val isPremiumRequestedKey = booleanKey("ispremiumrequested")

    @JvmField val ownerIdKey = stringKey("OwnerId")

    @JvmField val learnAndDemoCategoryNewKey = stringKey("LearnAndDemoCategoryNew")
    @JvmField val categoryIdNewKey = stringKey("CategoryIdNew")
    @JvmField val categoryDateKey = longKey("CategoryDate")

    @JvmField val articleListKey = stringKey("articleList")
    /**
     * This is the same entry as lastCallDetailKey; writing either updates both reads.
     */
    @JvmField val lastCallDetailAltKey = stringKey("last_call_detail")

    // Lists / sets — Today tracking
    @JvmField val todayVisitedRetailerKey = stringSetKey("todayVisitedRetailer")
    @JvmField val todayCallLogActionListKey = stringSetKey("todayCallLogActionList")
    @JvmField val takeStockPhotoListKey = stringSetKey("takeStockPhotoList")
    @JvmField val takeStockPhotoListDistKey = stringSetKey("takeStockPhotoListDist")
    @JvmField val retailerStockKey = stringSetKey("retailerStock")

    @JvmField val firstTimeKey = booleanKey("FIRST_TIME")
    @JvmField val stageIdKey = stringSetKey("stage_id")

    @JvmField val fcmTokenKey = stringKey("fcm_token")
    /**
     * The stored name is "notificaion_page_count"; renaming it would restart the count from an
     * absent value.
     */
    @JvmField val notificationPageCountKey = intKey("notificaion_page_count")
    @JvmField val pushTokenKey = stringKey("push_token")

    @JvmField val checkInCustomerKey = stringKey("check_in_customer")
    @JvmField val checkInTimeKey = longKey("check_in_time")
    @JvmField val dayInTimeKey = longKey("day_in_time")

    /**
     * This is persisted as "erp_seral_lowerbound" while the upper bound uses
     * "erp_serial_upperbound". Each name must be kept as written for its value to be found.
     */
    @JvmField val erpSeralLowerboundKey = intKey("erp_seral_lowerbound")
    @JvmField val erpSerialUpperboundKey = intKey("erp_serial_upperbound")
    @JvmField val countKey = intKey("count")
    @JvmField val orderIdKey = stringKey("orderid")

    @JvmField val allowSelfAdhocScheduleKey = booleanKey("allow_self_adhoc_schedule")

    /**
     * These "new"-prefixed sets are separate entries from the like-named sets above; writing one
     * set never alters the other.
     */
    @JvmField val newRetailerStockKey = stringSetKey("newretailerStock")
    @JvmField val newTakeStockPhotoListKey = stringSetKey("newtakeStockPhotoList")
    @JvmField val newTakeStockPhotoListDistKey = stringSetKey("newtakeStockPhotoListDist")
    @JvmField val newTodayVisitedRetailerKey = stringSetKey("newtodayVisitedRetailer")
    @JvmField val newTodayCallLogActionListKey = stringSetKey("newtodayCallLogActionList")

    @JvmField val jobDataMapKey = stringSetKey("jobDataMap")

    @JvmField val adhocSubtypeKey = stringKey("adhoc_subtype")
    @JvmField val companyDisplayNameKey = stringKey("company_display_name")

    @JvmField val cancelOrderTimeKey = longKey("cancel_order_time")

    @JvmField val lastActivityDataKey = stringKey("last_activity_data")

    /**
     * This is the same entry as distributorIdKey. skuDistributorIdKey and keyDistributorIdKey use
     * other names and are stored independently.
     */
    @JvmField val distributorIdAltKey = stringKey("distributor_id")
    @JvmField val promotorRetailerImageKey = stringKey("promotor_retailer_image")
    @JvmField val skuDistributorIdKey = stringKey("sku_distributor_id")

    @JvmField val withoutTaxItemLevelPricingKey = booleanKey("without_tax_item_level_pricing")

    @JvmField val checkInsKey = stringKey("check_ins")
    @JvmField val dayInKey = stringKey("day_in")

    @JvmField val fileUploadKey = booleanKey("file_upload")
    @JvmField val topicSortTypeKey = intKey("topic_sort_type")

    @JvmField val mslfslConfigurationKey = stringKey("mslfsl_configuration")
    @JvmField val mslFslComplianceCalculationKey = stringKey("msl_fsl_compliance_calculation")

    @JvmField val offlineInvoiceDownloadKey = booleanKey("offline_invoice_download")
    @JvmField val isSelfInventoryKey = stringKey("is_self_inventory")
    @JvmField val disableSchemeApplicationKey = booleanKey("disable_scheme_application")

    /**
     * Despite the KEY_ prefix, this is an ordinary long entry named
     * "KEY_SCHEDULE_PERMISSION_ALARMS" and follows the same exact-name rule.
     */
    @JvmField val schedulePermissionAlarmsKey = longKey("KEY_SCHEDULE_PERMISSION_ALARMS")

    @JvmField val shipToCustomerAddressKey = booleanKey("ship_to_customer_address")

    @JvmField val sortValueKey = stringKey("sort_value")
    @JvmField val enableNewTagKey = booleanKey("enable_new_tag")

    @JvmField val regexBarcodeScanKey = stringKey("regex_barcode_scan")

    @JvmField val enableVanUserToCollectOrdersKey = booleanKey("enable_van_user_to_collect_orders")
    @JvmField val enableVanRequestForStockKey = booleanKey("enable_van_request_for_stock")
    @JvmField val isMakeSalesAllowedAgainstReturnStockKey = booleanKey("isMake_sales_allowed_against_return_stock")
    @JvmField val enableVanRequestForStockConfirmationKey =
            booleanKey("key_enable_van_request_for_stock_confirmation")

    @JvmField val openSortDialogKey = booleanKey("open_sort_dialog")
    /**
     * The name comes from DBManager.retailertaluka. Editing that constant moves this value to a
     * new entry.
     */
    @JvmField val retailerTalukaKey = stringKey(DBManager.retailertaluka)
    @JvmField val allowSalesToAssociatedCustomerKey = booleanKey("allow_sales_to_associated_customer")

    /**
     * The name is taken from DBManager.sales_log_product_serial_number_validate, so it stays in
     * step with that constant rather than with a literal here.
     */
    @JvmField val salesLogSerialNumberValidateKey =
            stringKey(DBManager.sales_log_product_serial_number_validate)
    @JvmField val regexSkuErpIdKey = stringKey("regex_sku_erp_id")

    @JvmField val enableOrderInfluencerKey = booleanKey("enable_order_influencer")
    @JvmField val externalOrderPriceKey = booleanKey("external_order_price")
    @JvmField val smartScheduleKey = booleanKey("smart_schedule")
    @JvmField val customerInsightKey = booleanKey("customer_insight")
    @JvmField val allowPocketMisKey = booleanKey("allow_pocket_mis")
    @JvmField val allowChatbotKey = booleanKey("allow_chatbot")
    @JvmField val restrictedForOrderApprovalKey = booleanKey("restricted_for_order_approval")
    @JvmField val allowedToApproveOrdersKey = booleanKey("allowed_to_approve_orders")

    @JvmField val disabledTourVisitKey = booleanKey("disabled_tour_visit")
    @JvmField val showScoreCardKey = booleanKey("show_score_card")
    @JvmField val mandatoryScorecardCheckKey = booleanKey("KEY_MANDATORY_SCORECARD_CHECK")
    @JvmField val deadlineTargetUploadKey = stringKey("deadline_target_upload")
    @JvmField val isVisitKpiEnabledKey = stringKey("is_visit_kpi_enabled")
    @JvmField val allowTourVisitWithoutPhotoKey = booleanKey("allow_tour_visit_without_photo")

    @JvmField val showLndScrollAnimationKey = booleanKey("SHOW_LND_SCROLL_ANIMATION")
    @JvmField val allowCustomerMultipleRoutesKey = booleanKey("allow_customer_multiple_routes")
    @JvmField val allowSalesTeamOrderEditKey = booleanKey("allow_sales_team_order_edit")

    @JvmField val totalRetailerFilteredKey = stringKey("totalRetailerfiltered")
    @JvmField val pincodeRegexKey = stringKey("pincode_regex")

    @JvmField val invoiceOverdueThresholdKey = booleanKey("INVOICE_OVERDUE_THRESHOLD")
    @JvmField val debitNoteOverdueThresholdKey = booleanKey("DEBIT_NOTE_OVERDUE_THRESHOLD")

    @JvmField val disableReportOptionInStockUpdateKey = booleanKey("disable_report_option_in_stock_update")

    @JvmField val skipDuplicateRetailerCheckKey = booleanKey("skip_duplicate_retailer_check")

    @JvmField val visitTargetEnabledKey = booleanKey("visit_target_enabled")
    @JvmField val departmentKey = stringKey("department")
    @JvmField val addCustomerAllowedKey = stringKey("add_customer_allowed")
    @JvmField val gamificationDialogClickedKey = booleanKey("gamification_dialog_clicked")
    @JvmField val gamificationDialogShownKey = booleanKey("gamification_dialog_shown")
    @JvmField val configurationsFetchedKey = booleanKey("configurations_fetched")
    @JvmField val countryKey = stringKey("country")
    @JvmField val verifyDialogNextTimeKey = longKey("verify_dialog_next_time")
    @JvmField val disableSalesLogKey = booleanKey("disable_sales_log")
    @JvmField val disableFeedbackKey = booleanKey("disable_feedback")
    @JvmField val allowPromotedCampaignsKey = booleanKey("allow_promoted_campaigns")
    @JvmField val retailerStateKey = stringKey("retailerState")
    @JvmField val retailerPincodeKey = stringKey("retailerPincode")
    @JvmField val scoreCardAlertDateKey = stringKey("score_card_alert_date")
    @JvmField val notificationIdStringKey = stringKey("notificationID")
    @JvmField val skuListSyncedKey = booleanKey("sku_list_synced")
    @JvmField val skuFetchFlagKey = booleanKey("sku_fetch_flag")
    @JvmField val canViewBulkActionsKey = booleanKey("can_view_bulk_actions")
    @JvmField val selectedVanDistributorKey = stringKey("selected_van_distributor")
    @JvmField val downloadIntroShownKey = booleanKey("download_intro_shown")
    @JvmField val OFFLINE_TRIGGER = booleanKey("offline_trigger")
    @JvmField val CAN_ADD_RETAILER = stringKey("can_add_retailer")
    @JvmField val SHOW_EXTRA_ACTIVITIES = intKey("show_extra_activities")
    @JvmField val demoteFilterKey = booleanKey("demote_filter")
    @JvmField val demoteRetailerEnabledKey = booleanKey("demote_retailer_enabled")
    @JvmField val recentPerformingKey = booleanKey("recent_performing")
    @JvmField val dormantEnabledKey = booleanKey("dormant_enabled")
    @JvmField val surveyEnabledKey = booleanKey("survey_enabled")
    @JvmField val catalogEnabledKey = booleanKey("catalog_enabled")
    @JvmField val stockEnabledKey = booleanKey("stock_enabled")
    @JvmField val requisitionEnabledKey = booleanKey("requisition_enabled")
    @JvmField val dispatchEnabledKey = intKey("dispatch_enabled")
    @JvmField val resourceAttendanceKey = booleanKey("resource_attendance")
}
