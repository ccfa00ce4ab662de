/*
 * Hides CarTypeView's model panel when run, first dropping any further copies of collapseTask that
 * repeated scroll events left queued on the main handler.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.TheApp;

final class CollapseRunnable implements Runnable {
    final CarTypeView owner;

    CollapseRunnable(CarTypeView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TheApp.mainHandler.removeCallbacks(owner.collapseTask);
        owner.setPanelVisible(false);
    }
}
