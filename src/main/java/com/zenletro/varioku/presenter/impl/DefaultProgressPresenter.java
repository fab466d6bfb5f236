/*
 * Saves each game's progress by game id: the board in progress, the seconds played so far, and the
 * best finishing time. The whole map is stored as JSON in the user data store after every change
 * and read back once in the constructor. setGameInProgress saves a partly played board, and
 * setGameComplete clears that saved board and keeps the lowest finishing time.
 */
package com.zenletro.varioku.presenter.impl;

import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.model.BoardValueState;
import com.zenletro.varioku.model.GameProgress;
import com.zenletro.varioku.presenter.interfaces.ProgressPresenter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

class DefaultProgressPresenter implements ProgressPresenter {
    private static final String DATA_KEY = "GAME_PROGRESS_DATA";

    private static final Gson gson = new GsonBuilder().create();
    /**
     * Entries are updated in place and never removed, so finishing a game keeps its record and its
     * best time.
     */
    private Map<Integer, GameProgress> gameProgressMap;

    DefaultProgressPresenter() {
        String cachedValue = DefaultBackendFactory.getInstance()
                .getUserDataEndpoint().getString(DATA_KEY);
        // A TypeToken is needed so Gson rebuilds Integer keys and GameProgress values rather than
        // generic maps.
        gameProgressMap = gson.fromJson(cachedValue, new TypeToken<Map<Integer, GameProgress>>() {
        }.getType());
        // A missing stored string makes Gson return null, so a first run starts with an empty map.
        if (gameProgressMap == null) {
            gameProgressMap = new HashMap<>();
        }
    }

    @Override
    public GameProgress getGameProgress(int gameId) {
        return gameProgressMap.get(gameId);
    }

    @Override
    public void setGameInProgress(
            int gameId,
            BoardValueState valueState,
            long timeInSeconds) throws InvalidArgumentsException {
        // The id must be positive and the time non-zero; each check throws before anything is
        // stored.
        if (gameId <= 0) throw new InvalidArgumentsException("Invalid Game Id.");
        if (timeInSeconds == 0) throw new InvalidArgumentsException("Invalid time.");
        if (valueState == null) throw new InvalidArgumentsException("Invalid board state.");
        // An existing record is reused, so saving progress keeps its best completion time.
        GameProgress gameProgress = getGameProgress(gameId);
        if (gameProgress == null) gameProgress = new GameProgress();
        gameProgress.setId(gameId);
        gameProgress.setPuzzleState(valueState);
        gameProgress.setSecondsInProgress(timeInSeconds);
        // The whole map is saved after each update, not just the changed entry.
        gameProgressMap.put(gameId, gameProgress);
        writeToDisk();
    }

    @Override
    public void setGameComplete(int gameId, long timeInSeconds) throws InvalidArgumentsException {
        if (gameId <= 0) throw new InvalidArgumentsException("Invalid Game Id.");
        if (timeInSeconds == 0) throw new InvalidArgumentsException("Invalid time.");
        GameProgress gameProgress = getGameProgress(gameId);
        if (gameProgress == null) gameProgress = new GameProgress();
        gameProgress.setId(gameId);
        // Clearing the saved board and the time in progress means a finished game no longer counts
        // as one in progress.
        gameProgress.setPuzzleState(null);
        gameProgress.setSecondsInProgress(0);
        // A stored best of zero or less counts as none; otherwise the faster time wins: with a
        // best of 300, finishing in 250 stores 250, while finishing in 400 keeps 300.
        if (gameProgress.getSecondsBestComplete() <= 0) {
            gameProgress.setSecondsBestComplete(timeInSeconds);
        } else {
            gameProgress.setSecondsBestComplete(
                    Math.min(timeInSeconds, gameProgress.getSecondsBestComplete()));
        }
        gameProgressMap.put(gameId, gameProgress);
        writeToDisk();
    }

    private void writeToDisk() {
        // Serialises every game's record together under a single key, overwriting the previous
        // value.
        String serialized = gson.toJson(gameProgressMap);
        DefaultBackendFactory.getInstance()
                .getUserDataEndpoint().putString(DATA_KEY, serialized);
    }
}
