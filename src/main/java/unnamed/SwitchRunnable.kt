package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.gz.vitalwires.CustomerUpdateHistory.ViewCustomerUpdatedDetailActivity
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing
import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity
import com.gz.vitalwires.activity.login.EnterPasswordKotlin
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.service.ActivitySyncService
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import kotlin.jvm.internal.Ref

// Dispatches one of several deferred actions, selected by caseId, on the given target and argument
class SwitchRunnable(
    val target: Any?,
    val argument: Any?,
    val caseId: Int
) : Runnable {

    /**
     * Each case casts target and argument to the types that case expects, so a caseId paired with
     * the wrong objects throws ClassCastException.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                (target as AudioRendererEventListener.EventDispatcher).disabled(
                    argument as DecoderCounters
                )
                return
            }
            1 -> {
                (target as AudioSink.Listener).onAudioTrackReleased(argument as AudioSink.AudioTrackConfig)
                return
            }
            2 -> {
                val drmDispatcher = target as DrmSessionEventListener.EventDispatcher
                (argument as DrmSessionEventListener).onDrmKeysRemoved(
                    drmDispatcher.windowIndex, drmDispatcher.mediaPeriodId
                )
                return
            }
            3 -> {
                (argument as DownloadHelper.Callback).onPrepared(target as DownloadHelper)
                return
            }
            4 -> {
                (target as VideoRendererEventListener.EventDispatcher).videoSizeChanged(
                    argument as VideoSize
                )
                return
            }
            6 -> {
                (target as ViewCustomerUpdatedDetailActivity).onRetailerLoaded(
                    argument as Task
                )
                return
            }
            7 -> {
                // The search text arrives in a Ref.ObjectRef, and its element must be a String or
                // the cast below throws.
                val enteredValue = target as Ref.ObjectRef<*>
                val listing = argument as OpportunityCampaignListing
                Log.e("checkpoint", "search:" + enteredValue.element)
                // Priority 10 is Android's background level, which keeps the database search from
                // competing with the UI thread.
                android.os.Process.setThreadPriority(10)
                DBManager.searchCampaignByName(listing, enteredValue.element as String, listing.mBackGroundHandler)
                return
            }
            8 -> {
                val activity = target as StockRequestCreateActivity
                // A null Editable becomes the text "null" here, because toString() on a null
                // reference returns that string.
                val text = argument as Editable?
                activity.onSearchProduct(text.toString().trim())
                return
            }
            9 -> {
                (target as EnterPasswordKotlin).handleResendOtpResponse(argument)
                return
            }
            10 -> {
                InventoryFragment.showInventoryList(target as InventoryFragment, argument as Activity)
                return
            }
            else -> {
                // Every caseId outside 0 to 10 lands here, so target must be an SQLiteDataSource.
                val dataSource = target as SQLiteDataSource
                val context = argument as Context?
                if (dataSource.getRowCount("DispatchOrder") == 0) {
                    // With no DispatchOrder rows, this run only fetches the van SKU list and
                    // starts no sync; a null context throws here.
                    DBManagerKotlin.getVanSkusList(context!!, null, true)
                    return
                }
                // No second sync starts while one is running, and none starts while offline.
                if (ActivitySyncService.syncInProgress || !Utils.getInstance().isOnline(context)) {
                    return
                }
                // These are the extras for the foreground ActivitySyncService action; a missing
                // preference is sent as an empty string.
                val newBundle = Bundle()
                val dataStoreManager = DataStoreManager.getInstance(
                    context,
                    "PreferencesBeatRoute"
                )
                val intent = Intent()
                intent.setAction("com.gz.vitalwires.ActivitySyncService.foreground")
                newBundle.putString(
                    "Username",
                    dataStoreManager.getString(PreferenceKeys.profileNameKey, "")
                )
                newBundle.putString(
                    "notificationID",
                    dataStoreManager.getString(PreferenceKeys.loggedInUserIdKey, "")
                )
                newBundle.putInt("task_type", 999)
                newBundle.putString("sync_type", "auto_sync")
                newBundle.putString("list_type", "all_unsync")
                intent.putExtras(newBundle)
                Utils.getInstance().startSyncService(
                    context,
                    2,
                    intent
                )
                return
            }
        }
    }
}
