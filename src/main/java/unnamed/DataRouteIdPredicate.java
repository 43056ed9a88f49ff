package unnamed;

import com.gz.vitalwires.model.Response.DataRoute;

import java.util.function.Predicate;

/**
 * Matches any DataRoute whose id equals this route's id.
 */
public final class DataRouteIdPredicate implements Predicate {
    public final DataRoute route;

    public DataRouteIdPredicate(DataRoute route) {
        this.route = route;
    }

    @Override
    public final boolean test(Object obj) {
        // Compared with equals, so a null id on the tested object throws.
        return ((DataRoute) obj).getId().equals(this.route.getId());
    }
}
