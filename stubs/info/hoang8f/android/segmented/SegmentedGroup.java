package info.hoang8f.android.segmented;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Replacement for the segmented control library: the only release served to this build (1.0.6)
 * has no setUnCheckedTintColor, which the app calls. Its RadioButtons are drawn as outlined
 * segments, filled with the checked or the unchecked tint, with the matching text colour.
 */
public class SegmentedGroup extends RadioGroup {

    private int tintColor, checkedTextColor, unCheckedTintColor, unCheckedTextColor;

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTintColor(int tintColor, int checkedTextColor) {
        this.tintColor = tintColor;
        this.checkedTextColor = checkedTextColor;
        updateBackground();
    }

    public void setUnCheckedTintColor(int unCheckedTintColor, int unCheckedTextColor) {
        this.unCheckedTintColor = unCheckedTintColor;
        this.unCheckedTextColor = unCheckedTextColor;
        updateBackground();
    }

    private void updateBackground() {
        int[][] states = {{android.R.attr.state_checked}, {}};
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton button = (RadioButton) getChildAt(i);
            StateListDrawable background = new StateListDrawable();
            background.addState(states[0], segment(tintColor));
            background.addState(states[1], segment(unCheckedTintColor));
            button.setBackgroundDrawable(background);
            button.setTextColor(new ColorStateList(states, new int[]{checkedTextColor, unCheckedTextColor}));
        }
    }

    private GradientDrawable segment(int fill) {
        GradientDrawable segment = new GradientDrawable();
        segment.setColor(fill);
        segment.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), tintColor);
        return segment;
    }
}
