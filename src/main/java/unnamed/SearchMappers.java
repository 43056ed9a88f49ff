package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Mappers for the search query stream. */
public final class SearchMappers {
    /** Maps a query to a stream of that one query string, so switchMap keeps only the latest. */
    public static final Function<Object, ObservableSource<String>> toQuery = query -> Observable.just((String) query);

    private SearchMappers() {
    }
}
