package com.jalmetor.app.ectrl;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one scan result row; its text1 view is bound to line1.
 */
public class ScanResultsAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public TextView line1;

    public ScanResultsAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
