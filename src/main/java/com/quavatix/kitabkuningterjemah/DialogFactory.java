/*
 * Builds an alert dialog titled with the app's name whose message is the installed package's
 * versionName. It has a single OK button that only closes it.
 */
package com.quavatix.kitabkuningterjemah;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/**
 * Makes the About dialog: the app's name and its version.
 */
final class DialogFactory
{
  private DialogFactory() {
  }

  static Dialog create(Activity activity) {
    String version;
    try {
      version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException nnfe) {
      // If the package cannot be found, the dialog still opens, with an empty message instead of
      // failing.
      version = "";
    }
    return new AlertDialog.Builder(activity)
        .setTitle(R.string.app_name)
        .setMessage(version)
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}
