/*
 * Loads game graphics on demand, caches them, and maps sound types to raw resources. getResource
 * picks a drawable by the ordinal of a Type constant and keeps it in a field after the first load.
 * The two loadResource overloads cache decoded or scaled bitmaps in maps keyed by resource id. The
 * scaled path retries after out-of-memory errors through getSafeBitmap and getBitmap and finally
 * falls back to half size.
 */
package com.obbevel.hexabox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.obbevel.common.sound.SoundType;
import com.obbevel.common.ui.Type;

import java.util.HashMap;
import java.util.Map;

public class ResourceHandler {
    /**
     * Each drawable field starts null and is filled on the first request, so later calls return
     * the same object.
     */
    Drawable shadow = null;
    Drawable lock = null;
    Drawable bonus_0 = null;
    Drawable bonus_1 = null;
    Drawable bonus_2 = null;

    Drawable bonus_3 = null;
    Drawable bonus_4 = null;
    Drawable trans = null;
    Drawable selection = null;

    Drawable ball_0 = null;
    Drawable ball_1 = null;
    Drawable ball_2 = null;
    Drawable ball_3 = null;
    Drawable ball_4 = null;
    Drawable ball_5 = null;
    Drawable ball_6 = null;
    Drawable ball_7 = null;
    Drawable ball_8 = null;
    Drawable ball_9 = null;
    Drawable ball_10 = null;
    Drawable ball_11 = null;
    Drawable rock = null;
    Drawable bomb = null;

    Drawable level_0 = null;
    Drawable level_1 = null;
    Drawable level_2 = null;
    Drawable level_3 = null;
    Drawable level_4 = null;
    Drawable gravity_0 = null;
    Drawable gravity_1 = null;
    Drawable gravity_2 = null;
    Drawable gravity_3 = null;
    Drawable gravity_4 = null;
    Drawable question = null;

    /**
     * Cache for loadResource(int), keyed by drawable resource id.
     */
    Map<Integer, BitmapDrawable> map= new HashMap<Integer, BitmapDrawable>();
    /**
     * Cache for the scaled overload, keyed only by resource id, so the requested size is not part
     * of the key.
     */
    Map<Integer, Bitmap> mapBitmap= new HashMap<Integer, Bitmap> ();
    Context context;

    public ResourceHandler(Context context) {
        this.context = context;
    }

