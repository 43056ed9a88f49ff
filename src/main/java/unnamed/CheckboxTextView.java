package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.gz.vitalwires.R;

public class CheckboxTextView extends View {
    Context context;

    public CheckboxTextView(Context c) {
        super(c);
        context = c;
    }

    /**
     * Inflates a new view on every call. With a null root the XML root's layout_ parameters are
     * ignored, and the caller must add the view to a parent.
     */
    public View getTextView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.email_textview_with_checkbox, null);
    }
}
