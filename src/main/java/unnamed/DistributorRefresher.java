package unnamed;

/**
 * Run when the distributor list is rebuilt from the offline cache: the pending reload the
 * distributor screens wait for is being served now, so its flag is cleared.
 */
public class DistributorRefresher implements Refreshable {

    @Override
    public void refresh() {
        RefreshFlags.refreshRequired = false;
    }
}
