/*
 * Plain ImageView subclass; its single constructor only passes the context up.
 */
package com.obbevel.common.ads;

import android.content.Context;
import android.widget.ImageView;

public class AdImageView extends ImageView {

    public AdImageView( Context context ) {
        super(context);
    }
}
