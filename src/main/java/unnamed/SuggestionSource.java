package unnamed;

import java.util.List;

/**
 * Supplies a title and a list of suggestion strings; subclasses define both.
 */
public abstract class SuggestionSource {
    public abstract String getTitle();

    public abstract List<String> getSuggestions();
}
