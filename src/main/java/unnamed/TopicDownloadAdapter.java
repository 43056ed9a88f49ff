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
import com.gz.vitalwires.activity.DownloadedTopicViewActivity;
import com.gz.vitalwires.dao.ContentViewCount;
import com.gz.vitalwires.dao.Contents;
import com.gz.vitalwires.dao.Download;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.views.AdjustableImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists a header row at position 0, followed by one row per entry of topicData's contents. Every
 * content row therefore sits at its contents index plus 1.
 */
public class TopicDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Static, so each new adapter overwrites it. The header's cancel button casts it to Activity,
	 * so the context passed in must be an Activity.
	 */
	public static Context appContext;

	private TopicData topicData;
	private boolean hideViewCount;
	private ArrayList<ContentViewCount> viewCounts;
	ImageLoaderHelper imageLoader;

	/**
	 * Shared by all instances, so the last constructed adapter's listener serves every
	 * TopicViewHolder. onClick casts it to DownloadedTopicViewActivity.
	 */
	private static ItemClickListener clickListener;

	/**
	 * Rounds half up to the given number of decimal places, e.g. 12.3456 with places 2 gives
	 * 1234.56, then 1235, then 12.35. places must be 0 or more: a negative value truncates factor
	 * to 0 and the result is NaN.
	 */
	public static double roundTo(double value, int places) {
		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	/**
	 * Each instance registers its own progressReceiver, so every registered adapter reacts to the
	 * same broadcast.
	 */
	public TopicDownloadAdapter(Context context, ItemClickListener listener, TopicData currentTopic) {
		appContext = context;
		this.hideViewCount = hideViewCount;
		topicData = currentTopic;

		this.viewCounts = viewCounts;
		imageLoader = new ImageLoaderHelper(appContext);

		clickListener = listener;

		// Listen for download progress broadcasts
		LocalBroadcastManager.getInstance(appContext).registerReceiver(progressReceiver, AppHelpers2.intentFilterFor("message_progress"));
		receiverRegistered = true;
	}

	private boolean receiverRegistered;

	private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
		@Override
		public void onViewAttachedToWindow(View v) {
			setProgressReceiverRegistered(true);
		}

		@Override
		public void onViewDetachedFromWindow(View v) {
			setProgressReceiverRegistered(false);
		}
	};

	private void setProgressReceiverRegistered(boolean register) {
		if (register == receiverRegistered) {
			return;
		}
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(appContext);
		if (register) {
			manager.registerReceiver(progressReceiver, AppHelpers2.intentFilterFor("message_progress"));
		} else {
			manager.unregisterReceiver(progressReceiver);
		}
		receiverRegistered = register;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		recyclerView.addOnAttachStateChangeListener(windowListener);
		setProgressReceiverRegistered(true);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		recyclerView.removeOnAttachStateChangeListener(windowListener);
		setProgressReceiverRegistered(false);
	}

	/**
	 * Declares no methods. Clicks reach the host only through a cast to
	 * DownloadedTopicViewActivity, so any other implementation fails with ClassCastException on
	 * the first click.
	 */
	public interface ItemClickListener {
		void handleItemClick(View view, int position);
	}

	@Override
	public int getItemCount() {
		// contents must not be null. An empty list still yields 1, the header row alone.
		int defaultSize = topicData.getContents().size();
		return defaultSize + 1;
	}

	/**
	 * Static, so it reaches the listener only through the static clickListener.
	 */
	public static class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView viewCountText;
		TextView fileText;
		TextView heading;
		TextView detailText;
		TextView fileTextImage;
		TextView videoSizeText;
		TextView cancelText;
		TextView videoCancelText;
		TextView contentCancelText;
		TextView saveOfflineText;
		TextView saveOfflineContentText;
		ImageView playButton;
		ImageView shareButton;

		AdjustableImageView fullImage;

		ImageView downloadFileButton;
		ImageView downloadTopicButton;
		ImageView downloadFileImageButton;
		ImageView viewCountIcon;
		ImageView contentImage;
		ImageView menuButton;

		public ProgressBar videoProgressBar, progressBar, imageProgressBar;

		RelativeLayout videoRelLayout, parentLayout, contentDownloadLayout, videoDownloadLayout, imageDownloadLayout;
		RelativeLayout videoLayout, imageLayout, container, containerImageLayout;
		/**
		 * Adapter position including the header offset. It is set on every bind and passed
		 * unchanged to handleItemClick.
		 */
		public int position;

		public TopicViewHolder(View itemView) {

			super(itemView);
			heading = itemView.findViewById(R.id.topic_heading);
			contentCancelText = itemView.findViewById(R.id.cancelTextContent);
			videoCancelText = itemView.findViewById(R.id.cancelTextVideo);
			cancelText = itemView.findViewById(R.id.cancelText);
			container = itemView.findViewById(R.id.container);
			viewCountText = itemView.findViewById(R.id.tvViewCount);
			detailText = itemView.findViewById(R.id.topic_detail);
			videoSizeText = itemView.findViewById(R.id.videoSize);
			saveOfflineContentText = itemView.findViewById(R.id.saveOfflineContent);
			downloadTopicButton = itemView.findViewById(R.id.download_topic);
			menuButton = itemView.findViewById(R.id.menuBtn);
			playButton = itemView.findViewById(R.id.play_btn);
			viewCountIcon = itemView.findViewById(R.id.imgViewCount);
			fileText = itemView.findViewById(R.id.fileText);
			fileTextImage = itemView.findViewById(R.id.fileTextImage);
			fullImage = itemView.findViewById(R.id.full_image);
			saveOfflineText = itemView.findViewById(R.id.saveofflineText);
			downloadFileButton = itemView.findViewById(R.id.download_file);
			progressBar = itemView.findViewById(R.id.pBar);
			videoProgressBar = itemView.findViewById(R.id.pBarVideo);
			contentImage = itemView.findViewById(R.id.content_image);
			parentLayout = itemView.findViewById(R.id.parentrel);
			imageDownloadLayout = itemView.findViewById(R.id.imageDownloadRel);
			videoLayout = itemView.findViewById(R.id.videoRel);
			playButton = itemView.findViewById(R.id.play_btn);
			AdjustableImageView detailImage = itemView.findViewById(R.id.detail_image);
			videoRelLayout = itemView.findViewById(R.id.vrel);
			imageLayout = itemView.findViewById(R.id.imageRel);
			containerImageLayout = itemView.findViewById(R.id.containerImage);
			downloadFileImageButton = itemView.findViewById(R.id.download_file_image);
			imageProgressBar = itemView.findViewById(R.id.pBar_image);
			shareButton = itemView.findViewById(R.id.shareBtn);

			contentDownloadLayout = itemView.findViewById(R.id.contentDownloadRel);
			videoDownloadLayout = itemView.findViewById(R.id.videoDownloadRel);

			playButton.setBackgroundResource(R.drawable.ripple);

			downloadFileButton.setOnClickListener(this);
			videoDownloadLayout.setOnClickListener(this);

			contentDownloadLayout.setOnClickListener(this);
			imageDownloadLayout.setOnClickListener(this);

			playButton.setOnClickListener(this);
			videoLayout.setOnClickListener(this);
			contentImage.setOnClickListener(this);
			downloadTopicButton.setOnClickListener(this);
			downloadFileImageButton.setOnClickListener(this);
			fullImage.setOnClickListener(this);
			shareButton.setOnClickListener(this);
			menuButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			downloadFileButton.setOnClickListener(this);
			downloadTopicButton.setOnClickListener(this);
			videoDownloadLayout.setOnClickListener(this);
			playButton.setOnClickListener(this);
			videoLayout.setOnClickListener(this);
			contentImage.setOnClickListener(this);
			downloadFileImageButton.setOnClickListener(this);
			fullImage.setOnClickListener(this);
			shareButton.setOnClickListener(this);
			imageDownloadLayout.setOnClickListener(this);
			menuButton.setOnClickListener(this);

			// With no listener, a click does nothing, not even the progress bar change for
			// download_file.
			if (clickListener != null) {
				switch (view.getId()) {
					case R.id.imageDownloadRel:
						((DownloadedTopicViewActivity) clickListener).handleItemClick(view, this.position);
						break;
					case R.id.contentDownloadRel:
						((DownloadedTopicViewActivity) clickListener).handleItemClick(view, this.position);
						break;
					case R.id.download_file_image:
						((DownloadedTopicViewActivity) clickListener).handleItemClick(view, this.position);
						break;
					case R.id.download_file:
						// The tag holds the drawable id set during binding and must be an Integer.
						// With ic_download_icon_1 the spinner replaces the button; any other id
						// only hides the spinner. A null tag skips the UI change but the click is
						// still dispatched.
						if (downloadFileButton.getTag() != null) {
							int iconId = (int) downloadFileButton.getTag();
							saveOfflineContentText.setVisibility(View.GONE);
							if (iconId == R.drawable.ic_download_icon_1) {
								progressBar.setVisibility(View.VISIBLE);
								downloadFileButton.setVisibility(View.GONE);
							} else
								progressBar.setVisibility(View.GONE);
						}
						((DownloadedTopicViewActivity) clickListener).handleItemClick(view, this.position);
						break;
					case R.id.full_image:
						((DownloadedTopicViewActivity) clickListener).handleItemClick(view, this.position);
						break;
					case R.id.content_image:
						((DownloadedTopicViewActivity) clickListener).handleItemClick(view, this.position);
						break;
					case R.id.download_topic:
						((DownloadedTopicViewActivity) clickListener).handleItemClick(view, this.position);
						break;
					case R.id.shareBtn:
						((DownloadedTopicViewActivity) clickListener).handleItemClick(view, this.position);
						break;
					case R.id.videoRel:
						((DownloadedTopicViewActivity) clickListener).handleItemClick(view, this.position);
						break;
					case R.id.videoDownloadRel:
						((DownloadedTopicViewActivity) clickListener).handleItemClick(view, this.position);
						break;
					case R.id.play_btn:
						((DownloadedTopicViewActivity) clickListener).handleItemClick(view, this.position);
						break;
					case R.id.menuBtn:
						((DownloadedTopicViewActivity) clickListener).handleItemClick(view, this.position);
						break;
				}
			}
		}
	}

	/**
	 * A null or empty URL does nothing. imageHolder must be an ArticleHeaderViewHolder, otherwise
	 * the cast throws.
	 */
	public void loadPreSignedImage(String URL, Task task, ImageHolder imageHolder) {
		if (!TextUtils.isEmpty(URL)) {

			ArticleHeaderViewHolder articleHeaderViewHolder = (ArticleHeaderViewHolder)imageHolder;
			imageCallback = new NoOpCallback3();
			// The loader holds a single listener, so each load replaces the callback of the
			// previous one.
			imageLoader.setImageListener(imageCallback);
			imageLoader.loadImage(URL, articleHeaderViewHolder.detailImage);
		}
	}

	ImageLoaderHelper.ImageListener imageCallback;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

		String preSignedS3URL = "";
		ArrayList<Contents> contents = topicData.getContents();
		int currentPosition = viewHolder.getAdapterPosition();

		if (viewHolder instanceof ArticleHeaderViewHolder) {

			ArticleHeaderViewHolder articleHeaderViewHolder = (ArticleHeaderViewHolder)viewHolder;
			articleHeaderViewHolder.headingText.setText(topicData.getName());
			articleHeaderViewHolder.descriptionText.setText(Html.fromHtml(topicData.getDescription()));

			// getFeature_image must not be null. An empty name hides the header image entirely.
			if (topicData.getFeature_image().equalsIgnoreCase("")) {
				articleHeaderViewHolder.detailImage.setVisibility(View.GONE);
			} else {
				// A cached pre-signed URL is loaded directly. Without one, the lookup goes to
				// Utils together with the header holder, which implements ImageHolder.
				if (!TextUtils.isEmpty(topicData.getPreSignedS3URL())) {
					preSignedS3URL = topicData.getPreSignedS3URL();
					imageCallback = new NoOpCallback3();
					imageLoader.setImageListener(imageCallback);
					imageLoader.loadImage(preSignedS3URL, articleHeaderViewHolder.detailImage);
				} else {
					Utils.getInstance().fetchS3Url(appContext, "learn_demo", topicData.getFeature_image(), topicData.getId(), topicData,
							articleHeaderViewHolder, "image");
				}

			}

			String fromDate = topicData.getStart_date();
			String toDate = topicData.getEnd_date();
			String fDate = Utils.getInstance().reformatDate(fromDate, "yyyy-MM-dd", "dd MMM yyyy");
			String tDate = Utils.getInstance().reformatDate(toDate, "yyyy-MM-dd", "dd MMM yyyy");
			articleHeaderViewHolder.dateText.setText(appContext.getString(R.string.from) + fDate);
			// The end date is appended only when it reformats to a non-empty string; otherwise
			// only the start date is shown.
			if (!TextUtils.isEmpty(tDate)) {
				articleHeaderViewHolder.dateText.setText(appContext.getString(R.string.from) + fDate + appContext.getString(R.string.to_small) + tDate);
			}

			// Finishes the host; relies on appContext being an Activity.
			articleHeaderViewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					((Activity) appContext).finish();
				}
			});



		} else if (viewHolder instanceof TopicViewHolder) {

			// Subtracts the header row: adapter position 1 maps to contents index 0.
			Contents content = contents.get(viewHolder.getAdapterPosition() - 1);


			// is_shareable must not be null; only the exact value "1" shows the share button.
			if(content.is_shareable.equalsIgnoreCase("1")){
				((TopicViewHolder) viewHolder).shareButton.setVisibility(View.VISIBLE);
			}
			else{
				((TopicViewHolder) viewHolder).shareButton.setVisibility(View.GONE);

			}

			TopicViewHolder topicViewHolder = (TopicViewHolder)viewHolder;

			topicViewHolder.position = viewHolder.getAdapterPosition();
			topicViewHolder.heading.setText(content.getName());

			// With duplicate content ids, the last matching entry sets the text. A null list
			// leaves the text as the recycled view had it.
			if (viewCounts != null) {
				for (int i = 0; i < viewCounts.size(); i++) {
					ContentViewCount viewCount = viewCounts.get(i);
					String contentId = content.getId();
					String viewCountId = viewCount.getContent_id();
					if (contentId.equalsIgnoreCase(viewCountId)) {
						if (!hideViewCount) {
							topicViewHolder.viewCountIcon.setVisibility(View.VISIBLE);
						}
						topicViewHolder.viewCountText.setText(viewCount.getViews());
					}
				}
			}

			// Runs after the loop so a match can never re-show the icon while counts are hidden.
			if (hideViewCount) {
				topicViewHolder.viewCountIcon.setVisibility(View.GONE);
			}

			topicViewHolder.detailText.setText(Html.fromHtml(content.getDescription()));

			// Types are matched case-insensitively. Any type other than image, pdf, audio or video
			// changes no visibility, so a recycled holder keeps the previous row's layout.
			if (content.getFile_type().equalsIgnoreCase("image")) {
				topicViewHolder.playButton.setVisibility(View.GONE);
				topicViewHolder.contentImage.setVisibility(View.VISIBLE);
				topicViewHolder.downloadFileImageButton.setVisibility(View.VISIBLE);
				topicViewHolder.downloadFileImageButton.setBackgroundResource(R.drawable.ic_downloaded_icon);
				topicViewHolder.imageLayout.setVisibility(View.VISIBLE);
				topicViewHolder.fullImage.setVisibility(View.VISIBLE);
				topicViewHolder.containerImageLayout.setVisibility(View.VISIBLE);
				topicViewHolder.parentLayout.setVisibility(View.GONE);
				topicViewHolder.cancelText.setVisibility(View.VISIBLE);
				topicViewHolder.fileText.setVisibility(View.GONE);
				topicViewHolder.fileTextImage.setVisibility(View.VISIBLE);
				// content_size must parse as a number; a null or non-numeric value throws and is
				// not caught here. For example, "2.5" displays as "2.5" followed by the mb string.
				Double size = roundTo(Double.parseDouble(content.getContent_size()), 2);
				topicViewHolder.fileTextImage.setText(size + appContext.getString(R.string.mb));
				topicViewHolder.downloadTopicButton.setVisibility(View.VISIBLE);
				topicViewHolder.downloadTopicButton.setVisibility(View.VISIBLE);
				topicViewHolder.saveOfflineText.setVisibility(View.VISIBLE);
				topicViewHolder.container.setVisibility(View.GONE);
				// Later calls override earlier ones in this block. contentImage and
				// saveOfflineText end up GONE, and the download image button ends up VISIBLE.
				topicViewHolder.contentImage.setVisibility(View.GONE);
				topicViewHolder.videoRelLayout.setVisibility(View.GONE);
				topicViewHolder.downloadFileButton.setVisibility(View.GONE);
				topicViewHolder.viewCountIcon.setVisibility(View.GONE);
				topicViewHolder.videoLayout.setVisibility(View.GONE);
				topicViewHolder.saveOfflineText.setVisibility(View.GONE);
				topicViewHolder.imageProgressBar.setVisibility(View.GONE);
				topicViewHolder.downloadFileImageButton.setVisibility(View.VISIBLE);
				topicViewHolder.downloadFileImageButton.setBackgroundResource(R.drawable.ic_downloaded_icon);
				topicViewHolder.containerImageLayout.setVisibility(View.VISIBLE);
				try {
					// The image is read from app-private storage under its filename. If the file
					// is missing, fullImage keeps whatever bitmap the recycled view held.
					String path = appContext.getFilesDir().getAbsolutePath() + "/" + content.getFilename();
					File imgFile= new  File(path);
					if(imgFile.exists()){
						int screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
						Bitmap myBitmapWithSize = null;
						try {
							myBitmapWithSize = Utils.getInstance().decodeSampledBitmap(path,screenWidth,200);
							((TopicViewHolder) viewHolder).fullImage.setImageBitmap(myBitmapWithSize);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					System.out.print(e.getMessage());
				}
			} else if (content.getFile_type().equalsIgnoreCase("pdf")) {
				topicViewHolder.playButton.setVisibility(View.GONE);
				topicViewHolder.fileText.setVisibility(View.VISIBLE);
				topicViewHolder.downloadFileImageButton.setVisibility(View.GONE);
				topicViewHolder.fileTextImage.setVisibility(View.GONE);
				topicViewHolder.containerImageLayout.setVisibility(View.GONE);
				topicViewHolder.downloadTopicButton.setVisibility(View.GONE);
				// Overridden below: the last call leaves contentImage VISIBLE with the pdf
				// preview.
				topicViewHolder.contentImage.setVisibility(View.GONE);
				topicViewHolder.downloadTopicButton.setVisibility(View.GONE);
				topicViewHolder.imageLayout.setVisibility(View.GONE);
				topicViewHolder.videoRelLayout.setVisibility(View.GONE);
				topicViewHolder.parentLayout.setVisibility(View.VISIBLE);
				topicViewHolder.parentLayout.setVisibility(View.VISIBLE);
				topicViewHolder.viewCountIcon.setVisibility(View.GONE);
				topicViewHolder.contentCancelText.setVisibility(View.VISIBLE);
				topicViewHolder.videoLayout.setVisibility(View.GONE);
				Double size = roundTo(Double.parseDouble(content.getContent_size()), 2);
				topicViewHolder.fileText.setText(size + appContext.getString(R.string.mb));
				topicViewHolder.fullImage.setVisibility(View.GONE);
				topicViewHolder.container.setVisibility(View.VISIBLE);
				topicViewHolder.saveOfflineText.setVisibility(View.GONE);
				topicViewHolder.downloadFileButton.setVisibility(View.VISIBLE);
				topicViewHolder.contentImage.setVisibility(View.VISIBLE);
				SharedAdapters.setImageResource(appContext,R.drawable.myfinalpdf, topicViewHolder.contentImage);
				topicViewHolder.saveOfflineContentText.setVisibility(View.GONE);
				topicViewHolder.progressBar.setVisibility(View.GONE);

				topicViewHolder.downloadFileButton.setVisibility(View.VISIBLE);
				topicViewHolder.downloadFileButton.setBackgroundResource(R.drawable.ic_downloaded_icon);
				// The click handler reads this tag to decide whether to swap the button for the
				// spinner.
				topicViewHolder.downloadFileButton.setTag(R.drawable.ic_downloaded_icon);



			} else if (content.getFile_type().equalsIgnoreCase("audio")) {
				topicViewHolder.playButton.setVisibility(View.GONE);
				topicViewHolder.fileText.setVisibility(View.VISIBLE);
				topicViewHolder.fileTextImage.setVisibility(View.GONE);
				topicViewHolder.containerImageLayout.setVisibility(View.GONE);
				topicViewHolder.downloadFileImageButton.setVisibility(View.GONE);
				topicViewHolder.parentLayout.setVisibility(View.VISIBLE);
				topicViewHolder.container.setVisibility(View.VISIBLE);
				topicViewHolder.downloadTopicButton.setVisibility(View.GONE);
				topicViewHolder.parentLayout.setVisibility(View.VISIBLE);
				topicViewHolder.contentImage.setVisibility(View.GONE);
				topicViewHolder.videoLayout.setVisibility(View.GONE);
				topicViewHolder.imageLayout.setVisibility(View.GONE);
				topicViewHolder.contentCancelText.setVisibility(View.VISIBLE);
				topicViewHolder.downloadTopicButton.setVisibility(View.GONE);
				Double size = roundTo(Double.parseDouble(content.getContent_size()), 2);
				topicViewHolder.fileText.setText(size + appContext.getString(R.string.mb));
				topicViewHolder.fullImage.setVisibility(View.GONE);
				topicViewHolder.videoRelLayout.setVisibility(View.GONE);
				topicViewHolder.saveOfflineText.setVisibility(View.GONE);
				topicViewHolder.downloadFileButton.setVisibility(View.VISIBLE);
				topicViewHolder.contentImage.setVisibility(View.VISIBLE);
				SharedAdapters.setImageResource(appContext,R.drawable.mp3_preview, topicViewHolder.contentImage);
				topicViewHolder.saveOfflineContentText.setVisibility(View.GONE);
				topicViewHolder.progressBar.setVisibility(View.GONE);

				topicViewHolder.downloadFileButton.setVisibility(View.VISIBLE);
				topicViewHolder.downloadFileButton.setBackgroundResource(R.drawable.ic_downloaded_icon);
				topicViewHolder.downloadFileButton.setTag(R.drawable.ic_downloaded_icon);
				topicViewHolder.saveOfflineContentText.setVisibility(View.GONE);

			} else if (content.getFile_type().equalsIgnoreCase("video")) {
				topicViewHolder.playButton.setVisibility(View.VISIBLE);
				// Video rows show their preview on the play button and their size in videoSizeText
				// rather than fileText.
				SharedAdapters.setImageResource(appContext,R.drawable.video_preview, topicViewHolder.playButton);
				topicViewHolder.fullImage.setVisibility(View.GONE);
				topicViewHolder.container.setVisibility(View.GONE);
				topicViewHolder.containerImageLayout.setVisibility(View.GONE);
				topicViewHolder.videoCancelText.setVisibility(View.VISIBLE);
				topicViewHolder.fileText.setVisibility(View.GONE);

				topicViewHolder.fileTextImage.setVisibility(View.GONE);
				topicViewHolder.downloadTopicButton.setVisibility(View.VISIBLE);
				SharedAdapters.setImageResource(appContext,R.drawable.ic_downloaded_icon, topicViewHolder.downloadTopicButton);

				topicViewHolder.videoSizeText.setVisibility(View.VISIBLE);
				Double size = roundTo(Double.parseDouble(content.getContent_size()), 2);
				topicViewHolder.videoSizeText.setText(size + appContext.getString(R.string.mb));
				topicViewHolder.videoLayout.setVisibility(View.VISIBLE);
				topicViewHolder.downloadFileButton.setVisibility(View.GONE);
				topicViewHolder.downloadFileImageButton.setVisibility(View.GONE);
				topicViewHolder.parentLayout.setVisibility(View.GONE);
				topicViewHolder.contentImage.setVisibility(View.GONE);
				topicViewHolder.viewCountIcon.setVisibility(View.GONE);
				topicViewHolder.contentImage.setVisibility(View.GONE);
				topicViewHolder.imageLayout.setVisibility(View.GONE);
				topicViewHolder.videoRelLayout.setVisibility(View.VISIBLE);
				topicViewHolder.saveOfflineText.setVisibility(View.GONE);
				topicViewHolder.videoProgressBar.setVisibility(View.GONE);

			}

		}
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		View view;

		// getItemViewType only returns 0 (header) or 1 (content row); no other value reaches this
		// method.
		if (viewType == 0) {
			view = AppHelpers.inflateView(parent, R.layout.article_detail_header, parent, false);
			viewHolder = new ArticleHeaderViewHolder(view);
		} else if (viewType == 1) {
			view = AppHelpers.inflateView(parent, R.layout.topic_layout_download, parent, false);
			viewHolder = new TopicViewHolder(view);
		}
		return viewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		boolean isFirstItem = position == 0;
		if (isFirstItem) { // first item always is a header
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Only "message_progress" intents carrying a "download" parcelable are expected. A toast
	 * appears only when progress is exactly 100.
	 */
	private BroadcastReceiver progressReceiver = new BroadcastReceiver() {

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
	 * Inner, non-static class that reads appContext. It implements ImageHolder so the header can
	 * be handed to the image lookup and to loadPreSignedImage.
	 */
	class ArticleHeaderViewHolder extends RecyclerView.ViewHolder implements ImageHolder {
		TextView headingText;
		TextView descriptionText;
		TextView dateText;
		ImageView cancelButton;
		AdjustableImageView detailImage;

		public ArticleHeaderViewHolder(View itemView) {
			super(itemView);
			headingText = itemView.findViewById(R.id.article_heading);
			descriptionText = itemView.findViewById(R.id.article_description);
			dateText = itemView.findViewById(R.id.date_text);
			cancelButton = itemView.findViewById(R.id.cancel_btn);
			detailImage = itemView.findViewById(R.id.detail_image);

			// The final argument, true, resolves the attribute reference so that resourceId points
			// at the theme's selectable background drawable.
			TypedValue outValue = new TypedValue();
			appContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
			cancelButton.setBackgroundResource(outValue.resourceId);
		}
	}

}
