package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.DistributorDetailActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Bottom sheet for changing a retailer's stage with a reason. The change is stored locally as a
 * VisitNote and queued for sync.
 */
public class StageReasonSheet extends BottomSheetDialogFragment {


    Activity host;
    Retailer retailer;
    Button changeStageButton;
    EditText reasonInput;
    TextView stageSelector;
    ArrayList<Stage> stages = new ArrayList<>();
    RecyclerView itemList;
    int retailerId;
    String retailerName, selectedStageId;
    public IdValue selectedReason = new IdValue();
    ProgressDialog progressDialog;
    String latitude = "", longitude = "", locationAccuracy = "";
    LocationProvider speechController;
    public FilterListener speechFragment;
    RelativeLayout reasonLayout;
    private SQLiteDataSource dataSource;
    private boolean saving;
    public ArrayList<IdValue> predefinedReasons = new ArrayList<>();

    String currentStageId = "";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be RetailersActivity or DistributorDetailActivity. Any other context
        // throws ClassCastException.
        if (this.getContext() instanceof RetailersActivity) {
            host = (RetailersActivity) this.getContext();
        } else {
            host = (DistributorDetailActivity) this.getContext();
        }
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this.getContext()));

        this.reasonLayout = view.findViewById(R.id.rlcustomReason);
        this.itemList = view.findViewById(R.id.rv_item);
        this.changeStageButton = view.findViewById(R.id.btn_change_stage);
        AppCompatImageButton closeDialogButton = view.findViewById(R.id.btn_close_dialog);
        this.reasonInput = view.findViewById(R.id.et_change_stage_reason);
        this.stageSelector = view.findViewById(R.id.tv_select_stage);

        // Arguments are required; each key is read without a null check on the bundle.
        retailerId = getArguments().getInt("retailer_id");
        retailerName = getArguments().getString("retailer_name");
        selectedStageId = getArguments().getString("selected_stage_id");
        currentStageId = getArguments().getString("current_stage_id");
        stages = (ArrayList<Stage>) getArguments().getSerializable("item_list");
        retailerName = getArguments().getString("retailer_name");
        predefinedReasons = (ArrayList<IdValue>) getArguments().getSerializable("predefined_list");
        retailer = (Retailer) getArguments().getSerializable("customer");

        view.findViewById(R.id.btn_close_dialog).setOnClickListener(new DialogDismissClickListener(this));
        changeStageButton.setOnClickListener(new StageNoteClickListener(this));
        stageSelector.setOnClickListener(new DialogReopenClickListener(this));

        // When predefined reasons exist, the free-text layout is hidden and the reasons are listed
        // instead.
        if (predefinedReasons != null && predefinedReasons.size() > 0) {
            reasonLayout.setVisibility(View.GONE);
            itemList.setVisibility(View.VISIBLE);
            StageReasonAdapter adapt = new StageReasonAdapter(StageReasonSheet.this, getContext(), predefinedReasons);
            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            itemList.setLayoutManager(mLayoutManager);
            itemList.setAdapter(adapt);
            DividerDecoration dividerDecoration = new DividerDecoration(getContext(), R.drawable.divider12);
            itemList.addItemDecoration(dividerDecoration);
        }

        Log.e("checkpoint", "SpeechRecognitionFragment");
        String hint = getString(R.string.speech_note_hint_no_network);
        this.reasonInput.setHint(hint);
        this.speechFragment = new FilterListener();
        // The speech fragment is attached in the frame_speech_recognition container.
        this.getChildFragmentManager().beginTransaction().add(R.id.frame_speech_recognition, this.speechFragment).commit();

    }

    public void fetchLocation() {
        // Indeterminate and non-cancelable, so the dialog stays up until code dismisses it.
        progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);
        speechController = new StageReasonLocationProvider(this, host);
        speechController.start2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Expands the sheet fully each time it is shown instead of leaving it partly collapsed.
        this.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                BottomSheetBehavior bottomSheetBehavior2 = BottomSheetBehavior.from(d.findViewById(R.id.design_bottom_sheet));
                bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return inflater.inflate(R.layout.fragment_stage_reason, container, false);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1111 is ignored. Request 9999 uses speechController, which is assigned only in
        // fetchLocation, so fetchLocation must run first.
        if (requestCode == 1111) {
        } else if (requestCode == 9999) {
            speechController.onActivityResult(requestCode);
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppController.getPremiumFlag().equals("1");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void insertSpeechText(String text) {
        if (this.reasonInput != null && text != null) {
            Log.e("checkpoint", text);

            String textToInsert;
            // A separating space is added only when the field already has text. For example, "call
            // back" plus "tomorrow" inserts " tomorrow".
            if (TextUtils.isEmpty(this.reasonInput.getText())) {
                textToInsert = text;
            } else {
                String pad = " ";
                textToInsert = TextHelpers.concat(pad, text);
            }

            // With no cursor the selection is -1, which is clamped to 0. min/max also handle a
            // reversed selection: start 7, end 3 replaces 3..7.
            int start = Math.max(this.reasonInput.getSelectionStart(), 0);
            int end = Math.max(this.reasonInput.getSelectionEnd(), 0);

            // replace the text from start to end with the text we want to insert
            Editable finalText = this.reasonInput.getText();
            finalText.replace(Math.min(start, end), Math.max(start, end), textToInsert, 0, textToInsert.length());
        }
    }


    /**
     * Builds and stores the stage-change note. The saving flag stays set after a successful save,
     * so further taps do nothing.
     */
    static void saveChangedStage(final StageReasonSheet fragment) {
        // prevent double posting
        if (fragment.saving) {
            return;
        } else {
            fragment.saving = true;
        }

        // Resetting the flag lets the user retry after the automatic time check fails.
        if (!Utils.getInstance().checkAutoTime(fragment.host)) {
            fragment.saving = false;
            return;
        }

        Log.e("checkpoint", "sendChangedStage");
        final VisitNote note = new VisitNote();
        note.setNote(fragment.reasonInput.getText().toString().trim());
        note.setRetailer_id(String.valueOf(fragment.retailerId));
        note.setLatitude(fragment.latitude);
        note.setLongitude(fragment.longitude);
        note.setLocationAccuracy(fragment.locationAccuracy);
        note.setRetailer_stage(fragment.selectedStageId);
        note.setName(fragment.retailerName);
        // A selected predefined reason replaces whatever note text was typed.
        if (fragment.selectedReason.getId() != null) {
            note.setNote(fragment.selectedReason.getValue());
            note.setStage_reason_id(fragment.selectedReason.getId());
        }

        // The sync receiver is registered only when the host is RetailersActivity.
        if (fragment.getContext() instanceof RetailersActivity) {
            ((RetailersActivity) fragment.getContext()).registerSyncActivityReceiver();
        }
        note.setCreated_by(AppController.getBeatRouteForContext(fragment.host));
        // save the note locally
        if (fragment.dataSource.createVisitNote(fragment.getContext(), note)) {
            // note was saved locally
            Utils.getInstance().showShortToast(fragment.getContext(), fragment.getContext().getString(R.string.note_saved) + " " + fragment.getContext().getString(R.string.queued_sync));
            fragment.getDialog().dismiss();
        } else {
            // Resetting the flag on a failed save lets the user try again.
            fragment.saving = false;
            Utils.getInstance().showShortToast(fragment.getContext(), fragment.getString(R.string.error_saving_note_try_again_later));
        }
    }
}
