/*
 * Builds one shop entry from ShopItemOptions XML attributes: an amount label, an icon, and either
 * a buy button or a watch-video button. When the no-ads attribute is set, the amount text holds
 * two variants separated by ';', and ObbevelActivity.NO_AD_NO_LINKS decides which one is shown.
 * The getters return the button that was set up.
 */
package com.obbevel.hexabox;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.ui.AutoResizeTextViewNew;

public class ShopItemView extends LinearLayout {

    private AutoResizeTextViewNew mBuyItemBtn;
    private VideoButton mWatchVideoBtn;
    /**
     * Decides which of the two buttons is set up. Only that button's field is assigned, so the
     * other getter returns null.
     */
    private boolean isVideoBtn;

    public ShopItemView(Context context) {
        this(context, null);
    }

    public ShopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Retrieve the values from the XML (indices into ShopItemOptions)
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ShopItemOptions, 0, 0);

        String buyText = a.getString(3);
        String amountText = a.getString(0);
        // The icon must be a BitmapDrawable, because it is cast to one later to get its bitmap.
        Drawable icon = a.getDrawable(2);
        isVideoBtn = a.getBoolean(1, false);
        boolean withNoAds = a.getBoolean(4, false);
        // Recycled before inflation because every value needed has already been copied out of the
        // array.
        a.recycle();

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shop_item, this, true);

        AutoResizeTextViewNew amountTextView = findViewById(R.id.shop_item_amount);
        amountTextView.setText(amountText);

        // The buy button's text comes from attribute 3, while the video button keeps the content
        // it has in the layout.
        if (!isVideoBtn) {
            mBuyItemBtn = findViewById(R.id.buy_item_btn);
            mBuyItemBtn.setText(buyText);
            mBuyItemBtn.setVisibility(VISIBLE);
        } else {
            mWatchVideoBtn = findViewById(R.id.watch_video_item_btn);
            mWatchVideoBtn.setVisibility(VISIBLE);
        }


        //icon
        ((ImageView) findViewById(R.id.shop_item_image)).setImageBitmap(((BitmapDrawable) icon).getBitmap());

        // For amount text "A;B", part A is shown with the no-ads label visible when NO_AD_NO_LINKS
        // is false, and part B is shown with the label hidden when it is true. Text without ';'
        // throws ArrayIndexOutOfBoundsException in the second case.
        if (withNoAds) {
            AutoResizeTextViewNew noAdsTextView = findViewById(R.id.shop_item_noads);
            // A shadow radius of 0 removes any shadow layer from the no-ads label.
            noAdsTextView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            if (ObbevelActivity.NO_AD_NO_LINKS) {
                noAdsTextView.setVisibility(GONE);
                amountTextView.setText(amountText.split(";")[1]);
            } else {
                noAdsTextView.setVisibility(VISIBLE);
                amountTextView.setText(amountText.split(";")[0]);
            }
        }

    }

    public boolean isVideoBtn() {
        return isVideoBtn;
    }

    public VideoButton getWatchVideoBtn() {
        return mWatchVideoBtn;
    }

    public AutoResizeTextViewNew getBuyItemBtn() {
        return mBuyItemBtn;
    }
}
