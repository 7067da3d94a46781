/*
 * Android RelativeLayout that stores the figure width given at construction and returns it on
 * request.
 */
package com.obbevel.hexabox.figure;

import android.content.Context;
import android.widget.RelativeLayout;

public class FigureView extends RelativeLayout {

    int figureWidth;

    public FigureView(Context context, int figureWidth) {
        super(context);
        this.figureWidth = figureWidth;
    }

    public int getFigureWidth() {
        return figureWidth;
    }
}
