package com.amazonaws;

/**
 * A plain stand-in for the cloud SDK's client settings, not the real thing: the stand-in user pool
 * makes no network calls, so it holds no settings.
 */
public class ClientConfiguration {
}
