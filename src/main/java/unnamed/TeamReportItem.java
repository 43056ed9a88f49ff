package unnamed;

/**
 * One team member row of the team report list. The role id doubles as the report type; a member
 * with children has a report of their own team to open, until it has been requested.
 */
public class TeamReportItem {
    private String name;
    private String id;
    private String role;
    private boolean hasChildren;
    private boolean requested;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReportId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoleId() {
        return role;
    }

    public String getReportType() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    /** True while the member has children whose report has not been requested yet. */
    public boolean isReportAvailable() {
        return hasChildren && !requested;
    }

    public void markRequested() {
        this.requested = true;
    }

    /** Rows built from team data are members, never the add button. */
    public boolean isAddButton() {
        return false;
    }
}
