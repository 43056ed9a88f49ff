package com.gz.vitalwires;

import com.gz.vitalwires.sqlite.DataStoreManager;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.NonScrollListView;
import com.gz.vitalwires.widgets.CustomFontTextView;
import com.gz.vitalwires.widgets.CustomS3ImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;

import unnamed.ActivityCallbacks;
import unnamed.SharedAdapters;
import unnamed.GsonHelper;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.ListUtils;
import unnamed.SkuStockAdapter;
import unnamed.TaskCallback;

/**
 * Shows one stock record passed in the "stock" extra. When "fromServer" is true the record is
 * fetched in the background and drawn once sendObject delivers it; otherwise the passed record is
 * drawn straight away.
 */
public class ViewStockSummaryActivity extends PermissionGateActivity
		implements ActivityCallbacks, TaskCallback {
	ArrayList<ProductLineItem> products, productsCopy;
	Stock stock;
	SkuStockAdapter adapter;
	TextView progressText;
	ProgressBar progressBar;

	RetrofitCancelOberver cancelObserver;
	LinearLayout remarksLayout, customAttributeLayout;
	CustomFontTextView remarksText;
	CustomS3ImageView image;
	RelativeLayout picLayout;
	public static final int DEFAULT_FLAG = 0;
	// The settings store; StockSummaryFetchTask hides the add-stock row when stock-in is switched off.
	DataStoreManager dm = DataStoreManager.Companion.getInstance(AppController.appContext, "PreferencesBeatRoute");

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Objects.requireNonNull(Utils.getInstance());

	}

	@Override
	public void onCreate(Bundle conbundlesavedInstanceState) {
		super.onCreate(conbundlesavedInstanceState);
		Objects.requireNonNull(Utils.getInstance());
		setContentView(R.layout.view_stock_summary_new);
		cancelObserver = new RetrofitCancelOberver();
		// The observer follows this activity's lifecycle, so the server call handed to track() is
		// tied to the activity rather than left running on its own.
		getLifecycle().addObserver(cancelObserver);
		initToolBar(this, getString(R.string.title_view_stock_summary), null, 0, 0);
		ImageLoader.getInstance();
		initToolBar(this, getString(R.string.title_view_stock_summary),getDrawable(R.drawable.white_toobar), 0, 0);
		progressBar = (ProgressBar) findViewById(R.id.pbar);
		progressText = (TextView) findViewById(R.id.progress_text);
		remarksLayout = (LinearLayout) findViewById(R.id.llRemarks);
		remarksText = (CustomFontTextView) findViewById(R.id.tvRemarks);
		image = (CustomS3ImageView) findViewById(R.id.ivCamera);
		picLayout = (RelativeLayout) findViewById(R.id.relPic);
		customAttributeLayout = (LinearLayout) findViewById(R.id.ll_custom_attribute);

		// Must be non-null. Both branches read it, and on the server path it is later replaced by
		// sendObject.
		stock = (Stock) (getIntent().getSerializableExtra("stock"));
		if (getIntent().getBooleanExtra("fromServer", false)) {
			// fetch the stock from server in the background
			progressText.setVisibility(View.VISIBLE);
			progressText.setText(getResources().getString(R.string.dialog_message_loading));
			progressBar.setVisibility(View.VISIBLE);

			new Thread(new Runnable() {
				@Override
				public void run() {

					// The call is built off the main thread and only registered here. The loaded
					// record comes back through sendObject, which swaps the field and redraws on
					// the UI thread.
					Call call = DBManager.getRetailerStockFromServer(ViewStockSummaryActivity.this, stock);
					cancelObserver.track(call);
				}
			}).start();
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// getProducts() must return a non-null list, because the ArrayList copy below
					// throws on null.
					products = stock.getProducts();

					if (TextUtils.isEmpty(stock.getRemarks())) {
						remarksLayout.setVisibility(View.GONE);
					} else {
						remarksLayout.setVisibility(View.VISIBLE);
						remarksText.setText(stock.getRemarks());
					}

					// The adapter works on a copy, so changes to its rows never touch the list
					// held by the stock.
					productsCopy = new ArrayList<ProductLineItem>(products);

					final NonScrollListView lstStockSummary = (NonScrollListView) findViewById(R.id.lvStockSummary);
					adapter = new SkuStockAdapter(ViewStockSummaryActivity.this, productsCopy, stock.getType());
					lstStockSummary.setAdapter(adapter);

					TextView address = (TextView) findViewById(R.id.tvAddress);
					String heading = "", productString = "";
					if (stock != null && stock.getRetailerName() != null) {
						heading = "<b><font color=\"#404040\">" + stock.getRetailerName();

						address.setText(Html
								.fromHtml(heading + productString));
					}

					TextView date = (TextView) findViewById(R.id.tvDate);
					TextView time = (TextView) findViewById(R.id.tvTime);

					if (TextUtils.isEmpty(stock.getImageName())) {
						picLayout.setVisibility(View.GONE);
					} else {
						if (getIntent().getBooleanExtra("fromServer", false)) {
								runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Utils.getInstance().fetchS3Url(ViewStockSummaryActivity.this, "retailer/retailer_stock/response",
											stock.getImageName(), "", null, image, "image");
									picLayout.setVisibility(View.VISIBLE);
									image.setVisibility(View.VISIBLE);
								}
							});

						} else {
							// decodeFile yields null for a missing or unreadable file, which
							// leaves the image view blank instead of failing.
							Bitmap b = BitmapFactory.decodeFile(stock.getImagepath());
							picLayout.setVisibility(View.VISIBLE);
							image.setVisibility(View.VISIBLE);
							image.setImageBitmap(b);
						}
					}
					// click on image
					image.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							final Dialog dialog = new Dialog(ViewStockSummaryActivity.this);
							dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
							final CustomS3ImageView popupView = (CustomS3ImageView) SharedAdapters.setupDialogView(dialog, 1, R.layout.image_dialoge, R.id.iv_popup);
							ImageView crossView = (ImageView) dialog.findViewById(R.id.iv_cross);
							if (getIntent().getBooleanExtra("fromServer", false)) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Order of preference: the URL already resolved on the
										// thumbnail, then one already on the popup, and only then
										// a fresh S3 lookup. The lookup's result returns through
										// onTaskResult with a null task.
										if (!TextUtils.isEmpty(image.getUrl())) {
											loadImage(ViewStockSummaryActivity.this, image.getUrl(), popupView);
										} else if(!TextUtils.isEmpty(popupView.getUrl())){
											loadImage(ViewStockSummaryActivity.this, popupView.getUrl(), popupView);
										} else {
											Utils.getInstance().fetchS3Url(ViewStockSummaryActivity.this, "retailer/retailer_stock/response",
													stock.getImageName(), "", null, popupView, "image");
										}
									}
								});
							} else {
								Pair<View, String> pair = Pair.create((View) popupView, getString(R.string.list_to_detail));
								ActivityOptionsCompat options = ActivityOptionsCompat
										.makeSceneTransitionAnimation(ViewStockSummaryActivity.this, pair);
								startActivity(new Intent(ViewStockSummaryActivity.this, PicViewActivity.class)
										.putExtra("fileName", "")
										.putExtra("source", "bitmapPath")
										.putExtra("bitmapPath", stock.getImagepath()), options.toBundle());
							}
						}
					});
					try {
						// The date line parses with a 12-hour pattern and only the day is kept.
						// The time line parses with the 24-hour pattern, so 14:05:00 shows as
						// 02:05 PM.
						date.setText(Utils.getInstance().reformatDate(stock.getCreationDate(),
								"yyyy-MM-dd hh:mm:ss", "dd MMM yyyy"));
						time.setText(Utils.getInstance().reformatDate(stock.getCreationDate(),
								"yyyy-MM-dd HH:mm:ss", "hh:mm a"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					List<CustomQuestionModel> customQuestions = stock.getCustom_attributes();
					if (ListUtils.isNotEmpty(customQuestions)) {

						for (final CustomQuestionModel ans : customQuestions) {
							// Inflated without a parent, so the row's root layout params are not
							// applied until addView.
							View v = getLayoutInflater().inflate(R.layout.row_custom_attribute_response, null);
							TextView question = (TextView) v.findViewById(R.id.tv_ques);
							final TextView answer = (TextView) v.findViewById(R.id.tv_ans);
							final CustomS3ImageView imgIV = (CustomS3ImageView) v.findViewById(R.id.iv_custom);
							LinearLayout llLinearLayout = (LinearLayout) v.findViewById(R.id.ll_answer);


							question.setText(ans.getField_name() + "");
							String answerStr = ans.getValue();
							// Any value wrapped in brackets is read as a JSON string list before
							// the field type is checked, so even an image field with such a value
							// is shown as text rows. An empty list leaves the single answer view
							// visible. A parse failure shows the value as plain text.
							if (!TextUtils.isEmpty(answerStr) && answerStr.startsWith("[") && answerStr.endsWith("]")) {
								try {
									List<String> string = GsonHelper.getGson().fromJson(answerStr, new TypeToken<List<String>>() {
									}.getType());
									for (String str : string) {
										View view = getLayoutInflater().inflate(R.layout.row_answer, null);
										TextView answerText = (TextView) view.findViewById(R.id.tv_ans_array);

										answer.setVisibility(View.GONE);
										answerText.setText(str);
										llLinearLayout.addView(view);
									}
								} catch (Exception e) {
									e.printStackTrace();
									answer.setVisibility(View.VISIBLE);
									answer.setText(answerStr);
								}
							} else if (ans.getField_type().equalsIgnoreCase("signature") || ans.getField_type().equalsIgnoreCase("image")) {
								if (TextUtils.isEmpty(ans.getValue())) {
									imgIV.setVisibility(View.GONE);
								} else {
									if (getIntent().getBooleanExtra("fromServer", false)) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Utils.getInstance().fetchS3Url(ViewStockSummaryActivity.this, "retailer/retailer_stock/response",
														ans.getValue(), "", null, imgIV, "image");
												answer.setVisibility(View.GONE);
												imgIV.setVisibility(View.VISIBLE);
											}
										});

									} else {
										Bitmap b = BitmapFactory.decodeFile(ans.getPath());
										answer.setVisibility(View.GONE);
										imgIV.setVisibility(View.VISIBLE);
										imgIV.setImageBitmap(b);
									}
								}

								imgIV.setOnClickListener(new View.OnClickListener() {
									public void onClick(View arg0) {
										final Dialog dialog = new Dialog(ViewStockSummaryActivity.this);
										dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
										final CustomS3ImageView popupView = (CustomS3ImageView) SharedAdapters.setupDialogView(dialog, 1, R.layout.image_dialoge, R.id.iv_popup);
										ImageView crossView = (ImageView) dialog.findViewById(R.id.iv_cross);
										if (getIntent().getBooleanExtra("fromServer", false)) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (!TextUtils.isEmpty(imgIV.getUrl())) {
														loadImage(ViewStockSummaryActivity.this, imgIV.getUrl(), popupView);
													} else if (!TextUtils.isEmpty(popupView.getUrl())) {
														loadImage(ViewStockSummaryActivity.this, popupView.getUrl(), popupView);
													} else {
														Utils.getInstance().fetchS3Url(ViewStockSummaryActivity.this, "retailer/retailer_stock/response",
																ans.getValue(), "", null, popupView, "image");
													}
												}
											});
										} else {

												Pair<View, String> pair = Pair.create((View) popupView, getString(R.string.list_to_detail));
												ActivityOptionsCompat options = ActivityOptionsCompat
														.makeSceneTransitionAnimation(ViewStockSummaryActivity.this, pair);

												startActivity(new Intent(ViewStockSummaryActivity.this, PicViewActivity.class)
														.putExtra("fileName", "")
														.putExtra("source", "bitmapPath")
														.putExtra("bitmapPath", ans.getPath()), options.toBundle());

										}

									}
								});
							} else {
								// Every other field type is shown as plain text, and the image
								// slot is hidden.
								answer.setVisibility(View.VISIBLE);
								imgIV.setVisibility(View.GONE);
								answer.setText(ans.getValue());
							}
							customAttributeLayout.addView(v);
						}
					}
				}
			});
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void sendmessage(String s) {
		if (!TextUtils.isEmpty(s)) {
			showToast(s);

		}
	}

	@Override
	public void sendObject(Object stock) {
		// Only a Stock may be passed here, otherwise the cast throws. Drawing is posted to the UI
		// thread because this can be reached from the background fetch.
		this.stock = (Stock) stock;

		runOnUiThread(new StockSummaryFetchTask(this));
	}

	@Override
	public void onTaskResult(Object object, Task task, ImageHolder apiImageHolder, String urlS) {
		if (task != null) {
			if (adapter != null) {
				adapter.updateRowImage((String) object, task, apiImageHolder);
			}
		} else {
			String imageUrl = (String) object;
			if (!TextUtils.isEmpty(imageUrl)) {
				CustomS3ImageView imageView = (CustomS3ImageView) apiImageHolder;
				// Storing the URL lets a later tap open the popup from it without another S3
				// lookup.
				imageView.setUrl(imageUrl);
				imageView.setOnClickListener(new ImageDetailClickListener(ViewStockSummaryActivity.this, imageView, imageUrl));
				ImageLoaderHelper loader = new ImageLoaderHelper(ViewStockSummaryActivity.this);
				loader.setImageListener(new ProgressHideListener(ViewStockSummaryActivity.this));
				loader.loadImageView(imageUrl, imageView);
			}
		}
	}


	/**
	 * Makes the holder open the detail view for this URL when tapped, then loads the image, with
	 * the listener hiding progress when done.
	 */
	static void loadImage(ViewStockSummaryActivity view, String url, ImageView holder) {
		holder.setOnClickListener(new ImageDetailClickListener(view, holder, url));
		ImageLoaderHelper loader = new ImageLoaderHelper(view);
		loader.setImageListener(new ProgressHideListener(view));
		loader.loadImageView(url, holder);
	}
}
