/*
 * Holds one process-wide set of backend endpoints, built together on the first createInstance call
 * and handed out by getInstance. The constructor builds them in a fixed order: the
 * SPUserDataEndpoint first, then a CognitoAuthEndpoint that uses it, then the contest and user
 * endpoints, both given that auth endpoint. getInstance returns null until createInstance has run,
 * and CognitoAuthEndpoint.loginUser calls it.
 */
package com.zenletro.varioku.backend.impl;

import android.content.Context;

import com.zenletro.varioku.backend.interfaces.AuthEndpoint;
import com.zenletro.varioku.backend.interfaces.BackendFactory;
import com.zenletro.varioku.backend.interfaces.ContestEndpoint;
import com.zenletro.varioku.backend.interfaces.UserDataEndpoint;
import com.zenletro.varioku.backend.interfaces.UserEndpoint;

public class DefaultBackendFactory implements BackendFactory {

    private static DefaultBackendFactory instance;

    private UserDataEndpoint userDataEndpoint;
    private AuthEndpoint authEndpoint;
    private ContestEndpoint contestEndpoint;
    private UserEndpoint userEndpoint;

    /**
     * The order matters: each line reads a field set by an earlier one, so reordering would pass
     * null into a constructor.
     */
    private DefaultBackendFactory(Context context) {
        setUserDataEndpoint(new SPUserDataEndpoint(context));
        setAuthEndpoint(new CognitoAuthEndpoint(context, userDataEndpoint));
        setContestEndpoint(new DefaultContestEndpoint(context, authEndpoint));
        setUserEndpoint(new DefaultUserEndpoint(context, authEndpoint));
    }

    /**
     * Only the first call builds anything; later calls, even with another Context, are ignored.
     */
    public static void createInstance(Context context){
        if(instance == null){
            instance = new DefaultBackendFactory(context);
        }
    }

    public static DefaultBackendFactory getInstance(){
        return instance;
    }

    @Override
    public UserDataEndpoint getUserDataEndpoint() {
            return userDataEndpoint;
    }

    @Override
    public AuthEndpoint getAuthEndpoint() {
        return authEndpoint;
    }

    @Override
    public ContestEndpoint getContestEndpoint() {
        return contestEndpoint;
    }

    @Override
    public UserEndpoint getUserEndpoint() {
        return userEndpoint;
    }

    /**
     * Swapping an endpoint later does not reach objects already built with the old one;
     * CognitoAuthEndpoint, for instance, keeps its own UserDataEndpoint.
     */
    @Override
    public void setUserDataEndpoint(UserDataEndpoint userDataEndpoint) {
        this.userDataEndpoint = userDataEndpoint;
    }

    @Override
    public void setAuthEndpoint(AuthEndpoint authEndpoint) {
        this.authEndpoint = authEndpoint;
    }

    @Override
    public void setContestEndpoint(ContestEndpoint contestEndpoint) {
        this.contestEndpoint = contestEndpoint;
    }

    @Override
    public void setUserEndpoint(UserEndpoint userEndpoint) {
        this.userEndpoint = userEndpoint;
    }
}
