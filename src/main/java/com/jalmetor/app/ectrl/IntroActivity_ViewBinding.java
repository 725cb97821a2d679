package com.jalmetor.app.ectrl;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import d.b.a_2;

/**
 * Fills the four annotated fields from the given view; b() clears them again.
 */
public class IntroActivity_ViewBinding implements Unbinder {

    public IntroActivity target;

    public IntroActivity_ViewBinding(IntroActivity target, View source) {
        this.target = target;
        target.mViewPager = a_2.a(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.btnSkip = a_2.a(source, R.id.btnSkip, "field 'btnSkip'", AppCompatButton.class);
        target.btnFinish = a_2.a(source, R.id.btnFinish, "field 'btnFinish'", AppCompatButton.class);
        target.btnNext = a_2.a(source, R.id.btnNext, "field 'btnNext'", AppCompatImageButton.class);
    }

    @Override
    public void b() {
        IntroActivity target = this.target;
        // The first call nulls target, so a second unbind fails here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The activity reference is dropped before its fields are cleared, so this binding no
        // longer retains it.
        this.target = null;

        target.mViewPager = null;
        target.btnSkip = null;
        target.btnFinish = null;
        target.btnNext = null;
    }
}
