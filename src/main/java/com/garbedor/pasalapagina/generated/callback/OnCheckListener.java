/*
 * Adapts the ViewBindings check callback to a shared Listener and adds the sourceId fixed at
 * construction to every call, so one Listener can tell which bound view fired.
 */
package com.garbedor.pasalapagina.generated.callback;

public final class OnCheckListener implements com.garbedor.pasalapagina.utils.bindings.ViewBindings.OnCheckListener {
    final Listener mListener;
    /**
     * Passed back unchanged on each apply call.
     */
    final int mSourceId;
    public OnCheckListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void apply(android.widget.CompoundButton view, boolean checked) {
        this.mListener._internalCallbackApply(this.mSourceId , view, checked);
    }
    public interface Listener {
        void _internalCallbackApply(int sourceId , android.widget.CompoundButton view, boolean checked);
    }
}
