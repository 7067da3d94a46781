/*
 * Builds one day tile of the daily bonus grid from XML attributes. The constructor inflates the
 * tile layout and reads the day number, amount and item type from the DailyBonusItemOptions
 * styleable. It then shows either the single-item panel or the mega panel. Callers read the reward
 * back through getAmount and getItemType, and setDayIsCurrent relabels the tile after
 * construction.
 */
package com.obbevel.hexabox;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevel.common.ui.AutoResizeTextViewNew;

public class DailyBonusItem extends LinearLayout {
    private HexaBox.ItemType mItemType;
    private int mAmount;
    /**
     * Kept so setDayIsCurrent can resolve its string resource after the constructor has finished.
     */
    private Context mContext;
    private TextView mItemDayTextView;

    public DailyBonusItem(Context context) {
        this(context, null);
    }

    public DailyBonusItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated children to this view, so the findViewById calls below find them
        // inside the tile.
        inflater.inflate(R.layout.daily_bonus_item, this, true);

        LinearLayout dailyBonusLayout = findViewById(R.id.daily_bonus_layout);
        LinearLayout bonusLayout = findViewById(R.id.bonus);
        LinearLayout megaBonusLayout = findViewById(R.id.mega_bonus);
        // Retrieve the values from the XML (indices into DailyBonusItemOptions)
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DailyBonusItemOptions, 0, 0);
        String dayNum = a.getString(3);
        // A missing amount defaults to 1 and a missing type index to 0. The index goes straight
        // into ItemType.values(), so a value past the last constant throws
        // ArrayIndexOutOfBoundsException.
        mAmount = a.getInt(0, 1);
        int itemTypeIndex = a.getInt(2, 0);
        mItemType = HexaBox.ItemType.values()[itemTypeIndex];

        mItemDayTextView = findViewById(R.id.daily_bonus_day_num);
        mItemDayTextView.setText(context.getString(R.string.daily_bonus_item_title, dayNum));
        mItemDayTextView.setTextColor(Color.WHITE);
        switch(mItemType) {
            case HINT:
            case SKIP:
                // For a single-item tile the icon comes from attribute 1 and must be a
                // BitmapDrawable, or the cast throws ClassCastException.
                dailyBonusLayout.setBackgroundResource(R.drawable.bg_dialog_fon2);
                bonusLayout.setVisibility(VISIBLE);
                megaBonusLayout.setVisibility(GONE);
                ((ImageView)findViewById(R.id.daily_bonus_item_image)).setImageBitmap(((BitmapDrawable) a.getDrawable(1)).getBitmap());
                AutoResizeTextViewNew dailyAmountTextView = findViewById(R.id.daily_bonus_amount);
                // Amount 3 shows "x3". Amount 1 hides the label with INVISIBLE rather than GONE,
                // so the label still keeps its space in the layout.
                if (mAmount > 1) {
                    dailyAmountTextView.setText("x" + mAmount);
                    dailyAmountTextView.setVisibility(VISIBLE);
                } else {
                    dailyAmountTextView.setVisibility(INVISIBLE);
                }
                break;
            // A mega tile shows the same amount for both hint and skip, so amount 2 puts "x2" on
            // each.
            case MEGA:
                mItemDayTextView.setBackgroundResource(R.drawable.bg_header_menu2);
                dailyBonusLayout.setBackgroundResource(R.drawable.bg_dialog_menu1x);
                bonusLayout.setVisibility(GONE);
                megaBonusLayout.setVisibility(VISIBLE);
                ((AutoResizeTextViewNew) findViewById(R.id.mega_bonus_hint_amount)).setText("x" + mAmount);
                ((AutoResizeTextViewNew) findViewById(R.id.mega_bonus_skip_amount)).setText("x" + mAmount);
                break;
            // Any other item type gets only the day title and keeps the layout's default panels.
            default:
                break;
        }

        // Recycled only here, after the switch, because the hint and skip branch still reads the
        // drawable from the array.
        a.recycle();
    }

    public int getAmount() {
        return mAmount;
    }

    public HexaBox.ItemType getItemType() {
        return mItemType;
    }

    /**
     * Replaces the "day N" title with the chosen-item text and turns it yellow.
     */
    public void setDayIsCurrent() {
        mItemDayTextView.setText(mContext.getString(R.string.daily_bonus_choosen_item));
        mItemDayTextView.setTextColor(Color.YELLOW);
    }
}
