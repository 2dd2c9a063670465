// Compile/run stand-in: Glide 3.7.0 references the old support-library type; no app class uses it.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
