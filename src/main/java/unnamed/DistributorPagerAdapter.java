package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gz.vitalwires.R;

/**
 * Pager of the distributor history screen: page 0 lists the history, page 1 the summary. Both
 * fragments read what configure() stored, so configure() must run before the pager is set.
 */
public class DistributorPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public DistributorPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new RetailHistoryFragment() : new RetailSummaryFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? context.getString(R.string.history) : context.getString(R.string.summary);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The live fragment of a page, or null while that page is not instantiated. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
