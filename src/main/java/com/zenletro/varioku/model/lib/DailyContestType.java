/*
 * Enumerates daily contest kinds: INVALID, CLASSIC and VARIANT, in that ordinal order.
 */
package com.zenletro.varioku.model.lib;

public enum DailyContestType {
    INVALID,
    CLASSIC,
    VARIANT,
}
