package com.zenletro.varioku.model.backend;

/**
 * Carries the user's new password, Base64-encoded by the caller.
 */
public class UpdateUserRequest {

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Stays null until setPassword is called, and holds the value already encoded.
     */
    private String password;
}
