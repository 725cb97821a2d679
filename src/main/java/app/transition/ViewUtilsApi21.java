/*
 * Extends ViewUtilsApi19, declaring static fields for two reflected methods, each with a flag
 * recording whether it was looked up.
 */
package app.transition;

import java.lang.reflect.Method;

public class ViewUtilsApi21 extends ViewUtilsApi19 {
    public static Method transformMethod;
    public static boolean transformMethodChecked;
    public static Method transitionMethod;
    public static boolean transitionMethodChecked;

    public ViewUtilsApi21() {
        super();
    }
}
