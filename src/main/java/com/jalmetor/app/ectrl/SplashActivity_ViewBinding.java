/*
 * Binds SplashActivity's txtVersion, throwing if the layout lacks that TextView, and clears it on
 * unbind.
 */
package com.jalmetor.app.ectrl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion,
                "field 'txtVersion'", TextView.class);
    }

    /**
     * Clears target first, so a second call throws.
     */
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtVersion = null;
    }
}
