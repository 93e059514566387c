/*
 * Keeps the pageLoading and showProgress fields of Html46390 in step with the WebView's page
 * loads. It ends the progress that ChromeClient46390 shows.
 */
package com.quavatix.kitabkuningterjemah;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Marks Html46390 as loading while a page loads, and hides its progress once the page is done.
 */
class ViewClient46390 extends WebViewClient
{
  private final Html46390 activity;

  ViewClient46390(Html46390 activity) {
    this.activity = activity;
  }

  /* (non-Javadoc)
   * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
   */
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    this.activity.pageLoading = true;
  }

  /* (non-Javadoc)
   * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
   */
  @Override
  public void onPageFinished(WebView view, String url) {
    // Clearing pageLoading stops late progress reports from showing progress again. Clearing
    // showProgress lets the next load show progress once more.
    this.activity.pageLoading = false;
    this.activity.showProgress = false;
    this.activity.hideProgress();
  }
}
