/*
 * Draws its layers rotated by a fixed angle about the centre of another drawable's bounds.
 */
package com.obbevel.hexabox;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

class RotatingLayerDrawable extends LayerDrawable {

    final HexaBox hexaBox;
    final float degrees;
    final Drawable drawable;

    RotatingLayerDrawable(HexaBox hexaBox, Drawable[] layers, float degrees, Drawable drawable) {
        super(layers);
        this.hexaBox = hexaBox;
        this.degrees = degrees;
        this.drawable = drawable;

    }

    @Override
    public void draw(Canvas canvas) {
        // Save and restore keep the rotation to these layers, so later drawing on the same canvas
        // is not rotated.
        canvas.save();
        // width() / 2 is integer division, so a width of 45 gives a pivot x of 22 rather than
        // 22.5.
        canvas.rotate(degrees, drawable.getBounds().width() / 2, drawable.getBounds().height() / 2);
        super.draw(canvas);
        canvas.restore();

    }
}
