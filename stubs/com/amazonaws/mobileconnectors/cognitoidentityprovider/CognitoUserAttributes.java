package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain stand-in for a user pool's user attributes, not the real thing: a name to value map.
 */
public class CognitoUserAttributes {

    private final Map<String, String> attributes = new HashMap<>();

    public void addAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /*package*/ Map<String, String> getAttributes() {
        // This is package-private here but public in the SDK.
        return attributes;
    }
}
