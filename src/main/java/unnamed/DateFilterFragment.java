package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gz.vitalwires.MyActivity;
import com.gz.vitalwires.MyScheduledListActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DateFilterItemDao;
import com.gz.vitalwires.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Year, month and day picker that reports the chosen date to its host through
 * OnDateSelectedListener. The host must implement that listener, or attaching throws.
 */
public class DateFilterFragment extends Fragment {

    private OnDateSelectedListener listener;

    private TextView mTabMonth;
    private TextView mTabDate;
    private TextView mTxtYear;
    private TextView mTxtSelectedDate;
    private TextView mTxtSelect;
    private TextView mTxtCancel;
    private ImageView mImgNextYear;
    private ImageView mImgPreviousYear;

    private GridView mGridMonth;
    private GridView mGridDate;
    private DayAdapter mDayAdapter;
    private DateFilterAdapter mMonthAdapter;

    /**
     * Keys are two-digit month numbers, as in mCurrentMonth. Each value lists that month's
     * activity days without a leading zero.
     */
    private HashMap<String, ArrayList<String>> mActivityCalender;

    private ArrayList<DateFilterItemDao> mListMonth;
    private ArrayList<DateFilterItemDao> mListDate;
    private ArrayList<String> mActivityDates;
    private ArrayList<String> mActivityDate;

    /**
     * mCurrentMonth and mCurrentDay are kept zero padded, e.g. "03". The matching *Text fields
     * hold the unpadded form given to the adapters.
     */
    private String mSelectedDate = "";
    private String mCurrentDate = "";
    private String mCurrentYear = "";
    private String mCurrentMonth = "";
    private String mCurrentMonthText = "";
    private String mCurrentDay = "";
    private String mCurrentDayText = "";
    private String mCurrentFilter = "";
    private String mFilterGroup = "";
    private Boolean isFuturedateSelectable;

    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.tv_activity_by_month_date:

                    switchDateMode(true);

                    break;

                case R.id.tv_activity_by_month:

                    switchDateMode(false);

                    break;

                case R.id.iv_datefilter_year_next:

                    changeYear(true);

                    break;

                case R.id.iv_datefilter_year_previous:

                    changeYear(false);

                    break;

                case R.id.tv_datefilter_cancel:

                    // MyActivity shows this on the back stack. Any other host is cast to
                    // MyScheduledListActivity, and its filter button click is replayed instead.
                    if (getContext() instanceof MyActivity) {

                        getActivity().onBackPressed();

                    } else {

                        ((MyScheduledListActivity) getContext()).binding.tvDateChanger.performClick();
                    }

                    break;

                case R.id.tv_datefilter_select:

