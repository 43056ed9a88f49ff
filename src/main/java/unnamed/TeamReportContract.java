package unnamed;

/**
 * Adds no members of its own, so implementers gain only what BaseView declares.
 */
public interface TeamReportContract extends BaseView {
}
