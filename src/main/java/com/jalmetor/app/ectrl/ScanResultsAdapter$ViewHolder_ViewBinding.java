package com.jalmetor.app.ectrl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScanResultsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ScanResultsAdapter$ViewHolder target;

    @UiThread
    public ScanResultsAdapter$ViewHolder_ViewBinding(ScanResultsAdapter$ViewHolder target, View source) {
        this.target = target;

        // The lookup runs first, so a missing text1 view throws before the throw below does.
        TextView line1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'line1'", TextView.class);
        // the holder has no field to take the bound view
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        // Always throws, even on the first call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
