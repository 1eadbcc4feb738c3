/*
 * An image view that acts as a checkbox, swapping between two drawable resources and reporting
 * each change to a single listener. init must be called first: it supplies the images, the
 * starting state and the listener, and only after it does tapping the view toggle it.
 */
package com.lorneren.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageCheckBox extends AppCompatImageView implements View.OnClickListener {
    private int checkedImage;
    private int uncheckedImage;

    private boolean checked;
    private OnCheckedChangeListener listener;

    public ImageCheckBox(Context context) {
        this(context, null);
    }

    public ImageCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The shown image always follows the checked field; init sets both resource ids before its
     * first call.
     */
    private void updateImage() {
        setImageResource(checked ? checkedImage : uncheckedImage);
    }

    public void init(int checkedResId, int uncheckedResId, boolean checked,
                     OnCheckedChangeListener listener) {
        this.checkedImage = checkedResId;
        this.uncheckedImage = uncheckedResId;
        this.checked = checked;
        this.listener = listener;
        updateImage();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        checked = !checked;
        updateImage();
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
    }

    /**
     * Notifies the listener even when the value does not change, so a caller can use it to refresh
     * dependent views.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateImage();
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }
}
