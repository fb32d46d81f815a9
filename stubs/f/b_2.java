// Stand-in for the AppCompat AlertController's parameters: j the custom view, f whether the dialog is cancelable.
package f;

import android.view.View;

public final class b_2 {
    public View j;
    public boolean f = true;
}
