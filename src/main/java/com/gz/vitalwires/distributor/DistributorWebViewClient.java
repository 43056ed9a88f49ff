package com.gz.vitalwires.distributor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client for the search screen's page. It hides the progress bar when a page finishes and
 * swaps in the error layout on a load error.
 */
class DistributorWebViewClient extends WebViewClient {

	final SearchDistributor_View view;

	DistributorWebViewClient(SearchDistributor_View searchView) {
		super();
		view = searchView;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		view.binding.webProgressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		view.binding.errorWebview.setVisibility(View.GONE);
		// Starting a new page hides any earlier error layout.
		view.binding.webview.setVisibility(View.VISIBLE);
		super.onPageStarted(webView, url, favicon);
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		// On error, the page view is hidden and only the error layout shows.
		view.binding.webProgressBar.setVisibility(View.GONE);
		view.binding.webview.setVisibility(View.GONE);
		view.binding.errorWebview.setVisibility(View.VISIBLE);
		super.onReceivedError(webView, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		webView.loadUrl(Uri.parse(url).toString());
		return true;
	}
}
