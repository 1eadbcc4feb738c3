package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity: the real archive needs its own compiled
 * resources and themes, which only the Android Gradle build merges. A plain Activity here.
 */
public class AppCompatActivity extends Activity {
}