                    // Today as "yyyy-MM-dd", split into padded year, month and day strings for
                    // comparison with the picked date.
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    String[] strCurrentDate = currentDate.split("-");
                    // After onDetach there is no listener, so Select does nothing.
                    if (listener != null) {

                        // Select only accepts a date in day mode with a day chosen; otherwise the
                        // invalid-date toast shows.
                        if (mTabMonth.isSelected() || TextUtils.isEmpty(mCurrentDay)) {

                            Utils.getInstance().showShortToast(getActivity(), getString(R.string.toast_invalid_date));

                        } else {

                            mSelectedDate = formatSelectedDate();
                            if(isFuturedateSelectable){
                                listener.onDateSelected(mSelectedDate, mCurrentFilter, mFilterGroup);

                                if (getContext() instanceof MyActivity) {

                                    getActivity().onBackPressed();

                                }
                            }else {
                                // Rejects a date after today: a later year, the same year with a
                                // later month, or the same year and month with a later day. The
                                // equals checks need mCurrentMonth zero padded like today's month.
                                if ((Integer.valueOf(mCurrentYear) > Integer.valueOf(strCurrentDate[0])) ||
                                        (mCurrentYear.equals(strCurrentDate[0]) && Integer.valueOf(mCurrentMonth) > Integer.valueOf(strCurrentDate[1])) ||
                                        (mCurrentYear.equals(strCurrentDate[0]) && mCurrentMonth.equals(strCurrentDate[1]) && Integer.valueOf(mCurrentDay) > Integer.valueOf(strCurrentDate[2]))) {

                                    Utils.getInstance().showShortToast(getActivity(), getString(R.string.toast_invalid_date));

                                } else {

                                    listener.onDateSelected(mSelectedDate, mCurrentFilter, mFilterGroup);

                                    if (getContext() instanceof MyActivity) {

                                        getActivity().onBackPressed();

                                    }

                                }
                            }
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Sets the grid height so all rows show at once, measured from the first cell. The adapter
     * must hold at least one item.
     */
    private void resizeGridHeight(GridView gridView, int columns) {

        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int count = listAdapter.getCount();
        View listItem = listAdapter.getView(0, null, gridView);
        listItem.measure(0, 0);
        int height = listItem.getMeasuredHeight();

        // Rows are count / columns, rounded up. For example, 7 headers, 3 blanks and 31 days give 41
        // cells, so 6 rows, and 12 months in 4 columns give 3. With count at most columns, one row.
        if (count > columns) {

            height = height * ((count + columns - 1) / columns);
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height;
        gridView.setLayoutParams(params);
    }

    private void setupMonthGrid() {

        // Expects the two-digit month, so "03" becomes "3". A one-digit value here would become
        // empty.
        if (!TextUtils.isEmpty(mCurrentMonthText) && Integer.parseInt(mCurrentMonthText) < 10) {

            mCurrentMonthText = mCurrentMonthText.substring(1, mCurrentMonthText.length());
        }

        // The adapter is built once, and the month text is passed only then; later calls just call
        // notifyDataSetChanged.
        if (mMonthAdapter == null) {

            mMonthAdapter = new DateFilterAdapter(getActivity(), this, mListMonth, mCurrentMonthText);

            mGridMonth.setAdapter(mMonthAdapter);

            resizeGridHeight(mGridMonth, 4);

        } else {

            mMonthAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Day mode shows the day grid and the selected-date label; month mode hides both.
     */
    void switchDateMode(boolean isDateMode) {

        if (isDateMode) {

            mTabMonth.setSelected(false);

            mTabDate.setSelected(true);

            mTxtSelectedDate.setVisibility(View.VISIBLE);

            mGridDate.setVisibility(View.VISIBLE);

        } else {

            mTabMonth.setSelected(true);

            mTabDate.setSelected(false);

            mTxtSelectedDate.setVisibility(View.GONE);

            mGridDate.setVisibility(View.GONE);
        }
    }

    /**
     * Forward moves stop at the current calendar year unless the host is MyScheduledListActivity.
     * Backward moves have no limit. Clears the highlighted day text, and clears mCurrentDay only
     * when that day does not exist in the new year's month.
     */
    void changeYear(boolean isAdded) {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        if (isAdded) {
            if (getActivity() instanceof MyScheduledListActivity) {
                mCurrentDayText = "";

                mCurrentYear = String.valueOf(Integer.parseInt(mCurrentYear) + 1);
            } else if (Integer.parseInt(mCurrentYear) < year) {
                mCurrentDayText = "";

                mCurrentYear = String.valueOf(Integer.parseInt(mCurrentYear) + 1);
            }
        } else {

            mCurrentDayText = "";

            mCurrentYear = String.valueOf(Integer.parseInt(mCurrentYear) - 1);
        }

        mTxtYear.setText(mCurrentYear);

        // Day items must be rebuilt before the grid refresh, because the grid reads mListDate.
        buildDayItems();

        setupDayGrid();
    }

    /**
     * Takes an unpadded day: "7" is stored as "07", so formatSelectedDate yields yyyy-MM-dd.
     */
    public void setDay(String day) {

        if (Integer.parseInt(day) < 10) {

            mCurrentDay = TextHelpers.concat("0", day);

        } else {

            mCurrentDay = day;
        }

        mCurrentDayText = mCurrentDay;

        setupDayGrid();
    }

    String formatSelectedDate() {

        return mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay;
    }

    /**
     * Fills mListDate with seven weekday headers, then blank cells up to the first weekday, then
     * one cell per day of the month.
     */
    private void buildDayItems() {

        if (!mListDate.isEmpty()) {
            mListDate.clear();
        }
        Calendar dayGrid;
        GregorianCalendar gregCal;
        if (TextUtils.isEmpty(mCurrentDay)){
             // Calendar months are zero based, hence the - 1.
             gregCal = new GregorianCalendar(
                    Integer.parseInt(mCurrentYear), Integer.parseInt(mCurrentMonth) - 1, 1);
            dayGrid = gregCal;
        }else {
             gregCal = new GregorianCalendar(
                    Integer.parseInt(mCurrentYear), Integer.parseInt(mCurrentMonth) - 1, 1);
            dayGrid = gregCal;
        }

        int lastDate = dayGrid.getActualMaximum(Calendar.DATE);
        if (!TextUtils.isEmpty(mCurrentDay) && Integer.parseInt(mCurrentDay) > lastDate) {
            mCurrentDay = "";
        }
        int currentDate = 1;
        // Always moved to day 1, so the weekday below is that of the month's first day, whatever
        // day was chosen.
        gregCal.set(Calendar.DATE, currentDate); // here currentDate == 1
        int currentWeek = gregCal.get(Calendar.DAY_OF_WEEK);


        DateFilterItemDao itemF = new DateFilterItemDao();
        itemF.setId("S");
        itemF.setActivityPerformed(false);
        mListDate.add(itemF);

        DateFilterItemDao itemMo = new DateFilterItemDao();
        itemMo.setId("M");
        itemMo.setActivityPerformed(false);
        mListDate.add(itemMo);

        DateFilterItemDao itemTu = new DateFilterItemDao();
        itemTu.setId("T");
        itemTu.setActivityPerformed(false);
        mListDate.add(itemTu);

        DateFilterItemDao itemW = new DateFilterItemDao();
        itemW.setId("W");
        itemW.setActivityPerformed(false);
        mListDate.add(itemW);

        DateFilterItemDao itemTh = new DateFilterItemDao();
        itemTh.setId("T");
        itemTh.setActivityPerformed(false);
        mListDate.add(itemTh);

        DateFilterItemDao itemFr = new DateFilterItemDao();
        itemFr.setId("F");
        itemFr.setActivityPerformed(false);
        mListDate.add(itemFr);

        DateFilterItemDao itemSa = new DateFilterItemDao();
        itemSa.setId("S");
        itemSa.setActivityPerformed(false);
        mListDate.add(itemSa);

        // DAY_OF_WEEK counts Sunday as 1, matching the Sunday-first headers. A month starting on
        // Wednesday (4) gets 3 blanks.
        for(int j=1;j<currentWeek;j++){
            DateFilterItemDao itemEmpty = new DateFilterItemDao();
            itemEmpty.setId("");
            itemEmpty.setActivityPerformed(false);
            mListDate.add(itemEmpty);
        }

        for (int i = 1; i < (lastDate + 1); i++) {

            DateFilterItemDao item = new DateFilterItemDao();
            item.setId(String.valueOf(i));
            // Matches the unpadded day number, e.g. "5", against mActivityDate.
            if (!mActivityDate.isEmpty() && mActivityDate.contains(item.getId())) {

                item.setActivityPerformed(true);
            }
            mListDate.add(item);
        }
    }

    /**
     * strCurrentDate must be in "dd MMM yyyy" form; onCreate reformats it.
     */
    public static DateFilterFragment newInstance(HashMap<String, ArrayList<String>> param1, String strCurrentDate, Boolean isFuturedateSelectable) {
        DateFilterFragment fragment = new DateFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable("activity_calender", param1);
        args.putString("selected_date", strCurrentDate);
        args.putBoolean("isFuturedateSelectable", isFuturedateSelectable);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupDayGrid() {

        if (!TextUtils.isEmpty(mCurrentDayText) && Integer.parseInt(mCurrentDayText) < 10) {

            mCurrentDayText = mCurrentDayText.substring(1, mCurrentDayText.length());
        }

        if (mDayAdapter == null) {

            // Created once; later calls only move the selection on the same adapter.
            mDayAdapter = new DayAdapter(getActivity(), this, mListDate, mCurrentDayText);

            mGridDate.setAdapter(mDayAdapter);


        } else {

            // -1 clears the highlighted cell when no day is chosen.
            if (TextUtils.isEmpty(mCurrentDayText)) {

                mDayAdapter.setSelectedPosition(-1);
            }

            mDayAdapter.setSelectedDay(mCurrentDayText);
        }
        // Resized on every call because the blank and day cell counts change per month.
        resizeGridHeight(mGridDate, 7);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDateSelectedListener) {
            listener = (OnDateSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            mActivityCalender = (HashMap<String, ArrayList<String>>) getArguments().getSerializable("activity_calender");
            mCurrentDate = getArguments().getString("selected_date");
            Log.e("checkpoint", "mCurrentDate" +mCurrentDate);
            // Converted to "dd-MM-yyyy", so splitting on "-" below yields day, month and year in
            // that order.
            mCurrentDate = Utils.getInstance().reformatDate(mCurrentDate, "dd MMM yyyy", "dd-MM-yyyy");
            Log.e("checkpoint", "mCurrentDates after convert" +mCurrentDate);
            isFuturedateSelectable = getArguments().getBoolean("isFuturedateSelectable");
        }

        mListMonth = new ArrayList<>();
        mListDate = new ArrayList<>();
        // Starts empty, so the first day grid marks no activity until a month is picked through
        // setMonth.
        mActivityDate = new ArrayList<>();

        if (mActivityCalender != null) {

            mActivityDates = new ArrayList<>(mActivityCalender.keySet());
        }

        String[] dateArr = mCurrentDate.split("-");
        mCurrentYear = dateArr[2];
        mCurrentMonth = dateArr[1];
        mCurrentMonthText = mCurrentMonth;
        if (dateArr.length == 3) {

            mCurrentDay = dateArr[0];
            mCurrentDayText = mCurrentDay;
        }

        DateFilterItemDao itemJan = new DateFilterItemDao();
        SharedFunctions.populateFilterItem(1, itemJan, this, R.string.text_month_january);
        // A month is marked when its id appears among the calendar's keys.
        if (!mActivityDates.isEmpty() && mActivityDates.contains(itemJan.getId())) {

            itemJan.setActivityPerformed(true);
        }

        DateFilterItemDao itemFeb = SharedAdapters.addItemAndReset(mListMonth, itemJan);
        SharedFunctions.populateFilterItem(2, itemFeb, this, R.string.text_month_feburary);
        if (!mActivityDates.isEmpty() && mActivityDates.contains(itemFeb.getId())) {

            itemFeb.setActivityPerformed(true);
        }

        DateFilterItemDao itemMar = SharedAdapters.addItemAndReset(mListMonth, itemFeb);
        SharedFunctions.populateFilterItem(3, itemMar, this, R.string.text_month_march);
        if (!mActivityDates.isEmpty() && mActivityDates.contains(itemMar.getId())) {

            itemMar.setActivityPerformed(true);
        }

        DateFilterItemDao itemApr = SharedAdapters.addItemAndReset(mListMonth, itemMar);
        SharedFunctions.populateFilterItem(4, itemApr, this, R.string.text_month_april);
        if (!mActivityDates.isEmpty() && mActivityDates.contains(itemApr.getId())) {

            itemApr.setActivityPerformed(true);
        }

        DateFilterItemDao itemMay = SharedAdapters.addItemAndReset(mListMonth, itemApr);
        SharedFunctions.populateFilterItem(5, itemMay, this, R.string.text_month_may);
        if (!mActivityDates.isEmpty() && mActivityDates.contains(itemMay.getId())) {

            itemMay.setActivityPerformed(true);
        }

        DateFilterItemDao itemJun = SharedAdapters.addItemAndReset(mListMonth, itemMay);
        SharedFunctions.populateFilterItem(6, itemJun, this, R.string.text_month_june);
        if (!mActivityDates.isEmpty() && mActivityDates.contains(itemJun.getId())) {

            itemJun.setActivityPerformed(true);
        }

        DateFilterItemDao itemJul = SharedAdapters.addItemAndReset(mListMonth, itemJun);
        SharedFunctions.populateFilterItem(7, itemJul, this, R.string.text_month_july);
        if (!mActivityDates.isEmpty() && mActivityDates.contains(itemJul.getId())) {

            itemJul.setActivityPerformed(true);
        }

        DateFilterItemDao itemAug = SharedAdapters.addItemAndReset(mListMonth, itemJul);
        SharedFunctions.populateFilterItem(8, itemAug, this, R.string.text_month_august);
        if (!mActivityDates.isEmpty() && mActivityDates.contains(itemAug.getId())) {

            itemAug.setActivityPerformed(true);
        }

        DateFilterItemDao itemSep = SharedAdapters.addItemAndReset(mListMonth, itemAug);
        SharedFunctions.populateFilterItem(9, itemSep, this, R.string.text_month_september);
        if (!mActivityDates.isEmpty() && mActivityDates.contains(itemSep.getId())) {

            itemSep.setActivityPerformed(true);
        }

        DateFilterItemDao itemOct = SharedAdapters.addItemAndReset(mListMonth, itemSep);
        SharedFunctions.populateFilterItem(10, itemOct, this, R.string.text_month_october);
        if (!mActivityDates.isEmpty() && mActivityDates.contains(itemOct.getId())) {

            itemOct.setActivityPerformed(true);
        }

        DateFilterItemDao itemNov = SharedAdapters.addItemAndReset(mListMonth, itemOct);
        SharedFunctions.populateFilterItem(11, itemNov, this, R.string.text_month_november);
        if (!mActivityDates.isEmpty() && mActivityDates.contains(itemNov.getId())) {

            itemNov.setActivityPerformed(true);
        }

        DateFilterItemDao itemDec = SharedAdapters.addItemAndReset(mListMonth, itemNov);
        SharedFunctions.populateFilterItem(12, itemDec, this, R.string.text_month_december);
        if (!mActivityDates.isEmpty() && mActivityDates.contains(itemDec.getId())) {

            itemDec.setActivityPerformed(true);
        }

        mListMonth.add(itemDec);

        // Built here so the day grid has content when the view is created.
        buildDayItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_activity_date_filter, container, false);
        getActivity().setTitle("");
        if (getContext() instanceof MyActivity) {
            // Hide Action Bar elements
            if (((MyActivity) getActivity()).menuItem != null) {

                ((MyActivity) getActivity()).menuItem.setVisible(false);
            }

        ((MyActivity) getActivity()).headerView.setVisibility(View.GONE);
            ((MyActivity) getActivity()).actionView.setVisibility(View.GONE);
            // Disable drawer indicator and show back arrow
            ((MyActivity) getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
            ((MyActivity) getActivity()).mDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_back_left_black_24dp);
        } else if (getContext() instanceof MyScheduledListActivity) {
            // Nothing to adjust for MyScheduledListActivity
        }

        // At start the month tab is hidden and the date tab is selected, which Select requires.
        RelativeLayout rLDate = (RelativeLayout) view.findViewById(R.id.rl_datefilter);
        rLDate.setVisibility(View.GONE);

        mTabMonth = (TextView) view.findViewById(R.id.tv_activity_by_month);
        mTabMonth.setVisibility(View.GONE);
        mTabMonth.setSelected(false);
        mTabDate = (TextView) view.findViewById(R.id.tv_activity_by_month_date);
        mTabDate.setSelected(true);
        mTxtYear = (TextView) view.findViewById(R.id.tv_datefilter_year);
        mTxtYear.setText(mCurrentYear);
        mTxtSelect = (TextView) view.findViewById(R.id.tv_datefilter_select);
        mTxtCancel = (TextView) view.findViewById(R.id.tv_datefilter_cancel);
        mImgNextYear = (ImageView) view.findViewById(R.id.iv_datefilter_year_next);
        mImgPreviousYear = (ImageView) view.findViewById(R.id.iv_datefilter_year_previous);
        mGridDate = (GridView) view.findViewById(R.id.gv_datefilter_date);
        mGridDate.setVisibility(View.VISIBLE);
        mGridMonth = (GridView) view.findViewById(R.id.gv_datefilter_month);
        mGridMonth.setVisibility(View.VISIBLE);
        mTxtSelectedDate = (TextView) view.findViewById(R.id.tv_datefilter_select_date);
        mTxtSelectedDate.setVisibility(View.VISIBLE);

        // Only Select, Cancel and the year arrows get the click listener.
        mTxtSelect.setOnClickListener(clickListener);
        mTxtCancel.setOnClickListener(clickListener);
        mImgNextYear.setOnClickListener(clickListener);
        mImgPreviousYear.setOnClickListener(clickListener);

        setupMonthGrid();

        setupDayGrid();

        return view;
    }

    @Override
    public void onDetach() {

        super.onDetach();
        // Cleared so Select does not call into a detached host.
        listener = null;
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * Takes an unpadded month and stores it padded. Clears the chosen day and loads that month's
     * activity days before rebuilding both grids.
     */
    public void setMonth(String month) {

        if (Integer.parseInt(month) < 10) {

            mCurrentMonth = TextHelpers.concat("0", month);

        } else {

            mCurrentMonth = month;
        }

        mCurrentMonthText = mCurrentMonth;

        mCurrentDayText = "";
        mCurrentDay = "";
        if (!mActivityDate.isEmpty()) {
            mActivityDate.clear();
        }
        // Looked up by the padded month, e.g. "03". A month without an entry shows no marks.
        if (mActivityCalender.get(mCurrentMonth)!=null){
            mActivityDate.addAll(mActivityCalender.get(mCurrentMonth));
        }
        setupMonthGrid();
        buildDayItems();
        setupDayGrid();
    }

    /**
     * date is yyyy-MM-dd. position and groupItem carry mCurrentFilter and mFilterGroup, which this
     * class leaves empty.
     */
    public interface OnDateSelectedListener {

        void onDateSelected(String date, String position, String groupItem);
    }
}
