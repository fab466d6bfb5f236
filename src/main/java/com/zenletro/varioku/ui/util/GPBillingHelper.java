/*
 * Declares an empty class with no members or behavior.
 */
package com.zenletro.varioku.ui.util;

public class GPBillingHelper {
}
