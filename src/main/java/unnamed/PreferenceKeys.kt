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
    val userRoleKey = stringKey("UserRole")
    /**
     * Each key is identified only by its name string, and that string is what gets persisted.
     * Renaming one, even by a single letter or its case, leaves values saved under the old name
     * unread. Names are case-sensitive, so names that differ only in case are separate entries.
     */
    val userNameKey = stringKey("Username")
    val s3RegionKey = stringKey("s3_region")
    val uidKey = stringKey("Uid")
    val s3BucketKey = stringKey("s3_bucket")
    /**
     * This is stored as an Int. It is a different entry from "sales_log_enable", which
     * salesLogEnableKey holds as a String.
     */
    val salesLogEnabledKey = intKey("sales_log_enabled")
    val designationKey = stringKey("designation")
    val designationIdKey = stringKey("designation_id")
    val accessTokenKey = stringKey("access-token")
    val idKey = stringKey("id")
    val picUrlKey = stringKey("Picurl")
    val roleDescriptionKey = stringKey("role_description")
    val nameKey = stringKey("name")
    val companyKey = stringKey("company")
    val emailKey = stringKey("email")
    val companyIdKey = stringKey("company_id")
    val fetchUpdatedPriceOnlineKey = booleanKey("fetch_updated_price_online")
    val freshchatTokenKey = stringKey("freshchat_token")
    val isFreshChatStoredKey = booleanKey("isFreshChatStored")
    val isMobileVerifiedKey = stringKey("is_mobile_verified")
    val verifiedEmailStatusKey = stringKey("verified_email_status")
    val mobileKey = stringKey("mobile")
    val passwordKey = stringKey("Password")
    val loggedInUserIdKey = stringKey("LoggedInUserID")
    /**
     * This uses the same "Username" name and type as userNameKey, so the two vals read and write
     * one shared value and are interchangeable.
     */
    val userNameSecondaryKey = stringKey("Username")
    val companyCountryCodeKey = stringKey("company_country_code")
    val lastLoginTimeKey = longKey("LastLoginTime")
    val distributorListKey = stringKey("DistributorList")
    val enableRetailerAuthenticationKey = booleanKey("enable_retailer_authentication")
    val emailIdKey = stringKey("EmailID")
    val campaignDateKey = longKey("CampaignDate")
    val retailerCreateOptionKey = stringKey("Retailer_Create_Option")
    val profileNameKey = stringKey("Profilename")
    val preventMopEditSalesLogKey = stringKey("prevent_mop_edit_sales_log")
    val deviceGpsSettingsOptionalKey = booleanKey("device_gps_settings_optional")
    val enableSignatureImageSalesLogKey = booleanKey("enable_signature_image_sales_log")
    val autopickRetailerLocationKey = booleanKey("autopick_retailer_location_via_geocode")
    val retailerMobileNumberPatternKey = stringKey("retailer_mobile_number_pattern")
    val tertiarySalesSerialNumberKey = booleanKey("tertiary_sales_product_serial_number")
    val allowBackDateForSalesKey = booleanKey("allow_back_date_for_sales")
    val allowCustomerInfoForSalesKey = booleanKey("allow_customer_info_for_sales")
    val enableDistributorPremiumFunctionalityKey =
            booleanKey("enable_distributor_premium_functionality")
    val allowOcrDocUploadRetailerKey = booleanKey("allow_ocr_doc_upload_retailer")
    val mandatoryRetailPicCreateKey = booleanKey("mandatory_retail_pic_create")
    val enableCustomDiscountKey = booleanKey("enable_custom_discount")
    val disableSecondaryOrderPriceEditKey = booleanKey("disable_secondary_order_price_edit")
    val allowSignatureInSecondaryOrderKey = booleanKey("allow_signature_in_secondary_order")
    val allowAutoAssignRoutesKey = booleanKey("allow_auto_assign_routes")
    val allowLearnDemoKey = booleanKey("allow_learn_demo")
    val mandatoryRetailerSubtypeKey = booleanKey("mandatory_retailer_subtype")
    val tertiarySalesImageRequiredKey = booleanKey("tertiary_sales_image_required")
    val allowQuantityDecimalKey = booleanKey("allow_quantity_decimal")
    val whatsappNumberKey = stringKey("whatsapp_number")
    val showStockReportMobileKey = booleanKey("show_stock_report_mobile")
    val preventDispatchMoreThanStockKey = booleanKey("prevent_dispatch_more_than_stock")
    val enableSkuLoadingPreventionKey = booleanKey("enable_sku_loading_prevention")
    val customerDealValueKey = booleanKey("customer_deal_value")
    val disableDistributorFunctionalityKey = booleanKey("disable_distributor_functionality")
    val enableDistributorMenuRolesKey = booleanKey("enable_distributor_menu_roles")
    val allowVisualMerchandisingKey = booleanKey("allow_visual_merchandising")
    val disableRetailerFunctionalityKey = booleanKey("disable_retailer_functionality")
    val disableTourVisitFunctionalityKey = booleanKey("disable_tour_visit_functionality")
    val continuousLocationTrackingKey = booleanKey("continuous_location_tracking")
    /**
     * The persisted name is "continous_location_tracking_frequency" exactly. Any code that looks
     * the value up by name must use this spelling, or it reads an empty entry.
     */
    val continuousLocationTrackingFrequencyKey =
            stringKey("continous_location_tracking_frequency")
    val disableTeamViewKey = booleanKey("disable_team_view")
    val hideRetailerTypeKey = booleanKey("hide_retailer_type")
    val mandatoryRetailerStatutoryFieldKey = booleanKey("mandatory_retailer_statutory_field")
    val uploadResponseImageKey = booleanKey("upload_response_image")
    val enablePromoterInfoBandKey = booleanKey("enable_promoter_info_band")
    val dateChatSupportKey = stringKey("date_chat_support")
    val disableDistributorStockKey = booleanKey("disable_distributor_stock")
    val enableSecondarySchemeMobileKey = booleanKey("enable-secondary-scheme-mobile")
    val enableRetailerPremiumFilterKey = booleanKey("enable_retailer_premium_filter")
    val enable2faVerificationKey = booleanKey("enable_2fa_verification")
    val verified2faMobileStatusKey = stringKey("2fa_verified_mobile_status")
    /**
     * This has the same name and type as verified2faMobileStatusKey. A write through either key
     * replaces the value the other one reads.
     */
    val verified2faMobileStatusAltKey = stringKey("2fa_verified_mobile_status")
    val verified2faMobileKey = stringKey("2fa_verified_mobile")
    val verified2faEmailKey = stringKey("2fa_verified_email")
    val disableDistributorPaymentKey = booleanKey("disable_distributor_payment")
    val disableDistributorOrderKey = booleanKey("disable_distributor_order")
    val disableDistributorFeedbackKey = booleanKey("disable_distributor_feedback")
    val disableRetailerStockKey = booleanKey("disable_retailer_stock")
    val disableRetailerStockInKey = booleanKey("disable_retailer_stock_in")
    val disableRetailerPaymentKey = booleanKey("disable_retailer_payment")
    val retailActionOrderKey = booleanKey("retail_action_order")
    val retailActionFeedbackKey = booleanKey("retail_action_feedback")
    val retailerActionSalesLogKey = booleanKey("retailer_action_sales_log")
    val retailActionReturnKey = booleanKey("retail_action_return")
    val enableAdvancedVmKey = booleanKey("enable_advanced_vm")
    val retailerMobileValidationKey = booleanKey("retailer_mobile_validation")
    val companyCurrencySymbolKey = stringKey("company_currency_symbol")
    val isRetailerEditableKey = stringKey("isRetailerEditable")

    // JSON / complex data
    val customFieldsKey = stringKey("CUSTOM_FIELDS")
    val coreFieldsKey = stringKey("CORE_FIELDS")
    val coreFieldsImageKey = stringKey("CORE_FIELDS_IMAGE")
    val statutoryAttributesKey = stringKey("statutory_attributes")
    val recentShipListKey = stringSetKey("recent_ship_list")
    val scheduleActivityListKey = stringKey("schedule_activity_list")

    val retailerClassKey = stringKey("retailer_class")
    val retailerChainKey = stringKey("retailer_chain")

    val taxesKey = stringKey("taxes")
    val retailerKey = stringKey("retailer")
    val retailerSubtypeKey = stringKey("retailer_subtype")
    val retailerTypeKey = stringKey("retailer_type")
    val roleAliasKey = stringKey("role_alias")
    /**
     * This is held as an Int, so values written must already be whole numbers.
     */
    val locationRadiusKey = intKey("location_radius")
    val isLockAllowedKey = booleanKey("is_lock_allowed")
    val enableIdfyCustomerDocumentVerificationKey =
            booleanKey("enable_idfy_customer_document_verification")

    val enableGamificationKey = booleanKey("enable_gamification")
    /**
     * This has the same name and type as enableRetailerAuthenticationKey, so it is another handle
     * on that one flag, not a separate setting.
     */
    val enableRetailerAuthenticationAltKey = booleanKey("enable_retailer_authentication")

    val lockLocationAllowedRolesKey = stringKey("lock_location_allowed_roles")
    val isDeliveryAllowedKey = booleanKey("is_delivery_allowed")
    val isDeliveryConfirmationOnDispatchsAllowedKey =
            booleanKey("is_delivery_confirmation_on_dispatchs_allowed")
    val isMultipleDispatchRequestEnableKey = booleanKey("is_multiple_dispatch_request_enable")
    val allowVanInventoryKey = booleanKey("allow_van_inventory")
    val customerApprovalRolesKey = stringKey("customer_approval_roles")
    val externalRetailerApprovalRoleKey = stringKey("external_retailer_approval_role")
    val accessKeyIdKey = stringKey("AccessKeyId")
    val secretAccessKeyKey = stringKey("SecretAccessKey")
    val sessionTokenKey = stringKey("SessionToken")
    val expirationKey = stringKey("expiration")
    val companyLogoKey = stringKey("companyLogo")
    val retailerIdKey = stringKey("retailerId")
    val retailerNameKey = stringKey("retailerName")
    /**
     * The stored name is whatever DBManager.retailerStreet holds. Changing that constant renames
     * this entry, and previously saved values are then no longer found.
     */
    val retailerStreetKey =
            stringKey(DBManager.retailerStreet)
    /**
     * The stored name comes from DBManager.retailerCity, so the same renaming rule applies as for
     * the street key.
     */
    val retailerCityKey =
            stringKey(DBManager.retailerCity)
    val distributorIdKey = stringKey("distributor_id")
    val skuListDate1Key = stringKey("SKUListDate1")
    val skuDistListDate1Key = longKey("SKUDistListDate1")
    val retailerStreetAltKey =
            stringKey(DBManager.retailerStreet)
    val prodPromoterSkuListDateKey = stringKey("ProdPromoterSKUListdate")
    val beatPlanDateKey = stringKey("BeatPlanDate")
    val keyDistributorIdKey = stringKey("key_distributor_id")
    val skuListIdKey = stringKey("SKUListId")
    /**
     * This is the same "EmailID" entry as emailIdKey. It is separate from emailKey, whose name is
     * "email".
     */
    val emailIdAltKey = stringKey("EmailID")

    val companyLogoDownloadedSuccessfullyKey = stringKey("company_logo_downloaded_successfully")
    val companyLogoPathKey = stringKey("companyLogoPath")
    val companyLogoNameKey = stringKey("companyLogoName")
    /**
     * It is persisted as "comapanyLogoBgColor", spelled differently from the neighbouring
     * "companyLogo..." names. Exact matching means this spelling must be kept.
     */
    val companyLogoBgColorKey = stringKey("comapanyLogoBgColor")

    val firstCheckKey = stringKey("first_check")
    /**
     * The stored name is "deepLinkStrinng" as written; reads and writes match on this exact
     * string.
     */
    val deepLinkStringKey = stringKey("deepLinkStrinng")

    val introConfirm52Key = stringKey("intro_confirm_5_2_new")
    /**
     * This has the same name as introConfirm52Key, so the two share one stored value.
     */
    val introConfirm52AltKey = stringKey("intro_confirm_5_2_new")

    val companyLogoUrlKey = stringKey("comapanyLogoUrl")
    val urlValueKey = stringKey("urlValue")

    val localUrlKey = stringKey("local_url")
    val urlTypeKey = stringKey("urlType")
    val updateTimeKey = stringKey("updateTime")
    val updateTimeCampaignBookmarkKey = stringKey("updateTimeCampaignBookmark")
    val retailerListViewKey = stringKey("retailer_list_view")
    /**
     * Kept apart from salesLogEnabledKey by both name and type; a value written here is never seen
     * through that Int key.
     */
    val salesLogEnableKey = stringKey("sales_log_enable")

    val isEditableKey = stringKey("is_editable")
    /**
     * The name "Accesstoken" differs from accessTokenKey's "access-token". The two tokens live in
     * separate entries, and writing one leaves the other unchanged.
     */
    val accessTokenAltKey = stringKey("Accesstoken")
    val localImageNameKey = stringKey("localimagename")
    /**
     * The name differs from remarkTextKey's "remarkText" only by case, so these are two
     * independent entries.
     */
    val remarkTextAltKey = stringKey("RemarkText")

    val bitmap1PathKey = booleanKey("Bitmap1Path")
    val fromDeepLinkKey = stringKey("fromDeepLink")
    val currentDateTimeKey = longKey("current_date_time")
    val scheduleIdKey = stringKey("schedule_id")

    val tempNotifiedKey = booleanKey("temp_notified")
    val notifiedKey = booleanKey("notified")
    val campaignNotifiedKey = booleanKey("campaign_notified")
    val retailerCallLogKey = booleanKey("retailer_call_log")

    val productGroupInventoryCalculationKey = booleanKey("product_group_inventory_calculation")
    val customerSelfOrderNudgeKey = booleanKey("customer_self_order_nudge")
    val myScheduleVisibilitySfaKey = booleanKey("my_schedule_visibility_sfa")
    val accessCustomerProfileForScheduleVisitKey =
            booleanKey("access_customer_profile_for_schedule_visit")

    val rankKey = stringKey("rank")
    val pointsKey = stringKey("points")
    val emptyStageIdKey = booleanKey("emptyStageId")
    val totalRetailerKey = stringKey("totalRetailer")
    val notificationIdKey = stringSetKey("notification_id")

    val lastActionRetailerKey = stringKey("last_action_retailer")
    val secondActiveRetailerKey = stringKey("second_active_retailer")
    val firstActiveRetailerKey = stringKey("first_active_retailer")

    val fromScheduleKey = booleanKey("fromSchedule")
    val isEmptyFieldKey = booleanKey("isEmptyField")

    val prefCallFromAppCountKey = intKey("pref_call_from_app_count")
    val prefSettingAutocallogKey = booleanKey("pref_setting_autocallog")
    val prefSettingDisplayOverAppKey = booleanKey("pref_setting_display_over_app")

    val snoozeIdKey = stringKey("snooze_id")
    val showCalendarDialogKey = stringKey("show_calendar_dialog")
    val accountNameKey = stringKey("accountName")

    // Pipeline
    val pipelineViewKey = booleanKey("pipelineView")
    val showChangeStageTutorialKey = booleanKey("SHOW_CHANGE_STAGE_TUTORIAL")
    val filterUpdatesKey = booleanKey("filterUpdates")
    val checkFilterChangeKey = booleanKey("check_filter_change")
    val pipelineViewNotifiedFirstKey = booleanKey("pipelineview_notified_first")
    val pipelineViewNotifiedSecondKey = booleanKey("pipelineview_notified_second")

    val otpValueKey = stringKey("otpValue")
    val otpFromServerKey = booleanKey("otpFromServer")
    val retailerImagePathKey = booleanKey("RetailerImagePath")
    val campaignNotifiedRetailerKey = booleanKey("campaign_notified_retailer")

    val prefPromoteCallLogPopupDateKey = stringKey("pref_promote_call_log_popup_date")
    val retailerImagePathContactPersonKey = booleanKey("RetailerImagePathContactPerson")
    val savedRetIdKey = stringKey("savedRetId")

    // Sorting booleans
    val filterSalesUpKey = booleanKey("filterSalesUp")
    val filterSalesDownKey = booleanKey("filterSalesDown")
    val a2zKey = booleanKey("a2z")
    val z2aKey = booleanKey("z2a")
    val near2farKey = booleanKey("near2far")
    val far2nearKey = booleanKey("far2near")
    val up2downKey = booleanKey("up2down")
    val down2upKey = booleanKey("down2up")
    val high2lowKey = booleanKey("high2low")
    val low2highKey = booleanKey("low2high")

    // Camera
    val cameraCheckChangeKey = booleanKey("camera_check_change")
    val showCameraAlertKey = booleanKey("show_camera_alert")
    val cameraInUseKey = stringKey("camera_in_use")
    val cameraErrorKey = booleanKey("camera_error")

    val takeDistPhotoPathKey = stringKey("TakeDistPhotoPath")
    val offlineDistributorSearchStringKey = stringKey("OfflineDistributorSearchString")
    val categorySizeKey = intKey("category_size")

    /**
     * This has the same name "id" as idKey but is typed as Int, and both address one stored entry.
     * A value written through one key cannot be read back through the other; the
     * ClassCastException surfaces once the result is used as the other type.
     */
    val idIntKey = intKey("id")
    val titleIntKey = intKey("title")

    val skuListKey = stringKey("SKUList")
    val selectedSkuKey = stringKey("SELECTED_SKU")
    val feedbackTextKey = stringKey("FeedbackText")
    val fromStoreKey = stringKey("fromStore")
    val searchStringKey = stringKey("searchString")
    val filterRequestKey = stringKey("filterrequest")
    val dontShowAgainKey = intKey("dontshowagain")

    val takeStockPhotoPathKey = booleanKey("TakeStockPhotoPath")
    val takeStockImagePathKey = stringKey("takeStockImagePath")
    val remarkTextKey = stringKey("remarkText")

    val viewOrderNotifiedKey = booleanKey("vieworder_details_notified")

    val sendEmailKey = stringKey("send_email")
    val lastCallDetailKey = stringKey("last_call_detail")
    val isPremiumRequestedKey = booleanKey("ispremiumrequested")

    val ownerIdKey = stringKey("OwnerId")

    val learnAndDemoCategoryNewKey = stringKey("LearnAndDemoCategoryNew")
    val categoryIdNewKey = stringKey("CategoryIdNew")
    val categoryDateKey = longKey("CategoryDate")

    val articleListKey = stringKey("articleList")
    /**
     * This is the same entry as lastCallDetailKey; writing either updates both reads.
     */
    val lastCallDetailAltKey = stringKey("last_call_detail")

    // Lists / sets — Today tracking
    val todayVisitedRetailerKey = stringSetKey("todayVisitedRetailer")
    val todayCallLogActionListKey = stringSetKey("todayCallLogActionList")
    val takeStockPhotoListKey = stringSetKey("takeStockPhotoList")
    val takeStockPhotoListDistKey = stringSetKey("takeStockPhotoListDist")
    val retailerStockKey = stringSetKey("retailerStock")

    val firstTimeKey = booleanKey("FIRST_TIME")
    val stageIdKey = stringSetKey("stage_id")

    val fcmTokenKey = stringKey("fcm_token")
    /**
     * The stored name is "notificaion_page_count"; renaming it would restart the count from an
     * absent value.
     */
    val notificationPageCountKey = intKey("notificaion_page_count")
    val pushTokenKey = stringKey("push_token")

    val checkInCustomerKey = stringKey("check_in_customer")
    val checkInTimeKey = longKey("check_in_time")
    val dayInTimeKey = longKey("day_in_time")

    /**
     * This is persisted as "erp_seral_lowerbound" while the upper bound uses
     * "erp_serial_upperbound". Each name must be kept as written for its value to be found.
     */
    val erpSeralLowerboundKey = intKey("erp_seral_lowerbound")
    val erpSerialUpperboundKey = intKey("erp_serial_upperbound")
    val countKey = intKey("count")
    val orderIdKey = stringKey("orderid")

    val allowSelfAdhocScheduleKey = booleanKey("allow_self_adhoc_schedule")

    /**
     * These "new"-prefixed sets are separate entries from the like-named sets above; writing one
     * set never alters the other.
     */
    val newRetailerStockKey = stringSetKey("newretailerStock")
    val newTakeStockPhotoListKey = stringSetKey("newtakeStockPhotoList")
    val newTakeStockPhotoListDistKey = stringSetKey("newtakeStockPhotoListDist")
    val newTodayVisitedRetailerKey = stringSetKey("newtodayVisitedRetailer")
    val newTodayCallLogActionListKey = stringSetKey("newtodayCallLogActionList")

    val jobDataMapKey = stringSetKey("jobDataMap")

    val adhocSubtypeKey = stringKey("adhoc_subtype")
    val companyDisplayNameKey = stringKey("company_display_name")

    val cancelOrderTimeKey = longKey("cancel_order_time")

    val lastActivityDataKey = stringKey("last_activity_data")

    /**
     * This is the same entry as distributorIdKey. skuDistributorIdKey and keyDistributorIdKey use
     * other names and are stored independently.
     */
    val distributorIdAltKey = stringKey("distributor_id")
    val promotorRetailerImageKey = stringKey("promotor_retailer_image")
    val skuDistributorIdKey = stringKey("sku_distributor_id")

    val withoutTaxItemLevelPricingKey = booleanKey("without_tax_item_level_pricing")

    val checkInsKey = stringKey("check_ins")
    val dayInKey = stringKey("day_in")

    val fileUploadKey = booleanKey("file_upload")
    val topicSortTypeKey = intKey("topic_sort_type")

    val mslfslConfigurationKey = stringKey("mslfsl_configuration")
    val mslFslComplianceCalculationKey = stringKey("msl_fsl_compliance_calculation")

    val offlineInvoiceDownloadKey = booleanKey("offline_invoice_download")
    val isSelfInventoryKey = stringKey("is_self_inventory")
    val disableSchemeApplicationKey = booleanKey("disable_scheme_application")

    /**
     * Despite the KEY_ prefix, this is an ordinary long entry named
     * "KEY_SCHEDULE_PERMISSION_ALARMS" and follows the same exact-name rule.
     */
    val schedulePermissionAlarmsKey = longKey("KEY_SCHEDULE_PERMISSION_ALARMS")

    val shipToCustomerAddressKey = booleanKey("ship_to_customer_address")

    val sortValueKey = stringKey("sort_value")
    val enableNewTagKey = booleanKey("enable_new_tag")

    val regexBarcodeScanKey = stringKey("regex_barcode_scan")

    val enableVanUserToCollectOrdersKey = booleanKey("enable_van_user_to_collect_orders")
    val enableVanRequestForStockKey = booleanKey("enable_van_request_for_stock")
    val isMakeSalesAllowedAgainstReturnStockKey = booleanKey("isMake_sales_allowed_against_return_stock")
    val enableVanRequestForStockConfirmationKey =
            booleanKey("key_enable_van_request_for_stock_confirmation")

    val openSortDialogKey = booleanKey("open_sort_dialog")
    /**
     * The name comes from DBManager.retailertaluka. Editing that constant moves this value to a
     * new entry.
     */
    val retailerTalukaKey = stringKey(DBManager.retailertaluka)
    val allowSalesToAssociatedCustomerKey = booleanKey("allow_sales_to_associated_customer")

    /**
     * The name is taken from DBManager.sales_log_product_serial_number_validate, so it stays in
     * step with that constant rather than with a literal here.
     */
    val salesLogSerialNumberValidateKey =
            stringKey(DBManager.sales_log_product_serial_number_validate)
    val regexSkuErpIdKey = stringKey("regex_sku_erp_id")

    val enableOrderInfluencerKey = booleanKey("enable_order_influencer")
    val externalOrderPriceKey = booleanKey("external_order_price")
    val smartScheduleKey = booleanKey("smart_schedule")
    val customerInsightKey = booleanKey("customer_insight")
    val allowPocketMisKey = booleanKey("allow_pocket_mis")
    val allowChatbotKey = booleanKey("allow_chatbot")
    val restrictedForOrderApprovalKey = booleanKey("restricted_for_order_approval")
    val allowedToApproveOrdersKey = booleanKey("allowed_to_approve_orders")

    val disabledTourVisitKey = booleanKey("disabled_tour_visit")
    val showScoreCardKey = booleanKey("show_score_card")
    val mandatoryScorecardCheckKey = booleanKey("KEY_MANDATORY_SCORECARD_CHECK")
    val deadlineTargetUploadKey = stringKey("deadline_target_upload")
    val isVisitKpiEnabledKey = stringKey("is_visit_kpi_enabled")
    val allowTourVisitWithoutPhotoKey = booleanKey("allow_tour_visit_without_photo")

    val showLndScrollAnimationKey = booleanKey("SHOW_LND_SCROLL_ANIMATION")
    val allowCustomerMultipleRoutesKey = booleanKey("allow_customer_multiple_routes")
    val allowSalesTeamOrderEditKey = booleanKey("allow_sales_team_order_edit")

    val totalRetailerFilteredKey = stringKey("totalRetailerfiltered")
    val pincodeRegexKey = stringKey("pincode_regex")

    val invoiceOverdueThresholdKey = booleanKey("INVOICE_OVERDUE_THRESHOLD")
    val debitNoteOverdueThresholdKey = booleanKey("DEBIT_NOTE_OVERDUE_THRESHOLD")

    val disableReportOptionInStockUpdateKey = booleanKey("disable_report_option_in_stock_update")

    val skipDuplicateRetailerCheckKey = booleanKey("skip_duplicate_retailer_check")
}
