/*
 * Shows the refresh progress of Html46389 once per load. It reads and sets the page's pageLoading
 * and showProgress fields, which ViewClient46389 also writes.
 */
package com.quavatix.kitabkuningterjemah;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the progress of a page that Html46389 is loading on its Refresh action.
 */
class ChromeClient46389 extends WebChromeClient
{
  private final Html46389 activity;

  ChromeClient46389(Html46389 activity) {
    this.activity = activity;
  }

  /* (non-Javadoc)
   * @see android.webkit.WebChromeClient#onProgressChanged(android.webkit.WebView, int)
   */
  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // Once a load: showProgress stays set until ViewClient46389 sees the page finish.
    if (this.activity.pageLoading && newProgress < 100 && !this.activity.showProgress) {
      // Set before showProgress() so later reports of the same load skip this branch. A report of
      // 100, or one made while no page is loading, never shows progress.
      this.activity.showProgress = true;
      this.activity.showProgress();
    }
  }
}
