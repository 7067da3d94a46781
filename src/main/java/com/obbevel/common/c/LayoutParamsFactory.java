/*
 * Static factories for LinearLayout params whose margins and sizes are fixed pixel values derived
 * from the screen width, so dialogs and menus scale with the device. Each factory starts from
 * WRAP_CONTENT and then overwrites width and height. Only the title factory sets gravity. Several
 * factories take an integer fraction of widthPixels, scale it by 1.15 and truncate back to int, so
 * small rounding losses add up.
 */
package com.obbevel.common.c;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;

public class LayoutParamsFactory
{
	/**
	 * On a 1080-pixel screen: 18 left and right, 10 top and bottom, 108 high, and 270 wide when
	 * extended or 1080 / 3.3 = 327 otherwise; the result is centered vertically.
	 */
	static public LinearLayout.LayoutParams createTitleLayoutParams(final DisplayMetrics metrics, boolean extended)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = metrics.widthPixels / 60;
		params.rightMargin = metrics.widthPixels / 60;
		params.bottomMargin = metrics.widthPixels / 100;
		params.topMargin = metrics.widthPixels / 100;
		params.height = metrics.widthPixels /10;
		if (extended)
			params.width = metrics.widthPixels / 4;
		else
			params.width = (int)((double)metrics.widthPixels / 3.3);
		params.gravity = Gravity.CENTER_VERTICAL;
		return params;
	}
	
	/**
	 * At width 1080 the side margins are 270 * 1.15 = 310 each, top and bottom 24, width 360 * 1.2
	 * = 432 and height 124. The two margins plus the width come to 1052 pixels of the row.
	 */
	static public LinearLayout.LayoutParams createButtonLayoutParams(final DisplayMetrics metrics)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int)((metrics.widthPixels / 4)*1.15F);
		params.rightMargin = (int)((metrics.widthPixels / 4)*1.15F);
		params.bottomMargin = (int)((metrics.widthPixels / 50)*1.15F);
		params.topMargin = (int)((metrics.widthPixels / 50)*1.15F);
		params.width = (int)((metrics.widthPixels/3)*1.2);
		params.height = (int)((metrics.widthPixels /10)*1.15F);
		return params;
	}
	
	/**
	 * Margin only on the right, top and bottom, each 9 * 1.15 = 10 at width 1080, with the same
	 * 432 by 124 size as the button params.
	 */
	static public LinearLayout.LayoutParams createRightMarginLayoutParams(final DisplayMetrics metrics)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = (int)((metrics.widthPixels / 120)*1.15F);
		params.bottomMargin = (int)((metrics.widthPixels / 120)*1.15F);
		params.topMargin = (int)((metrics.widthPixels / 120)*1.15F);
		params.width = (int)((metrics.widthPixels/3)*1.2);
		params.height = (int)((metrics.widthPixels /10)*1.15F);
		return params;
	}
	
	/**
	 * Mirror of the right-margin params: the 10-pixel margin sits on the left instead, with the
	 * same 432 by 124 size at width 1080.
	 */
	static public LinearLayout.LayoutParams createLeftMarginLayoutParams(final DisplayMetrics metrics)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int)((metrics.widthPixels / 120)*1.15F);
		params.bottomMargin = (int)((metrics.widthPixels / 120)*1.15F);
		params.topMargin = (int)((metrics.widthPixels / 120)*1.15F);
		params.width = (int)((metrics.widthPixels/3)*1.2);
		params.height = (int)((metrics.widthPixels /10)*1.15F);
		return params;
	}
	
	/**
	 * At width 1080: left margin 155, top and bottom 10, width 310, and height (1080 / 7 = 154) *
	 * 1.15 = 177.
	 */
	static public LinearLayout.LayoutParams createWideLayoutParams(final DisplayMetrics metrics)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int)((metrics.widthPixels / 8)*1.15F);
		params.bottomMargin = (int)((metrics.widthPixels / 120)*1.15F);
		params.topMargin = (int)((metrics.widthPixels / 120)*1.15F);
		params.width = (int)((metrics.widthPixels / 4)*1.15F);
		params.height = (int)((metrics.widthPixels /7)*1.15F);
		return params;
	}
	
	/**
	 * A square of (1080 / 8) * 1.15 = 155 pixels with a right margin of (1080 / 58 = 18) * 1.15 =
	 * 20.
	 */
	static public LinearLayout.LayoutParams createIconLayoutParams(final DisplayMetrics metrics)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = (int)((metrics.widthPixels / 58)*1.15F);
		params.bottomMargin = (int)((metrics.widthPixels / 120)*1.15F);
		params.topMargin = (int)((metrics.widthPixels / 120)*1.15F);
		params.width = (int)((metrics.widthPixels / 8)*1.15F);
		params.height = (int)((metrics.widthPixels / 8)*1.15F);
		return params;
	}
	
	/**
	 * The same 155-pixel square as createIconLayoutParams, with the 20-pixel margin on the left
	 * instead of the right.
	 */
	static public LinearLayout.LayoutParams createSmallIconLayoutParams(final DisplayMetrics metrics)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int)((metrics.widthPixels / 58)*1.15F);
		params.bottomMargin = (int)((metrics.widthPixels / 120)*1.15F);
		params.topMargin = (int)((metrics.widthPixels / 120)*1.15F);
		params.width = (int)((metrics.widthPixels / 8)*1.15F);
		params.height = (int)((metrics.widthPixels / 8)*1.15F);
		return params;
	}
	
	/**
	 * No 1.15 scaling here: at width 1080 the margins are 18 on each side and 15 top and bottom
	 * (1080 / 70 truncated), and the size is 360 by 108.
	 */
	static public LinearLayout.LayoutParams createListLayoutParams(final DisplayMetrics metrics)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = metrics.widthPixels / 60;
		params.rightMargin = metrics.widthPixels / 60;
		params.bottomMargin = metrics.widthPixels / 70;
		params.topMargin = metrics.widthPixels / 70;
		params.width = metrics.widthPixels / 3;
		params.height = metrics.widthPixels / 10;
		return params;
	}

	
}
