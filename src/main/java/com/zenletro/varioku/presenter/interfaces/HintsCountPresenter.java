package com.zenletro.varioku.presenter.interfaces;

import com.zenletro.varioku.exceptions.InvalidArgumentsException;

/**
 * The class handle the core logic of the hints.
 */
public interface HintsCountPresenter {
    /**
     * Award the specified number of hints
     * @param hintsToAdd    Number of hints to award
     */
    int awardHint(
        int hintsToAdd);

    /**
     * Retrieve the number of hints remaining
     * @return Number of hints remaining
     */
    int getHintsRemaining();

    /**
     * Use one hint
     * @return Number of hints remaining
     */
    int useHint()
            throws InvalidArgumentsException;

    /**
     * Set the view callback with which this presenter can notify the view of any
     * relevant change.
     * @param callback  A ViewCallback implementation
     */
    void setViewCallback(
            ViewCallback callback);
}
