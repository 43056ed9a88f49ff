package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Route picker adapter. When singleSelect is false, rows show the radio button and name views;
 * when it is true, they show the checkbox views.
 */
public class RouteAssignAdapter extends RecyclerView.Adapter {
    /**
     * Full-list snapshot taken on the first filter call. routes is rewritten from it afterwards,
     * so routes holds only the visible subset.
     */
    private ArrayList<DataRoute> filteredRoutes;
    private RouteAssignDialog host;
    private LayoutInflater inflater;
    private final Integer maxRoutes;
    private boolean preselectedDone;
    private Object preselectedId;
    private final ArrayList<DataRoute> selectedRoutes;
    private final ArrayList<DataRoute> assignedRoutes;
    private ArrayList<DataRoute> routes;
    /**
     * Adapter position of the last radio click; -1 means no click yet.
     */
    private int selectedPosition = -1;
    boolean singleSelect = false;
    private TextView emptyView;

    class RouteViewHolder extends RecyclerView.ViewHolder {
        AppCompatCheckBox checkBox;
        AppCompatRadioButton radioButton;
        TextView nameText;
        TextView nameRadioText;
        RelativeLayout routeLayout;
        TextView srNameText;
        TextView srNameRadioText;

        RouteViewHolder(View view) {
            super(view);
            this.checkBox =  view.findViewById(R.id.cb_route);
            this.radioButton =  view.findViewById(R.id.rb_route);
            this.routeLayout =  view.findViewById(R.id.rel_route);
            this.nameText =  view.findViewById(R.id.tv_route_name);
            this.srNameText =  view.findViewById(R.id.tv_route_sr_name);
            this.nameRadioText = (TextView) view.findViewById(R.id.tv_route_name_radio);
            this.srNameRadioText = (TextView) view.findViewById(R.id.tv_route_sr_name_radio);

            // Beat route mode "2" hides the SR name, enlarges the route name to 16sp and sets its
            // top margin from a dimension.
            if (AppController.getBeatRouteThree().equals("2")) {
                this.srNameText.setVisibility(View.GONE);
                this.srNameRadioText.setVisibility(View.GONE);
                this.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                RelativeLayout.LayoutParams nameLayoutParam = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
                nameLayoutParam.setMargins(nameLayoutParam.leftMargin, nameLayoutParam.topMargin, nameLayoutParam.rightMargin, nameLayoutParam.bottomMargin);
                nameLayoutParam.topMargin = host.requireActivity().getResources().getDimensionPixelSize(R.dimen._5sdp);
                nameText.setLayoutParams(nameLayoutParam);

                this.nameRadioText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                RelativeLayout.LayoutParams layoutParamsForRadio = (RelativeLayout.LayoutParams) this.nameRadioText.getLayoutParams();
                layoutParamsForRadio.setMargins(layoutParamsForRadio.leftMargin, layoutParamsForRadio.topMargin, layoutParamsForRadio.rightMargin, layoutParamsForRadio.bottomMargin);
                layoutParamsForRadio.topMargin = host.requireActivity().getResources().getDimensionPixelSize(R.dimen._5sdp);
                this.nameRadioText.setLayoutParams(layoutParamsForRadio);
            }

            // Runs in the holder constructor, so singleSelect must be set before the first holder
            // is created. A later change does not alter existing rows.
            if (!RouteAssignAdapter.this.singleSelect) {
                this.radioButton.setVisibility(View.VISIBLE);
                this.nameRadioText.setVisibility(View.VISIBLE);
                if (!AppController.getBeatRouteThree().equalsIgnoreCase("2")) {
                    srNameRadioText.setVisibility(View.VISIBLE);
                }
                this.checkBox.setVisibility(View.GONE);
                this.nameText.setVisibility(View.GONE);
                this.srNameText.setVisibility(View.GONE);
            }
            // A row tap forwards to the radio button. onBindViewHolder replaces this listener on
            // every bind.
            this.routeLayout.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view2) {
                    RouteViewHolder.this.radioButton.performClick();
                }
            });
        }
    }

    public RouteAssignAdapter(RouteAssignDialog routeAssignDialog, ArrayList<DataRoute> routes, ArrayList<DataRoute> selectedRoutes, ArrayList<DataRoute> assignedRoutes, Integer maxRoutes, boolean singleSelect, TextView emptyView) {
        this.routes = routes;
        this.host = routeAssignDialog;
        // host must already be attached to an activity when the adapter is built.
        this.inflater = LayoutInflater.from(this.host.getActivity());
        this.selectedRoutes = selectedRoutes;
        this.assignedRoutes = assignedRoutes;
        this.maxRoutes = maxRoutes;
        this.singleSelect = singleSelect;
        this.emptyView = emptyView;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            // android.widget.Filter
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                ArrayList arrayList = new ArrayList();
                // Copies routes once, before publishResults starts clearing it. Without this copy,
                // rows removed by a filter could never come back.
                if (RouteAssignAdapter.this.filteredRoutes == null) {
                    RouteAssignAdapter.this.filteredRoutes = new ArrayList(RouteAssignAdapter.this.routes);
                }
                if (charSequence == null || charSequence.length() <= 0) {
                    arrayList.addAll(RouteAssignAdapter.this.filteredRoutes);
                } else {
                    String trim = charSequence.toString().toLowerCase().trim();
                    Iterator it = RouteAssignAdapter.this.filteredRoutes.iterator();
                    while (it.hasNext()) {
                        DataRoute dataRoute = (DataRoute) it.next();
                        if ((dataRoute.getName() != null && dataRoute.getName().toLowerCase().contains(trim)) || (dataRoute.getSr_name() != null && dataRoute.getSr_name().toLowerCase().contains(trim))) {
                            arrayList.add(dataRoute);
                        }
                    }
                }
                filterResults.values = arrayList;
                filterResults.count = arrayList.size();
                return filterResults;
            }

            @Override
            // android.widget.Filter
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // routes is the same list object passed to the constructor, so the caller's list
                // is rewritten here too.
                RouteAssignAdapter.this.routes.clear();
                RouteAssignAdapter.this.routes.addAll((List) filterResults.values);
                // On an empty result, emptyView is shown with text chosen by beat route mode.
                if (RouteAssignAdapter.this.routes.isEmpty()) {
                    RouteAssignAdapter.this.emptyView.setVisibility(View.VISIBLE);
                    if (AppController.getBeatRouteThree().equalsIgnoreCase("2")) {
                        RouteAssignAdapter.this.emptyView.setText(RouteAssignAdapter.this.host.getString(R.string.text_no_route_sr));
                    } else {
                        RouteAssignAdapter.this.emptyView.setText(RouteAssignAdapter.this.host.getString(R.string.text_no_route));
                    }
                } else {
                    RouteAssignAdapter.this.emptyView.setVisibility(View.GONE);
                }
                RouteAssignAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.routes.size();
    }

    /**
     * Each position is its own view type, so a holder is only ever reused for the same position.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RouteViewHolder routeViewHolder = (RouteViewHolder) viewHolder;
        DataRoute dataRoute = this.routes.get(i);
        // The tags hold the bound position, so both values read back below equal i.
        routeViewHolder.checkBox.setTag(Integer.valueOf(i));
        routeViewHolder.routeLayout.setTag(Integer.valueOf(i));
        routeViewHolder.radioButton.setTag(Integer.valueOf(i));
        int intValue = ((Integer) routeViewHolder.checkBox.getTag()).intValue();
        int intValue2 = ((Integer) routeViewHolder.radioButton.getTag()).intValue();
        routeViewHolder.routeLayout.setOnClickListener(v -> (singleSelect ? routeViewHolder.checkBox : routeViewHolder.radioButton).performClick());
        routeViewHolder.checkBox.setOnClickListener(v -> onCheckBoxClick(this, routeViewHolder, dataRoute, v));
        routeViewHolder.radioButton.setOnClickListener(v -> onRadioClick(this, routeViewHolder, dataRoute, v));
        // Rows whose route is not selectable are dimmed and made unclickable.
        if (dataRoute.isSelectable()) {
            routeViewHolder.checkBox.setClickable(true);
            routeViewHolder.radioButton.setClickable(true);
        } else {
            routeViewHolder.checkBox.setClickable(false);
            routeViewHolder.routeLayout.setClickable(false);
            routeViewHolder.radioButton.setClickable(false);
            routeViewHolder.routeLayout.setBackgroundColor(Color.parseColor("#77ffffff"));
            routeViewHolder.nameText.setTextColor(Color.parseColor("#80CCCCCC"));
            routeViewHolder.nameRadioText.setTextColor(Color.parseColor("#80CCCCCC"));
            routeViewHolder.checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor("#80CCCCCC")));
        }
        // Both controls follow the last radio click first; the preselection below may then tick one
        // more.
        routeViewHolder.radioButton.setChecked(this.selectedPosition != -1 && ListUtils.isNotEmpty(this.selectedRoutes) && this.selectedRoutes.get(0).getId().equals(dataRoute.getId()));
        routeViewHolder.checkBox.setChecked(intValue == this.selectedPosition);
        if (!TextUtils.isEmpty(dataRoute.getName())) {
            routeViewHolder.nameText.setText(dataRoute.getName());
            routeViewHolder.nameRadioText.setText(dataRoute.getName());
        }
        if (!TextUtils.isEmpty(dataRoute.getSr_name())) {
            String titleCase = Utils.getInstance().toTitleCase(dataRoute.getSr_name());
            if (!TextUtils.isEmpty(titleCase)) {
                routeViewHolder.srNameText.setText(titleCase);
                routeViewHolder.srNameRadioText.setText(titleCase);
            } else {
                routeViewHolder.srNameText.setText(dataRoute.getName());
                routeViewHolder.srNameRadioText.setText(dataRoute.getName());
            }
        } else {
            routeViewHolder.srNameText.setText("---");
            routeViewHolder.srNameRadioText.setText("---");
        }
        // In radio mode only the first matching route bound is ticked, and it stays ticked on
        // later binds. In checkbox mode every row whose id is in selectedRoutes is
        // ticked.
        if (ListUtils.isNotEmpty(this.selectedRoutes)) {
            Iterator<DataRoute> it = this.selectedRoutes.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DataRoute next = it.next();
                if (!this.singleSelect) {
                    if (next.getId().equals(dataRoute.getId()) && (!this.preselectedDone || next.getId().equals(this.preselectedId))) {
                        routeViewHolder.radioButton.setChecked(true);
                        this.preselectedDone = true;
                        this.preselectedId = next.getId();
                        break;
                    }
                } else if (next.getId().equals(dataRoute.getId())) {
                    routeViewHolder.checkBox.setChecked(true);
                }
            }
        }
    }

    @Override
    // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RouteViewHolder(this.inflater.inflate(R.layout.row_item_assign_route, viewGroup, false));
    }

    /**
     * Rows whose name colour is text_grey undo the tick and change nothing else.
     */
    public static void onCheckBoxClick(RouteAssignAdapter routeAdapter2, RouteViewHolder routeViewHolder, DataRoute dataRoute, View v) {
        Objects.requireNonNull(routeAdapter2);
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) v;
        if (routeViewHolder.nameText.getCurrentTextColor() == ContextCompat.getColor(AppController.appContext, R.color.text_grey)) {
            if (appCompatCheckBox.isChecked()) {
                appCompatCheckBox.setChecked(false);
                return;
            }
            return;
        }
        // Without assignedRoutes, a new tick is refused once 10 routes are selected. With
        // assignedRoutes, maxRoutes must be non-null, and the cap is the assigned count plus (10 -
        // maxRoutes): for example, 3 assigned with maxRoutes 7 gives 6.
        if (appCompatCheckBox.isChecked()) {
            int size = routeAdapter2.selectedRoutes.size();
            if (routeAdapter2.assignedRoutes == null) {
                if (ListUtils.isNotEmpty(routeAdapter2.selectedRoutes) && routeAdapter2.selectedRoutes.size() > 9) {
                    if (appCompatCheckBox.isChecked()) {
                        appCompatCheckBox.setChecked(false);
                    }
                    Utils.getInstance().showShortToast(routeAdapter2.host.getActivity(), AppController.getInstance().getString(R.string.you_can_select_maximum_10_routes));
                    return;
                }
            } else {
                // slots still free out of the limit of 10 routes
                int remaining = 10 - routeAdapter2.maxRoutes.intValue();
                if (size >= routeAdapter2.assignedRoutes.size() + remaining) {
                    if (appCompatCheckBox.isChecked()) {
                        appCompatCheckBox.setChecked(false);
                    }
                    Utils.getInstance().showShortToast(routeAdapter2.host.getActivity(), AppController.getInstance().getString(R.string.you_can_select_maximum_10_routes));
                    return;
                }
            }
            routeAdapter2.selectedRoutes.add(dataRoute);
        } else {
            // Unticking removes every entry with this route's id.
            routeAdapter2.selectedRoutes.removeIf(route -> route.getId().equals(dataRoute.getId()));
        }
        // host receives the same list instance on every change.
        routeAdapter2.host.setRoutes(routeAdapter2.selectedRoutes);
    }

    /**
     * A radio click replaces the whole selection with this route and rebinds all rows. Position -1
     * means the holder is not bound, and the click is ignored.
     */
    public static void onRadioClick(RouteAssignAdapter routeAdapter2, RouteViewHolder routeViewHolder, DataRoute routeModel, View v) {
        Objects.requireNonNull(routeAdapter2);
        int adapterPosition = routeViewHolder.getAdapterPosition();
        if (adapterPosition != -1) {
            routeAdapter2.selectedPosition = adapterPosition;
            routeAdapter2.selectedRoutes.clear();
            routeAdapter2.selectedRoutes.add(routeModel);
            routeAdapter2.notifyDataSetChanged();
            routeAdapter2.host.setRoutes(routeAdapter2.selectedRoutes);
        }
    }
}
