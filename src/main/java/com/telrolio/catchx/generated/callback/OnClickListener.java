/*
 * Adapts View.OnClickListener to a Listener that also receives a fixed source id. This lets one
 * Listener serve several views and tell them apart by the id given at construction, since each
 * click forwards both the view and that id.
 */
package com.telrolio.catchx.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
