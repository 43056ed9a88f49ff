package unnamed;

import com.gz.vitalwires.model.Response.DataRoute;

import java.util.function.Predicate;

public final class RouteIdPredicate implements Predicate {
    public final String routeId;

    public RouteIdPredicate(String s) {
        routeId = s;
    }

    @Override
    public final boolean test(Object object) {
        // Throws when routeId is null, while a route with a null id simply does not match.
        return routeId.equals(((DataRoute) object).getId());

    }

}
