package com.gz.vitalwires;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;

import unnamed.AttendanceReportAdapter;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.DrawerMenuItem;
import unnamed.LeaveRecordAdapter;
import unnamed.MonthYearPickerDialog;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;

/**
 * Attendance screen: shows the chosen month's attendance list, with upcoming leaves in a header
 * above it. Receives attendance rows through DataNotifier and leave records through DataPasser,
 * and starts leave requests from a slide-up panel.
 */
public class AttendanceReport extends BaseDrawerActivity implements DataNotifier<HashMap<String, String>>, DataPasser<SelfLeaveRecord>, DatePickerDialog.OnDateSetListener{


    private RelativeLayout sickLeaveLayout;
    private RelativeLayout casualLeaveLayout;
    ProgressBar progressBar;
    TextView progressText;
    private View mainView;
    private RelativeLayout mainLayout;
    private RelativeLayout noAttendanceLayout;
    ImageView cloudOffIcon;
    private RetrofitCancelOberver cancelObserver;
    Button tryAgainButton;
    private Button attendanceTryAgainButton;
    TextView noLeaveFoundText;
    TextView noInternetText;
    RelativeLayout leaveLayout;
    RelativeLayout upcomingLeaveLayout;
    RelativeLayout viewMoreLayout;
    private ListView attendanceListView;
    ListView leaveListView;
    private AttendanceReportAdapter attendanceAdapter;
    LeaveRecordAdapter leaveAdapter;
    private int month;
    private int year;
    private String monthLabel;
    private SimpleDateFormat monthFormat;
    MenuItem informMenuItem;
    private ArrayList<HashMap<String, String>> attendanceData;
    ArrayList<SelfLeaveRecord> leaveRecords;
    private TextView currentDateText;
    private RelativeLayout leaveTypeLayout;
    private RelativeLayout weeklyLeaveLayout;
    private RelativeLayout otherLeaveLayout;
    int leaveCount = 1;
    private boolean showNoData = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new PermissionRequester(this);

