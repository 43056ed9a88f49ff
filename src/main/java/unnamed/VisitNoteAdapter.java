package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.VisitNoteData;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

public class VisitNoteAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<VisitNoteData> notes;

    /**
     * The list is kept by reference, so changes to it only appear after the matching notify call.
     */
    public VisitNoteAdapter(Context context, ArrayList<VisitNoteData> arrayList, int i) {
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.notes = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only for layout params. The view is not attached here; RecyclerView
        // attaches it.
        return new NoteViewHolder(this.inflater.inflate(R.layout.card_visit_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NoteViewHolder noteHolder = (NoteViewHolder) viewHolder;
        VisitNoteData visitNoteData = this.notes.get(i);
        // Shown as "name, role". A null field prints as the text null.
        noteHolder.nameView.setText(visitNoteData.getCreated_name() + ", " + visitNoteData.getRole());
        // Turns the stored 24-hour date and time into a 12-hour time followed by day, short month
        // name and year.
        noteHolder.dateView.setText(Utils.getInstance().reformatDate(visitNoteData.getCreated_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));
        noteHolder.noteView.setText(visitNoteData.getNote());
    }

    @Override
    public int getItemCount() {
        // notes must not be null, otherwise RecyclerView's count query throws.
        return this.notes.size();
    }

    class NoteViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView nameView;
        TextView noteView;

        public NoteViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_card_visit_name);
            this.dateView = (TextView) view.findViewById(R.id.tv_card_visit_date);
            this.noteView = (TextView) view.findViewById(R.id.tv_card_visit_note);
        }
    }
}
