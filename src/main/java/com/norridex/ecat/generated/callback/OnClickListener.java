/*
 * Adapts Android's View.OnClickListener to one shared Listener: each instance keeps an integer id
 * and, on click, forwards that id with the clicked view so a single receiver can tell its click
 * sources apart.
 */
package com.norridex.ecat.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int callbackId;
    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        listener._internalCallbackOnClick(callbackId, callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
