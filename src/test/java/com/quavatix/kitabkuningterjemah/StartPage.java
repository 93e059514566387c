/*
 * Starts one page from a launcher intent and prints its title, the URL of its first load and its
 * menu titles. The page and an optional navigation path come from system properties, with
 * Html46389 and no path as defaults.
 */
package com.quavatix.kitabkuningterjemah;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;

/**
 * The start: runs one page as the launcher would and prints what its screen shows. Not part of
 * the tests; run it by name with the system properties page (a class name such as Html46389) and,
 * optionally, navigation (a NAVIGATION_PAGE path such as /index.html).
 */
@RunWith(RobolectricTestRunner.class)
public class StartPage {
  @Test
  public void start() throws Exception {
    // The property holds a simple class name; the package is prefixed here, and Class.forName
    // fails on a name that does not exist.
    String page = "com.quavatix.kitabkuningterjemah." + System.getProperty("page", "Html46389");
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName("com.quavatix.kitabkuningterjemah", page);
    String navigation = System.getProperty("navigation", "");
    // An empty path adds no extra, so the page opens its default content.
    if (!navigation.isEmpty()) {
      intent.putExtra("com.quavatix.kitabkuningterjemah.NAVIGATION_PAGE", navigation);
    }
    // The same steps as setup() apart from postCreate, ending with the page visible so its first
    // load has been asked for.
    SherlockActivity activity = (SherlockActivity) Robolectric
        .buildActivity(Class.forName(page).asSubclass(Activity.class), intent)
        .create().start().resume().visible().get();
    Menu menu = new RoboMenu(activity);
    // The page's own menu hooks fill the RoboMenu, so the titles printed are the ones the page
    // adds.
    activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);

    System.out.println("Title: " + activity.getSupportActionBar().getTitle());
    System.out.println("Page:  " + Shadows.shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
    for (int i = 0; i < menu.size(); i++) {
      System.out.println("Menu:  " + menu.getItem(i).getTitle());
    }
  }
}
