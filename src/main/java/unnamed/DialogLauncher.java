package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.StockType;
import com.gz.vitalwires.model.Response.Stage;

import java.util.ArrayList;

/**
 * List dialog for either a retailer's stage change ("dialog_stage") or the take-stock choice
 * ("dialog_stock"). The rows are a StageAdapter, whose clicks read type, customer and the close
 * fields from here. Added into a container it shows inline; shown through a FragmentManager it is
 * a dialog.
 */
public class DialogLauncher extends DialogFragment {

    /** Called instead of dismiss when set. */
    public interface CloseListener {
        void onClose(int request);
    }

    public String type;
    public Retailer customer;
    public CloseListener closeListener;
    public int closeRequest;

    private ArrayList<StockType> stockTypes;
    private String stockId;
    private boolean stockSelected;

    private int retailerId;
    private String currentStageId;
    private ArrayList<Stage> stages;
    private String retailerName;

    public static DialogLauncher newInstance(Retailer customer, ArrayList<StockType> stockTypes, String type, String stockId, boolean stockSelected) {
        DialogLauncher dialog = new DialogLauncher();
        dialog.customer = customer;
        dialog.stockTypes = stockTypes;
        dialog.type = type;
        dialog.stockId = stockId;
        dialog.stockSelected = stockSelected;
        return dialog;
    }

    public static DialogLauncher newStageDialog(int retailerId, String currentStageId, ArrayList<Stage> stages, String retailerName, String type, Retailer retailer) {
        DialogLauncher dialog = new DialogLauncher();
        dialog.retailerId = retailerId;
        dialog.currentStageId = currentStageId;
        dialog.stages = stages;
        dialog.retailerName = retailerName;
        dialog.type = type;
        dialog.customer = retailer;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_launcher, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_dialog_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        StageAdapter adapter;
        if ("dialog_stock".equalsIgnoreCase(type)) {
            adapter = new StageAdapter(getActivity(), this, stockTypes, 0, stockId, stockSelected, type, null);
        } else {
            // The retailer id travels in the adapter's selectedIndex and the name in stageSource.
            adapter = new StageAdapter(getActivity(), this, stages, retailerId, currentStageId, retailerName, customer);
        }
        recyclerView.setAdapter(adapter);
        return view;
    }

    /** A stage changed on ChangeStageActivity (request 1111) closes this list. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            dismiss();
        }
    }
}
