/*
 * Passes any download that a page of Html46389 starts to another app, by sending its URL in an
 * ACTION_VIEW intent from that page.
 */
package com.quavatix.kitabkuningterjemah;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download that a page of Html46389 links to over to the system.
 */
class DownloadListener46389 implements DownloadListener
{
  private final Html46389 activity;

  DownloadListener46389(Html46389 activity) {
    this.activity = activity;
  }

  /* (non-Javadoc)
   * @see android.webkit.DownloadListener#onDownloadStart(java.lang.String, java.lang.String, java.lang.String, java.lang.String, long)
   */
  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition,
      String mimetype, long contentLength) {
    // Only the URL is used; the user agent, disposition, MIME type and length are ignored. Android
    // picks the app that answers the intent, and startActivity throws if no app can.
    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
