/*
 * Shows a RecyclerView of any item objects and reads each item's label, value and selection by
 * reflection, so one adapter serves many model classes. The constructor keeps the shown rows in
 * items and a copy in allItems. updateList replaces both lists. The Filter from createFilter
 * narrows only items and starts each pass from allItems, so a later query can widen the rows
 * again. Every position has the adapter's one type, so onBindViewHolder either delegates to a
 * BaseViewHolder or fills the plain Holder and wires its click.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * List adapter shared by many screens. The type picks the row: a type whose items a first-commit
 * row holder binds gets that holder (see onCreateViewHolder), which is handed the click listener
 * and binds the item itself; every other type is a text row that reports clicks to the listener.
 * Category rows (type 2) report click code 6, info rows (5) report 2, or 3 for a mobile row marked
 * unverified; other types report their own type.
 */
public class ActivityHost2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback for row clicks. The seven-argument form also passes the count view and nested list
     * given to the constructor, which are null when the short constructor was used.
     */
    public interface ClickListener {
        void onItemClick(int position, Object item, View view, int type, ArrayList list,
                         AppCompatTextView countView, RecyclerView recyclerView);

        /**
         * Lets a listener be called with five arguments; it forwards null for the count view and
         * the recycler view.
         */
        default void onItemClick(int position, Object item, View view, int type, ArrayList list) {
            onItemClick(position, item, view, type, list, null, null);
        }
    }

    private final Context context;
    /**
     * Rows shown now. updateList and each filter result replace it, so the reference changes over
     * time.
     */
    private ArrayList<T> items;
    /**
     * Unfiltered rows that each filter pass starts from. The field is final and refilled in place,
     * and its own monitor guards it because performFiltering runs on a worker thread.
     */
    private final ArrayList<T> allItems;
    /**
     * Caller-supplied list that holders and click callbacks get in place of items when it is
     * non-null; the adapter itself never changes it.
     */
    private final ArrayList extra;
    /**
     * One view type for every row; clickCode also starts from it.
     */
    private final int type;
    /**
     * Handed unchanged to SKU category holders (types 14 and 15) and to every seven-argument click
     * callback.
     */
    private final AppCompatTextView countView;
    private final RecyclerView recyclerView;
    /**
     * Starts as the context when that context implements ClickListener, and setClickListener
     * replaces it; while it is null, clicks on text rows do nothing.
     */
    private ClickListener clickListener;

    /**
     * Shorthand for the full constructor with no count view or recycler view.
     */
    public ActivityHost2(Context context, ArrayList<? extends T> items, ArrayList extra, int type) {
        this(context, items, extra, type, null, null);
    }

    @SuppressWarnings("unchecked")
    public ActivityHost2(Context context, ArrayList<? extends T> items, ArrayList extra, int type,
                         AppCompatTextView countView, RecyclerView recyclerView) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and binding never see null. A non-null
        // list is kept by reference, not copied.
        this.items = items != null ? (ArrayList<T>) items : new ArrayList<T>();
        // Copied after the null check, so allItems starts with the same rows but does not follow
        // later changes to the caller's list.
        this.allItems = new ArrayList<>(this.items);
        this.extra = extra;
        this.type = type;
        this.countView = countView;
        this.recyclerView = recyclerView;
        // A context that implements ClickListener becomes the default listener.
        if (context instanceof ClickListener) {
            this.clickListener = (ClickListener) context;
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressWarnings("unchecked")
    public void updateList(ArrayList<? extends T> list) {
        // Same null rule as the constructor, and again the caller's list is kept by reference.
        items = list != null ? (ArrayList<T>) list : new ArrayList<T>();
        // Refilled in place under its lock, so a filter pass copying it at the same moment sees
        // either the old rows or the new rows, never a half-cleared list.
        synchronized (allItems) {
            allItems.clear();
            allItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Filters the rows by label, ignoring case; an empty query shows all rows again. */
    public Filter createFilter(final int filterType, String unused) {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                ArrayList<T> result = new ArrayList<>();
                // Null counts as an empty query. The query is trimmed and lowercased, so "  Pipe "
                // matches the label "PVC pipe".
                String q = query == null ? "" : query.toString().trim().toLowerCase();
                ArrayList<T> snapshot;
                synchronized (allItems) {
                    // Copies under the lock, so the loop below runs without holding it and
                    // updateList cannot change the list mid-iteration.
                    snapshot = new ArrayList<>(allItems);
                }
                for (T item : snapshot) {
                    if (q.isEmpty() || String.valueOf(call(item, "getName", "getStage_name", "getTitle", "getValue"))
                            .toLowerCase().contains(q)) {
                        result.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // publishResults runs on the main thread, so items is swapped there, while
                // allItems keeps every row for the next query.
                items = (ArrayList<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position, so the RecyclerView asks this adapter for only one holder kind.
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // viewType is the adapter's type. Types without a case, such as 2 and 5, which clickCode
        // handles, use the plain text row.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.row_category, parent, false);
                return new CategoryViewHolder(view);
            case 3:
                view = inflater.inflate(R.layout.row_scheme, parent, false);
                return new SchemeViewHolder(view);
            case 4:
                view = inflater.inflate(R.layout.item_stage_page, parent, false);
                return new StageViewHolder(view);
            case 7:
                view = inflater.inflate(R.layout.row_customer, parent, false);
                return new CustomerViewHolder(view);
            case 8:
                view = inflater.inflate(R.layout.row_kpi, parent, false);
                return new KpiViewHolder(view);
            case 9:
                view = inflater.inflate(R.layout.row_account_statement, parent, false);
                return new AccountStatementViewHolder(view);
            case 11:
                view = inflater.inflate(R.layout.row_filter, parent, false);
                return new FilterViewHolder(view);
            case 13:
                view = inflater.inflate(R.layout.row_associated_customer, parent, false);
                return new AssociatedCustomerViewHolder(view);
            case 14:
            // Types 14 and 15 share one layout and holder, which also gets the count view and
            // recycler view from the constructor.
            case 15:
                view = inflater.inflate(R.layout.row_sku_category, parent, false);
                return new SkuCategoryViewHolder(view, countView, recyclerView);
            case 17:
                view = inflater.inflate(R.layout.row_titled_check_box, parent, false);
                return new TitledCheckBoxViewHolder(view);
            case 18:
                view = inflater.inflate(R.layout.row_insight, parent, false);
                return new InsightViewHolder(view);
            case 19:
                view = inflater.inflate(R.layout.row_retailer, parent, false);
                return new RetailerViewHolder(view);
            default:
                view = inflater.inflate(R.layout.item_common_list, parent, false);
                return new Holder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final T item = items.get(position);
        // Holders that bind themselves get the current listener on every bind, so a later
        // setClickListener reaches every row bound after it.
        if (viewHolder instanceof BaseViewHolder) {
            // the holder gets the list the caller handed with the items (a stage page's retailers), else the items
            BaseViewHolder baseHolder = (BaseViewHolder) viewHolder;
            baseHolder.setClickListener(clickListener);
            baseHolder.bind(context, position, item, extra != null ? extra : items);
            return;
        }
        // Any other holder is the plain Holder from the default branch of onCreateViewHolder.
        final Holder holder = (Holder) viewHolder;
        // Uses the same label rule as the filter, so the text a row shows is the text a query
        // matches.
        holder.nameView.setText(String.valueOf(call(item, "getName", "getStage_name", "getTitle", "getValue")));
        Object value = call(item, "getValue");
        // Hides the value line when getValue gives nothing or gives the same as getName. Name
        // "Red" with value "Red" shows one line; value 12 shows "12" under the name.
        holder.valueView.setVisibility(value == null || value.equals(call(item, "getName")) ? View.GONE : View.VISIBLE);
        holder.valueView.setText(value == null ? "" : String.valueOf(value));
        // Only a Boolean TRUE from isSelected or getSelected marks the row selected; a missing
        // getter or null leaves it unselected.
        holder.itemView.setSelected(Boolean.TRUE.equals(call(item, "isSelected", "getSelected")));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time because rows can move after binding; on
                // NO_POSITION the click is dropped.
                int pos = holder.getAdapterPosition();
                if (clickListener != null && pos != RecyclerView.NO_POSITION && items.get(pos) instanceof ValvoFenCategoryData) {
                    // a learning category opens or closes its nested list, as CategoryViewHolder does
                    ValvoFenCategoryData category = (ValvoFenCategoryData) items.get(pos);
                    // Flips the flag before the callback, so the listener sees the new open state.
                    // The nested list view and the adapter's type are sent instead of the clicked
                    // view and a click code.
                    category.setClicked(!category.isClicked());
                    clickListener.onItemClick(pos, category, holder.subList, type, extra, countView, recyclerView);
                } else if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                    // Other items report the clicked view and the code from clickCode.
                    clickListener.onItemClick(pos, items.get(pos), v, clickCode(items.get(pos)), extra, countView, recyclerView);
                }
            }
        });
    }

    /**
     * Worked example: type 5 with getIsVerified returning the String "0" gives 3. An Integer 0 or
     * no such getter gives 2, because only an equal String matches.
     */
    private int clickCode(Object item) {
        switch (type) {
            case 2:
                return 6;
            case 5:
                return "0".equals(call(item, "getIsVerified")) ? 3 : 2;
            default:
                return type;
        }
    }

    /** Result of the first of the named no-argument getters the item has, else null (else the item for getName). */
    private static Object call(Object item, String... getters) {
        if (item == null) {
            return null;
        }
        for (String getter : getters) {
            try {
                // getMethod finds only public methods, inherited ones included. Any failure,
                // whether a missing method or an exception from the getter, moves on to the next
                // name.
                Method method = item.getClass().getMethod(getter);
                return method.invoke(item);
            } catch (Exception ignored) {
            }
        }
        // A String item stands for itself for any getter list. A String row is therefore both its
        // name and its value, and its value line stays hidden. Any other item stands for itself
        // only when getName comes first, so an Integer row shows its number as the label and gets
        // null for getValue.
        return item instanceof String ? item : (getters[0].equals("getName") ? item : null);
    }

    @Override
    public int getItemCount() {
        // Counts the shown rows, so the count drops as a filter narrows items.
        return items.size();
    }

    /**
     * Views of item_common_list. On a learning category click, subList is sent in place of the
     * clicked view.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        AppCompatTextView nameView;
        AppCompatTextView valueView;
        RecyclerView subList;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_item_name);
            valueView = itemView.findViewById(R.id.tv_item_value);
            subList = itemView.findViewById(R.id.rc_sub_category);
        }
    }
}
