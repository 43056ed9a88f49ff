/*
 * Keeps the activity's header, progress dialog, error layout and web view in step with each page
 * load. onPageStarted either opens the native RetailersViewActivity for a retailer view link or
 * shows the loading dialog. onPageFinished hides that dialog, toggles the header and steps the web
 * view back off any retailer view page. The loadFailed, retailer and sessionToken state read and
 * written here all lives on the activity.
 */
package com.gz.vitalwires;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;

import java.util.Set;

import unnamed.AppHelpers2;

class CustomWebViewClient extends WebViewClient {
  private final CustomWebViewActivity activity;

  CustomWebViewClient(CustomWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    Log.e("onPageFinished url", url);

    // The header is shown only when the finished URL exactly equals this retailer's update-history
    // address with the session token as query, over http or https; an extra parameter or a
    // different order hides it.
    if (activity.retailer != null) {
      if (url.toString().equals(AppHelpers2.newBuilder("http://").append(DBManager.getWebviewBaseurl())
              .append("/retail/customer/updateHistory/").append(activity.retailer.getId()).append("?access-token=")
              .append(activity.sessionToken)
              .toString())
          || url.equals(AppHelpers2.newBuilder("https://").append(DBManager.getWebviewBaseurl())
          .append("/retail/customer/updateHistory/").append(activity.retailer.getId()).append("?access-token=")
          .append(activity.sessionToken)
          .toString())) {

        activity.headerContainer.setVisibility(View.VISIBLE);
      } else {

        activity.headerContainer.setVisibility(View.GONE);
      }
    }

    // The dialog is hidden only for a fully loaded page on a load that did not fail; otherwise the
    // flag is cleared so it does not carry over to the next load.
    if (!activity.loadFailed && view.getProgress() == 100) {

      activity.hideProgressDialog();

    } else {
      activity.loadFailed = false;
    }

    // onPageStarted already opened the native retailer screen for this URL, so the web view steps
    // back to the page before it.
    if (url.contains("retail/customer/view/")) {
      if (activity.webView.canGoBack()) {
        activity.webView.goBack();

      }
    }

    super.onPageFinished(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    Log.e("onPageStarted url", url);

    if (url.contains("retail/customer/view/")) {
      // The id is the last path segment: ".../retail/customer/view/42" gives "/42" and then "42";
      // a URL ending in "/" yields an empty id.
      String s = url.substring(url.lastIndexOf("/"));
      String id = s.replace("/", "");

      Retailer r = new Retailer();
      r.setId(id);
      Intent intent = new Intent(activity, RetailersViewActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.putExtra("retailer", r);
      intent.putExtra("retailer_id", r.getId());
      intent.putExtra("fromWebView", true);
      activity.startActivity(intent);
    } else {
      // For any other URL the loading dialog appears and the web view replaces the error layout,
      // undoing an earlier onReceivedError.
      activity.showProgressDialogWithText(activity.getString(R.string.dialog_message_loading));

      activity.webView.setVisibility(View.VISIBLE);
      activity.errorLayout.setVisibility(View.GONE);
      super.onPageStarted(view, url, favicon);
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    Log.e("onReceivedError url", "onReceivedError");
    activity.hideProgressDialog();
    activity.webView.setVisibility(View.GONE);
    activity.errorLayout.setVisibility(View.VISIBLE);
    System.out.print("error code " + errorCode + description);
    super.onReceivedError(view, errorCode, description, failingUrl);
  }

  @SuppressWarnings("deprecation")
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Log.e("override url", url);
    Uri uri = Uri.parse(url);

    // Returning true marks the URL as handled: mail and phone links go to the system composer and
    // dialer, and everything else loads in this same view.
    if (uri.toString().startsWith("mailto:")) {
      Intent Email = new Intent(Intent.ACTION_SENDTO, uri);
      activity.startActivity(Email);
      return true;
    } else if (uri.toString().startsWith("tel:")) {
      Intent Phone = new Intent(Intent.ACTION_DIAL, uri);
      activity.startActivity(Phone);

      return true;
    }
    view.loadUrl(uri.toString());

    return true;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    Log.e("OverrideUrl url", "shouldOverrideUrlLoading");

    Uri uri = request.getUrl();

    if (uri.toString().startsWith("mailto:")) {
      Intent Email = new Intent(Intent.ACTION_SENDTO, uri);
      activity.startActivity(Email);
      return true;
    } else if (uri.toString().startsWith("tel:")) {
      Intent Phone = new Intent(Intent.ACTION_DIAL, uri);
      activity.startActivity(Phone);
      return true;

    } else if (uri.toString().contains("share=1")) {
      // A link carrying "share=1" registers the activity's download receiver for completed
      // downloads and then reaches return false, so the WebView loads it itself.
      activity.registerReceiver(activity.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

      uri = Uri.parse(request.getUrl().toString());
      Set<String> queryParameterNames = uri.getQueryParameterNames();
      String share = uri.getQueryParameter("share");
      String title = uri.getQueryParameter("title");
      String shareDesc = uri.getQueryParameter("description");
      String getShareLink = uri.toString();
      String shareImage = getShareLink.substring(0, getShareLink.indexOf("?"));

    } else if (uri.toString().contains("retail/customer/view/")) {
      
      view.loadUrl(request.getUrl().toString());
      return true;
    }
    // Any link not matched above also returns false and the WebView loads it on its own.
    return false;
  }
}
