/*
 * Checks that the hint count is stored, reading it back through new presenter instances. Trace: a
 * fresh store gives 5, awarding 2 gives 7, and using one gives 6, which a new instance also reads.
 */
package com.zenletro.varioku.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zenletro.varioku.exceptions.InvalidArgumentsException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: hints are kept across restarts, and none can be used below zero. */
@RunWith(RobolectricTestRunner.class)
public class HintsCountTest {

    @Test
    public void hintsStartAtFiveAreKeptAndAreRefusedWhenNoneAreLeft() throws Exception {
        DefaultHintsCountPresenter first = new DefaultHintsCountPresenter();
        assertEquals(5, first.getHintsRemaining());
        assertEquals(7, first.awardHint(2));
        assertEquals(6, first.useHint());
        assertEquals(6, new DefaultHintsCountPresenter().getHintsRemaining());

        DefaultHintsCountPresenter restarted = new DefaultHintsCountPresenter();
        // Awarding -6 brings the count from 6 to 0, so useHint throws and the stored count stays
        // 0.
        restarted.awardHint(-6);
        assertThrows(InvalidArgumentsException.class, restarted::useHint);
        assertEquals(0, new DefaultHintsCountPresenter().getHintsRemaining());
    }
}
