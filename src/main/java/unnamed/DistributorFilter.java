/*
 * Predicate over team mappings that asks the data source for each mapping's distributor by id and
 * holds when nothing is found.
 */
package unnamed;

import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.function.Predicate;

/** Matches team mappings whose distributor is not stored on the device. */
public final class DistributorFilter implements Predicate<RetailerTeamResponse> {
    private final SQLiteDataSource dataSource;

    public DistributorFilter(SQLiteDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public boolean test(RetailerTeamResponse team) {
        // A null lookup result means true; each test makes one fetchDistributor call.
        return dataSource.fetchDistributor(team.getDistributorId()) == null;
    }
}
