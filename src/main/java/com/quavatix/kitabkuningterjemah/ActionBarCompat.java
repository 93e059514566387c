/*
 * Gives every page the same action bar and shared menu items. resolveTheme reads a theme index
 * from the activity's manifest meta-data. setup sets the bar's title and then, through apply,
 * paints the bar in the colour at that index. applyStyle sets the Up option and the icon.
 * inflateExtras adds the shared menu, and handleItem consumes its About item so that a page can
 * hand any other item to its own code.
 */
package com.quavatix.kitabkuningterjemah;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * The action bar's look and the menu items that all pages share.
 */
final class ActionBarCompat
{
  private ActionBarCompat() {
  }

  /**
   * The index of the activity's theme: its manifest meta-data "theme", else 0.
   */
  static int resolveTheme(Activity activity) {
    // A missing activity entry counts as theme 0, the same as an entry without meta-data, so
    // callers always get an index and never an exception.
    try {
      Bundle meta = activity.getPackageManager()
          .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA).metaData;
      // The index is not checked against the themes array: apply uses it directly, and a value
      // past the array's end throws there.
      return meta == null ? 0 : meta.getInt("theme", 0);
    } catch (PackageManager.NameNotFoundException nnfe) {
      return 0;
    }
  }

  static void applyStyle(ActionBar bar, boolean homeAsUp, Drawable icon) {
    bar.setDisplayHomeAsUpEnabled(homeAsUp);
    bar.setIcon(icon);
  }

  static void setup(Activity activity, ActionBar bar, int themeIndex) {
    bar.setTitle(activity.getTitle());
    // The title is taken from the activity itself, so it follows the label of whichever page calls
    // this.
    apply(bar, themeIndex);
  }

  /**
   * Paints the bar in the theme's colour, from the integer-array "themes".
   */
  static void apply(ActionBar bar, int themeIndex) {
    int[] colours = bar.getThemedContext().getResources().getIntArray(R.array.themes);
    // themeIndex must lie within R.array.themes. For example, theme 0 gives colours[0], the first
    // colour.
    bar.setBackgroundDrawable(new ColorDrawable(colours[themeIndex]));
  }

  static void inflateExtras(MenuInflater inflater, Menu menu) {
    inflater.inflate(R.menu.extras_menu, menu);
  }

  /**
   * Handles the shared items: About shows dialog 0. Any other item is left to the caller.
   */
  static boolean handleItem(Activity activity, MenuItem item) {
    if (item.getItemId() == R.id.about) {
      // Returning true tells the caller the item is used up, so it must not pass About on.
      activity.showDialog(0);
      return true;
    }
    return false;
  }
}
