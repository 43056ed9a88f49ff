package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import unnamed.StageReasonAdapter;
import unnamed.LocationProvider;
import unnamed.DividerDecoration;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;

/**
 * Activity to change a retailer's stage.
 * <p/>
 * A note or a predefined reason is required. The current location is fetched and
 * the stage change is saved locally as a visit note.
 */
public class ChangeStageActivity extends PermissionGateActivity {

	private String selectedStageId = "";
	private int retailerId = 0;
	private String selectedStageName = "";
	
	//location info
	String latitude = "";
    String longitude = "";
    String locationAccuracy = "";
    
	String previousStageReason = "";		//reason text, kept in case activity is recreated
	
	private String retailerName = "";
	
	private TextView stageNameText;

	private TextView editStageView;
	
	private Button submitButton;
	
    private LocationProvider locationFetcher;
	
	private EditText reasonInput;
	
	private PermissionRequester permissionHelper;
	
	
	private boolean savingInProgress;
	ProgressDialog progressDialog;
	private SQLiteDataSource dataSource;

	RecyclerView reasonList;
	StageReasonAdapter reasonAdapter ;
	ArrayList<IdValue> stageItems;
	LinearLayout customReasonLayout;
	public IdValue  stageReason = new IdValue();

	/**
	 * Saves the entered note (or selected predefined reason) with the new stage and location.
	 * Guarded so that only one save runs at a time.
	 */
	static void saveVisitNote(ChangeStageActivity activity) {
		// Only one save runs at a time: the flag is cleared on every failure path so the user can
		// retry, and it stays set after a successful save because the activity finishes.
		if (!activity.savingInProgress) {
			activity.savingInProgress = true;
			if (!Utils.getInstance().checkAutoTime(activity)) {
				activity.savingInProgress = false;
			} else {
				VisitNote note = new VisitNote();
				note.setNote(activity.reasonInput.getText().toString().trim());
				note.setRetailer_id(String.valueOf(activity.retailerId));
				note.setLatitude(activity.latitude);
				note.setLongitude(activity.longitude);
				note.setLocationAccuracy(activity.locationAccuracy);
				note.setRetailer_stage(activity.selectedStageId);
				note.setName(activity.retailerName);
				// A chosen predefined reason replaces any typed note, so its value is the one
				// stored, together with its id.
				if (activity.stageReason.getId() != null) {
					note.setNote(activity.stageReason.getValue());
					note.setStage_reason_id(activity.stageReason.getId());
				}
				note.setCreated_by(AppController.getBeatRouteTwo());
				if (activity.dataSource.createVisitNote(activity, note)) {
					Utils.getInstance().showShortToast(activity,
							activity.getString(R.string.note_saved) + " " + activity.getString(R.string.queued_sync));
					activity.setResult(RESULT_OK, new Intent());
					activity.finish();
				} else {
					activity.savingInProgress = false;
					Utils.getInstance().showShortToast(activity,
							activity.getString(R.string.error_saving_visit_try_again_later));
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_stage);

		dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
		if(getIntent() != null && getIntent().getExtras() != null) {
			if(!TextUtils.isEmpty(getIntent().getStringExtra("SelectedStageId"))) {
				selectedStageId = getIntent().getStringExtra("SelectedStageId");
			}

			// Unlike the other extras, this is taken as is and may be null; the label below falls
			// back to the "select stage" text.
			selectedStageName = getIntent().getStringExtra("SelectedStageName");

			// The -1 default marks a missing extra, in which case retailerId keeps 0.
			if (getIntent().getIntExtra("RetailerId", -1) != -1) {
				retailerId = getIntent().getIntExtra("RetailerId", -1);
			}

			if (!TextUtils.isEmpty(getIntent().getStringExtra("RetailerName"))) {
				retailerName = getIntent().getStringExtra("RetailerName");
			}

			if (getIntent().hasExtra("stageitem")) {
				stageItems = (ArrayList<IdValue>) getIntent().getSerializableExtra("stageitem");
			}

		}

		permissionHelper = new PermissionRequester(this);


		// The typed reason is restored only when the saved stage name equals the current one, so a
		// note written for a different stage is not carried over.
		if (savedInstanceState != null) {
			String previousStage = savedInstanceState.getString("previous_stage");
			if (previousStage != null && previousStage.equals(selectedStageName)) {
				previousStageReason = savedInstanceState.getString("previous_stage_reason");
			}
		}
		customReasonLayout=findViewById(R.id.llCustomReason);
	    reasonList = findViewById(R.id.rv_predefinedReason);
		TextView addText=findViewById(R.id.tv_change_stage_text);
		addText.setText(getString(R.string.title_customer_stage_text,AppController.getInstance().getRetailerLabel()));
		initToolBar(this, getString(R.string.title_change_stage), null, 0, 0);
		reasonInput = findViewById(R.id.et_change_stage_reason);
		if (!previousStageReason.equals("")){
			reasonInput.setText(previousStageReason);
		}
		stageNameText = findViewById(R.id.tv_change_stage_name);
		if(!TextUtils.isEmpty(selectedStageName)) {
			stageNameText.setText(selectedStageName);
		} else {
			stageNameText.setText(getResources().getString(R.string.text_select_stage));
		}
		editStageView = findViewById(R.id.tv_change_stage_edit);
		submitButton = findViewById(R.id.btn_change_stage);
		ProgressBar progressBar=findViewById(R.id.progress_change_stage);
		progressBar.setVisibility(View.GONE);
		findViewById(R.id.rl_dialog_title).setVisibility(View.GONE);
		// When predefined reasons are passed in, they are shown as a list and the free-text reason
		// layout is hidden.
		if(stageItems!=null&&stageItems.size()>0){
			customReasonLayout.setVisibility(View.GONE);
			reasonList.setVisibility(View.VISIBLE);
			reasonAdapter = new StageReasonAdapter(this,stageItems);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
			reasonList.setLayoutManager(linearLayoutManager);
			reasonList.setAdapter(reasonAdapter);
			DividerDecoration divider = new DividerDecoration(this,R.drawable.divider12);
			reasonList.addItemDecoration(divider);

		}
		editStageView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		reasonInput.addTextChangedListener(new NoteTextWatcher(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 103 is asked again after returning from another screen, so a permission granted
		// there leads on to fetchLocation.
		if(requestCode == 103) {
			permissionHelper.requestPermissions(103);
		} else if(requestCode == 1) {

			if(resultCode == RESULT_OK) {
				if(data != null && data.getExtras() != null) {
					// These values replace the current stage even when they are null or empty;
					// only the label falls back to the "select stage" text.
					selectedStageId = data.getStringExtra("SelectedStageId");
					selectedStageName = data.getStringExtra("SelectedStageName");

					if(!TextUtils.isEmpty(selectedStageName)) {
						stageNameText.setText(selectedStageName);
					} else {
						stageNameText.setText(getResources().getString(R.string.text_select_stage));
					}
				}
			}

		} else if(requestCode == 9999) {
			// Location resolution results are handed to the most recently created fetcher.
			locationFetcher.onActivityResult(requestCode);
		}

		// This is a separate check, not part of the chain above. When request 100 comes back
		// cancelled, it waits 1.5 s on the calling thread and then asks for the location again.
		if(requestCode == 100) {
			if(resultCode == RESULT_CANCELED) {

				try {
					Thread.sleep(1500);
				} catch(Exception e) {
					e.printStackTrace();
				}
				fetchLocation();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.tv_change_stage_edit:
			// Leaving through the stage label returns RESULT_CANCELED, so the caller can tell it
			// apart from a saved change.
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.btn_change_stage:
			// Submitting needs either a non-blank typed note or a selected predefined reason.
			// Either way, the save only happens after permission 103 is granted and a location is
			// fetched.
			if (!TextUtils.isEmpty(reasonInput.getText().toString().trim())||stageReason.getValue()!=null){
				permissionHelper.requestPermissions(103);
			}else {
				Utils.getInstance().showShortToast(this,getResources().getString(R.string.text_stage_no_note));
			}

			break;
		case R.id.imageView_back:
		case R.id.text_header:
			setResult(RESULT_CANCELED);
			finish();
			break;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_activity_change_stage, menu);
		
		View menuCommentItem = menu.findItem(R.id.menu_cancel).getActionView();
		
		menuCommentItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		return super.onOptionsItemSelected(menuItem);
	}
	
	@Override
	public void onPermissionDenied(int requestCode) {
		// Denials for any request code are handled by the shared PermissionHelper.
		PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
	}
	
	@Override
	public void onPermissionGranted(int requestCode) {
		if(requestCode == 103) {
			fetchLocation();

		}
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean result = super.onPrepareOptionsMenu(menu);
		View menuItemView = findViewById(R.id.menu_cancel);
		
		// Styles the cancel action in the menu with the primary blue colour at 12sp.
		if(menuItemView != null && menuItemView instanceof TextView) {
			((TextView) menuItemView).setTextColor(ContextCompat.getColor(this, R.color.color_primary_blue));
			((TextView) menuItemView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		
		}
		
		return result;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			String previousStage = savedInstanceState.getString("previous_stage");
			if (previousStage != null && previousStage.equals(selectedStageName)) {
				previousStageReason = savedInstanceState.getString("previous_stage_reason");
			}
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if(!reasonInput.getText().toString().equals("")) {
			outState.putString("previous_stage", selectedStageName);
			outState.putString("previous_stage_reason", reasonInput.getText().toString());
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		
		// Nothing is saved for an empty note. The stage name is stored alongside the reason so the
		// restore step can check that both still belong together.
		if(!reasonInput.getText().toString().equals("")) {
			outState.putString("previous_stage", selectedStageName);
			outState.putString("previous_stage_reason", reasonInput.getText().toString());
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// The location dialog is closed here so it does not stay attached to a window that is no
		// longer visible.
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Fetch current location, showing a progress dialog meanwhile
	 */
	public void fetchLocation() {
		// The dialog is indeterminate and cannot be cancelled by the user; it shows
		// DBManager.TIMEOUT in its message.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);

		// A new fetcher is created on every call and replaces the previous one.
		locationFetcher = new ChangeStageCallback(ChangeStageActivity.this,this);
		locationFetcher.start2();
	}


}
