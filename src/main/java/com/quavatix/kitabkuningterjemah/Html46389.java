/*
 * Shows one web page in a WebView inside an action-bar activity. The page comes from an intent
 * extra, from saved state, or from a string resource, in that order. onCreate attaches chrome,
 * view and download helpers built with this activity, and sets script, storage, plugin and zoom
 * options from the fields. The lifecycle callbacks report to ActivityLifecycleHelper and pause or
 * resume the WebView and cookie syncing together. refreshItem links the options menu to
 * showProgress and hideProgress, and the back key walks the WebView history first.
 */
package com.quavatix.kitabkuningterjemah;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html46389 extends SherlockActivity
{
  /**
   * -1 means not yet resolved; onCreate resolves it once, and onStart passes it to
   * ActionBarCompat.apply on every start.
   */
  int themeIndex = -1;
  private int pendingIndex = -1;
  private static StyleProvider styler = new StyleProvider();
  boolean pageLoading = false;
  /**
   * When true, onCreateOptionsMenu shows the progress view as soon as the refresh item exists,
   * because showProgress does nothing before then.
   */
  boolean showProgress = false;
  /**
   * Read only in onCreate, so a change made later does not reach the WebView settings.
   */
  boolean geolocationEnabled = false;
  /**
   * One flag drives all four zoom and viewport settings in onCreate; false turns off built-in
   * controls, zoom support, overview mode and wide viewport together.
   */
  private boolean zoomEnabled = true;
  WebView webView;
  private MenuItem refreshItem;
  /**
   * Invoke the webview, handling a method that may not exist for older APIs.
   */
  private void invokeWebView(String methodName) {
    if (this.webView != null) {
      try {
        // The no-argument method is looked up by name at run time, so the code runs even where
        // WebView lacks it; any lookup or call failure is caught and the method returns quietly.
        Method m = WebView.class.getMethod(methodName);
        m.invoke(this.webView);
      } catch (NoSuchMethodException nsme) {
      } catch (IllegalAccessException IAE) {
      } catch (InvocationTargetException ITE) { 
      }
    }
  }

  /**
   * Show the refresh action as "in progress".
   */
  protected final void showProgress() {
    // refreshItem is null until onCreateOptionsMenu has run, and then the call does nothing.
    if (this.refreshItem != null) {
      this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }
  }

  /**
   * Hide the progress annunciator on the refresh action.
   */
  protected final void hideProgress() {
    if (this.refreshItem != null) {
      this.refreshItem.setActionView(null);
    }
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onBackPressed()
   */
  @Override
  public void onBackPressed() {
    ActivityLifecycleHelper.onBackPressed(this);

    super.onBackPressed();
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onCreate(android.os.Bundle)
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.html46389);
    
    // Keeps a theme already set on the field; only the initial -1 triggers a lookup.
    if (this.themeIndex == -1) {
      this.themeIndex = ActionBarCompat.resolveTheme(this); 
    }
    
    ActionBar bar = getSupportActionBar();
    // If there is no action bar, both styling and setup are skipped.
    if (bar != null) {
      ActionBarCompat.applyStyle(bar, false, Html46389.styler.resolve(this, "list")); 
      ActionBarCompat.setup(this, bar, themeIndex);
    }

    // Must run before onResume and onPause call CookieSyncManager.getInstance.
    CookieSyncManager.createInstance(this);

          
    this.webView = (WebView)this.findViewById(R.id.webView1);

    this.webView.setWebChromeClient(new ChromeClient46389(this));
    if (this.geolocationEnabled) {
      this.webView.getSettings().setGeolocationEnabled(true);
    }
    this.webView.setWebViewClient(new ViewClient46389(this));
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    this.webView.getSettings().setLightTouchEnabled(true);
    this.webView.getSettings().setDatabaseEnabled(true);
    // Built from the package name; for a package p.q this gives /data/data/p.q/databases/.
    this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
    this.webView.getSettings().setDomStorageEnabled(true);
    // Plugin state is only set on API levels above ECLAIR_MR1.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
      this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    this.webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    this.webView.getSettings().setSupportZoom(zoomEnabled);
    this.webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    this.webView.getSettings().setUseWideViewPort(zoomEnabled);
    this.webView.setDownloadListener(new DownloadListener46389(this));

    String url = "";
    Intent intent = this.getIntent();
    if (intent != null)
      url = intent.getStringExtra("com.quavatix.kitabkuningterjemah.NAVIGATION_PAGE");
    if (url != null && !url.equals(""))
      this.webView.loadUrl("file:///android_asset/Html46389" + url);
    else if (savedInstanceState != null)
      this.webView.restoreState(savedInstanceState);
    else
      this.webView.loadUrl(this.getString(R.string.Html46389_webview_content));
    
    ActivityLifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), PlacementMode.NONE);

    SessionTracker.track(this);
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onCreateDialog(int)
   */
  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog d;
    switch (id) {
    case 0:
      d = DialogFactory.create(this);
      break;
    default:
      d = super.onCreateDialog(id);
    }
    return d;
  }
  
  /* (non-Javadoc)
   * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater mi = this.getSupportMenuInflater();
    mi.inflate(R.menu.webview_options_menu, menu); 
    ActionBarCompat.inflateExtras(mi, menu);
   
    // Wire up related actions.
    this.refreshItem = menu.findItem(R.id.refresh);

    if (this.showProgress) {
      this.showProgress();
    }
    
    return super.onCreateOptionsMenu(menu);
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onDestroy()
   */
  @Override
  protected void onDestroy() {
    ActivityLifecycleHelper.onDestroyed(this);
    super.onDestroy();
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean eventConsumed = false;
    // Back steps through WebView history first; only with no history left does the activity get
    // the key.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) { 
      this.webView.goBack();
      eventConsumed = true;
    } else {
      eventConsumed = super.onKeyDown(keyCode, event); 
    }
    return eventConsumed;
  }
  
  /* (non-Javadoc)
   * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Starts true, so refresh reports the item handled even when webView is null.
    boolean handled = true;
    switch (item.getItemId()) {
    case R.id.refresh:
      if (this.webView != null) {
        this.webView.reload();
      }
      break;
    default:
      // Other items go to ActionBarCompat first and reach the superclass only if it declines.
      handled = ActionBarCompat.handleItem(this, item);
      if (!handled) {
        handled = super.onOptionsItemSelected(item);
      }
      else handled = true;
      break;
    }
    return handled;
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onPause()
   */
  @Override
  protected void onPause() {
    ActivityLifecycleHelper.onPaused(this);
    super.onPause();
    this.invokeWebView("onPause");
    CookieSyncManager.getInstance().stopSync();
  }
  
  /* (non-Javadoc)
   * @see android.app.Activity#onPrepareDialog(int, android.app.Dialog)
   */
  @Override
  protected void onPrepareDialog(int id, Dialog d)  {
    super.onPrepareDialog(id,d);
  }
  
  /* (non-Javadoc)
   * @see android.app.Activity#onResume()
   */
  @Override
  protected void onResume() {
    super.onResume();
    this.invokeWebView("onResume");
    CookieSyncManager.getInstance().startSync();
    ActivityLifecycleHelper.onResumed(this);
  }
 
  /* (non-Javadoc)
   * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves WebView history into the bundle that onCreate restores from when no navigation extra
    // is given.
    this.webView.saveState(outState);
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onStart()
   */
  @Override
  protected void onStart() {
    super.onStart();
    ActivityLifecycleHelper.onStarted(this);

    ActionBarCompat.apply(getSupportActionBar(), themeIndex);
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onStop()
   */
  @Override
  protected void onStop() {
    super.onStop();
    ActivityLifecycleHelper.onStopped(this);
  }
}
