/*
 * Shows and saves the campaign form of one customer. onCreate reads the extras, fills the customer
 * header, starts location and live distance, then loadCampaigns picks the data source; stored or
 * passed-in data goes straight to showCampaign, while a server response arrives through
 * CampaignHistoryHandler on the main thread. showCampaign takes dependent questions out of their
 * sections and refreshElements draws what is left through QuestionListAdapter, one fragment per
 * question. Saving runs submitCampaign for the mandatory check, then LocationCallback takes the
 * first fix, and submitLocation writes the location, saves the campaign and starts the photo
 * stamping. The public fields are the state the helper classes read and change.
 */
package com.gz.vitalwires;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.fragment.vm.VideoQuestionFragment;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.location.LocationProviderAlgorithm;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.ElementData;
import com.gz.vitalwires.model.Response.vm.HistoryDataList;
import com.gz.vitalwires.model.Response.vm.VmAdvance;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.BarcodeFragment;
import unnamed.BaseQuestionFragment;
import unnamed.DateQuestionRow;
import unnamed.FunctionHolder;
import unnamed.MultiImageQuestionFragment;
import unnamed.QuestionImageFragment;
import unnamed.SignatureQuestionFragment;
import unnamed.SingleSelectVmFragment;
import unnamed.TextQuestionFragment;

/**
 * Campaign (VM) form of one customer. The callers open it in one of these ways:
 * <ul>
 * <li>"CID" (+ "retailer", "editable", "isPreviewMode", "isSubmitOnce", "fromRun", "short_name"):
 * the stored campaign is filled in and saved for sync;</li>
 * <li>"from_history" + "history_data" ("historyDate"), or "vmAdvance" + "fromUnsync": a reported
 * response is fetched from the server (J getCampaignHistory) and shown read-only;</li>
 * <li>"campaign" + "fromUnsync" ("editReponse" "true" makes it editable) or "retailerHistortVM" +
 * "fromRetailerHistory": a response already on hand is shown.</li>
 * </ul>
 * Each question is shown by the question fragment of its input type. The location starts with the
 * form, as on the other customer screens, and the live distance to a location-locked customer shows
 * in the toolbar; saving takes its most accurate fix and stamps the photos (CampaignPhotoStamper),
 * which then returns the result to the caller.
 */
public class RunningCampaignsActivity extends LocationActivity implements SingleSelectVmFragment.CampaignHost {

