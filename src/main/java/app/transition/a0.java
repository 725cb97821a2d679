package app.transition;

import android.view.View;

/**
 * Base of the ViewUtils versions: reads a view's alpha through its public API.
 */
public class a0 {

    public float a(View view) {
        return view.getAlpha();
    }
}
