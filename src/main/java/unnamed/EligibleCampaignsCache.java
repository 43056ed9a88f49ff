package unnamed;

import android.app.Application;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Holds an in-memory copy of the campaign list in front of the stored copy.
 */
@ThreadSafe
public class EligibleCampaignsCache {
    private final ItemStore storage;

    private final Clock2 clock;

    @Nullable
    private CampaignList cachedCampaigns;

    private final Application application;

    EligibleCampaignsCache(ItemStore storage, Application application, Clock2 clock){
        this.storage = storage;
        this.application = application;
        this.clock = clock;
    }

    public static void setCachedCampaigns(EligibleCampaignsCache cache, CampaignList campaigns) {
        cache.cachedCampaigns = campaigns;
    }

    /**
     * True means the list is still fresh. With an expiry time, it is fresh until that time. With
     * expiry 0, it is fresh for one day after the cache file was last modified, e.g. modified at
     * T, fresh until T + 86,400,000 ms. A missing file also counts as fresh.
     */
    public static boolean isCacheStale(EligibleCampaignsCache cache, CampaignList campaigns) {
        boolean cacheStatus;
        Objects.requireNonNull(cache);
        long expiryTime = campaigns.getExpiryTime();
        long currentTime = cache.clock.now();
        File cacheFile = new File(cache.application.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
        if(expiryTime != 0) {
            cacheStatus = currentTime < expiryTime;
        } else if(!cacheFile.exists()){
            return true;
        } else {
            return currentTime < cacheFile.lastModified() + TimeUnit.DAYS.toMillis(1L);
        }
        return cacheStatus;
    }

    /**
     * Dropping the in-memory copy makes the next read go back to storage. The throwable is not
     * used.
     */
    public static void clearCache(EligibleCampaignsCache cache, Throwable e) {
        cache.cachedCampaigns = null;
    }

    public Maybe<CampaignList> getCampaigns() {
        // Memory is checked first. Storage is read only when memory is empty, and a successful
        // read fills memory.
        Maybe maybe = new MaybeFromCallable<CampaignList>(() -> EligibleCampaignsCache.this.cachedCampaigns)
                .switchIfEmpty(storage.read(CampaignList.parser()).doOnSuccess(new CampaignsCacheCallback(this, 0)));
        return new io.reactivex.internal.operators.maybe.c<>(maybe, new DispatchCallback(this, 5)).e(new CampaignsCacheErrorCallback(this, 0));
    }

    public Completable cacheCampaigns(CampaignList campaignList) {
        // Memory is updated only after the write completes, so a failed write keeps the previous
        // in-memory list.
        return storage.write(campaignList).doOnComplete(() -> EligibleCampaignsCache.this.cachedCampaigns = campaignList);
    }
}
