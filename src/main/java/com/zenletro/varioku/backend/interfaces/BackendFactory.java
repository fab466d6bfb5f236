/*
 * Holds one implementation of each endpoint interface behind a getter and setter pair, so callers
 * get auth, user, contest and user-data access from one object and can replace implementations.
 */
package com.zenletro.varioku.backend.interfaces;

public interface BackendFactory {
    AuthEndpoint getAuthEndpoint();
    UserEndpoint getUserEndpoint();
    ContestEndpoint getContestEndpoint();
    void setAuthEndpoint(AuthEndpoint authEndpoint);
    void setUserEndpoint(UserEndpoint userEndpoint);
    void setContestEndpoint(ContestEndpoint contestEndpoint);
    UserDataEndpoint getUserDataEndpoint();
    void setUserDataEndpoint(UserDataEndpoint userDataEndpoint);
}
