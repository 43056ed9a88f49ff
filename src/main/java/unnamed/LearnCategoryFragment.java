package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.gz.vitalwires.R;
import com.gz.vitalwires.TopicsListActivity;
import com.gz.vitalwires.activity.LearnAndDemoActivity;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.learnAndDemo.CategoryList;
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists learning categories in a bottom sheet. Rows reported with index 0 are
 * ValvoFenCategoryData; rows reported with index 1 are nested CategoryList entries.
 */
public class LearnCategoryFragment extends BaseBottomSheetFragment implements ActivityHost2.ClickListener, DataPasser<ValvoFenCategoryData> {
    private ActivityHost2 adapter;
    private RecyclerView recyclerView;
    private ArrayList<ValvoFenCategoryData> categories;
    private RelativeLayout mainLayout;
    private View emptyLayout;
    private TextView emptyTextView;
    private TextView bottomTextView;
    private TextView bottomLightTextView;
    /**
     * Level passed to ActivityHost2 for the top-level list. Sub-lists pass 1.
     */
    public static final int ROOT_ID = 0;


    public LearnCategoryFragment() {
        categories = SharedAdapters.newEmptyList();

        // Message codes: 1 always redraws, 3 shows a toast when the list is empty, and 2 offers a
        // retry snackbar when the list is empty. Returning false lets the Handler's own
        // handleMessage run too.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        updateCategories(LearnCategoryFragment.this, msg);
                        showCategories(categories);
                        break;
                    case 3:
                        updateCategories(LearnCategoryFragment.this, msg);
                        if (ListUtils.isNotEmpty(categories))
                            showCategories(categories);
                        else
                            Utils.getInstance().showShortToast(getActivity(), getString(R.string.no_data_found));
                        break;
                    case 2:
                        updateCategories(LearnCategoryFragment.this, msg);
                        if (ListUtils.isNotEmpty(categories)) {
                            showCategories(categories);
                        } else {
                            Snackbar snackbar = Snackbar
                                    .make(mainLayout, R.string.oops_some_error_occurred, Snackbar.LENGTH_INDEFINITE)

                                    .setAction("RETRY", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Retry reloads only when the network is connected;
                                            // otherwise it only shows a toast.
                                            boolean networkStatus = Utils.getInstance().isNetworkConnected(getActivity());
                                            if (networkStatus) {
                                                DBManagerKotlin.Companion.loadLearnCategories(getActivity());
                                            } else {
                                                Utils.getInstance().showShortToast(getActivity(),
                                                        getString(R.string.please_check_your_internet_connection));
                                            }
                                        }
                                    });


                            snackbar.setActionTextColor(Color.GREEN);

