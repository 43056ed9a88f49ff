package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.AppController
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.notification.NotificationBean
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import org.json.JSONObject
import retrofit2.Response
import unnamed.ListReceiver
import unnamed.ListUtils
import unnamed.ResponseRouter
import kotlin.jvm.internal.Ref

/**
 * The caller gets the stored local list, filtered or whole, not just the page fetched. ctx must
 * implement ListReceiver.
 */
internal suspend fun handleNotificationResponse(responseRef: Ref.ObjectRef<Response<MyResponse<ArrayList<NotificationBean>>>?>,
                                                ctx: Context, been: ArrayList<NotificationBean>, page: Int, filterText: ArrayList<String>,) {
    try {
        // A failed fetch leaves the element null and has already notified the caller, so this
        // returns with no second callback.
        val element = responseRef.element ?: return
        val response = element.body() ?: run {
            ResponseRouter(ctx, null, "listpasser", "list_with_data", null, ctx as ListReceiver<NotificationBean>, null, been, page).notifyResult()
            return
        }
        if (!response.isSuccess) {
            ResponseRouter(ctx, response.data_error, "listpasser", "list_with_data", null, ctx as ListReceiver<NotificationBean>, null, been, page).handleError()
            return
        }
        DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
        // A notification that fails to convert is skipped, the others are still stored
        val dbList = response.data?.mapNotNull {
            try {
                convertNotification(it)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } ?: return
        try {
            // Insert before reading back so the result includes this page.
            DBManager.dataSource.createNotification(ArrayList(dbList), ctx)
            // A non-empty filterText selects the filtered query; otherwise every stored push
            // notification is read.
            val localDbResult = if (ListUtils.hasItems(filterText))
                DBManager.dataSource.getFilterNotification(filterText)
            else
                DBManager.dataSource.allPushNotifications
            (ctx as ListReceiver<NotificationBean>).notifyData(localDbResult, page)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseRouter(ctx, null, "listpasser", "list_with_data", null, ctx as ListReceiver<NotificationBean>, null, been, page).notifyResult()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        ResponseRouter(ctx, null, "listpasser", "list_with_data", null, ctx as ListReceiver<NotificationBean>, null, been, page).notifyResult()
    }
}

/**
 * A null item still yields a bean: fields null, read and seen false, feedback id "0".
 */
private fun convertNotification(item: NotificationBean?): NotificationBean {
    val bean = NotificationBean().apply {
        id = item?.id; title = item?.title; description = item?.description
        dateTime = item?.dateTime; typeValue = item?.typeValue
        sender_name = item?.sender_name; sender_avatar = item?.sender_avatar
        type = item?.type; params = item?.params
        setIsRead(item?.isRead ?: false); setIsSeen(item?.isSeen ?: false)
    }
    val type = item?.typeValue
    // Type names match case-insensitively, and a null type matches none of them. The retailer
    // alias check is a case-sensitive substring match.
    return (if (type.equals("feedback", true) || type?.contains(AppController.getInstance().retailerNameAlias) == true
        || listOf("learn", "demo", "cue", "campaign", "order", "dispatch", "Order Approval", "ID Document").any { type.equals(it, true) })
        bean.apply {
            val pd = item?.params_decode
            cue_id = item?.params_decode?.cue_id
            // Later non-empty ids overwrite earlier ones, so dispatch_id wins over order_id, which
            // wins over id.
            if (pd != null) {
                setFeedBackId(pd.id)
                if (!pd.dateTime.isNullOrEmpty()) setActivity_dateTime(pd.dateTime)
                if (pd.order_id != null && pd.order_id != "") setFeedBackId(pd.order_id)
                if (pd.dispatch_id != null && pd.dispatch_id != "") setFeedBackId(pd.dispatch_id)
            } else setFeedBackId("0")
        }
    else bean.apply { setFeedBackId("0") }).apply {
        // Missing JSON keys become "" through optString. Malformed JSON throws, and the caller's
        // catch drops that notification.
        if (!item?.params.isNullOrEmpty()) {
            val js = JSONObject(item?.params ?: "")
            setCampaign_id(js.optString("campaign_id")); setStartDate(js.optString("dateTime"))
            setCampaign_name(js.optString("campaign_name")); setTo_date(js.optString("to_date"))
            setRedirectUrl(js.optString("redirectUrl"))
            setTarget_updated_for(js.optString("target_updated_for"))
            setTarget_updated_for_name(js.optString("target_updated_for_name"))
        }
    }
}
