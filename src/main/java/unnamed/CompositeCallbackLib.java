package unnamed;

// Library-only part of CompositeCallback (R8 merged library lambdas into it), moved here line for line.
// Only library copies use these roles; it stays out of the build with those copies
// (listed in /work/helpers/k2g4b/kept-out.txt).

import com.google.firebase.inappmessaging.CommonTypesProto$TriggeringCondition;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

public final class CompositeCallbackLib implements ComponentFactory, TaskGuard.Task2, ResultSource.ResultCallback, Predicate2 {
    public final Object target;

    public CompositeCallbackLib(Object obj) {
        this.target = obj;
    }

    @Override // unnamed.Predicate2
    public final boolean test(Object obj) {
        // Here target must be the trigger event name.
        String triggerEventName = (String) this.target;
        CampaignProto$ThickContent content = (CampaignProto$ThickContent) obj;
        // ON_FOREGROUND returns early when content.e() holds. Otherwise the name must equal a
        // condition's c() text or its b() name.
        if (triggerEventName.equals("ON_FOREGROUND") && content.e()) {
            return true;
        }
        for (CommonTypesProto$TriggeringCondition condition : content.h()) {
            if (condition.c().toString().equals(triggerEventName) || condition.b().getName().equals(triggerEventName)) {
                AnalyticsLogger.logDebug(String.format("The event %s is contained in the list of triggers", triggerEventName));
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.ResultSource.ResultCallback
    public final void onResult(FetchResult fetchResult) {
        FetchResultHandler.deliverResult((FetchResultHandler) this.target, fetchResult);
    }

    @Override // unnamed.TaskGuard.Task2
    public final Object execute() {
        UploadScheduler.runCleanup((UploadScheduler) this.target);
        return null;
    }

    @Override // unnamed.ComponentFactory
    public final Object create(ServiceLocator serviceLocator) {
        // Hands back the wrapped object unchanged on every call.
        return this.target;
    }
}
