package com.gz.vitalwires.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import circularProgressBar.CircleProgressBar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.AppHelpers2;
import unnamed.Helpers;
import unnamed.FileDocumentAdapter;
import unnamed.FileDownloadTask;
import unnamed.FileDownloadTask.DownloadListener2;

/**
 * Shows one PDF. The file is either downloaded into the app's files directory first or opened
 * straight from a local path. Page, load and download callbacks all arrive on this activity.
 */
public class  CustomPdfViewActivity extends PermissionGateActivity implements OnPageChangeListener,
		OnLoadCompleteListener, OnPageErrorListener, DownloadListener2 {

	private boolean pdfLoaded = false;
	private PDFView pdfView;
	private LinearLayout controlPanel, jumpControl, nextControl, previousControl, zoomInControl, zoomOutControl, shareControl,printControl;
	private RelativeLayout pagePanel;

	private Button pageInputOkButton;
	private ImageView refreshImage;
	private CircleProgressBar progressBar;

	private int currentPage = 0;
	private int pageCount = 0;
	private String fileName, fileUrl, source;

	private File pdfFile;
	private Uri fileUri;

	private CustomPdfViewActivity activityContext;
	private String baseUrl;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.getSupportActionBar() != null) {
			this.getSupportActionBar().hide();
		}
		setContentView(R.layout.layout_invoice_pdf_view);
		pdfView = findViewById(R.id.pdfView);
		controlPanel = findViewById(R.id.control_panel);
		nextControl = findViewById(R.id.ll_control_next);
		previousControl = findViewById(R.id.ll_control_previous);
		zoomInControl = findViewById(R.id.ll_control_zoom_in);
		zoomOutControl = findViewById(R.id.ll_control_zoom_out);
		pagePanel = findViewById(R.id.control_page_panel);
		pageInputOkButton = findViewById(R.id.control_page_input_ok);
		refreshImage = findViewById(R.id.refreshImage);
		jumpControl = findViewById(R.id.ll_control_jump);
		shareControl = findViewById(R.id.ll_control_share);
		progressBar = findViewById(R.id.circular_progress_bar);
		printControl=findViewById(R.id.ll_control_print);
		findViewById(R.id.ll_control_share).setVisibility(View.VISIBLE);

		// Controls stay disabled until a download reports back or a local file is opened.
		setControlEnabled(false, controlPanel);
		refreshImage.setOnClickListener(controlClickListener);
		jumpControl.setOnClickListener(controlClickListener);
		pageInputOkButton.setOnClickListener(controlClickListener);
		nextControl.setOnClickListener(controlClickListener);
		previousControl.setOnClickListener(controlClickListener);
		zoomInControl.setOnClickListener(controlClickListener);
		zoomOutControl.setOnClickListener(controlClickListener);
		shareControl.setOnClickListener(controlClickListener);
		printControl.setOnClickListener(controlClickListener);
		activityContext = CustomPdfViewActivity.this;
		Intent intent = getIntent();
		if (intent != null) {
			source = intent.getStringExtra("source");
			// "custom" and "statury" are matched ignoring case and must be spelled as callers send
			// them. Both build the URL as a base plus the raw fileName.
			if (!TextUtils.isEmpty(source) && source.equalsIgnoreCase("custom")) {
				shareControl.setVisibility(View.GONE);
				fileName = getIntent().getStringExtra("fileName");
				baseUrl = DBManager.S3_URL_RETAILER_CUSTOMfIELDS;

				fileUrl = baseUrl + fileName;
				// The URL keeps the slashes, but the local name flattens them so the file sits
				// directly in getFilesDir(): "docs/a.pdf" becomes "docs_a.pdf".
				fileName = fileName.replace("/", "_");
				if (!TextUtils.isEmpty(fileUrl)) {
					pdfFile = new File(activityContext.getFilesDir(), fileName);
					progressBar.setVisibility(View.VISIBLE);
					FileDownloadTask downloadTask = new FileDownloadTask(activityContext, fileName, 0, pdfFile, "pdf", false);
					downloadTask.execute(fileUrl);
				}else {
					refreshImage.callOnClick();
				}
			} else if (!TextUtils.isEmpty(source) && source.equalsIgnoreCase("statury")) {
				shareControl.setVisibility(View.GONE);
				fileName = getIntent().getStringExtra("fileName");
				baseUrl = DBManager.S3_URL;
				fileUrl = baseUrl + fileName;
				fileName = fileName.replace("/", "_");
				if (!TextUtils.isEmpty(fileUrl)) {
					pdfFile = new File(activityContext.getFilesDir(), fileName);
					progressBar.setVisibility(View.VISIBLE);
					FileDownloadTask downloadTask = new FileDownloadTask(activityContext, fileName, 0, pdfFile, "pdf", false);
					downloadTask.execute(fileUrl);
				}else {
					refreshImage.callOnClick();
				}
			} else if (getIntent().hasExtra("file_url")) {
				// These branches require a "fileName" extra; without it replace() throws
				// NullPointerException.
				fileName = getIntent().getStringExtra("fileName").replace("/", "_");
				fileUrl = getIntent().getStringExtra("file_url");
				Log.v("CustomPdfViewActivity", fileUrl);
				if (!TextUtils.isEmpty(fileUrl)) {
					pdfFile = new File(activityContext.getFilesDir(), fileName);
					progressBar.setVisibility(View.VISIBLE);
					FileDownloadTask downloadTask = new FileDownloadTask(activityContext, fileName, 0, pdfFile, "pdf", false);
					downloadTask.execute(fileUrl);
				}
			} else if (getIntent().hasExtra("filepath")) {
				String filepath = getIntent().getStringExtra("filepath");
				fileName = getIntent().getStringExtra("fileName").replace("/", "_");
				fileUri = Uri.fromFile(new File(filepath));
				setControlEnabled(true, controlPanel);
				loadPdf(fileUri);
			}
		}
		pdfView.setBackgroundColor(Color.LTGRAY);
	}

	/**
	 * Recycles the view and loads it again at currentPage. If currentPage is negative or not below
	 * pageCount, currentPage is brought back into range and the shown page is kept. pageCount is 0
	 * until the first page change, so only page 0 loads before then.
	 */
	private void loadPdf(Uri mySrcuri) {
		// Set as soon as a load is tried, even if rendering later fails. onBackPressed relies on
		// it to delete the downloaded copy.
		pdfLoaded = true;
		if (currentPage < 0 || currentPage >= Math.max(pageCount, 1)) {
			currentPage = Math.max(0, Math.min(currentPage, pageCount - 1));
			return;
		}
		pdfView.recycle();
		try {
			if (pdfView.isRecycled()) {
				pdfView.fromUri(mySrcuri)
						.defaultPage(currentPage)
						.onPageChange(this)
						.enableAnnotationRendering(true)
						.onLoad(this)
						.scrollHandle(new DefaultScrollHandle(this))
						.spacing(10) // in dp
						.onPageError(this).swipeHorizontal(true)
						.load();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setControlEnabled(boolean enabled, View control) {
		control.setClickable(enabled);
		control.setEnabled(enabled);
		control.setAlpha(enabled ? 1 : 0.4f);
	}



	/**
	 * Keeps currentPage and pageCount in step with swipes, so next and previous count from the
	 * page on screen. The library's page index is 0-based.
	 */
	@Override
	public void onPageChanged(int page, int pageCount) {
		this.pageCount = pageCount;
		this.currentPage = page;
	}

	@Override
	public void onPageError(int page, Throwable t) {
		t.printStackTrace();
	}
        
    @Override
    public void onProgress(int progress) {
		progressBar.setProgress(progress);
    }
    
	@Override
	public void onDownloadComplete(boolean result, File file) {
		// Controls are enabled on both success and failure. On failure pdfLoaded stays false, so a
		// back press deletes nothing.
		progressBar.setVisibility(View.GONE);
		setControlEnabled(true, controlPanel);
		if (result) {
			refreshImage.setVisibility(View.GONE);
			// Loads from pdfFile, not from the file passed to the callback, so pdfFile must point
			// at the file this download wrote.
			fileUri = Uri.fromFile(new File(pdfFile.getAbsolutePath()));
			Objects.toString(fileUri);
			loadPdf(fileUri);
		} else {
			pdfLoaded = false;
			refreshImage.setVisibility(View.VISIBLE);
			Utils.getInstance().showShortToast(activityContext, getString(R.string.error_load_document));
		}
	}

	/**
	 * Each nesting level adds one "-" to the prefix: top-level bookmarks get "-", their children
	 * "--".
	 */
	public void logBookmarks(List<PdfDocument.Bookmark> tree, String sep) {
		for (PdfDocument.Bookmark b : tree) {
			Log.e("CustomPdfViewActivity", String.format(Locale.US, "%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));
			if (b.hasChildren()) {
				logBookmarks(b.getChildren(), sep + "-");
			}
		}
	}

	@Override
	public void loadComplete(int nbPages) {
		PdfDocument.Meta meta = pdfView.getDocumentMeta();
		Log.e("CustomPdfViewActivity", "title = " + meta.getTitle());
		Log.e("CustomPdfViewActivity", "author = " + meta.getAuthor());
		Log.e("CustomPdfViewActivity", "subject = " + meta.getSubject());
		Log.e("CustomPdfViewActivity", "keywords = " + meta.getKeywords());
		Log.e("CustomPdfViewActivity", "creator = " + meta.getCreator());
		Log.e("CustomPdfViewActivity", "producer = " + meta.getProducer());
		Log.e("CustomPdfViewActivity", "creationDate = " + meta.getCreationDate());
		Log.e("CustomPdfViewActivity", "modDate = " + meta.getModDate());
		logBookmarks(pdfView.getTableOfContents(), "-");
	}

	/**
	 * Deletes only the downloaded copy. In the "filepath" case pdfFile stays null, so the caller's
	 * file is never removed.
	 */
	@Override
	public void onBackPressed() {
		if (pdfLoaded) {
			if (pdfFile != null && pdfFile.exists()) {
				pdfFile.delete();
			}
		}
		super.onBackPressed();
	}

	private View.OnClickListener controlClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.ll_control_jump:
					pagePanel.setVisibility(View.VISIBLE);
					break;
				case R.id.control_page_input_ok:
					String userInput = ((EditText) findViewById(R.id.control_page_input)).getText().toString();
					if (!userInput.equalsIgnoreCase("")) {
						try {
							// The entry is treated as 1-based when jumping: entering 3 targets
							// page index 2. Non-numeric input is caught, and the page panel stays
							// open.
							currentPage = Integer.parseInt(((EditText) findViewById(R.id.control_page_input)).getText().toString()) - 1;
							pdfView.jumpTo(currentPage, true);
							pdfView.setBackgroundColor(Color.LTGRAY);
							loadPdf(fileUri);
							pagePanel.setVisibility(View.GONE);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
					break;
				case R.id.ll_control_next:
					currentPage++;
					pdfView.setBackgroundColor(Color.LTGRAY);
					loadPdf(fileUri);
					break;
				case R.id.ll_control_previous:
					currentPage--;
					pdfView.setBackgroundColor(Color.LTGRAY);
					loadPdf(fileUri);
					break;

				case R.id.ll_control_zoom_in:
					pdfView.zoomWithAnimation(pdfView.getZoom() + 1.0f);
					break;
				case R.id.ll_control_zoom_out:
					// Zoom out stops at 1.0: from 1.5 the result would be 0.5, so nothing happens.
					float newZoom = pdfView.getZoom() - 1.0f;
					if (newZoom >= 1.0f)
						pdfView.zoomWithAnimation(newZoom);
					break;

				case R.id.ll_control_share:
					Uri uri = null;
					// Sharing prefers the downloaded file when a URL was used and falls back to
					// the local path. The authority string must match the provider's declared
					// authority, or getUriForFile throws.
					if (fileUrl != null && !fileUrl.isEmpty()) {
						uri = FileProvider.getUriForFile(activityContext, "com.gz.vitalwires", new File(pdfFile.getAbsolutePath()));
					}
					if (uri == null) {
						try {
							String path = fileUri != null ? fileUri.getPath() : null;
							if (path != null) {
								uri = FileProvider.getUriForFile(activityContext, "com.gz.vitalwires", new File(path));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					Intent pdfShareIntent = Helpers.actionIntent(Intent.ACTION_SEND);
					pdfShareIntent.putExtra(Intent.EXTRA_TEXT, fileName);
					pdfShareIntent.putExtra(Intent.EXTRA_SUBJECT, fileName);
					// If neither lookup produced a URI, the stream extra is null but the chooser
					// still opens.
					pdfShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
					// Without the read grant the receiving app cannot open the content URI.
					pdfShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					pdfShareIntent.setType("application/pdf");
					if (pdfShareIntent.resolveActivity(activityContext.getPackageManager()) != null) {
						startActivity(Intent.createChooser(pdfShareIntent, "Share Invoice"));
					} else {
						Utils.getInstance().showShortToast(activityContext, getString(R.string.unable_to_share_this_file));
					}
					break;
				case R.id.ll_control_print:
					Uri uris = fileUri;

					PrintManager printManager = (PrintManager)CustomPdfViewActivity.this.activityContext.getSystemService(Context.PRINT_SERVICE);
					String jobName = "Print Invoice";

					PrintDocumentAdapter pda= new FileDocumentAdapter(activityContext,fileName,uris);
					printManager.print(jobName, pda,null);
					break;
				case R.id.refreshImage:
					refreshImage.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(CustomPdfViewActivity.this.fileUrl)) {
						// A retry downloads to fileName plus ".pdf", not to the first attempt's
						// file. Replacing pdfFile here makes onDownloadComplete load the new copy.
						pdfFile = new File(activityContext.getFilesDir(), Helpers.appendBoth(new StringBuilder(), fileName,".pdf"));
						refreshImage.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);
						FileDownloadTask downloadTask = new FileDownloadTask(activityContext, fileName, 0, pdfFile, "pdf", false);
						downloadTask.execute(fileUrl);
					}
					break;
			}
		}
	};

}
