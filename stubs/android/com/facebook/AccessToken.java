/*
 * Stand-in for the Facebook SDK's AccessToken (sign-in service, not reachable here): the token of
 * the Facebook account signed in on this device, which the host sets and LoginManager clears.
 */
package com.facebook;

public final class AccessToken {
    private static AccessToken currentAccessToken;
    private final String token;

    public AccessToken(String token, String applicationId, String userId) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }
}
