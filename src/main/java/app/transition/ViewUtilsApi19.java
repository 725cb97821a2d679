/*
 * Reads a View's transition alpha through View's getTransitionAlpha method, which it looks up once
 * by reflection and caches in static fields. If the lookup failed or access is refused, it falls
 * back to the ViewUtilsBase result.
 */
package app.transition;

import android.util.Log;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtilsApi19 extends ViewUtilsBase {
    public static Method transitionAlphaSetter;
    public static boolean transitionAlphaSetterChecked;
    public static Method transitionAlphaMethod;
    /**
     * Set after the first lookup whether or not it succeeded, so a missing method is searched for
     * only once.
     */
    public static boolean transitionAlphaMethodChecked;

    public ViewUtilsApi19() {
        super();
    }

    @Override
    public float getTransitionAlpha(View view) {
        if (!ViewUtilsApi19.transitionAlphaMethodChecked) {
            try {
                ViewUtilsApi19.transitionAlphaMethod = View.class.getDeclaredMethod("getTransitionAlpha");
                ViewUtilsApi19.transitionAlphaMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsApi19", "Failed to retrieve getTransitionAlpha method", e);
            }
            ViewUtilsApi19.transitionAlphaMethodChecked = true;
        }
        if (ViewUtilsApi19.transitionAlphaMethod == null) {
            return super.getTransitionAlpha(view);
        } else {
            try {
                return (Float) ViewUtilsApi19.transitionAlphaMethod.invoke(view);
            } catch (IllegalAccessException e) {
                return super.getTransitionAlpha(view);
            } catch (InvocationTargetException e) {
                // Exceptions thrown inside the View method are rethrown unchecked with their
                // original cause.
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
