package com.gz.vitalwires.distributor;

import android.text.TextUtils;
import android.view.View;

/**
 * Retry handler. It reloads the current URL, or calls reload() when the view has no URL.
 */
class WebViewReloadListener implements View.OnClickListener {

	final SearchDistributor_View view;

	WebViewReloadListener(SearchDistributor_View searchView) {
		view = searchView;
	}

	@Override
	public void onClick(View clicked) {
		String url = view.binding.webview.getUrl();
		if (!TextUtils.isEmpty(url)) {
			view.binding.webview.loadUrl(url);
		} else {
			view.binding.webview.reload();
		}
	}
}
