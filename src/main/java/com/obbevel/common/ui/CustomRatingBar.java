package com.obbevel.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars. A tap on a star sets the rating to that star's number, fills the stars up
 * to it and fires the bar's own click listener.
 */
public class CustomRatingBar extends LinearLayout {
    private static final int STARS = 5;
    private float rating;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            ImageView star = new ImageView(context);
            final int number = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating = number;
                    showRating();
                    performClick();
                }
            });
            addView(star);
        }
        showRating();
    }

    private void showRating() {
        for (int i = 0; i < STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? android.R.drawable.star_big_on
                    : android.R.drawable.star_big_off);
        }
    }

    public void setStarSize(int width, int height) {
        for (int i = 0; i < STARS; i++) {
            getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(width, height));
        }
    }

    public float getRating() {
        return rating;
    }
}
