/*
 * Robolectric tests for the three-page intro. They check the slide images, the indicator dots, the
 * background colour blended while dragging, the buttons on the last page, and how Skip or Finish
 * ends the intro. Helpers read back which drawable resource a view shows and the pager's
 * background colour.
 */
package com.jalmetor.app.ectrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ArgbEvaluator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.diagnostics.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    static int shownResource(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int slide(IntroActivity intro, int page) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // and that tag finds the fragment for a page.
        String tag = "android:switcher:" + R.id.mViewPager + ":" + page;
        return shownResource(intro.getSupportFragmentManager().findFragmentByTag(tag).getView(),
                R.id.slider_image);
    }

    static int background(ViewPager pager) {
        return ((ColorDrawable) pager.getBackground()).getColor();
    }

    @Test
    public void threeSlidesWithDotsColoursAndNext() {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        ViewPager pager = intro.mViewPager;
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(R.drawable.intro1, slide(intro, 0));
        assertEquals(R.drawable.indicator_selected, shownResource(intro.getWindow().getDecorView(), R.id.imgView1));
        assertEquals(0xFFFFC107, background(pager));

        // Dragging half a page left makes the background the ArgbEvaluator blend, at 0.5, of the
        // first and second page colours; dragging back and ending the drag returns to page 0.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() / 2f);
        assertEquals(new ArgbEvaluator().evaluate(0.5f, 0xFFFFC107, 0xFF3F51B5), background(pager));
        pager.fakeDragBy(pager.getWidth() / 2f);
        pager.endFakeDrag();

        // Two Next presses reach the last page, where Skip is hidden, Next is removed and Finish
        // is shown.
        intro.btnNext.performClick();
        intro.btnNext.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.intro3, slide(intro, 2));
        assertEquals(R.drawable.indicator_unselected, shownResource(intro.getWindow().getDecorView(), R.id.imgView1));
        assertEquals(R.drawable.indicator_selected, shownResource(intro.getWindow().getDecorView(), R.id.imgView3));
        assertEquals(0xFF8BC34A, background(pager));
        assertEquals(View.INVISIBLE, intro.btnSkip.getVisibility());
        assertEquals(View.GONE, intro.btnNext.getVisibility());
        assertEquals(View.VISIBLE, intro.btnFinish.getVisibility());

        assertFinishes(intro, intro.btnFinish);
    }

    @Test
    public void skipOnTheFirstPageEndsTheIntro() {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        assertFinishes(intro, intro.btnSkip);
    }

    /**
     * Ending the intro must store introstatus as true, start MainActivity and finish the intro.
     */
    static void assertFinishes(IntroActivity intro, View button) {
        button.performClick();
        assertTrue(new SettingsStore(intro).preferences.getBoolean("introstatus", false));
        assertEquals(MainActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
