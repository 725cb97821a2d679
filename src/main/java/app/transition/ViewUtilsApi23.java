/*
 * Extends ViewUtilsApi21 with one more static reflected-method field and its lookup flag.
 */
package app.transition;

import java.lang.reflect.Method;

public class ViewUtilsApi23 extends ViewUtilsApi21 {
    public static Method visibilityMethod;
    public static boolean visibilityMethodChecked;

    public ViewUtilsApi23() {
        super();
    }
}
