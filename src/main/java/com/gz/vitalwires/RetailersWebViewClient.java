/*
 * Drives the retailer web view, switching between the page and the pendingAddress view. A load
 * start shows the page, a main-frame error swaps it for pendingAddress, and every link opens
 * inside the same view; hasError is hidden on finish and on main-frame errors.
 */
package com.gz.vitalwires;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RetailersWebViewClient extends WebViewClient {
  private final RetailersViewActivity activity;

  RetailersWebViewClient(RetailersViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    activity.binding.hasError.setVisibility(View.GONE);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    activity.binding.pendingAddress.setVisibility(View.GONE);
    activity.binding.isAddressLoaded.setVisibility(View.VISIBLE);
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, final WebResourceError error) {
    // Only main-frame failures change the layout; errors in images, scripts or other subresources
    // are just logged.
    if (request.isForMainFrame()) {
      activity.binding.hasError.setVisibility(View.GONE);
      activity.binding.isAddressLoaded.setVisibility(View.GONE);
      activity.binding.pendingAddress.setVisibility(View.VISIBLE);
    }
    Log.i("Webview error", "Webview error - " + error.getErrorCode() + " - " + error.getDescription());
    super.onReceivedError(view, request, error);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // Loading the URL here and returning true keeps all navigation inside this web view.
    view.loadUrl(request.getUrl().toString());
    return true;
  }
}
