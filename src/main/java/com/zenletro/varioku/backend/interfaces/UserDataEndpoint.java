/*
 * Stores strings under keys with putString and reads them back with getString.
 */
package com.zenletro.varioku.backend.interfaces;

public interface UserDataEndpoint {
    void putString(final String key, final String value);
    String getString(final String key);
}
