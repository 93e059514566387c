package com.quavatix.kitabkuningterjemah;

/**
 * Where a page places its banner.
 */
enum PlacementMode
{
  /** No banner. */
  NONE
}
