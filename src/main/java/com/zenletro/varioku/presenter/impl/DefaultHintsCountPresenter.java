/*
 * Counts the hints the player has left and saves the count as a JSON number in the user data store
 * after every change. The constructor reads the saved value back, and a player with nothing saved
 * starts with INITIAL_HINT_COUNT. useHint refuses to go below zero, awardHint adds the given
 * amount, and both save the count and notify the single view callback.
 */
package com.zenletro.varioku.presenter.impl;

import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.presenter.interfaces.HintsCountPresenter;
import com.zenletro.varioku.presenter.interfaces.ViewCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.atomic.AtomicInteger;

class DefaultHintsCountPresenter implements HintsCountPresenter {

    private static final String DATA_KEY = "HINT_COUNT_DATA";
    private static final Gson gson = new GsonBuilder().create();
    /**
     * Used only when no count has been saved under DATA_KEY.
     */
    private static final int INITIAL_HINT_COUNT = 5;

    /**
     * The same AtomicInteger is reused for the whole life of the presenter; its value is what
     * writeToDisk saves.
     */
    private AtomicInteger hintsRemaining;
    private ViewCallback viewCallback;

    DefaultHintsCountPresenter() {
        String cachedValue = DefaultBackendFactory.getInstance()
                .getUserDataEndpoint().getString(DATA_KEY);
        // Gson returns null for a missing stored string, which is how a first run falls through to
        // the initial count.
        Integer storedCount = gson.fromJson(cachedValue, Integer.class);
        if (storedCount == null) {
            hintsRemaining = new AtomicInteger(INITIAL_HINT_COUNT);
        } else {
            hintsRemaining = new AtomicInteger(storedCount);
        }
    }

    @Override
    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    public int getHintsRemaining() {
        return hintsRemaining.get();
    }

    @Override
    public int useHint() throws InvalidArgumentsException {
        // A count of zero throws before anything is decremented or saved.
        if (hintsRemaining.get() <= 0) {
            throw new InvalidArgumentsException("No hints remaining");
        }
        // Saved right after the decrement, so going from 5 to 4 stores 4 before the view is told
        // to redraw.
        int count = hintsRemaining.decrementAndGet();
        writeToDisk();
        updateView();
        return count;
    }

    @Override
    public int awardHint(int count) {
        // The amount is added as given and the new total is returned: 4 plus 3 gives 7.
        int newCount = hintsRemaining.addAndGet(count);
        writeToDisk();
        updateView();
        return newCount;
    }

    private void updateView() {
        if (viewCallback != null) {
            viewCallback.onStateDirty();
        }
    }

    private void writeToDisk() {
        // The whole count is written on each change, overwriting the previous value under the same
        // key.
        String serialized = gson.toJson(hintsRemaining.get());
        DefaultBackendFactory.getInstance()
                .getUserDataEndpoint().putString(DATA_KEY, serialized);
    }
}
