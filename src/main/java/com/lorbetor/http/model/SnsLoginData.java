/*
 * Carries a login result as a plain bean: session and secret strings, a bind token, an integer
 * need_bind value and a nested CommonUser. Accessors pass values straight through, so getUser
 * returns the same instance that was set, and changes to it are seen by every holder of this
 * object.
 */
package com.lorbetor.http.model;

public class SnsLoginData {
    public String getBind_token() {
        return bind_token;
    }

    public int getNeed_bind() {
        return need_bind;
    }

    public String getSecret() {
        return secret;
    }

    public String getSession() {
        return session;
    }

    public CommonUser getUser() {
        return user;
    }

    public void setBind_token(String bind_token) {
        this.bind_token = bind_token;
    }

    public void setNeed_bind(int need_bind) {
        this.need_bind = need_bind;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setUser(CommonUser user) {
        this.user = user;
    }

    private String bind_token;
    private int need_bind;
    private String secret;
    private String session;
    private CommonUser user;
}