    /**
     * Set only by showCampaign, and only from data with at least one section; while it is null,
     * submitCampaign does nothing.
     */
    public CampainData campaignData;
    /**
     * Starts from the "CID" extra (0 when absent) and is replaced by the campaign's own id when it
     * has one; it keys the submit-once record.
     */
    public int campaignId;
    public Retailer retailer;
    /**
     * isReadOnly is true unless "editable" is true, and is forced true on the history paths;
     * isUpdate is true only when "editReponse" is exactly "true".
     */
    public boolean isPreview, isReadOnly, isStrictMode, isUpdate, isSubmitOnce;
    public boolean locationCaptured, returnCampaignId, returnCustomResult;
    public int customResultCode = RESULT_OK;
    /**
     * Every question that has a dependent_question_id, shown or not; rebuilt from empty on each
     * showCampaign.
     */
    public List<ElementData> dependentQuestions = new ArrayList<>();
    /**
     * Dependent questions grouped by the option that brings them in, keyed by dependent_option_id.
     */
    public HashMap<Integer, List<ElementData>> optionLists = new HashMap<>();
    /**
     * Parallel to imageLabels: the label at index i belongs to the path at index i. Both are
     * refilled on each save.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> imageLabels = new ArrayList<>();
    public ProgressDialog progressDialog;
    public View loadingLayout, progressView, refreshView;
    public ImageView retailerImage;
    public Button primaryButton, secondaryButton;
    public MenuItem distanceMenuItem;
    public TextView distanceView;
    public QuestionListAdapter campaignsAdapter;
    SQLiteDataSource dataSource;
    /**
     * Once a save fails the mandatory check this stays true, so every later redraw marks the
     * unanswered questions.
     */
    boolean showErrors;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver distanceReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_campaigns);
        if (savedInstanceState != null) {
            // The questions are drawn again below; restored ones have no container any more.
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseQuestionFragment) {
                    restored.remove(fragment);
                }
            }
            // Commits at once, so the old fragments are gone before loadCampaigns adds new ones.
            restored.commitNowAllowingStateLoss();
        }
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        loadingLayout = findViewById(R.id.ll_loading);
        progressView = findViewById(R.id.pb_retailer_image);
        retailerImage = (ImageView) findViewById(R.id.iv_retailer_image);
        primaryButton = (Button) findViewById(R.id.btn_submit_campaign);
        secondaryButton = (Button) findViewById(R.id.btn_cancel_campaign);
        refreshView = findViewById(R.id.vRefresh);
        campaignsAdapter = new QuestionListAdapter((LinearLayout) findViewById(R.id.ll_campaign_questions));
        refreshView.findViewById(R.id.errorButton).setOnClickListener(new RunningCampaignsRefreshListener(this));
        // Cancel finishes without setting a result.
        primaryButton.setOnClickListener(v -> submitCampaign());
        secondaryButton.setOnClickListener(v -> finish());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            retailer = (Retailer) extras.getSerializable("retailer");
            campaignId = extras.getInt("CID", 0);
            // A missing "editable" extra means read-only.
            isReadOnly = !extras.getBoolean("editable", false);
            isSubmitOnce = extras.getBoolean("isSubmitOnce", false);
            // Callers starting with request code 19999 read the campaign id from the result.
            returnCampaignId = extras.getInt("fromRun", 0) == 1;
        }
        // The "short_name" extra is the title when given; otherwise the default campaign title is
        // used.
        initToolBar(this, extras != null && extras.getString("short_name") != null ? extras.getString("short_name") : getString(R.string.action_title_vm), null, 0, 0);
        showRetailer();
        // Location starts before the campaign loads, so a customer that only comes with the
        // campaign data is not passed here.
        startFetchingLocation(retailer);

        broadcastLiveDistance();
        loadCampaigns();
    }

    private void showRetailer() {
        // Without a customer the whole header is hidden.
        if (retailer == null) {
            findViewById(R.id.ll_campaign_retailer).setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(R.id.tv_campaign_retailer_name)).setText(retailer.getName());
        if (!TextUtils.isEmpty(retailer.getImage())) {
            // The picture loads asynchronously and the listener handles the spinner; with no image
            // URL the spinner is hidden and a placeholder shown.
            ImageLoader.getInstance().displayImage(retailer.getImage(), retailerImage, new CampaignRetailerImageListener(this));
        } else {
            progressView.setVisibility(View.GONE);
            retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
        }
    }

    private void broadcastLiveDistance() {
        distanceReceiver = new RunningCampaignsDistanceReceiver(this);
        // Only local broadcasts with this action reach the receiver.
        IntentFilter filter = new IntentFilter("liveStrDis");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(distanceReceiver, filter);
    }

    /**
     * Loads the campaign the intent names and shows its questions.
     */
    public void loadCampaigns() {
        // The retry view is hidden first, so a retry shows the spinner again.
        refreshView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            showError();
            return;
        }
        // History path: read-only, and the result comes later through the handler, so this branch
        // returns without calling showCampaign. With only "vmAdvance", cid and rid stay empty
        // strings.
        if (extras.getBoolean("from_history", false) || extras.containsKey("vmAdvance")) {
            isReadOnly = true;
            String resId, cid = "", rid = "";
            if (extras.containsKey("history_data")) {
                HistoryDataList history = (HistoryDataList) FunctionHolder.getExtraSerializable(this, "history_data");
                resId = String.valueOf(history.getId());
                cid = String.valueOf(history.getCampaign_id());
                rid = String.valueOf(history.getRetailer_id());
            } else {
                resId = ((VmAdvance) FunctionHolder.getExtraSerializable(this, "vmAdvance")).getId();
            }
            DBManager.getCampaignHistory(this, resId, cid, rid, new CampaignHistoryHandler(this));
            return;
        }
        CampainData data;
        // Precedence: "campaign" over "retailerHistortVM" over the stored campaign by id. Extras
        // holding both of the first two load "campaign".
        if (extras.containsKey("campaign")) {
            data = (CampainData) FunctionHolder.getExtraSerializable(this, "campaign");
            isUpdate = "true".equals(extras.getString("editReponse"));
            isReadOnly = !isUpdate;
        } else if (extras.containsKey("retailerHistortVM")) {
            data = (CampainData) FunctionHolder.getExtraSerializable(this, "retailerHistortVM");
            isReadOnly = true;
        } else {
            // With no "CID" extra this looks up id 0.
            data = dataSource.getCampaignById(campaignId);
        }
        showCampaign(data);
    }

    /**
     * Retry after a failed save or load: the shown questions are dropped and the campaign loaded again.
     */
    public void reloadCampaigns() {
        // Clears the shown fragments first, so the reload does not add them a second time.
        campaignsAdapter.resetItems();
        loadCampaigns();
    }

    void showError() {
        loadingLayout.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
    }

    void showCampaign(CampainData data) {
        loadingLayout.setVisibility(View.GONE);
        // A missing campaign or one without sections shows the retry view instead of an empty
        // form.
        if (data == null || data.getElement() == null || data.getElement().isEmpty()) {
            showError();
            return;
        }
        campaignData = data;
        if (campaignData.getId() != null) {
            campaignId = campaignData.getId();
        }
        // A customer from the intent wins over the one stored in the campaign.
        if (retailer == null) {
            retailer = campaignData.getRetailer();
        }
        // Questions that depend on an option start hidden; DependentQuestionUpdater inserts them
        // when their option is chosen.
        dependentQuestions.clear();
        optionLists.clear();
        for (ElementData group : campaignData.getElement()) {
            if (group.getElement() == null) {
                continue;
            }
            // An explicit Iterator is needed because removing inside a for-each loop would throw
            // ConcurrentModificationException.
            Iterator<ElementData> it = group.getElement().iterator();
            while (it.hasNext()) {
                ElementData question = it.next();
                // Example: a question with dependent_question_id 5 and dependent_option_id 7 goes
                // into dependentQuestions and into the list for 7; it leaves its section only if
                // it has no answer, so answered dependents stay visible.
                if (question.getDependent_question_id() != null) {
                    dependentQuestions.add(question);
                    List<ElementData> forOption = optionLists.get(question.getDependent_option_id());
                    if (forOption == null) {
                        forOption = new ArrayList<>();
                        optionLists.put(question.getDependent_option_id(), forOption);
                    }
                    forOption.add(question);
                    if (TextUtils.isEmpty(question.getResponse())) {
                        it.remove();
                    }
                }
            }
        }
        // The form is on screen from here on, so option changes update the dependent questions.
        isPreview = true;
        // Read-only forms have no submit button; cancel stays.
        primaryButton.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        refreshElements(campaignData);
    }

    /**
     * Draws the questions of the campaign again, on the UI thread.
     */
    public void refreshElements(final CampainData data) {
        // Posted to the UI thread so it can be called from worker threads; each call drops every
        // question and draws all sections again.
        runOnUiThread(() -> {
            campaignsAdapter.resetItems();
            for (ElementData group : data.getElement()) {
                campaignsAdapter.addSection(group);
            }
        });
    }

    /**
     * An option of a question changed: the dependent questions are updated off the UI thread.
     */
    public void onElementDataChanged(ElementData elementData, int optionId) {
        // Each change starts its own thread.
        new Thread(new DependentQuestionUpdater(this, elementData, optionId)).start();
    }

    public void onSpinnerResponse(ElementData elementData, String value, int selectedId) {
        // The shown value is ignored; the selected id is treated as the option id.
        onElementDataChanged(elementData, selectedId);
    }

    /**
     * Removes from group the questions of element that belong to option optionId, clearing their answers.
     */
    public static void applyDependentOption(RunningCampaignsActivity activity, List<ElementData> group, ElementData element, int optionId) {
        // A dependent is reset only if it belongs to element, is tied to optionId and was actually
        // in group. Example: element id 5, optionId 7: a dependent for 5/7 in group is removed and
        // its answer and selected ids emptied, while one for 5/8 is untouched.
        for (ElementData dependent : activity.dependentQuestions) {
            if (element.getId() != null && element.getId().equals(dependent.getDependent_question_id())
                    && dependent.getDependent_option_id() == optionId && group.remove(dependent)) {
                dependent.setResponse("");
                dependent.setResponse_selected_option_ids(new ArrayList<>());
            }
        }
    }

    /**
     * Image question whose gallery upload is allowed: lets the user choose camera or gallery.
     */
    public void B1(final QuestionImageFragment fragment) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.camera), getString(R.string.gallery)}, (dialog, which) -> {
                    // Index 0 is the first item, camera; any other choice opens the gallery.
                    if (which == 0) {
                        fragment.checkCameraAndLaunch();
                    } else {
                        fragment.openGallery();
                    }
                })
                .show();
    }

    void submitCampaign() {
        // Ignored until a campaign is shown.
        if (campaignData == null) {
            return;
        }
        boolean missing = false;
        for (ElementData group : campaignData.getElement()) {
            if (group.getElement() == null) {
                continue;
            }
            for (ElementData question : group.getElement()) {
                // Mandatory means is_required equals 1 and the answer is empty; dependent
                // questions removed from their sections are not checked.
                if (question.getIs_required() != null && question.getIs_required() == 1 && TextUtils.isEmpty(question.getResponse())) {
                    missing = true;
                }
            }
        }
        if (missing) {
            // The redraw uses showErrors to mark the missing answers.
            showErrors = true;
            refreshElements(campaignData);
            Utils.getInstance().showShortToast(this, getString(R.string.please_answer_all_mandatory_questions));
            return;
        }
        // Not cancelable, so the user waits for the fix; the text includes DBManager.TIMEOUT.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);
        // The observer is bound to this activity's lifecycle; LocationCallback removes it after
        // the first value.
        locationProvider.getAccurateLocation().observe(this, new LocationCallback(this));
        final LocationProviderAlgorithm algorithm = locationProvider;
        // The fix is requested on a worker thread, with the current time as its start.
        new Thread(() -> algorithm.getMostAccurateLocation(System.currentTimeMillis())).start();
    }

    /**
     * Saves the filled campaign with the visit location for sync, then stamps its photos.
     */
    public void submitLocation(String latitude, String longitude, String accuracy) {
        locationCaptured = true;
        campaignData.setLatitude(latitude);
        campaignData.setLongitude(longitude);
        campaignData.setLocationAccuracy(accuracy);
        // The US locale keeps the digits ASCII whatever the device language.
        campaignData.setCreated_date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        // With no customer the campaign keeps whatever customer fields it already had.
        if (retailer != null) {
            campaignData.setRetailer(retailer);
            campaignData.setRetailer_id(retailer.getId());
            campaignData.setRetailer_name(retailer.getName());
        }
        imagePaths.clear();
        imageLabels.clear();
        for (ElementData group : campaignData.getElement()) {
            if (group.getElement() == null) {
                continue;
            }
            for (ElementData question : group.getElement()) {
                Integer type = question.getQuestion_input_type();
                String response = question.getResponse();
                // Photo (6) answers held as local files are stamped (CampaignPhotoStamper stamps photos).
                if (type != null && type == 6 && !TextUtils.isEmpty(response) && response.startsWith("/")) {
                    imagePaths.add(response);
                    imageLabels.add(question.getName());
                }
            }
        }
        // The campaign is stored before stamping starts, on the calling thread.
        dataSource.createSection(campaignData);
        // The submit-once record needs a customer; without one it is skipped.
        if (isSubmitOnce && retailer != null) {
            dataSource.insertSubmittedOnceCampaign(String.valueOf(campaignId), retailer.getId());
        }
        new Thread(new CampaignPhotoStamper(this)).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_process, menu);
        // Until this runs, distanceMenuItem and distanceView are null.
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        distanceView = distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in broadcastLiveDistance.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(distanceReceiver);
    }

    /**
     * First location fix of a save: checked against the customer off the UI thread.
     */
    public static class LocationCallback implements Observer<LocationFetched> {
        final RunningCampaignsActivity activity;

        LocationCallback(RunningCampaignsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(LocationFetched location) {
            // Removes every observer this activity holds on the location data, so one save leads
            // to one check.
            activity.locationProvider.getAccurateLocation().removeObservers(activity);
            new Thread(new CampaignLocationCheck(this, location)).start();
        }
    }

    /**
     * Result of the history fetch: what 1 carries the response under "getCampaign".
     */
    static class CampaignHistoryHandler extends Handler {
        final RunningCampaignsActivity activity;

        CampaignHistoryHandler(RunningCampaignsActivity activity) {
            // Bound to the main looper, so showCampaign and showError run on the UI thread
            // whatever thread sends the message.
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other what value shows the retry view.
            if (msg.what == 1) {
                activity.showCampaign((CampainData) msg.getData().getSerializable("getCampaign"));
            } else {
                activity.showError();
            }
        }
    }

    /**
     * The questions on screen: one header per section and one fragment per question.
     */
    public class QuestionListAdapter {
        final LinearLayout container;
        /**
         * Tracks the added fragments so resetItems can remove them.
         */
        final ArrayList<BaseQuestionFragment> fragments = new ArrayList<>();

        QuestionListAdapter(LinearLayout container) {
            this.container = container;
        }

        public void resetItems() {
            if (!fragments.isEmpty()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (BaseQuestionFragment fragment : fragments) {
                    transaction.remove(fragment);
                }
                // Removed at once, before the views they lived in are cleared.
                transaction.commitNowAllowingStateLoss();
                fragments.clear();
            }
            container.removeAllViews();
        }

        void addSection(ElementData group) {
            // A header is added for every section, even one without questions.
            TextView header = new TextView(RunningCampaignsActivity.this);
            header.setText(group.getName());
            container.addView(header);
            if (group.getElement() == null) {
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (ElementData question : group.getElement()) {
                BaseQuestionFragment fragment = fragmentFor(question.getQuestion_input_type());
                fragment.setQuestion(question, !isReadOnly, !isUpdate, showErrors);
                FrameLayout frame = new FrameLayout(RunningCampaignsActivity.this);
                // A fresh id per frame gives each fragment its own container; the frame is added
                // to the layout before the commit so the manager can find it.
                frame.setId(View.generateViewId());
                container.addView(frame);
                transaction.add(frame.getId(), fragment);
                fragments.add(fragment);
            }
            // One synchronous commit per section.
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Question fragment by input type, as the sync code reads the answers: 6 photo, 9 signature,
     * 12 video, 13 several photos; 2 single choice, 10 barcode, 11 date; anything else is text.
     */
    static BaseQuestionFragment fragmentFor(Integer inputType) {
        // A null type counts as 0 and so gets a text question. Example: 13 gives
        // MultiImageQuestionFragment, 7 falls to the default text fragment.
        int type = inputType == null ? 0 : inputType;
        switch (type) {
            case 2:
                return new SingleSelectVmFragment();
            case 6:
                return new QuestionImageFragment();
            case 9:
                return new SignatureQuestionFragment();
            case 10:
                return new BarcodeFragment();
            case 11:
                return new DateQuestionRow();
            case 12:
                return new VideoQuestionFragment();
            case 13:
                return new MultiImageQuestionFragment();
            default:
                return new TextQuestionFragment();
        }
    }
}
