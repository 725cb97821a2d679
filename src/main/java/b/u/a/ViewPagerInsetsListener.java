package b.u.a;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

import b.g.k.j_2;
import b.g.k.l_2;
import b.g.k.u;

/**
 * Gives the insets to the pager and then to each child. For each side it returns the smallest
 * inset any child left.
 */
public class ViewPagerInsetsListener implements j_2 {

    public final ViewPager vp;
    public final Rect insetsRect;

    public ViewPagerInsetsListener(ViewPager viewPager) {
        vp = viewPager;
        insetsRect = new Rect();
    }

    @Override
    public u a(View view, u insets) {
        u applied = l_2.B(view, insets);
        // Consumed insets are returned without dispatching to children.
        if (applied.e()) {
            return applied;
        }
        // Seeded with the pager's own insets, so the minimum never exceeds them.
        Rect rect = insetsRect;
        rect.left = applied.b();
        rect.top = applied.d();
        rect.right = applied.c();
        rect.bottom = applied.a();
        int childCount = vp.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = vp.getChildAt(i);
            WindowInsets platformInsets = (WindowInsets) u.f(applied);
            WindowInsets dispatched = child.dispatchApplyWindowInsets(platformInsets);
            // Either way, childInsets ends up equal to what the child returned.
            if (!dispatched.equals(platformInsets)) {
                platformInsets = new WindowInsets(dispatched);
            }
            u childInsets = u.g(platformInsets);
            // Keep the smallest inset consumed by any child
            rect.left = Math.min(childInsets.b(), rect.left);
            rect.top = Math.min(childInsets.d(), rect.top);
            rect.right = Math.min(childInsets.c(), rect.right);
            rect.bottom = Math.min(childInsets.a(), rect.bottom);
        }
        // Only the system window insets are replaced; everything else is kept from applied.
        return new u(((WindowInsets) applied.a).replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom));
    }
}
