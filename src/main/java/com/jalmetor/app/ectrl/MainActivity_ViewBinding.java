/*
 * Binds MainActivity's views from a root view and clears them again on unbind. Each lookup uses
 * findRequiredViewAsType, which throws when an id is missing or has the wrong type, so the layout
 * must contain every id listed, including two door buttons and a scan_results list that are
 * checked but not stored.
 */
package com.jalmetor.app.ectrl;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the activity until unbind; a null target marks the bindings as already cleared.
 */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.txtLiftName = Utils.findRequiredViewAsType(source,
                R.id.txtLiftName, "field 'txtLiftName'",AppCompatTextView.class);
        target.imgFLoor1 = Utils.findRequiredViewAsType(source,R.id.imgFLoor1,
                "field 'imgFLoor1'",AppCompatImageView.class);
        target.imgFLoor2 = Utils.findRequiredViewAsType(source,R.id.imgFLoor2,
                "field 'imgFLoor2'",AppCompatImageView.class);
        target.imgFLoor3 = Utils.findRequiredViewAsType(source,R.id.imgFLoor3,
                "field 'imgFLoor3'",AppCompatImageView.class);
        target.imgFLoor4 = Utils.findRequiredViewAsType(source,R.id.imgFLoor4,
                "field 'imgFLoor4'",AppCompatImageView.class);
        target.imgFLoor5 = Utils.findRequiredViewAsType(source,R.id.imgFLoor5,
                "field 'imgFLoor5'",AppCompatImageView.class);
        target.imgFLoorG = Utils.findRequiredViewAsType(source,R.id.imgFLoorG,
                "field 'imgFLoorG'",AppCompatImageView.class);
        target.imgCurrentFloor = Utils.findRequiredViewAsType(source,R.id.imgCurrentFloor,
                "field 'imgCurrentFloor'",AppCompatImageView.class);

        // The door buttons are only checked for presence; MainActivity looks them up again itself.
        Utils.findRequiredViewAsType(source,R.id.imgDO,
                "field 'imgDO'",AppCompatImageView.class);
        Utils.findRequiredViewAsType(source,R.id.imgDC,
                "field 'imgDC'",AppCompatImageView.class);

        target.llMainControl=Utils.findRequiredViewAsType(source,R.id.llMainControl,
                "field 'llMainControl'",LinearLayout.class);
                target.llOutSingle=Utils.findRequiredViewAsType(source,R.id.llOutSingle,
                "field 'llOutSingle'",LinearLayout.class);

        target.fabBarcodeScan = Utils.findRequiredViewAsType(source, R.id.fabBarcodeScan,
                "field 'fabBarcodeScan'", FloatingActionButton.class);

        // scan_results must be a RecyclerView in the layout, even though no field receives it.
        Utils.findRequiredViewAsType(source,
                R.id.scan_results, "field 'scan_results'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtLiftName = null;
        target.imgFLoor1 = null;
        target.imgFLoor2 = null;
        target.imgFLoor3=null;
                target.imgFLoor4 = null;
        target.imgFLoor5 = null;
        target.imgFLoorG = null;
        target.imgCurrentFloor = null;



        target.llMainControl=null;
        target.llOutSingle=null;
        target.fabBarcodeScan = null;
    }
}
