/*
 * Stand-in for androidx.fragment.app.FragmentActivity. The real class is served only as an AAR whose
 * chain (activity, lifecycle, savedstate) needs generated R classes at run time; no code here uses
 * fragments, so a plain Activity subclass stands in for it.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
