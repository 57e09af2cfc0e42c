package com.pelnofen.watermanager.model;

/**
 * The login reply's data: the token sent as the "Authentication" header once logged in.
 */
public class LoginInfo {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
