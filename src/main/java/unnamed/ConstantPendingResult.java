package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class ConstantPendingResult<R extends StatusResult> extends BasePendingResult<R> {
    private final StatusResult result;

    public ConstantPendingResult(GoogleApiClient client, StatusResult statusResult) {
        super(client);
        this.result = statusResult;
    }

    /**
     * Whatever the status, this returns the result given at construction. The cast is unchecked,
     * so that object must really be an R.
     */
    @Override
    protected final R createFailedResult(Status status) {
        //noinspection unchecked
        return (R) this.result;
    }
}
