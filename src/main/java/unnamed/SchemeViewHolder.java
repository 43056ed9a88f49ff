package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.SchemeBase;

import java.util.ArrayList;

/**
 * Shows a SchemeBase title and description in one list row.
 */
public class SchemeViewHolder extends BaseViewHolder {



    private AppCompatTextView titleView,descriptionView;

    public SchemeViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_scheme_title);
        descriptionView = itemView.findViewById(R.id.tv_scheme_description);

    }

    @Override
    public void bind(Context context, int itemPosition, Object object, ArrayList tempUiList) {

        // object must be a SchemeBase, otherwise this throws ClassCastException. context,
        // itemPosition and tempUiList are not used.
        SchemeBase scheme = (SchemeBase) object;
        titleView.setText(scheme.getTitle());
        descriptionView.setText(scheme.getDescription());
    }
}
