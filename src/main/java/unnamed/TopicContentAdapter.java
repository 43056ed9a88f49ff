package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.TopicViewActivity;
import com.gz.vitalwires.dao.ContentViewCount;
import com.gz.vitalwires.dao.Contents;
import com.gz.vitalwires.dao.Download;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.model.Response.FilesToDownload;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.views.AdjustableImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TopicContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These fields are static so the static TopicViewHolder can reach them. Each new adapter
     * overwrites them, so every holder sees the values of the most recently constructed adapter.
     */
    public static TopicData topicData;
    public static Context context;
    private static TopicActionListener listener;
    ImageLoaderHelper imageLoader;
    private static SQLiteDataSource dataSource;
    ArrayList<FilesToDownload> filesToDownload;
    ImageLoaderHelper.ImageListener imageCallback;
    private boolean viewCountHidden;
    private ArrayList<ContentViewCount> viewCounts;
    private boolean receiverRegistered;
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            setReceiverRegistered(true);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            setReceiverRegistered(false);
        }
    };

    /**
     * This only reacts to "message_progress" broadcasts. It shows a toast once a download reports
     * progress 100.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("message_progress")) {
                Download download = intent.getParcelableExtra("download");
                if (download.getProgress() == 100) {
                    Toast.makeText(context, context.getString(R.string.download_complete), Toast.LENGTH_LONG).show();
                }
            }
        }
    };


    /**
     * This registers the progress receiver on the local broadcast manager of the given context as
     * soon as the adapter is built.
     */
    public TopicContentAdapter(Context context, TopicActionListener listener, TopicData topicData, ArrayList<ContentViewCount> viewCounts, boolean viewCountHidden, SQLiteDataSource dataSource) {
        this.context = context;
        this.viewCountHidden = viewCountHidden;
        this.topicData = topicData;
        this.viewCounts = viewCounts;
        this.imageLoader = new ImageLoaderHelper(context);
        this.dataSource = dataSource;
        filesToDownload = new ArrayList<>();
        this.listener = listener;
        LocalBroadcastManager.getInstance(this.context)
                .registerReceiver(downloadReceiver, AppHelpers2.intentFilterFor("message_progress"));
        receiverRegistered = true;
    }

    private void setReceiverRegistered(boolean register) {
        if (register == receiverRegistered) {
            return;
        }
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        if (register) {
            manager.registerReceiver(downloadReceiver, AppHelpers2.intentFilterFor("message_progress"));
        } else {
            manager.unregisterReceiver(downloadReceiver);
        }
        receiverRegistered = register;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setReceiverRegistered(true);
        recyclerView.addOnAttachStateChangeListener(windowListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        setReceiverRegistered(false);
    }

    /**
     * The en-US locale fixes '.' as the decimal separator, so Double.valueOf can parse the
     * formatted text back. For example, 3.14159 gives "3.14", which parses to 3.14. If the format
     * is not a DecimalFormat, the value comes back unrounded.
     */
    double roundToTwoDecimals(double value) {
        NumberFormat format = NumberFormat.getInstance(new Locale("en", "US"));
        if (format instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) format;
            // With "#.##", trailing zeros are dropped. 7.0 formats as "7" and parses back to 7.0,
            // so String.valueOf on the result prints "7.0", not "7".
            decimalFormat.applyPattern("#.##");
            value = Double.valueOf(decimalFormat.format(value));
        }
        return value;
    }

    /**
     * Empty or null URLs are ignored. A TopicData task must come with an ArticleHeaderHolder, and
     * a Contents task with a TopicViewHolder, or the cast throws.
     */
    public void loadImage(String url, Task task, ImageHolder holder) {
        if (!TextUtils.isEmpty(url)) {
            if (task instanceof TopicData) {
                ArticleHeaderHolder holder1 = (ArticleHeaderHolder) holder;
                imageCallback = new HeaderImageCallback(this, holder1);
                imageLoader.setImageListener(imageCallback);
                imageLoader.loadImage(url, holder1.detailImage);
            } else if (task instanceof Contents) {
                TopicViewHolder holder1 = (TopicViewHolder) holder;
                imageCallback = new TopicImageListener(this);
                imageLoader.setImageListener(imageCallback);
                imageLoader.loadImage(url, holder1.fullImage);
            }
        }
    }

    /**
     * This replaces the list without notifying; rows show the new counts only when they are
     * rebound.
     */
    public void setViewCounts(ArrayList<ContentViewCount> viewCounts) {
        this.viewCounts = viewCounts;
    }

    // one extra row for the header
    @Override
    public int getItemCount() {
        return topicData.getContents().size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header and content rows read topicData directly, so contents changes only show after
        // the adapter is notified.
        ArrayList<Contents> items = topicData.getContents();
        // This uses the holder's own adapter position, not the position argument, to index
        // contents and to number the heading.
        final int adapterPosition = holder.getAdapterPosition();
        if (holder instanceof ArticleHeaderHolder) {
            ArticleHeaderHolder headerHolder = (ArticleHeaderHolder) holder;
            headerHolder.heading.setText(topicData.getName());
            headerHolder.description.setText(Html.fromHtml(topicData.getDescription()));
            // An empty feature image name gets the default thumbnail. Otherwise a cached presigned
            // URL is loaded, or fetchS3Url resolves one for this holder.
            if (topicData.getFeature_image().equalsIgnoreCase("")) {
                headerHolder.detailImage.setBackgroundResource(R.drawable.ic_detail_default_thumbnail);

            } else {
                if (!TextUtils.isEmpty(topicData.getPreSignedS3URL())) {
                    String url = topicData.getPreSignedS3URL();
                    imageCallback = new HeaderImageCallback(this, headerHolder);
                    imageLoader.setImageListener(imageCallback);
                    imageLoader.loadImage(url, headerHolder.detailImage);
                } else {
                    String file_type = "image";
                    Utils.getInstance().fetchS3Url(context, "learn_demo", topicData.getFeature_image(), topicData.getId(), topicData, headerHolder, file_type);
                }
            }
            String start_date = topicData.getStart_date();
            String d;
            String ed;
            // Both dates arrive as yyyy-MM-dd and are shown as dd MMM yyyy. The "to" part is only
            // appended when the reformatted end date is not empty.
            d = Utils.getInstance().reformatDate(start_date, "yyyy-MM-dd", "dd MMM yyyy");
            String endDate = topicData.getEnd_date();
            ed = Utils.getInstance().reformatDate(endDate, "yyyy-MM-dd", "dd MMM yyyy");
            headerHolder.date.setText(context.getString(R.string.from) + d);
            if (!TextUtils.isEmpty(ed)) {
                headerHolder.date.setText(context.getString(R.string.from) + d + context.getString(R.string._to_) + ed);
            }
            // context must be an Activity for this cast. Closing the header finishes the whole
            // screen.
            headerHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) context).finish();
                }
            });
        } else if (holder instanceof TopicViewHolder) {
            // Row 0 is the header, so content rows are shifted by one. For example, adapter
            // position 3 shows contents index 2, and its heading reads "3. " plus that item's
            // name.
            Contents c = items.get(adapterPosition - 1);
            ((TopicViewHolder) holder).position = adapterPosition;
            ((TopicViewHolder) holder).topicHeading.setText(adapterPosition + ". " + c.getName());
            // The queued downloads are reloaded on each bind, so a row reflects downloads started
            // elsewhere when it is rebound.
            filesToDownload = dataSource.getAllFileToDownload();
            ((TopicViewHolder) holder).topicDetail.setText(Html.fromHtml(c.getDescription()));
            if (c.is_shareable.equalsIgnoreCase("1")) {
                ((TopicViewHolder) holder).shareButton.setVisibility(View.VISIBLE);
            } else {
                ((TopicViewHolder) holder).shareButton.setVisibility(View.GONE);
            }
            // File type is compared ignoring case. A type other than image, pdf, audio or video
            // leaves the recycled holder's views as they were.
            if (c.getFile_type().equalsIgnoreCase("image")) {
                ((TopicViewHolder) holder).playButton.setVisibility(View.GONE);
                ((TopicViewHolder) holder).contentImage.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).downloadFileImage.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).downloadFileImage.setBackgroundResource(R.drawable.ic_download_icon_1);
                ((TopicViewHolder) holder).imageInfoLayout.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).fullImage.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).imageContainer.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).fileParentLayout.setVisibility(View.GONE);
                ((TopicViewHolder) holder).fileText.setVisibility(View.GONE);
                ((TopicViewHolder) holder).fileTextImage.setVisibility(View.VISIBLE);
                // getContent_size() must hold a number, or Double.valueOf throws. A size of 1.5 is
                // shown as "1.5" followed by the _mb string.
                String size = String.valueOf(roundToTwoDecimals(Double.valueOf(c.getContent_size())));
                ((TopicViewHolder) holder).fileTextImage.setText(AppHelpers2.newBuilderFrom(size)
                        .append(context.getString(R.string._mb)).toString());
                ((TopicViewHolder) holder).downloadTopic.setVisibility(View.VISIBLE);

                ((TopicViewHolder) holder).downloadTopic.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).saveOfflineFileText.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).contentContainer.setVisibility(View.GONE);

                ((TopicViewHolder) holder).contentImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).videoInfoLayout.setVisibility(View.GONE);
                ((TopicViewHolder) holder).downloadFile.setVisibility(View.GONE);
                ((TopicViewHolder) holder).videoLayout.setVisibility(View.GONE);
                // Content ids are matched ignoring case. If several counts match, each one is
                // applied in turn and the last one's views text stays. With a null list the row
                // keeps whatever the recycled holder last showed.
                if (viewCounts != null) {
                    for (int j = 0; j < viewCounts.size(); j++) {
                        ContentViewCount contentViewCount = viewCounts.get(j);
                        if (c.getId().equalsIgnoreCase(contentViewCount.getContent_id())) {
                            if (!viewCountHidden) {
                                ((TopicViewHolder) holder).viewCountIcon.setVisibility(View.VISIBLE);
                            }
                            ((TopicViewHolder) holder).viewCountText.setText(contentViewCount.getViews());
                            ((TopicViewHolder) holder).viewCountIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // The loop above makes the icon visible on every match whatever the flag says, so
                // hiding has to be forced here, after the loop.
                if (viewCountHidden) {
                    ((TopicViewHolder) holder).viewCountIcon.setVisibility(View.GONE);
                }
                // A value of 2 is what this adapter treats as saved offline: it shows the
                // saved-offline label, the downloaded icon and the menu. Any other value shows the
                // save-offline controls.
                if (c.isIs_file_downloaded() == 2) {
                    ((TopicViewHolder) holder).imageProgress.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).cancelText.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).cancelText.setText(context.getString(R.string.saved_offline));
                    ((TopicViewHolder) holder).cancelText.setClickable(false);
                    ((TopicViewHolder) holder).downloadFileImage.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).saveOffline.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).menuButton.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).downloadFileImage.setBackgroundResource(R.drawable.ic_downloaded_icon);
                    ((TopicViewHolder) holder).downloadFileImage.setTag(R.drawable.ic_downloaded_icon);
                    try {
                        // The saved image is read from the app's files directory under its
                        // filename. If the file is missing, the image view keeps what the recycled
                        // holder last showed.
                        String fileToMove = context.getFilesDir().getAbsolutePath() + "/" + c.getFilename();
                        File file = new File(fileToMove);
                        if (file.exists()) {
                            // Decoding is sampled to the screen width and a height of 200 px,
                            // which keeps large files from being decoded at full size.
                            int image_width = context.getResources().getDisplayMetrics().widthPixels;
                            int image_height = 200;
                            try {
                                Bitmap bm = Utils.getInstance().decodeSampledBitmap(fileToMove, image_width, image_height);
                                ((TopicViewHolder) holder).fullImage.setImageBitmap(bm);
                            } catch (Exception e) {
                                // a failed decode leaves the image as it is
                            }
                        }
                    } catch (Exception e) {
                        System.out.println("");
                    }
                } else {
                    ((TopicViewHolder) holder).downloadFileImage.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).menuButton.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).imageProgress.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).cancelText.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).cancelText.setClickable(true);
                    ((TopicViewHolder) holder).saveOffline.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).downloadFileImage.setTag(R.drawable.ic_download_icon_1);
                    // If a presigned URL is cached it is loaded directly. Otherwise fetchS3Url is
                    // given the item and holder to resolve the URL.
                    try {
                        if (!TextUtils.isEmpty(c.getPreSignedS3URL())) {
                            String url = c.getPreSignedS3URL();
                            imageCallback = new TopicImageListener(this);
                            imageLoader.setImageListener(imageCallback);
                            imageLoader.loadImage(url, ((TopicViewHolder) holder).fullImage);
                        } else {
                            Utils.getInstance().fetchS3Url(context, "learn_demo", c.getFilename(), c.getTopic_id(), c, (TopicViewHolder) holder, "image");
                        }
                    } catch (Exception e) {
                        System.out.println("");
                    }
                }

                // This runs after the downloaded/not-downloaded branch, so a queued download
                // overrides that state with progress and cancel. The list is reloaded from the
                // database on each bind. A row matches when the queued path contains the item's
                // filename.
                for (int l = 0; l < filesToDownload.size(); l++) {
                    FilesToDownload download = filesToDownload.get(l);
                    if (download.getPath().contains(c.filename)) {
                        ((TopicViewHolder) holder).downloadFileImage.setBackgroundResource(R.drawable.ic_download_icon_1);
                        ((TopicViewHolder) holder).saveOffline.setVisibility(View.GONE);
                        ((TopicViewHolder) holder).downloadFileImage.setVisibility(View.GONE);
                        ((TopicViewHolder) holder).cancelText.setVisibility(View.VISIBLE);
                        SharedFunctions.setTextFromResource(context, R.string.cancel, ((TopicViewHolder) holder).cancelText);
                        ((TopicViewHolder) holder).imageProgress.setVisibility(View.VISIBLE);
                        ((TopicViewHolder) holder).imageContainer.setVisibility(View.VISIBLE);
                        ((TopicViewHolder) holder).saveOffline.setVisibility(View.GONE);
                        ((TopicViewHolder) holder).menuButton.setVisibility(View.GONE);
                    }
                }

            } else if (c.getFile_type().equalsIgnoreCase("pdf")) {
                ((TopicViewHolder) holder).playButton.setVisibility(View.GONE);
                ((TopicViewHolder) holder).fileText.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).downloadFileImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).fileTextImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).imageContainer.setVisibility(View.GONE);
                ((TopicViewHolder) holder).downloadTopic.setVisibility(View.GONE);
                ((TopicViewHolder) holder).contentImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).downloadTopic.setVisibility(View.GONE);
                ((TopicViewHolder) holder).imageInfoLayout.setVisibility(View.GONE);
                ((TopicViewHolder) holder).videoInfoLayout.setVisibility(View.GONE);
                ((TopicViewHolder) holder).fileParentLayout.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).fileParentLayout.setVisibility(View.VISIBLE);
                if (viewCounts != null) {
                    for (int j = 0; j < viewCounts.size(); j++) {
                        ContentViewCount contentViewCount = viewCounts.get(j);
                        if (c.getId().equalsIgnoreCase(contentViewCount.getContent_id())) {
                            if (!viewCountHidden) {
                                ((TopicViewHolder) holder).viewCountIcon.setVisibility(View.VISIBLE);
                            }
                            ((TopicViewHolder) holder).viewCountText.setText(contentViewCount.getViews());
                            ((TopicViewHolder) holder).viewCountIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (viewCountHidden) {
                    ((TopicViewHolder) holder).viewCountIcon.setVisibility(View.GONE);
                }
                ((TopicViewHolder) holder).videoLayout.setVisibility(View.GONE);
                // As with images, the size string must be numeric, and it is shown rounded to two
                // decimals followed by the _mb string.
                String size = String.valueOf(roundToTwoDecimals(Double.valueOf(c.getContent_size())));
                ((TopicViewHolder) holder).fileText.setText(AppHelpers2.newBuilderFrom(size)
                        .append(context.getString(R.string._mb)).toString());
                ((TopicViewHolder) holder).fullImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).contentContainer.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).saveOfflineFileText.setVisibility(View.GONE);
                ((TopicViewHolder) holder).downloadFile.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).contentImage.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).contentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.myfinalpdf));
                // For pdf rows, 2 marks the item saved offline, using the content-row views rather
                // than the image ones.
                if (c.isIs_file_downloaded() == 2) {
                    ((TopicViewHolder) holder).saveOfflineContent.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).filePprogress.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).cancelTextContent.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).cancelTextContent.setText(context.getString(R.string.saved_offline));
                    ((TopicViewHolder) holder).cancelTextContent.setClickable(false);
                    ((TopicViewHolder) holder).menuButton.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).downloadFile.setBackgroundResource(R.drawable.ic_downloaded_icon);
                    ((TopicViewHolder) holder).downloadFile.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).downloadFile.setTag(R.drawable.ic_downloaded_icon);

                } else {
                    ((TopicViewHolder) holder).downloadFile.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).filePprogress.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).cancelTextContent.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).menuButton.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).cancelTextContent.setClickable(true);
                    ((TopicViewHolder) holder).downloadFile.setBackgroundResource(R.drawable.ic_download_icon_1);
                    ((TopicViewHolder) holder).downloadFile.setTag(R.drawable.ic_download_icon_1);
                    ((TopicViewHolder) holder).saveOfflineContent.setVisibility(View.VISIBLE);
                }
                // A queued download for this file overrides the saved and not-saved state set
                // above with progress and cancel.
                for (int l = 0; l < filesToDownload.size(); l++) {
                    FilesToDownload download = filesToDownload.get(l);
                    if (download.getPath().contains(c.filename)) {
                        ((TopicViewHolder) holder).saveOfflineContent.setVisibility(View.GONE);
                        ((TopicViewHolder) holder).filePprogress.setVisibility(View.VISIBLE);
                        ((TopicViewHolder) holder).cancelTextContent.setVisibility(View.VISIBLE);
                        SharedFunctions.setTextFromResource(context, R.string.cancel, ((TopicViewHolder) holder).cancelTextContent);
                        ((TopicViewHolder) holder).downloadFile.setVisibility(View.GONE);
                        ((TopicViewHolder) holder).downloadFile.setVisibility(View.GONE);
                        ((TopicViewHolder) holder).menuButton.setVisibility(View.GONE);
                    }
                }
            } else if (c.getFile_type().equalsIgnoreCase("audio")) {
                ((TopicViewHolder) holder).playButton.setVisibility(View.GONE);
                ((TopicViewHolder) holder).fileText.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).fileTextImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).imageContainer.setVisibility(View.GONE);
                ((TopicViewHolder) holder).downloadFileImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).fileParentLayout.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).contentContainer.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).downloadTopic.setVisibility(View.GONE);
                ((TopicViewHolder) holder).fileParentLayout.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).contentImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).videoLayout.setVisibility(View.GONE);
                ((TopicViewHolder) holder).imageInfoLayout.setVisibility(View.GONE);
                ((TopicViewHolder) holder).downloadTopic.setVisibility(View.GONE);
                String size = String.valueOf(roundToTwoDecimals(Double.valueOf(c.getContent_size())));
                ((TopicViewHolder) holder).fileText.setText(AppHelpers2.newBuilderFrom(size)
                        .append(context.getString(R.string._mb)).toString());
                ((TopicViewHolder) holder).fullImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).videoInfoLayout.setVisibility(View.GONE);
                ((TopicViewHolder) holder).saveOfflineFileText.setVisibility(View.GONE);
                ((TopicViewHolder) holder).downloadFile.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).contentImage.setVisibility(View.VISIBLE);
                BundleFactory.setImageFromResource(context, R.drawable.mp3_preview, ((TopicViewHolder) holder).contentImage);
                if (viewCounts != null) {
                    for (int j = 0; j < viewCounts.size(); j++) {
                        ContentViewCount contentViewCount = viewCounts.get(j);
                        if (c.getId().equalsIgnoreCase(contentViewCount.getContent_id())) {
                            if (!viewCountHidden) {
                                ((TopicViewHolder) holder).viewCountIcon.setVisibility(View.VISIBLE);
                            }
                            ((TopicViewHolder) holder).viewCountText.setText(contentViewCount.getViews());
                            ((TopicViewHolder) holder).viewCountIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (viewCountHidden) {
                    ((TopicViewHolder) holder).viewCountIcon.setVisibility(View.GONE);
                }
                if (c.isIs_file_downloaded() == 2) {
                    ((TopicViewHolder) holder).saveOfflineContent.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).filePprogress.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).cancelTextContent.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).cancelTextContent.setText(context.getString(R.string.saved_offline));
                    ((TopicViewHolder) holder).cancelTextContent.setClickable(false);
                    ((TopicViewHolder) holder).downloadFile.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).downloadFile.setBackgroundResource(R.drawable.ic_downloaded_icon);
                    ((TopicViewHolder) holder).downloadFile.setTag(R.drawable.ic_downloaded_icon);
                    ((TopicViewHolder) holder).saveOfflineContent.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).menuButton.setVisibility(View.VISIBLE);
                } else {
                    ((TopicViewHolder) holder).downloadFile.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).filePprogress.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).cancelTextContent.setClickable(true);
                    ((TopicViewHolder) holder).cancelTextContent.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).saveOfflineContent.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).downloadFile.setBackgroundResource(R.drawable.ic_download_icon_1);
                    ((TopicViewHolder) holder).downloadFile.setTag(R.drawable.ic_download_icon_1);
                    ((TopicViewHolder) holder).menuButton.setVisibility(View.GONE);
                }
                // A queued download for this audio file shows progress and hides the download and
                // menu controls, whatever was set above.
                for (int l = 0; l < filesToDownload.size(); l++) {
                    FilesToDownload download = filesToDownload.get(l);
                    if (download.getPath().contains(c.filename)) {
                        ((TopicViewHolder) holder).saveOfflineContent.setVisibility(View.GONE);
                        ((TopicViewHolder) holder).filePprogress.setVisibility(View.VISIBLE);
                        ((TopicViewHolder) holder).cancelTextContent.setVisibility(View.VISIBLE);
                        ((TopicViewHolder) holder).downloadFile.setVisibility(View.GONE);
                        ((TopicViewHolder) holder).menuButton.setVisibility(View.GONE);
                        SharedFunctions.setTextFromResource(context, R.string.cancel, ((TopicViewHolder) holder).cancelTextContent);
                    }
                }
            } else if (c.getFile_type().equalsIgnoreCase("video")) {
                ((TopicViewHolder) holder).playButton.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).fullImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).contentContainer.setVisibility(View.GONE);
                ((TopicViewHolder) holder).imageContainer.setVisibility(View.GONE);
                ((TopicViewHolder) holder).fileText.setVisibility(View.GONE);
                ((TopicViewHolder) holder).fileTextImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).downloadTopic.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).videoSize.setVisibility(View.VISIBLE);
                // The video size label uses the same rounding and _mb suffix as the other types.
                String size = String.valueOf(roundToTwoDecimals(Double.valueOf(c.getContent_size())));
                ((TopicViewHolder) holder).videoSize.setText(AppHelpers2.newBuilderFrom(size)
                        .append(context.getString(R.string._mb)).toString());
                ((TopicViewHolder) holder).videoLayout.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).downloadFile.setVisibility(View.GONE);
                ((TopicViewHolder) holder).downloadFileImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).fileParentLayout.setVisibility(View.GONE);
                ((TopicViewHolder) holder).contentImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).contentImage.setVisibility(View.GONE);
                ((TopicViewHolder) holder).imageInfoLayout.setVisibility(View.GONE);
                ((TopicViewHolder) holder).videoInfoLayout.setVisibility(View.VISIBLE);
                if (viewCounts != null) {
                    for (int j = 0; j < viewCounts.size(); j++) {
                        ContentViewCount contentViewCount = viewCounts.get(j);
                        if (c.getId().equalsIgnoreCase(contentViewCount.getContent_id())) {
                            if (!viewCountHidden) {
                                ((TopicViewHolder) holder).viewCountIcon.setVisibility(View.VISIBLE);
                            }
                            ((TopicViewHolder) holder).viewCountText.setText(contentViewCount.getViews());
                            ((TopicViewHolder) holder).viewCountIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (viewCountHidden) {
                    ((TopicViewHolder) holder).viewCountIcon.setVisibility(View.GONE);
                }
                // For video rows, 2 marks the item saved offline and shows the downloaded icon on
                // downloadTopic.
                if (c.isIs_file_downloaded() == 2) {
                    ((TopicViewHolder) holder).saveOfflineFileText.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).videoProgress.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).cancelTextVideo.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).cancelTextVideo.setText(context.getString(R.string.saved_offline));
                    ((TopicViewHolder) holder).cancelTextVideo.setClickable(false);
                    ((TopicViewHolder) holder).downloadTopic.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).downloadTopic.setBackgroundResource(R.drawable.ic_downloaded_icon);
                    ((TopicViewHolder) holder).downloadTopic.setTag(R.drawable.ic_downloaded_icon);
                    ((TopicViewHolder) holder).menuButton.setVisibility(View.VISIBLE);
                } else {
                    ((TopicViewHolder) holder).saveOfflineFileText.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).downloadTopic.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).downloadTopic.setVisibility(View.VISIBLE);
                    ((TopicViewHolder) holder).downloadTopic.setBackgroundResource(R.drawable.ic_download_icon_1);
                    ((TopicViewHolder) holder).downloadTopic.setTag(R.drawable.ic_download_icon_1);
                    ((TopicViewHolder) holder).menuButton.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).videoProgress.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).cancelTextVideo.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).cancelTextVideo.setClickable(true);
                }

                // A queued download for this video overrides the state above with progress and
                // cancel. The tag goes back to the download icon.
                for (int l = 0; l < filesToDownload.size(); l++) {
                    FilesToDownload download = filesToDownload.get(l);
                    if (download.getPath().contains(c.filename)) {
                        ((TopicViewHolder) holder).saveOfflineFileText.setVisibility(View.GONE);
                        ((TopicViewHolder) holder).videoProgress.setVisibility(View.VISIBLE);
                        ((TopicViewHolder) holder).cancelTextVideo.setVisibility(View.VISIBLE);
                        SharedFunctions.setTextFromResource(context, R.string.cancel, ((TopicViewHolder) holder).cancelTextVideo);
                        ((TopicViewHolder) holder).downloadTopic.setVisibility(View.GONE);
                        ((TopicViewHolder) holder).menuButton.setVisibility(View.GONE);
                        ((TopicViewHolder) holder).downloadTopic.setTag(R.drawable.ic_download_icon_1);
                    }
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 are produced by getItemViewType, so the null holder is never returned
        // for them.
        RecyclerView.ViewHolder holder = null;
        View v = null;
        if (viewType == 0) {
            v = AppHelpers.inflateView(parent, R.layout.article_detail_header, parent, false);
            holder = new ArticleHeaderHolder(v);
        } else if (viewType == 1) {
            v = AppHelpers.inflateView(parent, R.layout.topic_layout, parent, false);
            holder = new TopicViewHolder(v);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header (type 0); every other position is a content row (type
        // 1).
        boolean isHeader = position == 0;
        if (isHeader) {
            return 0;
        } else {
            return 1;
        }
    }

    class ArticleHeaderHolder extends RecyclerView.ViewHolder implements ImageHolder {
        TextView heading, description, date;
        AdjustableImageView detailImage;
        ImageView cancelButton;

        public ArticleHeaderHolder(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.article_heading);
            description = itemView.findViewById(R.id.article_description);
            date = itemView.findViewById(R.id.date_text);
            cancelButton = itemView.findViewById(R.id.cancel_btn);
            detailImage = itemView.findViewById(R.id.detail_image);
            // The theme's selectableItemBackground gives the close button the standard touch
            // feedback.
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            cancelButton.setBackgroundResource(outValue.resourceId);
        }
    }

    /**
     * This is a static nested class, so it reads context, topicData, dataSource and listener
     * through the adapter's static fields. Its position field is set on every bind and is the only
     * link from a click back to the item.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ImageHolder {

        TextView topicHeading, cancelText, cancelTextContent, viewCountText, topicDetail, videoSize, saveOfflineContent, saveOffline, fileText, fileTextImage, saveOfflineFileText, cancelTextVideo;
        public ProgressBar videoProgress;
        AdjustableImageView fullImage;
        public ProgressBar filePprogress;
        RelativeLayout contentContainer, topicParentLayout, fileParentLayout, videoLayout, videoDownloadLayout, videoInfoLayout, imageInfoLayout, imageContainer;
        ImageView downloadTopic, playButton, downloadFile, contentImage, shareButton, downloadFileImage, menuButton, viewCountIcon;
        public ProgressBar imageProgress;
        public int position;

        public TopicViewHolder(View itemView) {
            super(itemView);
            topicHeading = itemView.findViewById(R.id.topic_heading);
            contentContainer = itemView.findViewById(R.id.container);
            cancelText = itemView.findViewById(R.id.cancelText);
            cancelTextContent = itemView.findViewById(R.id.cancelTextContent);
            viewCountText = itemView.findViewById(R.id.tvViewCount);
            topicDetail = itemView.findViewById(R.id.topic_detail);
            videoSize = itemView.findViewById(R.id.videoSize);
            topicParentLayout = itemView.findViewById(R.id.parentRel);
            saveOfflineContent = itemView.findViewById(R.id.saveOfflineContent);
            saveOffline = itemView.findViewById(R.id.saveOffline);
            downloadTopic = itemView.findViewById(R.id.download_topic);
            menuButton = itemView.findViewById(R.id.menuBtn);
            playButton = itemView.findViewById(R.id.play_btn);
            viewCountIcon = itemView.findViewById(R.id.imgViewCount);
            fileText = itemView.findViewById(R.id.fileText);
            fileTextImage = itemView.findViewById(R.id.fileTextImage);
            fullImage = itemView.findViewById(R.id.full_image);
            saveOfflineFileText = itemView.findViewById(R.id.saveofflineText);
            downloadFile = itemView.findViewById(R.id.download_file);

            filePprogress = itemView.findViewById(R.id.pBar);
            videoProgress = itemView.findViewById(R.id.pBarVideo);
            cancelTextVideo = itemView.findViewById(R.id.cancelTextVideo);
            imageContainer = itemView.findViewById(R.id.containerImage);
            contentImage = itemView.findViewById(R.id.content_image);
            fileParentLayout = itemView.findViewById(R.id.parentrel);
            RelativeLayout imageDownloadLayout = itemView.findViewById(R.id.imageDownloadRel);
            videoLayout = itemView.findViewById(R.id.videoRel);
            AdjustableImageView detailImage = itemView.findViewById(R.id.detail_image);
            videoInfoLayout = itemView.findViewById(R.id.vrel);
            imageInfoLayout = itemView.findViewById(R.id.imageRel);
            imageContainer = itemView.findViewById(R.id.containerImage);
            downloadFileImage = itemView.findViewById(R.id.download_file_image);
            imageProgress = itemView.findViewById(R.id.pBar_image);
            shareButton = itemView.findViewById(R.id.shareBtn);
            RelativeLayout contentDownloadLayout = itemView.findViewById(R.id.contentDownloadRel);
            videoDownloadLayout = itemView.findViewById(R.id.videoDownloadRel);
            // Click handling for the share, container, play, video, image, menu and parent views
            // all goes through onClick below and is dispatched by view id.
            shareButton.setBackgroundResource(R.drawable.ripple);
            menuButton.setBackgroundResource(R.drawable.ripple);
            shareButton.setOnClickListener(this);
            videoDownloadLayout.setOnClickListener(this);
            imageContainer.setOnClickListener(this);
            contentContainer.setOnClickListener(this);
            playButton.setOnClickListener(this);
            videoLayout.setOnClickListener(this);
            contentImage.setOnClickListener(this);
            fullImage.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            menuButton.setOnClickListener(this);
            topicParentLayout.setOnClickListener(this);
            // The cancel labels get their own listeners because their text also serves as the
            // saved-offline label.
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cancelText also shows the saved-offline label. A tap only counts as a cancel
                    // while the text equals the cancel string, and only then is the stored
                    // download record checked.
                    if (cancelText.getText().toString().equals(context.getString(R.string.cancel))) {
                        onCancelDownload(view);
                        ArrayList<Contents> contentsArrayList = dataSource.selectAllContentsForArticle(topicData.getId());
                        // The key is built from the database copy of the article's contents,
                        // indexed by position - 1. This assumes the database returns those
                        // contents in the same order as topicData.getContents(), which is what
                        // bind used.
                        String tag = AppHelpers.concatThreeStrings("learnDemoDownload/", contentsArrayList.get(position - 1).getTopic_id(), "/" + contentsArrayList.get(position - 1).getFilename());
                        String downloadId = dataSource.getFileToDOwnload(tag).getObserverId();
                        if (TextUtils.isEmpty(downloadId)) {
                            downloadFileImage.setVisibility(View.VISIBLE);
                            menuButton.setVisibility(View.GONE);
                            imageProgress.setVisibility(View.GONE);
                            cancelText.setVisibility(View.GONE);
                            saveOffline.setVisibility(View.VISIBLE);
                            downloadFileImage.setTag(R.drawable.ic_download_icon_1);
                        }
                    }

                }
            });
            cancelTextContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelTextContent.getText().toString().equals(context.getString(R.string.cancel))) {
                        onCancelDownload(view);
                    }
                    // Unlike the image row, this check runs on every tap, not just cancel taps. An
                    // empty observer id resets the row to its not-downloaded look.
                    ArrayList<Contents> contentsArrayList = dataSource.selectAllContentsForArticle(topicData.getId());
                    String tag = AppHelpers.concatThreeStrings("learnDemoDownload/", contentsArrayList.get(position - 1).getTopic_id(), "/" + contentsArrayList.get(position - 1).getFilename());
                    String downloadId = dataSource.getFileToDOwnload(tag).getObserverId();
                    if (TextUtils.isEmpty(downloadId)) {
                        downloadFile.setVisibility(View.VISIBLE);
                        filePprogress.setVisibility(View.GONE);
                        cancelTextContent.setVisibility(View.GONE);
                        saveOfflineContent.setVisibility(View.VISIBLE);
                        downloadFile.setBackgroundResource(R.drawable.ic_download_icon_1);
                        downloadFile.setTag(R.drawable.ic_download_icon_1);
                        menuButton.setVisibility(View.GONE);
                    }
                }
            });

            cancelTextVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelTextVideo.getText().toString().equals(context.getString(R.string.cancel))) {
                        onCancelDownload(view);
                    }

                    // This runs on every tap, as in the content row. An empty observer id for the
                    // stored download restores the save-offline controls.
                    ArrayList<Contents> contentsArrayList = dataSource.selectAllContentsForArticle(topicData.getId());
                    String tag = AppHelpers.concatThreeStrings("learnDemoDownload/", contentsArrayList.get(position - 1).getTopic_id(), "/" + contentsArrayList.get(position - 1).getFilename());
                    String downloadId = dataSource.getFileToDOwnload(tag).getObserverId();
                    if (TextUtils.isEmpty(downloadId)) {
                        saveOfflineFileText.setVisibility(View.VISIBLE);
                        videoProgress.setVisibility(View.GONE);
                        downloadTopic.setVisibility(View.VISIBLE);
                        downloadTopic.setVisibility(View.VISIBLE);
                        downloadTopic.setBackgroundResource(R.drawable.ic_download_icon_1);
                        downloadTopic.setTag(R.drawable.ic_download_icon_1);
                        menuButton.setVisibility(View.GONE);
                        cancelTextVideo.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * This enables again the containers a started download disabled, so the row can take a new
         * tap. Then it reports the cancel to the listener.
         */
        public void onCancelDownload(View view) {
            contentContainer.setClickable(true);
            contentContainer.setEnabled(true);
            imageContainer.setClickable(true);
            imageContainer.setEnabled(true);
            videoDownloadLayout.setClickable(true);
            videoDownloadLayout.setEnabled(true);

            ((TopicViewActivity) listener).onItemAction(view, position, null, null);
        }

        /**
         * Every branch casts the listener to TopicViewActivity. The listener given to the
         * constructor must be one, or the cast throws. Clicks are ignored while no listener is
         * set.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (listener != null) {
                switch (id) {
                    case R.id.full_image:
                        ((TopicViewActivity) listener).onItemAction(view, position, null, null);
                        break;
                    case R.id.container:
                        boolean status = Utils.getInstance().isOnline(context);
                        if (status) {
                            if (downloadFile.getTag() != null) {
                                // The tag holds a boxed drawable id set during bind. It can only
                                // be cast to int when it is not null, which the line above checks.
                                // The download-icon tag means this tap starts a download, so the
                                // container is disabled until a cancel or a menu tap enables it
                                // again.
                                if ((int) downloadFile.getTag() == R.drawable.ic_download_icon_1) {
                                    contentContainer.setClickable(false);
                                    contentContainer.setEnabled(false);
                                    saveOfflineContent.setVisibility(View.GONE);
                                    downloadFile.setVisibility(View.GONE);
                                    filePprogress.setVisibility(View.VISIBLE);
                                    cancelTextContent.setVisibility(View.VISIBLE);
                                    cancelTextContent.setText(context.getString(R.string.cancel));
                                } else {
                                    // Any other tag means the file is already saved. The container
                                    // stays enabled and no progress is shown.
                                    contentContainer.setClickable(true);
                                    contentContainer.setEnabled(true);
                                    filePprogress.setVisibility(View.GONE);
                                }
                            }
                            ((TopicViewActivity) listener).onItemAction(view, position, saveOfflineContent, downloadFile);
                        } else {
                            // While offline, only items already saved offline (value 2) are passed
                            // on; all others get a toast.
                            if (topicData.getContents().get(position - 1).is_file_downloaded == 2) {
                                ((TopicViewActivity) listener).onItemAction(view, position, saveOfflineContent, downloadFile);
                            } else {
                                Toast.makeText(context, context.getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    // The image row follows the same rule as the container: a download-icon tag
                    // starts a download, and otherwise only the progress bar is hidden.
                    case R.id.containerImage:
                        boolean status1 = Utils.getInstance().isOnline(context);
                        if (status1) {
                            if (downloadFileImage.getTag() != null) {
                                if ((int) downloadFileImage.getTag() == R.drawable.ic_download_icon_1) {
                                    saveOffline.setVisibility(View.GONE);
                                    downloadFileImage.setVisibility(View.GONE);
                                    imageProgress.setVisibility(View.VISIBLE);
                                    cancelText.setVisibility(View.VISIBLE);
                                    cancelText.setText(context.getString(R.string.cancel));
                                    saveOffline.setVisibility(View.GONE);
                                } else {
                                    imageProgress.setVisibility(View.GONE);

                                }
                            }
                            ((TopicViewActivity) listener).onItemAction(view, position, saveOfflineFileText, downloadFileImage);
                        } else {
                            // Offline taps only go through for items saved offline, as in the
                            // other branches.
                            if (topicData.getContents().get(position - 1).is_file_downloaded == 2) {
                                ((TopicViewActivity) listener).onItemAction(view, position, saveOfflineContent, downloadFile);
                            } else {
                                Toast.makeText(context, context.getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    case R.id.shareBtn:
                        ((TopicViewActivity) listener).onItemAction(view, position, null, null);
                        break;
                    // The menu re-enables all three download containers before handing off, so any
                    // that an earlier download tap disabled can be tapped again.
                    case R.id.menuBtn:
                        contentContainer.setClickable(true);
                        contentContainer.setEnabled(true);
                        imageContainer.setClickable(true);
                        imageContainer.setEnabled(true);
                        videoDownloadLayout.setClickable(true);
                        videoDownloadLayout.setEnabled(true);
                        ((TopicViewActivity) listener).onItemAction(view, position, saveOfflineFileText, downloadTopic);
                        break;
                    case R.id.parentRel:
                        ((TopicViewActivity) listener).onItemAction(view, position, null, null);
                        break;
                    case R.id.share_file_image:
                        ((TopicViewActivity) listener).onItemAction(view, position, saveOfflineFileText, downloadTopic);
                        break;
                    // When online, play is always passed on. When offline, it is passed on only
                    // for items saved offline.
                    case R.id.play_btn:
                        boolean status2 = Utils.getInstance().isOnline(context);
                        if (status2) {
                            ((TopicViewActivity) listener).onItemAction(view, position, null, null);
                        } else {
                            if (topicData.getContents().get(position - 1).is_file_downloaded == 2) {
                                ((TopicViewActivity) listener).onItemAction(view, position, saveOfflineContent, downloadFile);
                            } else {
                                Toast.makeText(context, context.getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    // A video with the download-icon tag starts downloading and switches to
                    // progress plus cancel. The listener is called either way.
                    case R.id.videoDownloadRel:
                        boolean status3 = Utils.getInstance().isOnline(context);
                        if (status3) {
                            if (downloadTopic.getTag() != null) {
                                if ((int) downloadTopic.getTag() == R.drawable.ic_download_icon_1) {
                                    saveOfflineFileText.setVisibility(View.GONE);
                                    downloadTopic.setVisibility(View.GONE);
                                    videoProgress.setVisibility(View.VISIBLE);
                                    cancelTextVideo.setVisibility(View.VISIBLE);
                                    cancelTextVideo.setText(context.getString(R.string.cancel));
                                } else {
                                    videoProgress.setVisibility(View.GONE);
                                }
                            }
                            ((TopicViewActivity) listener).onItemAction(view, position, saveOfflineFileText, downloadTopic);
                        } else {
                            if (topicData.getContents().get(position - 1).is_file_downloaded == 2) {
                                ((TopicViewActivity) listener).onItemAction(view, position, saveOfflineContent, downloadFile);
                            } else {
                                Toast.makeText(context, context.getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    case R.id.content_image:
                        boolean status4 = Utils.getInstance().isOnline(context);
                        if (status4) {
                            ((TopicViewActivity) listener).onItemAction(view, position, null, null);
                        } else {
                            if (topicData.getContents().get(position - 1).is_file_downloaded == 2) {
                                ((TopicViewActivity) listener).onItemAction(view, position, saveOfflineContent, downloadFile);
                            } else {
                                Toast.makeText(context, context.getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    // This mirrors the video download area, but the listener gets no extra views
                    // here.
                    case R.id.videoRel:
                        boolean status5 = Utils.getInstance().isOnline(context);
                        if (status5) {
                            if (downloadTopic.getTag() != null) {
                                if ((int) downloadTopic.getTag() == R.drawable.ic_download_icon_1) {
                                    saveOfflineFileText.setVisibility(View.GONE);
                                    downloadTopic.setVisibility(View.GONE);
                                    videoProgress.setVisibility(View.VISIBLE);
                                    cancelTextVideo.setVisibility(View.VISIBLE);
                                } else {
                                    videoProgress.setVisibility(View.GONE);
                                }
                            }
                            ((TopicViewActivity) listener).onItemAction(view, position, null, null);
                        } else {
                            if (topicData.getContents().get(position - 1).is_file_downloaded == 2) {
                                ((TopicViewActivity) listener).onItemAction(view, position, saveOfflineContent, downloadFile);
                            } else {
                                Toast.makeText(context, context.getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
                            }
                        }

                        break;

                }
            }

        }
    }

    /**
     * The adapter only stores this type. Callbacks go through a cast to TopicViewActivity instead.
     */
    public interface TopicActionListener {
    }
}
