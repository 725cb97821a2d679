/*
 * Binds a scan-result row holder's line1 to the row's android.R.id.text1 TextView and clears it
 * again on unbind.
 */
package com.jalmetor.app.ectrl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Keeps the holder so that unbind can reset its field; a null target means the bindings were
 * already cleared.
 */
public class ScanResultsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ScanResultsAdapter$ViewHolder target;

    @UiThread
    public ScanResultsAdapter$ViewHolder_ViewBinding(ScanResultsAdapter$ViewHolder target, View source) {
        this.target = target;

        // A missing text1 view throws here.
        target.line1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'line1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanResultsAdapter$ViewHolder target = this.target;
        // The first call clears target, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.line1 = null;
    }
}
