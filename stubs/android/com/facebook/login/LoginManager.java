/*
 * Stand-in for the Facebook SDK's LoginManager (sign-in service, not reachable here): logging out
 * forgets the signed-in account's token.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
