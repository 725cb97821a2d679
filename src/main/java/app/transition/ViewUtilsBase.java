package app.transition;

import android.view.View;

/**
 * Base of the ViewUtils versions: reads a view's alpha through its public API.
 */
public class ViewUtilsBase {

    public float getTransitionAlpha(View view) {
        // Plain alpha, used by subclasses when the hidden transition alpha cannot be read.
        return view.getAlpha();
    }
}
