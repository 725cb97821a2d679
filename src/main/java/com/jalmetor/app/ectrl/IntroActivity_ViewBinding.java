/*
 * Binds IntroActivity's pager and three buttons to views found by id in a source view. Each lookup
 * is required, so a missing or wrongly typed view fails when the binding is constructed. target
 * holds the binding state: it is set here and nulled by unbind.
 */
package com.jalmetor.app.ectrl;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Fills the four annotated fields from the given view; unbind() clears them again.
 */
public class IntroActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind uses null to detect a second call.
     */
    public IntroActivity target;

    public IntroActivity_ViewBinding(IntroActivity target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", AppCompatButton.class);
        target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btnFinish, "field 'btnFinish'", AppCompatButton.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", AppCompatImageButton.class);
    }

    @Override
    public void unbind() {
        IntroActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so a second unbind throws instead of running again.
        this.target = null;

        target.mViewPager = null;
        target.btnSkip = null;
        target.btnFinish = null;
        target.btnNext = null;
    }
}
