package androidx.activity.result;

/**
 * Stand-in for androidx.activity's ActivityResultLauncher (the archive needs resources only the
 * Android Gradle build merges): starts an activity for a result.
 */
public abstract class ActivityResultLauncher<I> {

    public abstract void launch(I input);
}
