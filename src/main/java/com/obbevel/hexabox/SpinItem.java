/*
 * Builds one segment of the lucky spin from SpinItemOptions XML attributes. It sets the segment's
 * background, an icon for hint or skip rewards and an "x" amount label, and lets callers read the
 * reward type and amount.
 */
package com.obbevel.hexabox;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpinItem extends LinearLayout {
    private HexaBox.ItemType mItemType;
    private int mAmount;

    public SpinItem(Context context) {
        this(context, null);
    }

    public SpinItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.lucky_spin_item, this, true);
        // Retrieve the values from the XML (indices into SpinItemOptions)
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SpinItemOptions, 0, 0);

        // The defaults are amount 1 and type index 0. An index past the end of ItemType.values()
        // throws ArrayIndexOutOfBoundsException.
        mAmount = a.getInt(0, 1);
        int itemTypeIndex = a.getInt(2, 0);
        mItemType = HexaBox.ItemType.values()[itemTypeIndex];
        setBackground(a.getDrawable(1));

        ImageView itemImageView = findViewById(R.id.spin_item_image);
        //icon
        switch (mItemType) {
            case HINT:
                itemImageView.setImageResource(R.drawable.hint_on);
                break;
            case SKIP:
                itemImageView.setImageResource(R.drawable.button_skip);
                break;
            // Other item types keep the image set in the layout.
            default:
                break;
        }
        ((TextView) findViewById(R.id.spin_item_amount)).setText("x" + mAmount);

        // The amount label is always shown, so amount 1 reads "x1". The array is recycled only
        // after every attribute has been read.
        a.recycle();
    }


    public int getAmount() {
        return mAmount;
    }
    public HexaBox.ItemType getItemType() {
        return mItemType;
    }


}
