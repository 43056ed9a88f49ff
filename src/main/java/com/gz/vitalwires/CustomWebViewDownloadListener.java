/*
 * Hands web view downloads to the system DownloadManager, which saves each file under the public
 * Documents folder and posts a completion notification. A toast reports the start or the failure,
 * and the progress dialog is hidden either way.
 */
package com.gz.vitalwires;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

class CustomWebViewDownloadListener implements DownloadListener {

    final CustomWebViewActivity activity;

    CustomWebViewDownloadListener(CustomWebViewActivity customWebViewActivity) {
        this.activity = customWebViewActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
           long contentLength) {
		try {

			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			request.setMimeType(mimetype);
			// The web view's cookies for the URL are copied onto the request so the download
			// carries the same session as the page.
			String cookies = CookieManager.getInstance().getCookie(url);
			request.addRequestHeader("cookie", cookies);

			// The name is built from the URL, the Content-Disposition header and the MIME type
			// together.
			String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
			request.allowScanningByMediaScanner();
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOCUMENTS, filename);
			DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
			dm.enqueue(request);
			activity.showToast(activity.getString(R.string.downloading) + filename);
			activity.hideProgressDialog();
		} catch (Exception ex) {
	            ex.printStackTrace();
			activity.hideProgressDialog();
			activity.showToast("Download failed: " + ex.getMessage());
		}
	}

};
