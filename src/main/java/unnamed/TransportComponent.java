package unnamed;

import java.io.Closeable;
import java.io.IOException;

abstract class TransportComponent implements Closeable {

    interface ComponentBuilder {
    }

    abstract Clock getScheduler();

    abstract TransportService getEventStore();

    @Override
    public void close() throws IOException {
        getScheduler().close();
    }
}
