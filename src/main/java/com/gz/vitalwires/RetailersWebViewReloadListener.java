/*
 * Retry tap: uses loadUrl on the web view's last URL when one is known, and falls back to reload()
 * when the view reports none.
 */
package com.gz.vitalwires;

import android.text.TextUtils;
import android.view.View;

class RetailersWebViewReloadListener implements View.OnClickListener {
  private final RetailersViewActivity activity;

  RetailersWebViewReloadListener(RetailersViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String lastUrl = activity.binding.isAddressLoaded.getUrl();
    if (!TextUtils.isEmpty(lastUrl)) {
      activity.binding.isAddressLoaded.loadUrl(lastUrl);
    } else {
      activity.binding.isAddressLoaded.reload();
    }
  }
}
