/*
 * Turns tile types into drawables and sound events into raw resource ids. getDrawable loads each
 * mapped drawable from the context's resources on first request and keeps it in a field, so later
 * requests for that type return the same instance. getSoundResId is a plain lookup that returns 0
 * for sounds it does not map.
 */
package com.obbevel.hexabox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.obbevel.common.sound.SoundId;
import com.obbevel.common.ui.TileType;

import java.util.HashMap;
import java.util.Map;

public class TileDrawables {
  /**
   * shadowDrawable, transDrawable and the ball and bonus fields start null; getDrawable fills each
   * one on first request and then reuses it.
   */
  Drawable shadowDrawable = null;
  Drawable spareDrawableB = null;
  Drawable spareDrawableC = null;
  Drawable spareDrawableD = null;
  Drawable spareDrawableE = null;
  Drawable spareDrawableF = null;
  Drawable spareDrawableG = null;
  Drawable transDrawable = null;
  Drawable spareDrawableI = null;
  Drawable spareDrawableJ = null;
  Drawable ball1Drawable = null;
  Drawable ball2Drawable = null;
  Drawable ball3Drawable = null;
  Drawable ball4Drawable = null;
  Drawable ball5Drawable = null;
  Drawable bonus0Drawable = null;
  Drawable bonus1Drawable = null;
  Drawable bonus2Drawable = null;
  Drawable spareDrawableS = null;
  Drawable spareDrawableT = null;
  Drawable spareDrawableU = null;
  Drawable spareDrawableV = null;
  Drawable spareDrawableW = null;
  Drawable ball0Drawable = null;
  Drawable spareDrawableY = null;
  Drawable spareDrawableZ = null;
  Drawable spareDrawableUpperA = null;
  Drawable spareDrawableUpperB = null;
  Drawable spareDrawableUpperC = null;
  Drawable spareDrawableUpperD = null;
  Drawable spareDrawableUpperE = null;
  Drawable spareDrawableUpperF = null;
  Drawable spareDrawableUpperG = null;
  Drawable spareDrawableUpperH = null;

  Map<Integer, BitmapDrawable> bitmapDrawableCache = new HashMap<Integer, BitmapDrawable>();
  Map<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();

  /**
   * Resources are read through this context each time a drawable is loaded for the first time.
   */
  Context context;

  public TileDrawables(Context context) {
    this.context = context;
  }

  /**
   * Returns one shared Drawable per mapped type. Because the instance is shared, changing its
   * bounds, alpha or filters affects every place that draws that type.
   */
  public Drawable getDrawable(TileType type) {
    if (type.equals(TileType.BALL_6) || type.equals(TileType.BALL_7) || type.equals(TileType.BALL_8) || type.equals(TileType.BALL_9) || type.equals(TileType.BALL_10) || type.equals(TileType.BALL_6_ALTER) || type.equals(TileType.BALL_7_ALTER) || type.equals(TileType.BALL_8_ALTER) || type.equals(TileType.BALL_9_ALTER) || type.equals(TileType.BALL_10_ALTER)) {
      // No special handling for the extended ball types
    }
    // Only BALL_0 to BALL_5, BONUS_0 to BONUS_2, SHADOW, TRANS and LEVEL_0 are mapped. Any other
    // type, including every _ALTER variant and BONUS_3/4, reaches the IllegalArgumentException. A
    // null type throws NullPointerException at the first equals.
    switch (type) {
      case BALL_0:
        if (ball0Drawable == null) {
          // BALL_0 loads the level1 image rather than a marker and shares this field with LEVEL_0.
          ball0Drawable = context.getResources().getDrawable(com.obbevel.hexabox.R.drawable.level1);
        }
        return ball0Drawable;
      case BALL_1:
        if (ball1Drawable == null) {
          ball1Drawable = context.getResources().getDrawable(com.obbevel.hexabox.R.drawable.marker_1);
        }
        return ball1Drawable;
      case BALL_2:
        if (ball2Drawable == null) {
          ball2Drawable = context.getResources().getDrawable(com.obbevel.hexabox.R.drawable.marker_2);
        }
        return ball2Drawable;
      case BALL_3:
        if (ball3Drawable == null) {
          ball3Drawable = context.getResources().getDrawable(com.obbevel.hexabox.R.drawable.marker_3);
        }
        return ball3Drawable;
      case BALL_4:
        if (ball4Drawable == null) {
          ball4Drawable = context.getResources().getDrawable(com.obbevel.hexabox.R.drawable.marker_4);
        }
        return ball4Drawable;
      case BALL_5:
        if (ball5Drawable == null) {
          ball5Drawable = context.getResources().getDrawable(com.obbevel.hexabox.R.drawable.marker_5);
        }
        return ball5Drawable;
      case BONUS_0:
        if (bonus0Drawable == null) {
          // BONUS_0 uses marker_6, carrying on from BALL_5's marker_5; BONUS_1 and BONUS_2 follow
          // with marker_7 and marker_8.
          bonus0Drawable = context.getResources().getDrawable(R.drawable.marker_6);
        }
        return bonus0Drawable;
      case BONUS_1:
        if (bonus1Drawable == null) {
          bonus1Drawable = context.getResources().getDrawable(com.obbevel.hexabox.R.drawable.marker_7);
        }
        return bonus1Drawable;
      case BONUS_2:
        if (bonus2Drawable == null) {
          bonus2Drawable = context.getResources().getDrawable(com.obbevel.hexabox.R.drawable.marker_8);
        }
        return bonus2Drawable;
      case SHADOW:
        if (shadowDrawable == null) {
          shadowDrawable = context.getResources().getDrawable(com.obbevel.hexabox.R.drawable.shadow);
        }
        return shadowDrawable;
      case TRANS:
        if (transDrawable == null) {
          // TRANS loads the same shadow resource as SHADOW but keeps its own Drawable from a
          // separate load, so state changes on one do not touch the other.
          transDrawable = context.getResources().getDrawable(com.obbevel.hexabox.R.drawable.shadow);
        }
        return transDrawable;
      case LEVEL_0:
        // Shares ball0Drawable with BALL_0: whichever type is asked for first loads level1, and
        // the other receives that same instance.
        if (ball0Drawable == null) {
          ball0Drawable = context.getResources().getDrawable(com.obbevel.hexabox.R.drawable.level1);
        }
        return ball0Drawable;
    }
    // The exception carries no message, so its text does not show which type failed.
    throw new IllegalArgumentException();
  }

  /**
   * Maps each of five SoundId values to one raw resource; any other value falls through to 0.
   */
  public int getSoundResId(SoundId id) {
    switch (id) {
      case SOUND_STARTUP: {
        return R.raw.music;
      }
      case SOUND_BLOW_ELEM:
        return R.raw.blow;
      case SOUND_APPEAR_NEW:
        return R.raw.fall_down;
      case SOUND_GAME_OVER:
        return R.raw.level_bad;
      case SOUND_WIN:
        return R.raw.level_ok;

    }
    // Android never assigns 0 as a resource id, so callers can treat 0 as "no sound".
    return 0;
  }
}
