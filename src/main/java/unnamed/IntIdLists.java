package unnamed;

import com.gz.vitalwires.FilterModel;

import java.util.ArrayList;

/** Collects the ids of selected filter options. */
public final class IntIdLists {

    private IntIdLists() {
    }

    public static void addId(FilterModel filterModel, ArrayList<Integer> ids) {
        ids.add(filterModel.getId());
    }
}
