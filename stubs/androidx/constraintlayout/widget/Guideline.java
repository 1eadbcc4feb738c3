package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for androidx.constraintlayout's Guideline (the archive needs resources only the Android
 * Gradle build merges): an invisible view that keeps the percent of its parent it marks.
 */
public class Guideline extends View {

    private float percent;

    public Guideline(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setGuidelinePercent(float percent) {
        // Only stored here. The real Guideline moves the line.
        this.percent = percent;
    }
}
