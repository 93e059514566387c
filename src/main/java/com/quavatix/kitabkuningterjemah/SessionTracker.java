/*
 * Keeps integer counters in a private SharedPreferences file. Pages add a view under their class
 * name, and ActivityLifecycleHelper adds to the "visits" counter.
 */
package com.quavatix.kitabkuningterjemah;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts page views and visits in the app's SharedPreferences file "sessions".
 */
final class SessionTracker
{
  static final String PREFERENCES = "sessions";

  private SessionTracker() {
  }

  /**
   * Counts one view of the activity's page, under its class's simple name.
   */
  static void track(Activity activity) {
    count(activity, activity.getClass().getSimpleName());
  }

  static void count(Context context, String key) {
    SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    // A missing key reads as 0, so the first count stores 1. commit() writes synchronously, so a
    // value read straight afterwards already includes this count.
    prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
  }
}
