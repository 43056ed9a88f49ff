package com.gz.vitalwires.Cues;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.Cues.Bean.CuesBean;
import com.gz.vitalwires.R;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.DotsProgressBar;
import com.gz.vitalwires.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import unnamed.AppHelpers;
import unnamed.SharedAdapters;
import unnamed.PreferenceKeys;

/**
 * Chat-style list of cues: question rows with option lists, answer rows with the avatar, and
 * loader rows.
 */
public class CuesAdapter extends RecyclerView.Adapter {
    final Context context;
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    ArrayList<CuesBean> items;
    /**
     * View type ids. getItemViewType maps any item type other than 1 or 2 to loaderViewType.
     */
    private int loaderViewType = 3;
    private int questionViewType = 1;
    private int answerViewType = 2;

    /**
     * One holder serves all three layouts. Views absent from a layout are null from findViewById,
     * so each bind branch uses only its own views.
     */
    class CuesViewHolder extends RecyclerView.ViewHolder {
        TextView answerText;
        TextView dateText;
        DotsProgressBar progressBar;
        TextView questionText;
        RecyclerView optionsList;
        ImageView topImage;

        public CuesViewHolder(View view) {
            super(view);
            this.topImage = (ImageView) this.itemView.findViewById(R.id.iv_top);
            this.optionsList = (RecyclerView) this.itemView.findViewById(R.id.rv_question_options);
            this.dateText = (TextView) this.itemView.findViewById(R.id.tv_date);
            this.questionText = (TextView) this.itemView.findViewById(R.id.tv_text);
            this.answerText = (TextView) this.itemView.findViewById(R.id.tv_text_answer);
            this.progressBar = (DotsProgressBar) this.itemView.findViewById(R.id.dotsProgressBar);
        }
    }

    public CuesAdapter(Context context, ArrayList<CuesBean> items) {
        this.context = context;
        this.items = items;
        // This is a shared singleton, set up with the default configuration for this context.
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.default_avatar);
        builder.showImageForEmptyUri(R.drawable.default_avatar);
        builder.showImageOnFail(R.drawable.default_avatar);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        this.displayOptions = builder.build();
    }

    // A trailing loader row is replaced by the new item.
    public void addItem(CuesBean cuesBean) {
        int oldSize = this.items.size();
        // When the list is empty, the item simply becomes the first row.
        if (this.items.size() <= 0) {
            this.items.add(cuesBean);
        } else if (this.items.get(this.items.size() - 1).getType() == this.loaderViewType) {
            this.items.remove(this.items.size() - 1);
            this.items.add(cuesBean);
        } else {
            this.items.add(cuesBean);
        }
        if (this.items.size() > 0) {
            // Only the last position is notified: a replaced loader is a change there, any other
            // add grows the list by one and is an insert.
            if (this.items.size() == oldSize) {
                notifyItemChanged(this.items.size() - 1);
            } else {
                notifyItemInserted(this.items.size() - 1);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Raw types 1 and 2 equal the view type ids. Any other value, 3 included, is shown as a
        // loader row.
        if (this.items.get(i).getType() == 1) {
            return this.questionViewType;
        }
        if (this.items.get(i).getType() == 2) {
            return this.answerViewType;
        }
        return this.loaderViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CuesViewHolder cuesViewHolder = (CuesViewHolder) viewHolder;
        if (getItemViewType(i) == this.questionViewType) {
            cuesViewHolder.questionText.setText(this.items.get(i).getDescription());
            // A row without a timestamp hides the date.
            if (TextUtils.isEmpty(this.items.get(i).getTimestamp())) {
                cuesViewHolder.dateText.setVisibility(View.GONE);
            } else {
                // Turns 24-hour server time into a 12-hour display with an AM/PM marker and a
                // short month name.
                cuesViewHolder.dateText.setText(Utils.getInstance().reformatDate(this.items.get(i).getTimestamp(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));
                cuesViewHolder.dateText.setVisibility(View.VISIBLE);
            }
            // Orientation 1 is vertical and not reversed. The layout manager and ActionsAdapter
            // are rebuilt on every bind, so options always match the current item.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 1, false);
            cuesViewHolder.optionsList.setLayoutManager(linearLayoutManager);
            cuesViewHolder.optionsList.setAdapter(new ActionsAdapter(this.context, this.items.get(i).getArrayList_options(), this, i));
            // Hidden options collapse the list. Visible options that are empty leave the
            // visibility unchanged, so a reused view keeps its earlier state.
            if (!this.items.get(i).getOptionsVisible()) {
                cuesViewHolder.optionsList.setVisibility(View.GONE);
            } else if (this.items.get(i).getArrayList_options().size() != 0) {
                cuesViewHolder.optionsList.setVisibility(View.VISIBLE);
            }
        } else if (getItemViewType(i) == this.answerViewType) {
            cuesViewHolder.answerText.setText(this.items.get(i).getText());
            // The avatar URL comes from stored preferences, not from the item, so every answer row
            // shows the same picture. An empty value falls back to the default avatar.
            String picUrl = DataStoreManager.Companion.getInstance(this.context, "PreferencesBeatRoute").getString(PreferenceKeys.picUrlKey, "").toString();
            ImageView imageView = cuesViewHolder.topImage;
            if (!TextUtils.isEmpty(picUrl)) {
                this.imageLoader.displayImage(picUrl, imageView, this.displayOptions, new CuesImageListener(this, imageView));
            } else {
                SharedAdapters.setImageResource(this.context, R.drawable.default_avatar, imageView);
            }
        } else {
            // Loader rows only animate; no data is bound.
            cuesViewHolder.progressBar.startAnimation();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout is chosen by view type, and any other type gets the loader layout.
        if (i == this.questionViewType) {
            return new CuesViewHolder(AppHelpers.inflateView(viewGroup, R.layout.item_cues_ques, viewGroup, false));
        }
        if (i == this.answerViewType) {
            return new CuesViewHolder(AppHelpers.inflateView(viewGroup, R.layout.item_cues_answer, viewGroup, false));
        }
        return new CuesViewHolder(AppHelpers.inflateView(viewGroup, R.layout.item_cues_loader, viewGroup, false));
    }

    // Drops the trailing loader row, if present.
    public void removeLoadingItem() {
        // On an empty list nothing is removed or notified.
        if (this.items.size() > 0) {
            if (this.items.get(this.items.size() - 1).getType() == this.loaderViewType) {
                this.items.remove(this.items.size() - 1);
            }
            notifyDataSetChanged();
        }
    }
}
