/*
 * Dispatches window insets to every child of a ViewPager and returns, for each side, the smallest
 * system window inset that any child left. Each page gets the full insets, so the first child
 * cannot consume them for the rest. insetsRect is reused on each call rather than allocated.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {

    public final ViewPager vp;
    public final Rect insetsRect;

    public ViewPagerInsetsListener(ViewPager viewPager) {
        vp = viewPager;
        insetsRect = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        // If the view's own handling consumed the insets, the children are skipped.
        if (applied.isConsumed()) {
            return applied;
        }
        Rect rect = insetsRect;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        int childCount = vp.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = vp.getChildAt(i);
            // Each child gets a fresh copy of the same full insets, not what the previous child
            // left.
            WindowInsets platformInsets = applied.toWindowInsets();
            WindowInsets dispatched = child.dispatchApplyWindowInsets(platformInsets);
            if (!dispatched.equals(platformInsets)) {
                platformInsets = new WindowInsets(dispatched);
            }
            WindowInsetsCompat childInsets = WindowInsetsCompat.toWindowInsetsCompat(platformInsets);
            // Keep the smallest inset consumed by any child
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        // Example: with a top inset of 80, one child returning 0 and another returning 80,
        // rect.top ends at 0 and the pager reports the top as consumed.
        return WindowInsetsCompat.toWindowInsetsCompat(applied.toWindowInsets().replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom));
    }
}