    /**
     * Matching on ordinal means that reordering or inserting constants in Type changes which
     * drawable a given constant gets. Ordinals with no case, such as 0, 1 or 7, throw
     * IllegalArgumentException. Ordinals 10 and 26 share one cached drawable.
     */
    public Drawable getResource(Type type) {
        if (!type.equals(Type.BALL_6) && !type.equals(Type.BALL_7) && !type.equals(Type.BALL_8)
                && !type.equals(Type.BALL_9) && !type.equals(Type.BALL_10) && !type.equals(Type.BALL_6_ALTER)
                && !type.equals(Type.BALL_7_ALTER) && !type.equals(Type.BALL_8_ALTER) && !type.equals(Type.BALL_9_ALTER)) {
            type.equals(Type.BALL_10_ALTER);
        }
        // Drawables are picked by the ordinal of the Type constant
        switch (type.ordinal()) {
            case 11:
                if (ball_1 == null) {
                    ball_1 = context.getResources().getDrawable(R.drawable.marker_1);
                }
                return ball_1;
            case 12:
                if (ball_2 == null) {
                    ball_2 = context.getResources().getDrawable(R.drawable.marker_2);
                }
                return ball_2;
            case 13:
                if (ball_3 == null) {
                    ball_3 = context.getResources().getDrawable(R.drawable.marker_3);
                }
                return ball_3;
            case 14:
                if (ball_4 == null) {
                    ball_4 = context.getResources().getDrawable(R.drawable.marker_4);
                }
                return ball_4;
            case 15:
                if (ball_5 == null) {
                    ball_5 = context.getResources().getDrawable(R.drawable.marker_5);
                }
                return ball_5;
            case 4:
                if (ball_6 == null) {
                    ball_6 = context.getResources().getDrawable(R.drawable.marker_6);
                }
                return ball_6;
            case 5:
                if (ball_7 == null) {
                    ball_7 = context.getResources().getDrawable(R.drawable.marker_7);
                }
                return ball_7;
            case 6:
                if (ball_8 == null) {
                    ball_8 = context.getResources().getDrawable(R.drawable.marker_8);
                }
                return ball_8;
            case 3:
                if (shadow == null) {
                    shadow = context.getResources().getDrawable(R.drawable.shadow);
                }
                return shadow;
            case 2:
                if (trans == null) {
                    trans = context.getResources().getDrawable(R.drawable.shadow);
                }
                return trans;
            case 10:
            case 26:
                if (level_0 == null) {
                    level_0 = context.getResources().getDrawable(R.drawable.level1);
                }
                return level_0;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Returns 0 for any sound type without a case, and 0 is not a valid resource id.
     */
    public int getSoundResource(SoundType sound) {
        switch (sound) {
            case SOUND_STARTUP:
                return R.raw.music;
            case SOUND_BLOW_ELEM:
                return R.raw.blow;
            case SOUND_APPEAR_NEW:
                return R.raw.fall_down;
            case SOUND_GAME_OVER:
                return R.raw.level_bad;
            case SOUND_WIN:
                return R.raw.level_ok;
            default:
                break;
        }
        return 0;
    }

    /**
     * Decodes the resource at its native size and caches it. On OutOfMemoryError it asks for
     * garbage collection and tries once more, and a second OutOfMemoryError passes to the caller.
     */
    public BitmapDrawable loadResource(int name) {
        if (map.get(name)==null) {
            try {
                map.put(name, new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), name)));
            } catch (OutOfMemoryError e) {
                System.gc();
                map.put(name, new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), name)));
            }
        }
        return map.get(name);
    }

    /**
     * Returns the first bitmap cached for this id whatever size is asked for, so a call with
     * 200x100 and then one with 50x25 for the same id both get the 200x100 bitmap. The cached
     * bitmap may be half the requested size if getSafeBitmap fell back.
     */
    public Bitmap loadResource(int name, int resA, int resB) {
        if (mapBitmap.get(name)==null) {
            try {
                Bitmap bitmap = getSafeBitmap(name, resA, resB);
                mapBitmap.put(name, bitmap);
            } catch (OutOfMemoryError e) {
                System.gc();
                mapBitmap.put(name, getSafeBitmap(name, resA, resB));
            }
        }
        return mapBitmap.get(name);
    }

    /**
     * Tries the requested size, then the same size again after gc, then half of each dimension
     * after another gc, so 300x200 becomes 150x100. Integer division rounds down, so a dimension
     * of 1 becomes 0, which createScaledBitmap rejects with IllegalArgumentException.
     */
    public Bitmap getSafeBitmap(int name, int resA, int resB) {
        Bitmap bitmap = null;
        try {
            bitmap = getBitmap(name, resA, resB);
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                bitmap = getBitmap(name, resA, resB);
            } catch (OutOfMemoryError e2) {
                System.gc();
                bitmap = getBitmap(name, resA/2, resB/2);
            }
        }
        return bitmap;
    }

    /**
     * The resource must be a BitmapDrawable, or the cast throws ClassCastException. Passing true
     * as the filter flag makes the scaling use bilinear filtering.
     */
    private Bitmap getBitmap(int name, int resA, int resB) {
        Bitmap bitmap = null;
        BitmapDrawable bitmapDr = (BitmapDrawable) context.getResources().getDrawable(name);
        bitmap = Bitmap.createScaledBitmap(bitmapDr.getBitmap(), resA, resB, true);
        return bitmap;
    }
}
