package com.jalmetor.app.ectrl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder with no fields of its own.
 */
public class ScanResultsAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public ScanResultsAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
