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
import com.gz.vitalwires.model.Response.learnAndDemo.CategoryList;
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * List adapter shared by many screens. The type picks the row: type 4 is a stage page that the
 * listener fills when it is bound; every other type is a text row that reports clicks to the
 * listener. Category rows (type 2) report click code 6, custom option rows (14, 15) report 7,
 * info rows (5) report 2, or 3 for a mobile row marked unverified; other types report their own type.
 */
public class ActivityHost2<T> extends RecyclerView.Adapter<ActivityHost2.Holder> {

    public interface ClickListener {
        void onItemClick(int position, Object item, View view, int type, ArrayList list,
                         AppCompatTextView countView, RecyclerView recyclerView);

        default void onItemClick(int position, Object item, View view, int type, ArrayList list) {
            onItemClick(position, item, view, type, list, null, null);
        }
    }

    private final Context context;
    private ArrayList<T> items;
    private final ArrayList<T> allItems;
    private final ArrayList extra;
    private final int type;
    private final AppCompatTextView countView;
    private final RecyclerView recyclerView;
    private ClickListener clickListener;

    public ActivityHost2(Context context, ArrayList<? extends T> items, ArrayList extra, int type) {
        this(context, items, extra, type, null, null);
    }

    @SuppressWarnings("unchecked")
    public ActivityHost2(Context context, ArrayList<? extends T> items, ArrayList extra, int type,
                         AppCompatTextView countView, RecyclerView recyclerView) {
        this.context = context;
        this.items = items != null ? (ArrayList<T>) items : new ArrayList<T>();
        this.allItems = new ArrayList<>(this.items);
        this.extra = extra;
        this.type = type;
        this.countView = countView;
        this.recyclerView = recyclerView;
        if (context instanceof ClickListener) {
            this.clickListener = (ClickListener) context;
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressWarnings("unchecked")
    public void updateList(ArrayList<? extends T> list) {
        items = list != null ? (ArrayList<T>) list : new ArrayList<T>();
        allItems.clear();
        allItems.addAll(items);
        notifyDataSetChanged();
    }

    /** Filters the rows by label, ignoring case; an empty query shows all rows again. */
    public Filter createFilter(final int filterType, String unused) {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                ArrayList<T> result = new ArrayList<>();
                String q = query == null ? "" : query.toString().trim().toLowerCase();
                for (T item : allItems) {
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
                items = (ArrayList<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 4 ? R.layout.item_stage_page : R.layout.item_common_list;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final T item = items.get(position);
        if (type == 4) {
            if (clickListener != null) {
                clickListener.onItemClick(position, item, holder.itemView, type, extra, countView, recyclerView);
            }
            return;
        }
        holder.nameView.setText(String.valueOf(call(item, "getName", "getStage_name", "getTitle", "getValue")));
        Object value = call(item, "getValue");
        holder.valueView.setVisibility(value == null || value.equals(call(item, "getName")) ? View.GONE : View.VISIBLE);
        holder.valueView.setText(value == null ? "" : String.valueOf(value));
        holder.itemView.setSelected(Boolean.TRUE.equals(call(item, "isSelected", "getSelected")));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (clickListener != null && pos != RecyclerView.NO_POSITION && (items.get(pos) instanceof ValvoFenCategoryData || items.get(pos) instanceof CategoryList)) {
                    // a learning category opens or closes its nested list, as CategoryViewHolder does
                    Object category = items.get(pos);
                    if (category instanceof ValvoFenCategoryData) ((ValvoFenCategoryData) category).setClicked(!((ValvoFenCategoryData) category).isClicked());
                    else ((CategoryList) category).setClicked(!((CategoryList) category).isClicked());
                    clickListener.onItemClick(pos, category, holder.subList, type, extra, countView, recyclerView);
                } else if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(pos, items.get(pos), v, clickCode(items.get(pos)), extra, countView, recyclerView);
                }
            }
        });
    }

    private int clickCode(Object item) {
        switch (type) {
            case 2:
                return 6;
            case 14:
            case 15:
                return 7;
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
                Method method = item.getClass().getMethod(getter);
                return method.invoke(item);
            } catch (Exception ignored) {
            }
        }
        return item instanceof String ? item : (getters[0].equals("getName") ? item : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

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
