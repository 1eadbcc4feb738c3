/*
 * Gives the aggregator's image check box extra names: the three constructors pass straight to the
 * superclass, setup hands the checked and unchecked images, starting state and listener to the
 * superclass's init, and isCheckedState reads isChecked.
 */
package com.ew.intl.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform screens' image check box: the aggregator's ImageCheckBox, under the names those
 * screens use.
 */
public class ImageCheckBox extends com.lorneren.ui.view.ImageCheckBox {

    public ImageCheckBox(Context context) {
        super(context);
    }

    public ImageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup(int checkedResId, int uncheckedResId, boolean checked, OnCheckedChangeListener listener) {
        init(checkedResId, uncheckedResId, checked, listener);
    }

    public boolean isCheckedState() {
        return isChecked();
    }

    /**
     * Adds no methods to OnCheckedChangeListener; it only gives that listener type a name in this
     * package.
     */
    public interface CheckedChangeListener extends OnCheckedChangeListener {
    }
}
