// Stand-in for the Facebook SDK's AccessToken: the token of a Facebook login plus the profile
// (id, name, email) that the login result carried; GraphRequest's "me" answers from that profile.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;
    private final String name;
    private final String email;

    public AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    /** A profile field by its Graph name ("id", "name", "email"), or null when absent. */
    String getProfileField(String field) {
        switch (field) {
            case "id":
                return userId;
            case "name":
                return name;
            case "email":
                return email;
            default:
                return null;
        }
    }
}