                            // Changing message text color
                            View sbView = snackbar.getView();
                            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.WHITE);


                            snackbar.show();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Clears the current list object, then replaces the field with the "categoryList" value from
     * the message bundle. Anyone still holding the old list sees it emptied.
     */
    static void updateCategories(LearnCategoryFragment host, Message msg) {
        Bundle bundle = msg.getData();
        host.categories.clear();
        host.categories = (ArrayList<ValvoFenCategoryData>) bundle.getSerializable("categoryList");
    }

    @Override
    public void onItemClick(int rb, Object o, View innerLayout, int index, ArrayList list, AppCompatTextView appCompatTextView, RecyclerView adapter) {
        if (index == 0) {
            ValvoFenCategoryData valvoFenCategoryData = (ValvoFenCategoryData) o;
            ArrayList<CategoryList> categoryLists = valvoFenCategoryData.getCategory();
            if (ListUtils.isNotEmpty(categoryLists)) {

                if (valvoFenCategoryData.isClicked()) {
                    showSubCategories(categoryLists, innerLayout);
                } else {
                    innerLayout.setVisibility(View.GONE);
                }

            } else {
                if (valvoFenCategoryData.getParent() == -1) {

                    Intent intent = new Intent(getActivity(), TopicsListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("contentId", valvoFenCategoryData.getId());
                    intent.putExtra("alldata", categories);
                    intent.putExtra("category", true);

                    startActivity(intent);


                } else {

                    Intent intent = new Intent(getActivity(), TopicsListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("contentId", valvoFenCategoryData.getId());
                    intent.putExtra("alldata", categories);
                    intent.putExtra("category", true);
                    startActivity(intent);

                }
            }
        } else if (index == 1) {
            CategoryList categoryList = (CategoryList) o;


            if (ListUtils.isNotEmpty(categoryList.getCategory())) {
                List<CategoryList> filteredCategory = categoryList.getCategory();

                if (categoryList.isClicked()) {
                    showSubCategories(filteredCategory, innerLayout);
                } else {
                    innerLayout.setVisibility(View.GONE);
                }
            } else {
                // Parent -1 marks the "All topics" entry built by addAllTopicsEntry. It sends its
                // collected descendant IDs as strings under "idList" and does not send "alldata".
                if (categoryList.getParent() == -1) {

                    Intent intent = new Intent(getActivity(), TopicsListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("contentId", categoryList.getId());
                    intent.putExtra("parent", categoryList.getParent());
                    intent.putExtra("name", categoryList.getName());
                    intent.putExtra("category", true);

                    // Convert Integer list to String list
                    ArrayList<String> stringList = new ArrayList<>();
                    for (int i = 0; i < categoryList.getChildIds().size(); i++) {
                        stringList.add(String.valueOf(categoryList.getChildIds().get(i)));
                    }
                    intent.putStringArrayListExtra("idList", stringList);

                    startActivity(intent);


                } else {

                    Intent intent = new Intent(getActivity(), TopicsListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("contentId", categoryList.getId());
                    intent.putExtra("parent", categoryList.getParent());
                    intent.putExtra("alldata", categories);
                    intent.putExtra("name", categoryList.getName());
                    intent.putExtra("category", true);
                    categoryList.getChildIds();

                    startActivity(intent);

                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learner_category;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public void initViews() {
        mainLayout = (RelativeLayout) findViewById2(R.id.rl_main);
        recyclerView = (RecyclerView) findViewById2(R.id.rc_category);
        emptyLayout = findViewById2(R.id.ilEmptyList);
        // Only starts the load. The list is drawn later, when categories arrive.
        DBManagerKotlin.Companion.loadLearnCategories(getActivity());
    }

    /**
     * Builds a new adapter inside the expanded row each time it opens. The adapter field then
     * refers to that sub-list adapter, not the top-level one.
     */
    private void showSubCategories(List<CategoryList> categoryList, View innerLayout) {

        RecyclerView subcategoryView = null;

        innerLayout.setVisibility(View.VISIBLE);

        // Copied so the sub-adapter does not share the model's list.
        final ArrayList<CategoryList> list = new ArrayList<>();
        if (ListUtils.isNotEmpty(categoryList)) {
            list.clear();
            list.addAll(categoryList);
            subcategoryView = (RecyclerView) innerLayout.findViewById(R.id.rc_sub_category);
            adapter = new ActivityHost2
                    (getActivity(), list,
                            null, 1,
                            null, null);
            subcategoryView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (subcategoryView.getItemDecorationCount() == 0)
                subcategoryView.addItemDecoration(new DividerDecoration(getContext()));
            subcategoryView.setAdapter(adapter);
            adapter.setClickListener(this);

        }
    }

    /**
     * Adds an "All topics" entry to each subcategory list, then recurses. The entry has parent -1
     * and the owning category's id, and its childIds hold every descendant id. Reversing puts it
     * first and reverses the original order. Example: under id 9, [A(1), B(2, [C(3)])] becomes
     * [All(9, [1,2,3]), B, A], and B's list becomes [All(2, [3]), C]. Lists are changed in place,
     * so each call adds another entry at every level.
     */
    private void addAllTopicsEntry(List<CategoryList> subcategories, Integer id) {
        List<Integer> childIds = new ArrayList<>();
        CategoryList allTopicsCategory = new CategoryList();
        allTopicsCategory.setName(getString(R.string.all_topics));
        allTopicsCategory.setParent(-1);
        allTopicsCategory.setId(id);
        // IDs are collected before the entry is added, so its own id is not among them.
        childIds = collectChildIds(childIds, subcategories);
        allTopicsCategory.setChildIds(childIds);
        subcategories.add(allTopicsCategory);
        Collections.reverse(subcategories);
        for (CategoryList category : subcategories) {
            if (ListUtils.isNotEmpty(category.getCategory())) {
                addAllTopicsEntry(category.getCategory(), category.getId()); // Recursive call
            }
        }
    }

    /**
     * Depth-first, parent-before-children walk that appends every id to childIds and returns that
     * same list.
     */
    private List<Integer> collectChildIds(List<Integer> childIds, List<CategoryList> subcategories) {
        for (CategoryList subcategory : subcategories) {
            childIds.add(subcategory.getId());
            if (ListUtils.isNotEmpty(subcategory.getCategory())) {
                collectChildIds(childIds, subcategory.getCategory()); // Recursive call
            }
        }
        return childIds;
    }

    private void showCategories(final ArrayList<ValvoFenCategoryData> categories) {
        // The "All topics" entries are inserted before the UI post, so the adapter already sees
        // them.
        for (ValvoFenCategoryData data : categories) {
            if (data.getCategory() != null)
                addAllTopicsEntry(data.getCategory(), data.getId());
        }


        LearnCategoryFragment self = this;

        // View updates are posted to the UI thread, so this may be called from any thread.
        // getActivity() must be non-null at that point.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                if (ListUtils.isNotEmpty(categories)) {
                    emptyLayout.setVisibility(View.GONE);
                    adapter = new ActivityHost2
                            (getActivity(), categories,
                                    null, LearnCategoryFragment.ROOT_ID,
                                    null, null);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(layoutManager);
                    new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
                    if (recyclerView.getItemDecorationCount() == 0)
                        recyclerView.addItemDecoration(new SpacingItemDecoration(8));
                    recyclerView.setAdapter(adapter);
                    adapter.setClickListener(self);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyTextView = (TextView) emptyLayout.findViewById(R.id.tvEmptyView);
                    emptyTextView.setText(getActivity().getString(R.string.learn_no_data));
                    bottomTextView = (TextView) emptyLayout.findViewById(R.id.tvBottomText);
                    bottomTextView.setText(getActivity().getString(R.string.learn_quote));
                    bottomLightTextView = (TextView) emptyLayout.findViewById(R.id.tvBottomTextLight);
                    bottomLightTextView.setText(getActivity().getString(R.string.learn_writer));
                    ((LearnAndDemoActivity) getActivity()).markContentLoaded();


                }


            }
        });


    }

    @Override
    public void notifyDataPasser(ArrayList<ValvoFenCategoryData> data) {
        // Null or empty data keeps the current list, which is redrawn only when it is empty.
        if (ListUtils.isNotEmpty(data)) {
            categories.clear();
            categories.addAll(data);

        } else if (ListUtils.isNotEmpty(categories)) {
            return;
        }
        showCategories(categories);
    }

    @Override
    public void notifyFailurePasser(ArrayList<ValvoFenCategoryData> data) {
        // Data delivered with a failure is still shown. Only empty data brings up the retry
        // snackbar.
        if (ListUtils.isNotEmpty(data))
            showCategories(data);
        else {
            Snackbar snackbar = Snackbar
                    .make(mainLayout, getString(R.string.oops_some_error_occurred), Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean networkStatus = Utils.getInstance().isNetworkConnected(getActivity());
                            if (networkStatus) {
                                DBManagerKotlin.Companion.loadLearnCategories(getActivity());
                            } else {
                                Utils.getInstance().showShortToast(getActivity(),
                                        getString(R.string.please_check_your_internet_connection));
                            }
                        }
                    });


            snackbar.setActionTextColor(Color.GREEN);

            // Changing message text color
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);


            snackbar.show();
        }
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<ValvoFenCategoryData> data) {
        if (ListUtils.isNotEmpty(data)) {
            // On a slow network, delivered data is shown. Empty data only gets a toast and no
            // retry.
            showCategories(data);
        } else
            Utils.getInstance().showShortToast(getActivity(), getString(R.string.no_data_found));
    }


}
