package unnamed;

import android.text.TextUtils;

import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;

import java.util.function.Predicate;

/**
 * kind 0 expects a RetailerTeamResponse and tests its distributor id. Any other kind expects a
 * String. Other types throw ClassCastException.
 */
public final class EmptyCheckPredicate implements Predicate {

    public static final EmptyCheckPredicate DISTRIBUTOR_EMPTY = new EmptyCheckPredicate(0);
    public static final EmptyCheckPredicate STRING_EMPTY = new EmptyCheckPredicate(1);

    public final int kind;

    public EmptyCheckPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0: {
                return TextUtils.isEmpty(((RetailerTeamResponse) obj).getDistributorId());
            }
            default:
                return TextUtils.isEmpty((String) obj);
        }
    }
}