    Objects.requireNonNull(Utils.getInstance());
    setContentView(R.layout.attendance_report);
    cancelObserver = new RetrofitCancelOberver();
    // Registered with the lifecycle so every call passed to track() is tied to this activity's
    // lifecycle events.
    getLifecycle().addObserver(cancelObserver);
    initToolBar(this,getString(R.string.title_attendance_report),null,0,0);
    attendanceListView = (ListView)findViewById(R.id.listViewAttendance);
    mainView = findViewById(R.id.mainView);
    // tapping the dimmed background hides the leave type panel
    mainView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Animation animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down_leave);
        leaveTypeLayout.startAnimation(animSlideDown);
        mainView.setVisibility(View.GONE);
        leaveTypeLayout.setVisibility(View.GONE);
        // showNoData is set true after an attendance load returns an empty list and false after
        // one with data, so closing the panel brings the "no data" view back just in that case.
        if (showNoData) {
          noAttendanceLayout.setVisibility(View.VISIBLE);
        } else {
          noAttendanceLayout.setVisibility(View.GONE);
        }
      }
    });
    // Inflated against the attendance ListView with attachToRoot false, so its layout params fit a
    // list row; it is attached afterwards by addHeaderView.
    View headerView = getLayoutInflater().inflate(R.layout.leavelistview_header, attendanceListView, false);

    // The leave list lives inside the header, so upcoming leaves scroll together with the
    // attendance rows.
    leaveListView = (ListView) headerView.findViewById(R.id.listViewLeave);

    RelativeLayout leaveMainLayout=(RelativeLayout)headerView.findViewById(R.id.rel_main);
    leaveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        SelfLeaveRecord leaveRecord=(SelfLeaveRecord) parent.getItemAtPosition(position);
        // The details screen is opened only when online; offline gives a toast and the tap does
        // nothing else.
        if (DBManager.isNetworkConnected(getApplicationContext())) {

          Intent intent =new Intent(AttendanceReport.this, Details_LeaveActivity.class);
          // REORDER_TO_FRONT reuses an existing instance of the target activity from the task
          // instead of stacking a new one.
          intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
          intent.putExtra("selfLeaveRecordHistory",leaveRecord);
          startActivity(intent);
        } else {
          Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.please_check_your_internet_connection));
        }

      }
    });

    // The header is added before any adapter is set in updateAttendanceList; older platform
    // versions reject addHeaderView after setAdapter.
    attendanceListView.addHeaderView(headerView);
    attendanceListView.setVisibility(View.VISIBLE);
    ((ImageView) findViewById(R.id.iv_leaveHistory)).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (DBManager.isNetworkConnected(getApplicationContext())) {
                Intent intent = new Intent(AttendanceReport.this, LeaveHistoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else {
                Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.please_check_your_internet_connection));
            }
        }
    });
    ((TextView) findViewById(R.id.buttonMoreLeave)).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AttendanceReport.this, FutureLeaveActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Passes the whole leave list, including records beyond the first four shown here.
            intent.putExtra("selfLeaveRecordHistory", leaveRecords);
            startActivity(intent);
        }
    });
    mainLayout = (RelativeLayout) findViewById(R.id.relayMain);
    noAttendanceLayout = (RelativeLayout) findViewById(R.id.rel_NoAttendanceData);
    TextView noAttendanceText = (TextView) findViewById(R.id.tv_no_attendace_data);
    noLeaveFoundText = (TextView) findViewById(R.id.tv_No_Leave_found);
    cloudOffIcon = (ImageView) findViewById(R.id.iv_cloudOff);
    ImageView cloudOffAttendanceIcon = (ImageView) findViewById(R.id.iv_cloudOff_attendance);
    tryAgainButton = (Button) findViewById(R.id.btn_tryAgain);
    attendanceTryAgainButton = (Button) findViewById(R.id.btn_attendanceTryAgain);
    noInternetText = (TextView) findViewById(R.id.tv_NoInternetConnection);
    leaveLayout = (RelativeLayout) findViewById(R.id.relayMainLeave);
    upcomingLeaveLayout = (RelativeLayout) findViewById(R.id.relativeLayoutUPCOMING_LEAVE);
    viewMoreLayout = (RelativeLayout) findViewById(R.id.relViewMore);
    attendanceTryAgainButton=(Button)findViewById(R.id.btn_attendanceTryAgain);
    // Locale.US keeps English month names whatever the device language is.
    monthFormat = new SimpleDateFormat("MMM yyyy",Locale.US);
    //this to get current month name
    GregorianCalendar gcalendar = new GregorianCalendar();
    Date date = new Date( gcalendar.getTimeInMillis() );
    // The first label is upper-cased and abbreviated, for example "MAR" followed by the year.
    monthLabel = monthFormat.format( date ).toUpperCase();
    //this to get extract current year and month
    Calendar c = Calendar.getInstance();
    c.setTime(date);
    // Calendar.MONTH is zero-based, so the third month arrives as 2 and is stored as 3;
    // getSelfAttendance receives this 1-based value.
    month= c.get(Calendar.MONTH);
    month=month+1;//calender instance return current month value -1
    year = c.get(Calendar.YEAR);
    progressBar=(ProgressBar)findViewById(R.id.pbar);
    progressBar.setVisibility(View.VISIBLE);
    progressText = (TextView) findViewById(R.id.progress_text);
    progressText.setVisibility(View.VISIBLE);
    progressText.setText(getString(R.string.dialog_message_loading));// Displays loading message

    //to get self attendance responses
    Call attendanceResponseCall=DBManager.getSelfAttendance(this,month,year);
    // Both requests start together; each reports back through notifyData / notifyDataPasser or
    // their failure and low-network variants.
    cancelObserver.track(attendanceResponseCall);
    //to get future leave responses
    Call leaveResponseCall=DBManager.getFutureLeave(this);
    cancelObserver.track(leaveResponseCall);

    // Both retry buttons reload attendance for the stored month and year and the future leaves as
    // well.
    attendanceTryAgainButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            //to get self attendance responses
            Call attendanceResponseCall=DBManager.getSelfAttendance(AttendanceReport.this,month,year);
            cancelObserver.track(attendanceResponseCall);
            //to get future leave responses
            Call leaveResponseCall=DBManager.getFutureLeave(AttendanceReport.this);
            cancelObserver.track(leaveResponseCall);
        }
    });
    // to try again for leave data
    tryAgainButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            //to get self attendance responses
            Call attendanceResponseCall=DBManager.getSelfAttendance(AttendanceReport.this,month,year);
            cancelObserver.track(attendanceResponseCall);
            //to get future leave responses
            Call leaveResponseCall=DBManager.getFutureLeave(AttendanceReport.this);
            cancelObserver.track(leaveResponseCall);
        }
    });
    ImageView dateButton = (ImageView) findViewById(R.id.button_date);
    dateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MonthYearPickerDialog monthYearDialog = new MonthYearPickerDialog();
        // The dialog is handed this activity, which implements DatePickerDialog.OnDateSetListener.
        monthYearDialog.setActivity(AttendanceReport.this);
        monthYearDialog.show(getFragmentManager(),"MonthYearPickerDialog");
      }
    });
    currentDateText =(TextView) findViewById(R.id.txtViewForCurrentDate);
    //Initially set current date on current date text
    currentDateText.setText(monthLabel);
    AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedown_in);
    //**Initialize all the linear/Relative Layout used**
    leaveTypeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_leaveType);
    FrameLayout frameLayout = (FrameLayout)findViewById(R.id.frameLayout);
    weeklyLeaveLayout = (RelativeLayout) findViewById(R.id.rel_weeklyLeave);
    otherLeaveLayout = (RelativeLayout) findViewById(R.id.rel_otherLeave);
    sickLeaveLayout = (RelativeLayout) findViewById(R.id.rel_sickLeave);
    casualLeaveLayout = (RelativeLayout) findViewById(R.id.rel_casualLeave);
    //**on click listener on all the layouts present on the leaveTypeLayout
    otherLeaveLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(AttendanceReport.this, ApplyLeaveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The four panel options differ only in the leave_type string sent. The panel is hidden
        // after starting the activity, so it is closed on return.
        intent.putExtra("leave_type", "Other Leave");
        startActivity(intent);
        mainView.setVisibility(View.GONE);
        leaveTypeLayout.setVisibility(View.GONE);
      }
    });
    weeklyLeaveLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(AttendanceReport.this, ApplyLeaveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("leave_type", "Weekly Off");
        startActivity(intent);
        mainView.setVisibility(View.GONE);
        leaveTypeLayout.setVisibility(View.GONE);
      }
    });
    casualLeaveLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(AttendanceReport.this, ApplyLeaveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("leave_type", "Casual Leave");
        startActivity(intent);
        mainView.setVisibility(View.GONE);
        leaveTypeLayout.setVisibility(View.GONE);
      }
    });
    sickLeaveLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(AttendanceReport.this, ApplyLeaveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("leave_type", "Sick Leave");
        startActivity(intent);
        mainView.setVisibility(View.GONE);
        leaveTypeLayout.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.self_attendance_menu, menu);
    informMenuItem= menu.findItem(R.id.txtview_informAboutLeave);
    //to set the color and font of menu
    SpannableString spannableString = new SpannableString(getString(R.string.title_apply_leave));

    // Applies to the full title length; EXCLUSIVE_INCLUSIVE also extends the span to text inserted
    // at the end.
    spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,spannableString.length(),
        SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#048DDA")), 0, spannableString.length(), 0);
    // Shrinks the menu title to 80% of the normal text size.
    spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, spannableString.length(), 0);
    informMenuItem.setTitle(spannableString);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The drawer toggle gets the first chance to consume the event, so taps on its icon never
    // reach the switch.
    if (mDrawerToggle.onOptionsItemSelected(item))
    {
      return true;
    }
    int itemId = item.getItemId();
    switch(itemId)
    {
      case android.R.id.home:
      {
        break;
      }
      case R.id.txtview_informAboutLeave:
      {
        // load the animation
        Animation animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.silde_up_leave);
        // start the animation
        leaveTypeLayout.startAnimation(animSlideUp);
        leaveTypeLayout.setVisibility(View.VISIBLE);

        if(leaveTypeLayout.getVisibility() == View.VISIBLE)
        {
          noAttendanceLayout.setVisibility(View.GONE);
        }
        else
        {
          noAttendanceLayout.setVisibility(View.VISIBLE);
        }

        // The dim background is raised first and the panel after it, so the panel sits above the
        // dim layer and a tap outside it reaches mainView.
        mainView.setVisibility(View.VISIBLE);
        mainView.bringToFront();
        leaveTypeLayout.bringToFront();
        break;
      }

      default:
      {
        return super.onOptionsItemSelected(item);
      }

    }

    return true;
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    Objects.requireNonNull(Utils.getInstance());
  }


  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Reloads on every delivered intent, for example when brought back by REORDER_TO_FRONT, using
    // the month and year last stored.
    Call attendanceResponseCall=DBManager.getSelfAttendance(AttendanceReport.this,month,year);
    cancelObserver.track(attendanceResponseCall);
    //to get future leave responses
    Call leaveResponseCall=DBManager.getFutureLeave(AttendanceReport.this);
    cancelObserver.track(leaveResponseCall);
  }

  //*********************
  //Updates the attendance list views once attendance data has been received
  public void updateAttendanceList() {

    // attendanceData must be non-null here; every notify method assigns it before calling this. An
    // empty list shows the "no attendance" view.
    if (attendanceData.size() == 0) {
      // The toast appears only when the last fetch was flagged as failed; an empty but successful
      // result stays silent.
      if (DBManager.isExceptionOnNetworkFetching()) {
        Utils.getInstance().showShortToast(this, getString(R.string.failed_to_fetch_detail));
      }

      // View changes go through runOnUiThread because this may be called from a network callback
      // thread. The runnables are queued in order, so the no-data state is set before the adapter
      // runnable.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          mainLayout.setVisibility(View.VISIBLE);
          mainLayout.bringToFront();
          noAttendanceLayout.setVisibility(View.VISIBLE);
            showNoData=true;
        }
      });
    } else {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          mainLayout.setVisibility(View.VISIBLE);
          noAttendanceLayout.setVisibility(View.GONE);
          showNoData=false;
        }
      });
    }

    // A new adapter is built on every update, and the progress indicators are cleared whether or
    // not rows arrived.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
          attendanceAdapter = new AttendanceReportAdapter(AttendanceReport.this, attendanceData);
          attendanceListView.setAdapter(attendanceAdapter);
          progressBar.setVisibility(View.GONE);
          progressText.setVisibility(View.GONE);
      }
    });


  }

  /**
   * Updates the upcoming leave list views once leave records have been received
   */
  public void updateLeaveList() {

    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

    int height = displaymetrics.heightPixels;
    int rawHeight = 20;
    // The row height scales with the screen. With a 1920 px display, height / 10 is 192, so each
    // row gets 212 px.
    int rawHeight2 = height / 10 + rawHeight;

    if (leaveRecords.size() == 0) {
      if (DBManager.isExceptionOnNetworkFetching()) {
        Utils.getInstance().showShortToast(this, getString(R.string.failed_to_fetch_detail));
      }
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
            viewMoreLayout.setVisibility(View.GONE);
            leaveLayout.setVisibility(View.GONE);
            upcomingLeaveLayout.setVisibility(View.VISIBLE);
            noLeaveFoundText.setVisibility(View.VISIBLE);
            cloudOffIcon.setVisibility(View.GONE);
            noInternetText.setVisibility(View.GONE);
            tryAgainButton.setVisibility(View.GONE);
        }
      });
    } else {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          leaveLayout.setVisibility(View.VISIBLE);
          upcomingLeaveLayout.setVisibility(View.VISIBLE);
          tryAgainButton.setVisibility(View.GONE);
          noInternetText.setVisibility(View.GONE);

          // At most four rows are sized. Four records and forty both give 4 rows, but only more
          // than three shows "View more".
          if(leaveRecords.size()>3)
          {
            leaveCount=4;
            viewMoreLayout.setVisibility(View.VISIBLE);
          }
          else
          {
            leaveCount=leaveRecords.size();
            viewMoreLayout.setVisibility(View.GONE);
          }

          // On a 1920 px screen with 4 rows, this gives 4 × 212 = 848 px.
          RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                  RelativeLayout.LayoutParams.MATCH_PARENT, leaveCount * (rawHeight2));
          // On a 1920 px screen: 192 − 20 + 2 = 174 px.
          params.topMargin = (height / 10) - rawHeight + 2;
          leaveLayout.setLayoutParams(params);

        }
      });


    }
    runOnUiThread(new Runnable() {
        @Override
        public void run() {
        leaveAdapter = new LeaveRecordAdapter(AttendanceReport.this, leaveRecords);
        leaveListView.setAdapter(leaveAdapter);
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
      }
    });

  }

  //***************

  @Override
  protected Dialog onCreateDialog(int id) {
    // Id 999 gives a date picker starting on today; any other id yields no dialog.
    if (id == 999) {//Date
      final Calendar c = Calendar.getInstance();
      int mYear = c.get(Calendar.YEAR);
      int mMonth = c.get(Calendar.MONTH);
      int mDay = c.get(Calendar.DAY_OF_MONTH);

      // mMonth is passed zero-based, as DatePickerDialog expects.
      return new DatePickerDialog(this,
          R.style.DateTimePickerTheme, dateSetListener, mYear, mMonth, mDay);
    } else {
      return null;
    }
  }
  private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
    @Override
    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
      // This path uses the full month name, not the upper-cased abbreviation set in onCreate.
      SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy",Locale.US);
      //this get get the date
      GregorianCalendar gcalendar = new GregorianCalendar(selectedYear, selectedMonth, selectedDay );
      Date date = new Date( gcalendar.getTimeInMillis() );
      monthLabel=monthFormat.format(date);
      currentDateText.setText(monthLabel);

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        month= c.get(Calendar.MONTH);
        month=month+1;//calender instance return current month value -1
        year = c.get(Calendar.YEAR);

        // Only attendance is reloaded on a date change; the upcoming leave list stays as it is.
        if (DBManager.isNetworkConnected(getApplicationContext()))
        {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);

            //to get self attendance responses
            Call attendanceResponseCall=DBManager.getSelfAttendance(AttendanceReport.this,month,year);
            cancelObserver.track(attendanceResponseCall);

        } else {
            Utils.getInstance().showShortToast(AttendanceReport.this, getString(R.string.please_check_your_internet_connection));
        }


    }
  };


  @Override
  public void notifyData(ArrayList<HashMap<String, String>> list)
  {
    attendanceData=list;
    updateAttendanceList();
  }

  @Override
  public void notifyDataPasser(ArrayList<SelfLeaveRecord> leaveRecords)
  {
    this.leaveRecords=leaveRecords;
    updateLeaveList();

    Log.d("leave_list", String.valueOf(this.leaveRecords));

  }

  @Override
  protected void onMenuItemClicked(int position, DrawerMenuItem item) {

  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void notifyFailure(ArrayList<HashMap<String, String>> list) {
    // Failures render through the same path as success, so an empty list shows the no-data state.
    attendanceData=list;
    updateAttendanceList();
  }

  @Override
  public void notifyFailurePasser(ArrayList<SelfLeaveRecord> list) {
    this.leaveRecords=list;
    updateLeaveList();
    Log.d("leave_list", String.valueOf(this.leaveRecords));
  }

  @Override
  protected void onHomePressed() {
       // The navigation drawer opens from the left edge.
       mDrawerLayout.openDrawer(Gravity.LEFT);
  }

  @Override
  public void onPermissionGranted(int requestCode) {
  }

  @Override
  public void onPermissionDenied(int requestCode) {
    // Denial handling goes entirely to PermissionHelper for the given request code.
    PermissionHelper.getInstance().handlePermissionDenied(this,requestCode);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void notifyLowNetwork(ArrayList<HashMap<String, String>> list) {
    // A low network result is rendered the same way as a normal one.
    attendanceData=list;
    updateAttendanceList();
  }

  @Override
  public void notifyLowNetworkPasser(ArrayList<SelfLeaveRecord> list) {
    this.leaveRecords=list;

    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

    int height = displaymetrics.heightPixels;
    int rawHeight = 20;
    int rawHeight2 = height / 10 + rawHeight;

    // Same branches as updateLeaveList, run through helper runnables that get the same height
    // values.
    if (leaveRecords.size() == 0) {
      if (DBManager.isExceptionOnNetworkFetching()) {
        Utils.getInstance().showShortToast(this, getString(R.string.failed_to_fetch_detail));
      }
      runOnUiThread(new AttendanceReportHideRunnable(this));

    } else {
      runOnUiThread(new AttendanceLayoutRunnable(this,rawHeight2,height));
    }

    runOnUiThread(new AttendanceAdapterRunnable(this));

    Log.d("leave_list", String.valueOf(this.leaveRecords));


  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

    @Override
    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

      // The month is stored as received and sent unchanged to getSelfAttendance.
      month=selectedMonth;
      year=selectedYear;

      Calendar cal = Calendar.getInstance();
      // Only the year, month and day are set; the time of day stays at the current time.
      cal.set(selectedYear, selectedMonth, selectedDay);

      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM yyyy",Locale.US);
      String monthAndYear = simpleDateFormat.format(cal.getTime());

        currentDateText.setText(monthAndYear);

        if (DBManager.isNetworkConnected(getApplicationContext())) {
          progressBar.setVisibility(View.VISIBLE);
          progressText.setVisibility(View.VISIBLE);
          //to get self attendance responses
          Call attendanceResponseCall=DBManager.getSelfAttendance(AttendanceReport.this,month,year);
          cancelObserver.track(attendanceResponseCall);

        } else {
          Utils.getInstance().showShortToast(AttendanceReport.this, getString(R.string.please_check_your_internet_connection));
        }


  }
}
