package unnamed;

/**
 * Values stored under PreferenceKeys.topicSortTypeKey: 1 sorts topics by name (also the default),
 * 0 by start date.
 */
public final class TopicSortType {
    public static final int BY_NAME = 1;
    public static final int BY_DATE = 0;

    private TopicSortType() {
    }
}
