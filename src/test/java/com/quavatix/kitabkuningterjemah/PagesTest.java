/*
 * Checks the four pages under Robolectric. Each page is started from an ACTION_MAIN intent, and
 * the checks go through the WebView shadow, a RoboMenu filled by the page's own menu hooks, and
 * the shadow's records of started activities and dialogs. Pages opened through start are recorded
 * and taken down after every test, so no test leaves a page running for the next.
 */
package com.quavatix.kitabkuningterjemah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the pages do, each through a page started as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
  private static final String NAVIGATION_PAGE = "com.quavatix.kitabkuningterjemah.NAVIGATION_PAGE";
  /**
   * Filled by start and emptied of running pages by closePages. Pages built directly, as in
   * viewsAndVisitsAreCounted, stay out of it.
   */
  private final List<ActivityController<?>> open = new ArrayList<>();

  /**
   * A null navigationPage leaves the extra out. An empty string is still put in, which lets a test
   * check the fallback for an empty path.
   */
  private <T extends Activity> ActivityController<T> start(Class<T> page, String navigationPage) {
    Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.quavatix.kitabkuningterjemah", page.getName());
    if (navigationPage != null) {
      intent.putExtra(NAVIGATION_PAGE, navigationPage);
    }
    // setup() takes the page through create, start and resume until it is visible, so its first
    // load has already been asked for.
    ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
    this.open.add(controller);
    return controller;
  }

  private Html46389 start() {
    return start(Html46389.class, null).get();
  }

  /** Makes the options menu through the page's own onCreateOptionsMenu. */
  private static RoboMenu menuOf(Activity page) {
    RoboMenu menu = new RoboMenu(page);
    // Asking for the options panel runs the page's own menu creation, so the items found are the
    // ones the page really adds.
    page.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
    return menu;
  }

  private static ShadowWebView web(Activity page) {
    // R.id.webView1 is the page's WebView. Its shadow records loaded URLs, history, reloads and
    // back steps.
    return shadowOf((WebView) page.findViewById(R.id.webView1));
  }

  @After
  public void closePages() {
    for (ActivityController<?> controller : this.open) {
      // Pause, stop, destroy, in the order a real page goes, so each open page passes through
      // onStopped.
      controller.pause().stop().destroy();
    }
  }

  @Test
  public void eachPageOpensItsContent() throws Exception {
    // The order matters: index i gives the expected title "Page " + (i + 1), so Html46389 must be
    // "Page 1".
    Class<?>[] pages = {Html46389.class, Html46390.class, Html46391.class, Html46392.class};
    for (int i = 0; i < pages.length; i++) {
      String name = pages[i].getSimpleName();
      SherlockActivity page = (SherlockActivity) start(pages[i].asSubclass(Activity.class), null).get();
      assertEquals("file:///android_asset/" + name + "/index.html", web(page).getLastLoadedUrl());
      // read() returns -1 at the end of the stream, so a result above 0 shows the asset exists and
      // is not empty.
      assertTrue(page.getAssets().open(name + "/index.html").read() > 0);
      assertEquals("Page " + (i + 1), page.getSupportActionBar().getTitle().toString());
      assertEquals("Refresh", menuOf(page).findItem(R.id.refresh).getTitle().toString());
    }
  }

  @Test
  public void navigationPageOpensThatPageAndAnEmptyOneFallsBack() {
    assertEquals("file:///android_asset/Html46390/bab/2.html",
        web(start(Html46390.class, "/bab/2.html").get()).getLastLoadedUrl());
    assertEquals("file:///android_asset/Html46390/index.html",
        web(start(Html46390.class, "").get()).getLastLoadedUrl());
  }

  @Test
  public void recreatedPageRestoresItsHistory() {
    ActivityController<Html46391> controller = start(Html46391.class, null);
    // Two entries, with bab2 current and bab1 behind it. After recreation the new page must show
    // the same position and still be able to go back.
    web(controller.get()).pushEntryToHistory("file:///android_asset/Html46391/bab1.html");
    web(controller.get()).pushEntryToHistory("file:///android_asset/Html46391/bab2.html");

    controller.recreate();

    // After recreate() the controller returns the new activity, so the WebView read here is the
    // restored one.
    WebView restored = controller.get().webView;
    assertEquals("file:///android_asset/Html46391/bab2.html", restored.copyBackForwardList().getCurrentItem().getUrl());
    assertTrue(restored.canGoBack());
    Bundle saved = new Bundle();
    // The base class writes android:viewHierarchyState, so the key being present shows that the
    // page's own saving still passes through the base class.
    controller.saveInstanceState(saved);
    assertTrue("the base class saves the views' state too", saved.containsKey("android:viewHierarchyState"));
  }

  @Test
  public void refreshReloadsThePage() {
    Html46389 page = start();
    // true means the page used up Refresh. The shadow must then record exactly one reload.
    assertTrue(page.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuOf(page).findItem(R.id.refresh)));
    assertEquals(1, web(page).getReloadInvocations());
  }

  @Test
  public void backWalksTheHistoryThenLeaves() {
    Html46392 page = start(Html46392.class, null).get();
    // One back step moves from bab2 to bab1, which has nothing behind it, so the second press
    // finishes the page instead of calling goBack again: the count stays 1.
    web(page).pushEntryToHistory("file:///android_asset/Html46392/bab1.html");
    web(page).pushEntryToHistory("file:///android_asset/Html46392/bab2.html");

    pressBack(page);
    assertEquals(1, web(page).getGoBackInvocations());
    assertFalse(page.isFinishing());

    pressBack(page);
    assertEquals(1, web(page).getGoBackInvocations());
    assertTrue(page.isFinishing());
  }

  private static void pressBack(Activity page) {
    // A full press, down then up, sent as the key would arrive from the device.
    page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  @Test
  public void loadingShowsProgressOnRefreshUntilItEnds() {
    Html46390 page = start(Html46390.class, null).get();
    MenuItem refresh = menuOf(page).findItem(R.id.refresh);
    WebView webView = page.webView;

    // Before onPageStarted, pageLoading is false, so a report of 50 must leave the refresh item
    // without an action view.
    webView.getWebChromeClient().onProgressChanged(webView, 50);
    assertNull("no progress without a page loading", refresh.getActionView());

    webView.getWebViewClient().onPageStarted(webView, "file:///android_asset/Html46390/index.html", null);
    // After the start, 50 is below 100 and showProgress is unset, so the refresh item gets a
    // ProgressBar.
    webView.getWebChromeClient().onProgressChanged(webView, 50);
    assertTrue(refresh.getActionView() instanceof ProgressBar);

    // Finishing clears both fields, and hideProgress removes the action view.
    webView.getWebViewClient().onPageFinished(webView, "file:///android_asset/Html46390/index.html");
    assertNull(refresh.getActionView());
  }

  @Test
  public void progressBeforeTheMenuShowsWhenItIsMade() {
    Html46391 page = start(Html46391.class, null).get();
    // The progress arrives before any menu exists, so when the menu is made afterwards, the
    // refresh item must already show the ProgressBar from the flag that is set.
    page.webView.getWebViewClient().onPageStarted(page.webView, "file:///android_asset/Html46391/index.html", null);
    page.webView.getWebChromeClient().onProgressChanged(page.webView, 10);

    assertTrue(menuOf(page).findItem(R.id.refresh).getActionView() instanceof ProgressBar);
  }

  @Test
  public void downloadIsHandedToTheSystem() {
    Html46389 page = start();
    // Only the URL matters; the other arguments are placeholders the listener ignores. The started
    // intent must be ACTION_VIEW carrying that same URL.
    web(page).getDownloadListener().onDownloadStart("https://example.org/kitab.pdf", "agent", "", "application/pdf", 10);

    Intent started = shadowOf(page).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals("https://example.org/kitab.pdf", started.getDataString());
  }

  @Test
  public void barShowsTheThemeColourAndTheStyleIconWithoutUp() {
    Html46392 page = start(Html46392.class, null).get();
    // Masking with DISPLAY_HOME_AS_UP isolates the Up bit, which must be clear.
    assertEquals(0, page.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

    View decor = page.getWindow().getDecorView();
    // The bar's container is looked up by its platform id name, and its background is read by
    // reflection. A page without theme meta-data gets index 0, so the colour must be themes[0].
    View container = decor.findViewById(Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
    ColorDrawable background = ReflectionHelpers.getField(container, "mBackground");
    assertEquals(page.getResources().getIntArray(R.array.themes)[0], background.getColor());
    ImageView icon = decor.findViewById(android.R.id.home);
    // The home icon must come from R.drawable.list, the drawable that StyleProvider finds for the
    // style "list".
    assertEquals(R.drawable.list, shadowOf(icon.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void aboutOpensTheAppsNameAndVersion() {
    Html46389 page = start();
    // About is used up by the shared handler. The newest alert dialog must then be showing, with
    // the app's name as title and version "1.0" as message.
    assertTrue(page.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuOf(page).findItem(R.id.about)));

    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Kitab Kuning Terjemah", shadowOf(dialog).getTitle().toString());
    assertEquals("1.0", shadowOf(dialog).getMessage().toString());
  }

  @Test
  public void anItemThatActionBarCompatDoesNotKnowReachesTheSuperclass() {
    Html46389 page = start();
    // 4711 is an id that ActionBarCompat does not handle, so the page returns false and no dialog
    // is created.
    MenuItem other = menuOf(page).add(0, 4711, 0, "Other");

    assertFalse(page.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, other));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void viewsAndVisitsAreCounted() {
    // Not in this.open: the test steps the pages through their lives itself.
    ActivityController<Html46389> first = Robolectric.buildActivity(Html46389.class).setup();
    // The first page pauses, the second starts, and only then does the first stop, as on a real
    // switch. The started count never drops to 0, so two views give one visit.
    first.pause();
    ActivityController<Html46390> second = Robolectric.buildActivity(Html46390.class).setup();
    first.stop();
    assertEquals(1, sessions(first.get()).getInt("Html46389", 0));
    assertEquals(1, sessions(first.get()).getInt("Html46390", 0));
    assertEquals(1, sessions(first.get()).getInt("visits", 0));

    // Stopping the second page brings the count to 0, so starting it again counts a second visit.
    second.pause().stop();
    second.start().resume();
    assertEquals(2, sessions(first.get()).getInt("visits", 0));
    second.pause().stop().destroy();
    first.destroy();
  }

  /**
   * Reads the same file that SessionTracker writes, named by its PREFERENCES constant.
   */
  private static android.content.SharedPreferences sessions(Context context) {
    return context.getSharedPreferences("sessions", Context.MODE_PRIVATE);
  }
}
