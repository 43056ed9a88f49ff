package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Row holder whose adapter hands it the context, position, item and the whole list to bind. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public ActivityHost2.ClickListener clickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setClickListener(ActivityHost2.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public abstract void bind(Context context, int position, Object item, ArrayList list);
}
