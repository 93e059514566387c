/*
 * Looks up a drawable by its resource name in the app's own package.
 */
package com.quavatix.kitabkuningterjemah;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Finds the art of a style: the app's drawable of the same name.
 */
class StyleProvider
{
  /**
   * The drawable named after the style, such as R.drawable.list for "list".
   */
  Drawable resolve(Context context, String name) {
    Resources res = context.getResources();
    // An unknown name makes getIdentifier return 0, and getDrawable then throws
    // Resources.NotFoundException.
    return res.getDrawable(res.getIdentifier(name, "drawable", context.getPackageName()));
  }
}
