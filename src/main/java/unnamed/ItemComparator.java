package unnamed;

import android.text.TextUtils;

import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.utility.Triple;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders product line items by a group name or a description, ignoring case.
 */
public final class ItemComparator implements Comparator {
    public final Map<String, Triple<String, String, String>> groupImageUrls;

    @Override
    public int compare(final Object lhs, final Object rhs) {
        String name1 = null;
        String name2 = null;

        // A group id that is non-empty and not "0" takes the first element of that group's
        // groupImageUrls entry. Otherwise the product description is used.
        if (!TextUtils.isEmpty(((ProductLineItem) lhs).getProduct().getGroup_id())
                && !TextUtils.isEmpty(((ProductLineItem) lhs).getProduct().getGroup_id())
                && !((ProductLineItem) lhs).getProduct().getGroup_id().equals("0")) {
            name1 = this.groupImageUrls.get(((ProductLineItem) lhs).getProduct().getGroup_id()).getFirst();

        } else {
            name1 = ((ProductLineItem) lhs).getProduct().getDescription();
        }
        if (!TextUtils.isEmpty(((ProductLineItem) rhs).getProduct().getGroup_id())
                && !TextUtils.isEmpty(((ProductLineItem) rhs).getProduct().getGroup_id())
                && !((ProductLineItem) rhs).getProduct().getGroup_id().equals("0")) {
            name2 = this.groupImageUrls.get(((ProductLineItem) rhs).getProduct().getGroup_id()).getFirst();

        } else {
            name2 = ((ProductLineItem) rhs).getProduct().getDescription();
        }
        return name1.compareToIgnoreCase(name2);
    }

    public ItemComparator(final ProductListAdapter3 groupData) {
        this.groupImageUrls = groupData.groupImageUrls;
    }

    public ItemComparator(final CartSchemeAdapter groupData) {
        this.groupImageUrls = groupData.groupInfo;
    }
}
