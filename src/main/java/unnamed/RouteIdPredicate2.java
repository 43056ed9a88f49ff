package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.gz.vitalwires.model.Response.DataRoute;

import java.util.function.Predicate;

/**
 * Matches a DataRoute whose id equals the captured route's id. Tested elements must be DataRoute
 * instances.
 */
public final class RouteIdPredicate2 implements Predicate {
    public final DataRoute route;
    public RouteIdPredicate2(DataRoute route) {
        this.route = route;
    }
    @Override public boolean test(Object o) {
        DataRoute route = this.route;
        DataRoute mRoute = (DataRoute) o;
        Intrinsics.checkNotNullParameter(route, "$route");
        Intrinsics.checkNotNullParameter(mRoute, "mRoute");
        return Intrinsics.areEqual(mRoute.getId(), route.getId());
    }
}
