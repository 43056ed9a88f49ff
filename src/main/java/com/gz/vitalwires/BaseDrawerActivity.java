package com.gz.vitalwires;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.navigation.NavigationView;
import com.gz.vitalwires.activity.BaseActivity;
import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SideNavgActionDao;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.State_group;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.notification.NotificationListActivity;
import com.gz.vitalwires.service.ActivitySyncService;
import com.gz.vitalwires.settings.Settings;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import unnamed.AppUtils;
import unnamed.BufferUtil;
import unnamed.BundleViewModel;
import unnamed.DrawerMenuItem;
import unnamed.GsonHelper;
import unnamed.HelpChatDialog;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.ListItemCallback;
import unnamed.ListUtils;
import unnamed.LogoutConfirmDialog;
import unnamed.PermissionEventListener;
import unnamed.PreferenceKeys;
import unnamed.ProgressBarDialog;
import unnamed.SideMenuAdapter;

public abstract class BaseDrawerActivity extends PermissionGateActivity implements ListItemCallback, PermissionEventListener {

    public static Boolean testingCredentials = false;
    private FrameLayout view_stub;
    public DrawerLayout mDrawerLayout;
    private NavigationView navigation_view;
    private RelativeLayout rel_help, rel_logout, rel_setting;
    private ImageView btn_Settings, btn_logout;
    private RelativeLayout rel_userName;
    private ImageView imageview_profile,imageview_alerts;
    private String picurl;

    private ProgressBarDialog progressDialog, progresswheel;

    private SQLiteDataSource sqLiteDataSource;
    Configuration global_checkIn_configurations;

    public Boolean isStockInDisabled,isStockDisabled,disableTourVisit;
    String impact_on_self_inventory;
    public ActionBarDrawerToggle mDrawerToggle;
    private Boolean testing=false;



    private int draftOrderCount;
    public boolean fromLogout;
    public RelativeLayout screenRootView;
    private RelativeLayout rel_testing;
    public Timer timer = null;
    private boolean isVanSalesAllowed;
    private boolean isDeliveryAllowed;
    private boolean isVMDisabled;
    private boolean isAdvancedVMDisable;
    public DataStoreManager dataStoreManager;

    private LayerDrawable icon;
    private TextView textview_alertCount;

    private SideMenuAdapter mAdapter;
    private ArrayList<SideNavgActionDao> items = new ArrayList<SideNavgActionDao>();
    private HashMap<Object, List<Object>> listDataChild;
    boolean isCustomerEligibleForCheckIn = false;
    List<Object> teamItem = new ArrayList<>();
    List<Object> inventoryItem = new ArrayList<>();
    private int[] actionIconArray;
    private String[] actionTitleArray;
    private ExpandableListView mList;
    public ArrayList<State_group> deptList = new ArrayList<>();
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    public static void closeDrawerOnClick(BaseDrawerActivity activity, View view) {
        activity.closeDrawer(view);
    }

    private void closeDrawer(View view) {
        mDrawerLayout.closeDrawers();
    }

    private void fetchStateList() {
        DBManagerKotlin.Companion.getStateList(this, handler);
    }

    protected abstract void onMenuItemClicked(int position, DrawerMenuItem item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout goes in through customSetContentView because the overridden setContentView
        // does nothing while view_stub is still null. view_stub is only looked up on the next
        // line, so a plain setContentView call here would be dropped silently.
        super.customSetContentView(R.layout.base_list_sample);
        dataStoreManager = DataStoreManager.Companion.getManager(BaseDrawerActivity.this, "PreferencesBeatRoute");
        view_stub = (FrameLayout) findViewById(R.id.view_stub);
        navigation_view = (NavigationView) findViewById(R.id.navigation_view);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setScrimColor(Color.BLACK);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, 0, 0) ;

        this.mDrawerLayout.addDrawerListener(mDrawerToggle);

        mList = (ExpandableListView) findViewById(R.id.menuList);

        baseviewmodel = ViewModelProviders.of(this).get(BundleViewModel.class);
        impact_on_self_inventory = dataStoreManager.getString(PreferenceKeys.isSelfInventoryKey,"");
        // baseviewmodel must already be assigned (done above) because this call observes its live
        // data. MenuActivity and MenuActivityPromoter skip loadBundles here, so their side menu
        // stays empty until the view model's live data gets a bundle.
        handleconfiglist();
        if(!(this instanceof MenuActivity) && !(this instanceof MenuActivityPromoter)){
             baseviewmodel.loadBundles();
        }


        sqLiteDataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));

        //Get Window Metrics
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        mList.setChildDivider( getResources().getDrawable(R.color.white));

        listDataChild = new HashMap<Object, List<Object>>();

        teamItem.add(getString(R.string.team_users));
        // Inventory children exist only when self inventory is "1". The second child reads, for
        // example, "Requests & Stock issues" when van stock requests are enabled, and otherwise
        // only the stock issues text.
        if(impact_on_self_inventory != null && impact_on_self_inventory.equals("1")){
            inventoryItem.add(getString(R.string.my_inventory));
            StringBuilder orderTypes = new StringBuilder();
            boolean canAddOrgOrderOption = dataStoreManager.getBoolean(PreferenceKeys.enableVanRequestForStockKey,false);
            if(canAddOrgOrderOption){
                orderTypes.append(this.getString(R.string.requests));
                orderTypes.append(" & ");
            }
            orderTypes.append(this.getString(R.string.stock_issues));
            inventoryItem.add(orderTypes.toString());
        }

        if(dataStoreManager.getBoolean(PreferenceKeys.disableTeamViewKey,false) == false) {
            teamItem.add(getString(R.string.team_performance));
        }

        mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });

        String userName = dataStoreManager.getString(PreferenceKeys.nameKey,"").toString();
        String company = dataStoreManager.getString(PreferenceKeys.companyKey, "").toString();
        String email = dataStoreManager.getString(PreferenceKeys.emailKey, "").toString();
        // Inflating with a null
        // parent drops the root layout params from the XML.
        View v = ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.navigationdrawerfooter, null, false);

        View headerView = ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.navigationdrawerheader_new, null, false);

        TextView tv1 = (TextView) headerView.findViewById(R.id.textview_user);
        TextView tvMailId = (TextView) headerView.findViewById(R.id.textview_userMailId);
        TextView companyNameTv = headerView.findViewById(R.id.tvCompanyName);
        ImageView imageviewLogo = (ImageView)headerView.findViewById(R.id.ImageView_logo);
        textview_alertCount = (TextView)headerView.findViewById(R.id.textview_alertCount);

        tv1.setText(userName);
        tvMailId.setText(email);

        String companyLogo=  dataStoreManager.getString(PreferenceKeys.companyLogoPathKey, "");

        imageviewLogo.setImageBitmap(Utils.getInstance().decodeSampledBitmap(companyLogo, 150, 100));

        // With no stored logo path, the company name is shown in place of the logo.
        if(companyLogo.isEmpty()){
            companyNameTv.setVisibility(View.VISIBLE);
            imageviewLogo.setVisibility(View.GONE);
            companyNameTv.setText(company);
        }

        imageview_profile =(ImageView) headerView.findViewById(R.id.imageview_profile);
        rel_userName =(RelativeLayout) headerView.findViewById(R.id.rel_userName);
        imageview_alerts =(ImageView)headerView.findViewById(R.id.imageview_alerts);

        String role =AppController.getUserRole();
        // Roles "4" and "5" never see the alerts bell or its count; setNotificationCount keeps the
        // count hidden for them as well.
        if(role.equals("4")||role.equals("5")){
            imageview_alerts.setVisibility(View.GONE);
            textview_alertCount.setVisibility(View.GONE);
        }
        else{
            imageview_alerts.setVisibility(View.VISIBLE);
        }
        btn_Settings = (ImageView)v.findViewById(R.id.btn_Settings);
        rel_logout = (RelativeLayout) v.findViewById(R.id.rel_logout);
        rel_help = (RelativeLayout) v.findViewById(R.id.rel_help);
        rel_setting = (RelativeLayout) v.findViewById(R.id.rel_setting);
        rel_testing = (RelativeLayout) v.findViewById(R.id.rel_testing);
        rel_testing.setVisibility(View.GONE);
        rel_testing.setOnClickListener(new SwitchClickListener(BaseDrawerActivity.this, 1));
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
        imageview_alerts.setBackgroundResource(typedValue.resourceId);
        imageview_profile.setBackground(getResources().getDrawable(R.drawable.custom_ripple));

        btn_Settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Settings.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        rel_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Settings.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        rel_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpDialog();
            }
        });

        rel_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logout starts with a network check. fromLogout is set so that the sync broadcast
                // receiver reacts. A background thread then counts draft orders and checks
                // unsynced data, and answers through handlerCheckTaskInDB.
                if (DBManager.isNetworkConnected(BaseDrawerActivity.this)) {
                    fromLogout = true;
                    showProgressDialogPersist(getString(R.string.please_wait));
                    try {
                        Thread updateThread = new Thread() {
                            public void run() {
                                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                // draftOrderCount is written on this background thread.
                                // showLogoutDialog reads it on the main thread after the handler
                                // message arrives.
                                draftOrderCount = sqLiteDataSource.getDraftOrderCount();
                                Utils.getInstance().checkUnsyncData(sqLiteDataSource, handlerCheckTaskInDB);
                            }
                        };
                        updateThread.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {

                    Utils.getInstance().showToast(getApplicationContext(), getApplicationContext().getString(R.string.toastNoNetwork));
                }


            }
        });

        DataStoreManager dataStoreManager = DataStoreManager.Companion.getManager(BaseDrawerActivity.this, "PreferencesBeatRoute");
        // Role aliases are restored from preferences only when the in-memory list is empty.
        if (AppController.roleNames.size() == 0) {
            DBManager.setRoleAlias(dataStoreManager.getString(PreferenceKeys.roleAliasKey, "").toString());
        }
        String retailerCreate = dataStoreManager.getString(PreferenceKeys.retailerCreateOptionKey, "");

        // Only values other than "true" (any case) are passed on. A stored "true" leaves the
        // current DBManager setting as it is.
        if (!retailerCreate.equalsIgnoreCase("true")) {
            DBManager.setRetailerCreate(retailerCreate);
        }
        imageview_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intenttoProfile = new Intent(getApplicationContext(), Profile_Edit.class);
                intenttoProfile.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intenttoProfile);
            }
        });
        rel_userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intenttoProfile = new Intent(getApplicationContext(), Profile_Edit.class);
                intenttoProfile.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intenttoProfile);
            }
        });

        imageview_alerts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.closeDrawers();
                Utils.getInstance().logAnalyticsRole(BaseDrawerActivity.this,"notification_bell_clicked");
                Intent intenttoAlert = new Intent(getApplicationContext(), NotificationListActivity.class);
                intenttoAlert.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intenttoAlert);
            }
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            // The badge count is refreshed on every drawer state change. Only positive counts are
            // written, so a count of zero leaves the badge as it was.
            @Override
            public void onDrawerStateChanged(int newState) {
                try {
                    int count = BufferUtil.getNotificationCount(BaseDrawerActivity.this);
                    if (count > 0) {
                        setNotificationCount(count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Footer and header are added before setAdapter; older platforms reject addHeaderView
        // after an adapter is set.
        mList.addFooterView(v);
        mList.addHeaderView(headerView);

        // At this point global_checkIn_configurations is still null. The LiveData observer only
        // delivers once the activity is started, so prepareSideMenuDataList always runs after this
        // adapter exists. It then hands the real items and configuration over through
        // setMenuItems.
        mAdapter = new SideMenuAdapter(this, items,listDataChild,mDrawerLayout,global_checkIn_configurations);
        mList.setAdapter(mAdapter);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Bundles that are null are ignored. Role "1" needs a retailer JSON stored in preferences,
     * because its subtype drives the per-subtype feature checks. Only role "1" hides the progress
     * dialog here.
     */
    private void handleconfiglist() {
        baseviewmodel.getBundleLiveData().observe(BaseDrawerActivity.this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                if (bundle != null) {
                    configurationArrayList = (ArrayList<Configuration>) bundle.getSerializable("configurationList");
                    if(AppController.getUserRole().equals("1")){
                        hideProgressDialog();
                        String retailerJson = DataStoreManager.Companion.getManager(AppController.appContext, "PreferencesBeatRoute").getString(PreferenceKeys.retailerKey, "");
                        Retailer retailer = GsonHelper.getInstance().fromJson(retailerJson, Retailer.class);
                        prepareSideMenuDataList(configurationArrayList,retailer.getRetailer_subtype());
                    }
                    else
                    prepareSideMenuDataList(configurationArrayList,"");
                }
            }
        });
    }

    /**
     * This handler is created as a field while the activity is built, so it runs on the main
     * looper. On what 1 it starts a manual "all_unsync" sync through ActivitySyncService. On what
     * 2 it goes straight to the logout dialog.
     */
    Handler handlerCheckTaskInDB = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {

                Utils utils = Utils.getInstance();
                Bundle bundle = new Bundle();
                DataStoreManager manager = DataStoreManager.Companion.getManager(BaseDrawerActivity.this, "PreferencesBeatRoute");
                String notificationId = manager.getString(PreferenceKeys.notificationIdKey, "").toString();
                String syncUserName = manager.getString(PreferenceKeys.userNameKey, "").toString();
                Intent activitySyncService = new Intent();
                activitySyncService.setClass(BaseDrawerActivity.this, ActivitySyncService.class);
                activitySyncService.setAction("com.gz.vitalwires.ActivitySyncService.foreground");
                bundle.putString("Username", syncUserName);
                bundle.putString("notificationID", notificationId);
                bundle.putInt("task_type", 999);
                bundle.putString("sync_type", "manual_sync");
                bundle.putString("list_type", "all_unsync");
                activitySyncService.putExtras(bundle);

                utils.startSyncService(BaseDrawerActivity.this, 2, activitySyncService);

            } else if (msg.what == 2) {

                showLogoutDialog();

            }
            return false;
        }
    });

    /**
     * This is the second check, made after the manual sync broadcast arrives. On what 1 it offers
     * to sync or log out anyway; on what 2 it shows the logout dialog.
     */
    Handler handlerCheckDataInDB = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                openDeleteErrorDialog();
            } else if (msg.what == 2) {
                showLogoutDialog();

            }
            return false;
        }
    });

    Handler handlerLogout = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            hideProgressDialog();
            return false;
        }
    });


    /*
           Handles the offline sync broadcast
       */
    private final BroadcastReceiver syncedActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (fromLogout) {
                if (intent != null) {

                    int activityType = intent.getIntExtra("activity_type", 0);
                    String syncType = intent.getStringExtra("sync_type");
                    Log.e("checkpoint", "base list: " + "ACTIVITY_TYPE" + activityType);
                    Log.e("checkpoint", "base list " + "syncType: " + syncType);
                    if (activityType == 0 && syncType.equals("manual_sync")) {

                        hideProgressDialog();

                        try {
                            Thread updateThread = new Thread() {
                                public void run() {
                                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                    Utils.getInstance().checkUnsyncData(sqLiteDataSource, handlerCheckDataInDB);
                                }
                            };
                            updateThread.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    };

    /**
     * Tapping outside does not close this dialog. Confirm cancels the logout and opens MyActivity.
     * The other button logs out on a background thread, but only when the network is available.
     */
    private void openDeleteErrorDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(BaseDrawerActivity.this).create();
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater1.inflate(R.layout.alert_dialog_cutom_logout, null);
        TextView tv_alert_cancel = dialogLayout.findViewById(R.id.tv_alert_cancel);
        TextView tv_confirm = dialogLayout.findViewById(R.id.tv_alert_confirm);
        TextView tv_alert_title = dialogLayout.findViewById(R.id.tv_alert_title);
        TextView tv_alert_description = dialogLayout.findViewById(R.id.tv_alert_description);

        tv_alert_cancel.setText(getResources().getString(R.string.logout_baselist));
        tv_confirm.setText(getResources().getString(R.string.text_dispatch_detail_invoice_dialog_button));
        tv_alert_title.setText(getResources().getString(R.string.sync_activity_before_logout));
        tv_alert_description.setText(getResources().getString(R.string.sync_or_delete_text));

        dialog.setView(dialogLayout);
        dialog.setCanceledOnTouchOutside(false);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromLogout = false;
                Intent intent1 = new Intent(BaseDrawerActivity.this, MyActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent1);
                mDrawerLayout.closeDrawers();
                dialog.dismiss();
            }
        });

        tv_alert_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (DBManager.isNetworkConnected(BaseDrawerActivity.this)) {

                    showProgressDialogWithText(getString(R.string.logout_dialog_text));

                    try {
                        Thread updateThread = new Thread() {
                            public void run() {
                                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                // logOut runs off the main thread. The progress dialog shown above
                                // stays up until something else hides it.
                                DBManager.logOut(BaseDrawerActivity.this);
                            }
                        };
                        updateThread.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Utils.getInstance().showToast(BaseDrawerActivity.this, getString(R.string.toastNoNetwork));
                }
            }
        });
        dialog.show();
    }

    /**
     * The dialog is shown only while fromLogout is set and the network is up. The message depends
     * on whether any draft orders were counted. If the network is down here, nothing is shown.
     */
    private void showLogoutDialog() {

        hideProgressDialog();
        if (fromLogout) {

            if (DBManager.isNetworkConnected(BaseDrawerActivity.this)) {
                String msg = "";
                if(draftOrderCount > 0)
                    msg = getString(R.string.draft_order_visit);
                else
                    msg = getString(R.string.logout_loose_the_draft_orders);
                final LogoutConfirmDialog logoutDialog = new LogoutConfirmDialog(BaseDrawerActivity.this, getString(R.string.log_out), msg
                        , getString(R.string.logged_in_for_a_better_experience)
                        , getString(R.string.yes), getString(R.string.no),draftOrderCount);

                // when user click Yes
                logoutDialog.yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProgressDialogWithText(getString(R.string.logout_dialog_text));
                        try {
                            Thread updateThread = new Thread() {
                                public void run() {
                                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                    DBManager.logOut(BaseDrawerActivity.this);
                                    logoutDialog.dismiss();
                                }
                            };
                            updateThread.start();
                        } catch (Exception e) {
                            Utils.getInstance().showToast(BaseDrawerActivity.this, getString(R.string.error_server_connection));
                        }
                    }
                });

                // when user click No
                logoutDialog.noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fromLogout = false;
                        hideProgressDialog();
                        logoutDialog.dismiss();


                    }
                });


                logoutDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            Log.i("back key pressed", "Back key pressed");

                            hideProgressDialog();
                            dialog.dismiss();
                        }
                        // Returning true consumes every key sent to the dialog, not just Back.
                        // Back dismisses the dialog but leaves fromLogout set.
                        return true;
                    }
                });
                // The dialog is not shown for a finishing activity, since showing a dialog on a
                // window that is going away fails.
                if(!this.isFinishing())
                    logoutDialog.show();


            }


        } else {
            Utils.getInstance().showToast(BaseDrawerActivity.this, getString(R.string.error_server_connection));
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Menu-type screens get the menu day view. Other screens get the standard day view, except
        // for role "1", which gets none.
        if(this instanceof MenuActivity || this instanceof MyScheduledListActivity || this instanceof MenuActivityPromoter){
            Utils.getInstance().updateDayView(BaseDrawerActivity.this,screenRootView);
        }else if(!AppController.getUserRole().equalsIgnoreCase("1")){
            Utils.getInstance().updateCheckInView(BaseDrawerActivity.this,screenRootView);
        }

        // isOffline is true only between onResume and onPause; onDestroy clears it again as well.
        AppController.isOffline = true;
        // The receiver only hears "activity_syncing" while the activity is resumed, because
        // onPause unregisters it. A sync finishing while the activity is paused is not seen.
        registerReceiver(syncedActivityReceiver, new IntentFilter("activity_syncing"));
        picurl = dataStoreManager.getString(PreferenceKeys.picUrlKey,"").toString();

        DataStoreManager dataStoreManager = DataStoreManager.Companion.getManager(BaseDrawerActivity.this, "PreferencesBeatRoute");
        // Each cached value is restored from preferences only when its in-memory collection is
        // empty, so a filled cache is never overwritten.
        if (AppController.paymentModes.size() == 0) {
            DBManager.setRetailer_subType(dataStoreManager.getString(PreferenceKeys.retailerSubtypeKey, "").toString());
        }
        if (AppController.roleNames.size() == 0) {
            DBManager.setRoleAlias(dataStoreManager.getString(PreferenceKeys.roleAliasKey, "").toString());
        }
        if (AppController.stringCache.size() == 0) {
            DBManager.setRetailer_class(dataStoreManager.getString(PreferenceKeys.retailerClassKey, "").toString());
        }
        if (AppController.locationNames.size() == 0) {
            DBManager.setRetailer_type(dataStoreManager.getString(PreferenceKeys.retailerTypeKey, "").toString());
        }
        // The stored profile picture is cropped to a circle. The default avatar is used when the
        // URL is empty or loading fails.
        if (!TextUtils.isEmpty(picurl)) {
            ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(this);
            imageLoaderHelper.setImageListener(new ImageLoaderHelper.ImageListener() {
                @Override
                public void onImageLoaded(boolean isSuccess, View view, Bitmap bitmap) {
                    if (isSuccess) {
                        Bitmap mBitmap = AppUtils.toCircle(bitmap);
                        imageview_profile.setImageBitmap(mBitmap);
                    } else {
                        imageview_profile.setImageResource(R.drawable.default_avatar);
                    }
                }

                @Override
                public void onHolderLoaded(boolean b, ImageHolder imageHolder, Object o) {

                }
            });
            imageLoaderHelper.loadImage(picurl, (AppCompatImageView) imageview_profile);
        } else {
            imageview_profile.setImageResource(R.drawable.default_avatar);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppController.isOffline = false;

        try {
            // The null check always passes because the field is final and initialised. The catch
            // covers unregistering a receiver that is not registered, which throws
            // IllegalArgumentException.
            if(syncedActivityReceiver != null) {
                unregisterReceiver(syncedActivityReceiver);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppController.isOffline = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A cancelled Timer cannot schedule new tasks, so whatever uses timer after a restart has
        // to create a new one.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void sendMessage(String msgg) {
        if (!TextUtils.isEmpty(msgg)) {
            Utils.getInstance().showToast(BaseDrawerActivity.this, msgg);
        }
    }

    @Override
    public void sendStatus(boolean status) {
        hideProgressDialog();
    }

    /**
     * Inflates with no parent and routes through setContentView(View). It does nothing before
     * onCreate has found view_stub.
     */
    @Override
    public void setContentView(int layoutResId) {
        if (view_stub != null) {

            LayoutInflater vi = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = vi.inflate(layoutResId, null);

            setContentView(view);
        }
    }
    /**
     * Each call wraps the view in a fresh screenRootView and adds it to view_stub without removing
     * earlier children, so call it once per screen. Menu-type screens use the menu wrapper and all
     * others use the standard one.
     */
    @Override
    public void setContentView(View view) {
        if (view_stub != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            screenRootView = new RelativeLayout(this);

            setPermissionEventListener(this);

            if(this instanceof MenuActivity || this instanceof MyScheduledListActivity || this instanceof MenuActivityPromoter ){
                Utils.getInstance().addDayStatusViews(this,view,screenRootView);
                view_stub.addView(screenRootView, layoutParams);
            }
            else{
                Utils.getInstance().addCheckInViews(this,view,screenRootView);
                view_stub.addView(screenRootView, layoutParams);
            }
        }
    }

    /**
     * This overload adds the view unwrapped, so screenRootView is not set and the permission
     * listener is not registered.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (view_stub != null) {
            view_stub.addView(view, params);
        }
    }

    /**
     * Animates the lightning line of whichever day view is visible; the start-day view takes
     * precedence. Any exception is swallowed, including one caused by screenRootView not being set
     * yet.
     */
    @Override
    public void onEventComplete() {

        try {
            RelativeLayout rl_start_day_view = screenRootView.findViewById(R.id.rl_start_day_view);
            RelativeLayout rl_day_counter_view = screenRootView.findViewById(R.id.rl_day_counter_view);
            if (rl_start_day_view != null && rl_day_counter_view != null) {
                if (rl_start_day_view.getVisibility() == View.VISIBLE) {
                    View lightningLine = screenRootView.findViewById(R.id.lightningLine);
                    Utils.animateLightningLine(Utils.getInstance(), rl_start_day_view, lightningLine);
                } else if (rl_day_counter_view.getVisibility() == View.VISIBLE) {
                    View lightningLineP = screenRootView.findViewById(R.id.lightningLineP);
                    Utils.animateLightningLine(Utils.getInstance(), rl_day_counter_view, lightningLineP);
                }
            }
        } catch (Exception e) {
        }

    }







    /**
     * If the help dialog cannot be shown, the fallback toast joins the two strings with no
     * separator.
     */
    public void openHelpDialog() {
        try {

            HelpChatDialog helpChatDialog = new HelpChatDialog(this);
            helpChatDialog.show();

        } catch (Exception e) {
            Utils.getInstance().showToast(getApplicationContext(), getString(R.string.you_can_call_on_our_number) + getResources().getString(R.string.call_number));
        }


    }
    public void removePref_markCheckInViewInVisible(BaseActivity baseActivity) {
        Utils.getInstance().clearCheckIn(baseActivity);
    }


    ArrayList<SchemeApplication> schemeList = null;
    public void addPref_markCheckInViewVisible(BaseActivity baseActivity, Retailer retailer, long azeztime) {

        Utils.getInstance().checkInAndShowTimer(baseActivity,screenRootView,retailer,azeztime);

    }

    /**
     * Builds the side menu for the current role. Preference flags give the defaults, and entries
     * in configurationArrayList override them by feature id. When several entries share an id, the
     * last one wins. Items are appended to the existing list, which this method does not clear.
     */
    public void prepareSideMenuDataList(ArrayList<Configuration> configurationArrayList, String retailerSubtype) {

        boolean learningAllowed = dataStoreManager.getBoolean(PreferenceKeys.allowLearnDemoKey,false);
        boolean isGamificationEnabled = dataStoreManager.getBoolean(PreferenceKeys.enableGamificationKey,false);
        boolean isTeamViewDisabled = dataStoreManager.getBoolean(PreferenceKeys.disableTeamViewKey,false);
        boolean rtFunc = dataStoreManager.getBoolean(PreferenceKeys.disableRetailerFunctionalityKey,false);
        boolean distDisabled = dataStoreManager.getBoolean(PreferenceKeys.disableDistributorFunctionalityKey,false);
        String distRoles = dataStoreManager.getString(PreferenceKeys.enableDistributorMenuRolesKey,"").toString();
        boolean sales_log = dataStoreManager.getBoolean(PreferenceKeys.retailerActionSalesLogKey,false);
        isStockDisabled = dataStoreManager.getBoolean(PreferenceKeys.disableRetailerStockKey, false);
        isStockInDisabled = dataStoreManager.getBoolean(PreferenceKeys.disableRetailerStockInKey, false);
        boolean isFeedbackEnabled = dataStoreManager.getBoolean(PreferenceKeys.retailActionFeedbackKey, false);
        boolean isAdvanceVMEnabled = dataStoreManager.getBoolean(PreferenceKeys.enableAdvancedVmKey,false);
        isDeliveryAllowed= dataStoreManager.getBoolean(PreferenceKeys.isDeliveryAllowedKey, false);
        isVanSalesAllowed = dataStoreManager.getBoolean(PreferenceKeys.allowVanInventoryKey, false);

        // Both flags are stored as "disabled" so the menu filters can skip an entry when the flag
        // is true.
        isAdvancedVMDisable = !isAdvanceVMEnabled;

        isVMDisabled = !dataStoreManager.getBoolean(PreferenceKeys.allowVisualMerchandisingKey, false);
        disableTourVisit= dataStoreManager.getBoolean(PreferenceKeys.disabledTourVisitKey, false);

        if (configurationArrayList != null && configurationArrayList.size() > 0) {
            for (int i = 0; i < configurationArrayList.size(); i++) {

                Configuration configuration = configurationArrayList.get(i);
                switch (configuration.getFeature_id()) {
                    case "retailer_action_sales_log":
                        sales_log = Utils.getInstance().isFeatureEnabledFor(configuration, retailerSubtype);
                        break;
                    case "disable_retailer_stock":
                        isStockDisabled = Utils.getInstance().isFeatureEnabledFor(configuration, retailerSubtype);
                        break;
                    case "retail_action_feedback":
                        isFeedbackEnabled = Utils.getInstance().isFeatureEnabledFor(configuration, retailerSubtype);
                        break;
                    case "num_stream_topics_allowed":
                        // The meaning is inverted here: when "num_stream_topics_allowed" counts as
                        // enabled, the Learning entry is hidden.
                        learningAllowed = !Utils.getInstance().isFeatureEnabledFor(configuration, retailerSubtype);
                        break;
                    case "allow_visual_merchandising":
                        isVMDisabled = !Utils.getInstance().isFeatureEnabledFor(configuration, retailerSubtype);
                        break;
                    case "disable_retailer_stock_in":
                        isStockInDisabled = Utils.getInstance().isFeatureEnabledFor(configuration, retailerSubtype);
                        break;

                }
            }
        }
        String role = AppController.getUserRole();
        if(role.equals("4") || role.equals("5")) {
            // The icon and title arrays are parallel: icon i belongs to title i. Adding, removing
            // or reordering a title needs the same change in the icon array, or labels and icons
            // pair up wrongly.
            actionIconArray = new int[]{

                    (R.drawable.ic_home),
                    (R.drawable.ic_my_schedule_v2),
                    (R.drawable.ic_drawer_score_card),
                    (R.drawable.ic_customer_v2),
                    (R.drawable.ic_branch_office),
                    (R.drawable.ic_team_v2),
                    (R.drawable.ic_learning),
                    (R.drawable.ic_schemes_v2),
                    (R.drawable.ic_report_misc_activities),
                    (R.drawable.ic_attendance),
                    (R.drawable.ic_edit_campaign),
                    (R.drawable.ic_my_activities)};

            actionTitleArray = new String[]{

                    getResources().getString(R.string.home),
                    getResources().getString(R.string.my_schedule),
                    getResources().getString(R.string.team_score_card),
                    Utils.getInstance().toTitleCase(AppController.getInstance().getRetailerLabel()),
                    Utils.getInstance().toTitleCase(AppController.getInstance().getDistributorLabel()),
                    getResources().getString(R.string.team),
                    getResources().getString(R.string.learning),
                    getResources().getString(R.string.schemes),
                    getResources().getString(R.string.tour_visit),
                    getResources().getString(R.string.attendance),
                    getResources().getString(R.string.Campaigns),
                    getResources().getString(R.string.my_activities)};
            // Learning is filtered by learningAllowed, while Schemes and Team are always kept. The
            // other titles are filtered by their own flags. Titles built with capitalize still
            // match the raw retailer and distributor labels because the comparison ignores case.
            for (int i = 0; i < actionTitleArray.length; i++) {

                if (actionTitleArray[i].equalsIgnoreCase(getString(R.string.learning))) {
                    if (!learningAllowed) continue;
                } else if (!actionTitleArray[i].equalsIgnoreCase(getString(R.string.schemes))
                        && !actionTitleArray[i].equalsIgnoreCase(getResources().getString(R.string.team))) {
                    if (actionTitleArray[i].equalsIgnoreCase(AppController.getInstance().getRetailerLabel())) {
                        if (rtFunc) continue;
                    } else if (actionTitleArray[i].equalsIgnoreCase(getString(R.string.Campaigns))) {
                        if (isAdvancedVMDisable) continue;
                    } else if (actionTitleArray[i].equalsIgnoreCase(getResources().getString(R.string.tour_visit))) {
                        if (disableTourVisit) continue;
                    } else if (actionTitleArray[i].equalsIgnoreCase(AppController.getInstance().getDistributorLabel())) //Distributer
                    {
                        // The distributor entry is hidden when distributor functionality is
                        // disabled. It is also hidden when a non-empty role list in
                        // ENABLE_DISTRIBUTOR_MENU_ROLES does not contain
                        // AppController.beatRouteThree. An empty role list puts no limit on it.
                        if (distDisabled)
                            continue;
                        else if (!distRoles.equalsIgnoreCase("") &&
                                !(distRoles.contains(AppController.beatRouteThree)))
                            continue;
                    }
                }
                items.add(new SideNavgActionDao(actionTitleArray[i], actionIconArray[i]));
            }

        } else if (role.equals("2")) {
            actionIconArray = new int[]{


                    (R.drawable.ic_my_schedule_v2),
                    (R.drawable.ic_drawer_score_card),
                    (R.drawable.ic_customer_v2),
                    (R.drawable.ic_branch_office),
                    (R.drawable.ic_team_v2),
                    (R.drawable.ic_learning),
                    (R.drawable.ic_schemes_v2),
                    (R.drawable.ic_inventory_24dp),
                    (R.drawable.ic_report_misc_activities),
                    (R.drawable.ic_attendance),
                    (R.drawable.ic_edit_campaign),
                    (R.drawable.ic_my_activities)


            };
            actionTitleArray = new String[]{


                    getResources().getString(R.string.my_schedule),
                    getResources().getString(R.string.team_score_card),
                    Utils.getInstance().toTitleCase(AppController.getInstance().getRetailerLabel()),
                    Utils.getInstance().toTitleCase(AppController.getInstance().getDistributorLabel()),
                    getResources().getString(R.string.team),
                    getResources().getString(R.string.learning),
                    getResources().getString(R.string.schemes),
                    getResources().getString(R.string.inventory),
                    getResources().getString(R.string.tour_visit),
                    getResources().getString(R.string.attendance),
                    getResources().getString(R.string.Campaigns),
                    getResources().getString(R.string.my_activities)


            };
            for (int i = 0; i < actionTitleArray.length; i++) {

                if (actionTitleArray[i].equalsIgnoreCase(getString(R.string.learning))) {
                    if (!learningAllowed) continue;
                } else if (!actionTitleArray[i].equalsIgnoreCase(getString(R.string.schemes))
                        && !actionTitleArray[i].equalsIgnoreCase(getResources().getString(R.string.team))) {
                    if (actionTitleArray[i].equalsIgnoreCase(AppController.getInstance().getRetailerLabel())) {
                        if (rtFunc) continue;
                    } else if (actionTitleArray[i].equalsIgnoreCase(getString(R.string.Campaigns))) {
                        // For role "2", Campaigns needs both visual merchandising and advanced VM
                        // to be enabled. Roles "4" and "5" only check advanced VM.
                        if (isVMDisabled || isAdvancedVMDisable) continue;
                    } else if (actionTitleArray[i].equalsIgnoreCase(getString(R.string.inventory))) {
                        // Inventory is shown only when van sales, delivery and self inventory
                        // ("1") all hold. Failing any one of them skips the entry.
                        if (isVanSalesAllowed) {
                            if(isDeliveryAllowed) {
                                if (impact_on_self_inventory != null && impact_on_self_inventory.equals("1")) {

                                } else {
                                    continue;
                                }

                            }
                            else {
                                continue;
                            }
                        }
                        else
                        {
                            continue;
                        }

                    }

                    else if (actionTitleArray[i].equalsIgnoreCase(getResources().getString(R.string.tour_visit))) {
                        if (disableTourVisit) continue;
                    } else if (actionTitleArray[i].equalsIgnoreCase(AppController.getInstance().getDistributorLabel())) //Distributer
                    {
                        if (distDisabled)
                            continue;
                        else if (!distRoles.equalsIgnoreCase("") &&
                                !(distRoles.contains(AppController.beatRouteThree)))
                            continue;
                    }
                }
                items.add(new SideNavgActionDao(actionTitleArray[i], actionIconArray[i]));
            }

        }
        else if (role.equals("1")) {
            actionTitleArray = new String[]{getResources().getString(R.string.mark_attendance),
                    getResources().getString(R.string.log_sales),
                    getResources().getString(R.string.take_stock),
                    getResources().getString(R.string.submit_feedback),
                    getResources().getString(R.string.Campaigns),
                    getResources().getString(R.string.learning),
                    getResources().getString(R.string.tour_visit),
                    getResources().getString(R.string.score_card),
                    getResources().getString(R.string.attendance),
                    getResources().getString(R.string.my_activities)};

            actionIconArray = new int[]{
                    (R.drawable.ic_attendance),
                    (R.drawable.ic_log_sales),
                    (R.drawable.ic_take_stock),
                    (R.drawable.ic_submit_feedback),
                    (R.drawable.ic_edit_campaign),
                    (R.drawable.ic_learning),
                    (R.drawable.ic_report_misc_activities),
                    (R.drawable.ic_team_v2),
                    (R.drawable.ic_attendance),
                    (R.drawable.ic_my_activities)};

            for (int i = 0; i < actionTitleArray.length; i++) {
                // Role "1" rules: Log Sales is hidden when sales_log is true and Submit Feedback
                // when isFeedbackEnabled is true. Take Stock is hidden only when both stock and
                // stock-in are disabled. Score Card is always kept.
                if (actionTitleArray[i].equalsIgnoreCase(getString(R.string.learning)) && !learningAllowed)
                    continue;
                else if (actionTitleArray[i].equalsIgnoreCase(getString(R.string.log_sales)) && sales_log) {
                    continue;
                } else if (actionTitleArray[i].equalsIgnoreCase(getString(R.string.take_stock))) {

                    if (isStockDisabled && isStockInDisabled) continue;
                } else if (actionTitleArray[i].equalsIgnoreCase(getString(R.string.submit_feedback)))
                {

                    if (isFeedbackEnabled) continue;
                } else if (actionTitleArray[i].equalsIgnoreCase(getString(R.string.Campaigns))) {
                    if (isVMDisabled || isAdvancedVMDisable) continue;
                } else if (actionTitleArray[i].equalsIgnoreCase(getString(R.string.score_card))) {

                } else if (actionTitleArray[i].equalsIgnoreCase(getResources().getString(R.string.tour_visit))) {
                    if (disableTourVisit) continue;
                }
                items.add(new SideNavgActionDao(actionTitleArray[i], actionIconArray[i]));
            }
            DataStoreManager dataStoreManager = DataStoreManager.Companion.getManager(this, "PreferencesBeatRoute");
            String retailerJson = dataStoreManager.getString(PreferenceKeys.retailerKey, "");
            Retailer retailer = GsonHelper.getInstance().fromJson(retailerJson, Retailer.class);

            // Checks whether activities are allowed at the customer's location
            if (configurationArrayList != null) {
                for (int i = 0; i < configurationArrayList.size(); i++) {
                    // Check-in eligibility comes from the "allow_activities_at_customer_location"
                    // entry. A value of "false" means not eligible. "true" with no config list
                    // means eligible. A list holding a single "activities" entry means eligible. A
                    // "retailer_subtype" entry with an empty value means eligible; otherwise the
                    // subtype must be a substring of the value. For example, value "A,B" with
                    // subtype "A" is eligible, and so is value "AB". Every matching entry
                    // overwrites the flag, so the last one wins. Any other value leaves the flag
                    // at its earlier state, which starts as false.
                    if (configurationArrayList.get(i).getFeature_id().equals("allow_activities_at_customer_location")) {
                        global_checkIn_configurations = configurationArrayList.get(i);
                        String checkinvalue = global_checkIn_configurations.getValue();
                        if (checkinvalue.equalsIgnoreCase("false")) {
                            isCustomerEligibleForCheckIn = false;
                        } else if (checkinvalue.equalsIgnoreCase("true")) {
                            ArrayList<ConfigBean> lstTypeConfig = global_checkIn_configurations.getConfig();
                            if (lstTypeConfig == null){
                                isCustomerEligibleForCheckIn = true;
                            }
                            if (lstTypeConfig != null) {
                                for (int j = 0; j < lstTypeConfig.size(); j++) {
                                    if (lstTypeConfig.size() == 1 && lstTypeConfig.get(j).getType().equalsIgnoreCase("activities")) {
                                        isCustomerEligibleForCheckIn = true;
                                    } else {
                                        if (lstTypeConfig.get(j).getType().equalsIgnoreCase("retailer_subtype")) {
                                            if (!lstTypeConfig.get(j).getValue().isEmpty()) {
                                                if (lstTypeConfig.get(j).getValue().contains(retailer.getRetailer_subtype()))
                                                    isCustomerEligibleForCheckIn = true;
                                                else
                                                    isCustomerEligibleForCheckIn = false;
                                            } else {
                                                isCustomerEligibleForCheckIn = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        else if (role.equals("3")) {
            actionTitleArray = new String[]{    AppController.getInstance().getRetailerLabel(),
                    AppController.getInstance().getRetailerLabel() + " " + getResources().getString(R.string.order),
                    getResources().getString(R.string.create_direct_dispatches),
                    AppController.getInstance().getRetailerLabel() + " " + getResources().getString(R.string.returns),
                    getResources().getString(R.string.payments),
                    getResources().getString(R.string.create_dispatch),
                    getResources().getString(R.string.my_activities)};

            actionIconArray = new int[]{	(R.drawable.ic_customer_v2),
                    (R.drawable.ic_take_order_v1),
                    (R.drawable.ic_customer_dispatch_v1),
                    (R.drawable.ic_return_process_v1),
                    (R.drawable.ic_collect_payment_v1),
                    (R.drawable.ic_create_dispatch_v1),
                    (R.drawable.ic_my_activities)};

            // Role "3" items are added without any filtering.
            for (int i = 0; i < actionTitleArray.length; i++) {
                items.add(new SideNavgActionDao(actionTitleArray[i], actionIconArray[i]));
            }
        }

        // The last argument tells the adapter whether Inventory is expandable: only for role "2"
        // with van sales allowed.
        if(mAdapter != null)
            mAdapter.setMenuItems(items,listDataChild,global_checkIn_configurations,isCustomerEligibleForCheckIn,role.equals("2") && isVanSalesAllowed);


        // Children are attached by item: Team gets teamItem, and Inventory gets inventoryItem only
        // for role "2" with van sales allowed. This runs after setMenuItems above.
        if(ListUtils.isNotEmpty(items)) {
            for (SideNavgActionDao dao : items) {
                if(dao.getName().equalsIgnoreCase(getString(R.string.team))) {
                    listDataChild.put(dao, teamItem);
                } else if(dao.getName().equalsIgnoreCase(getString(R.string.inventory)) && role.equals("2") && isVanSalesAllowed) {
                    listDataChild.put(dao, inventoryItem);
                }
            }
        }

    }
    /**
     * Converts dp to pixels and rounds to the nearest pixel. For example, 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28.
     */
    public int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }


    /**
     * Sets both report flags in DBManager. Returns null after a toast when the stored role or user
     * id is empty. Role "2" passes the key through static fields on TeamDetailsActivity_SR. Role
     * "4" passes it through DBManager.idForReport and an extra. Every other role opens
     * TeamActivity2.
     */
    public Intent goToReports() {

        DBManager.teamReportTabCalled = true;
        DBManager.teamSRReportTabCalled = true;
        Intent intent = null;
        String nameWithNumber = dataStoreManager.getString(PreferenceKeys.userNameSecondaryKey, "");
        String teamKey = dataStoreManager.getString(PreferenceKeys.loggedInUserIdKey, "");
        String role = dataStoreManager.getString(PreferenceKeys.userRoleKey, "");
        // The name extra is the text before the first "@": "name@12" gives "name". An empty string
        // still yields one element, so index 0 always exists.
        String[] teamName = nameWithNumber.split("@");

        if (TextUtils.isEmpty(role) || TextUtils.isEmpty(teamKey)) {
            Utils.getInstance().showToast(getApplicationContext(), getString(R.string.logged_detail_is_null));
        } else {
            switch (role) {
                case "2": // SR

                    TeamDetailsActivity_SR.reportType = "SRList";
                    TeamDetailsActivity_SR.teamKey = teamKey;
                    intent = new Intent(getApplicationContext(), TeamDetailsActivity_SR.class);
                    break;

                case "4": // TSM

                    DBManager.idForReport = teamKey;
                    intent = new Intent(getApplicationContext(), TeamDetailsActivity_TSM.class);
                    intent.putExtra("id", teamKey);
                    break;


                default:
                    intent = new Intent(getApplicationContext(), TeamActivity2.class);
                    intent.putExtra("id", teamKey);
                    break;

            }
        }
        if(intent!=null) {
            intent.putExtra("name", teamName[0]);
            intent.putExtra("role", role);
            return intent;
        }
        return  null;
    }

    private BundleViewModel baseviewmodel;

    public void notifyData(int pendingCount)
    {
        setNotificationCount(pendingCount);
    }
    /**
     * Posts to the UI thread, so this can be called from any thread. If the header has not been
     * inflated yet, the count is dropped.
     */
    public void setNotificationCount(final int updatedCount)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(textview_alertCount != null) {
                    if (AppController.getUserRole().equals("4") || AppController.getUserRole().equals("5")) {
                        textview_alertCount.setVisibility(View.GONE);
                    } else {
                        textview_alertCount.setVisibility(View.VISIBLE);
                        textview_alertCount.setText(String.valueOf(updatedCount));
                    }
                }
            }
        });

    }

    public void clearCookiesFromWebview(){

        Utils.getInstance().clearCookies(BaseDrawerActivity.this);
    }

}
