/*
 * Runnable that finishes the activity held by a ScanActivity.ResultReturner.
 */
package com.melrofen.digicard;

public final class FinishRunnable implements Runnable {
    public final ScanActivity.ResultReturner holder;

    public FinishRunnable(ScanActivity.ResultReturner rh) {
        holder = rh;
    }

    @Override
    public void run() {
        holder.activity.finish();
    }
}
