/*
 * onFinishInflate collects the buttons into radioButtons and gives each one the shared
 * buttonListener. When any of them is checked, that listener unchecks the rest and passes the
 * checked id to the registered OnCheckedChangeListener.
 */
package com.peltevex.unzip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

/**
 * A LinearLayout that groups the RadioButtons found anywhere inside it, also in nested layouts:
 * checking one unchecks the others and reports its id. Buttons are collected once, after
 * inflation.
 */
public class RadioGroup extends LinearLayout {
    /**
     * Buttons in depth-first layout order; the list is filled only after inflation, so a button
     * added later in code is neither unchecked by the group nor reported.
     */
    ArrayList<RadioButton> radioButtons = new ArrayList<>();
    OnCheckedChangeListener listener;

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findRadioButtons(this);
    }

    /**
     * Recurses into each child ViewGroup; a RadioButton is taken as it is and not searched
     * further.
     */
    private void findRadioButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                radioButtons.add((RadioButton) child);
                ((RadioButton) child).setOnCheckedChangeListener(buttonListener);
            } else if (child instanceof ViewGroup) {
                findRadioButtons((ViewGroup) child);
            }
        }
    }

    // Unchecking the others calls back here with isChecked false, which is ignored.
    private final CompoundButton.OnCheckedChangeListener buttonListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked) {
                return;
            }
            for (RadioButton button : radioButtons) {
                if (button != buttonView) {
                    button.setChecked(false);
                }
            }
            // Only newly checked buttons are reported, with the button's view id, which is
            // View.NO_ID if it has none; with no listener set, the others are still unchecked.
            if (listener != null) {
                listener.onCheckedChanged(RadioGroup.this, buttonView.getId());
            }
        }
    };

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }
}
