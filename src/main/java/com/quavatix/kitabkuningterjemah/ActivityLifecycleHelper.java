/*
 * Counts a visit each time the app goes from no started pages to one, using a static counter that
 * onStarted raises and onStopped lowers. Every page must call both hooks for the count to stay
 * true. The other hooks do nothing, because PlacementMode.NONE places no banner.
 */
package com.quavatix.kitabkuningterjemah;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Follows the pages' lives: counts a visit each time the app comes to the front, and serves a
 * page's banner, which PlacementMode.NONE leaves out.
 */
final class ActivityLifecycleHelper
{
  /**
   * How many of the app's pages are started now.
   */
  private static int startedPages = 0;

  private ActivityLifecycleHelper() {
  }

  static void setupLayout(Activity activity, LinearLayout layout, PlacementMode mode) {
    // PlacementMode.NONE: no banner to place.
  }

  static void onStarted(Activity activity) {
    // Post-increment compares the old value, so only the step from 0 to 1 counts a visit. On a
    // switch between pages the next page starts before the last one stops, so the counter never
    // reaches 0 and no visit is added.
    if (startedPages++ == 0) {
      SessionTracker.count(activity, "visits");
    }
  }

  static void onStopped(Activity activity) {
    startedPages--;
  }

  static void onResumed(Activity activity) {
    // PlacementMode.NONE: no banner to resume.
  }

  static void onPaused(Activity activity) {
    // PlacementMode.NONE: no banner to pause.
  }

  static void onDestroyed(Activity activity) {
    // PlacementMode.NONE: no banner to release.
  }

  static void onBackPressed(Activity activity) {
    // PlacementMode.NONE: no banner to dismiss.
  }
}
