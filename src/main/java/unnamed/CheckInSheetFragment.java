package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.RetailerActionDao;

public class CheckInSheetFragment extends BottomSheetDialogFragment {
    public RetailerActionListener listener;
    public View view;
    public RetailerActionDao retailerAction;

    public CheckInSheetFragment(View view) {
        this.view = view;
    }

    /**
     * The framework recreates fragments through this constructor, and the view given to the other
     * constructor is not restored then.
     */
    public CheckInSheetFragment() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // In app mode "1" the host need not implement RetailerActionListener and listener stays
        // null. In other modes a host without it fails at attach time, not at the first click.
        if (!AppController.getAppMode().equals("1")) {
            try {
                listener = (RetailerActionListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString()
                        + " must implement OnStageChangeListener");
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding a serializable under "retailer_action"; without arguments,
        // getArguments() returns null and this line throws.
        retailerAction = (RetailerActionDao) getArguments().getSerializable("retailer_action");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_in, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView mClose = view.findViewById(R.id.btn_not_at_store);
        Button mProceed = view.findViewById(R.id.btn_checkIn);
        mClose.setOnClickListener(new DismissClickListener(this));
        mProceed.setOnClickListener(new ConfirmClickListener(this));
    }
}
