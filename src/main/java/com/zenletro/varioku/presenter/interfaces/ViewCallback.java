package com.zenletro.varioku.presenter.interfaces;

/**
 * ViewCallback is implemented by the View and registered to different presenters so that when
 * a presenter state changes, it can notify the view by calling the onStateDirty() method.
 * The view typically checks the presenter for any needed updates and refreshes the screen.
 */
public interface ViewCallback {
    /**
     * Called after any change the view may need to show; the view then asks the presenter for the
     * new state.
     */
    void onStateDirty();
}
