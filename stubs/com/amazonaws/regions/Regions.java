package com.amazonaws.regions;

/**
 * A plain stand-in for the cloud SDK's region list, not the real thing: only the region the app
 * names.
 */
public enum Regions {
    AP_SOUTH_1
}
