/*
 * Carries the signed-in user's token, email and subscribed clan tags.
 */
package com.sysario.clashcompanion.model.user;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user: the token sent as the Authorization header, the email and the tags of the
 * clans the user has reports scheduled for. Saved as JSON in the preferences.
 */
public class UserAuth {
    private String token;
    private String email;
    private ArrayList<String> subscriptions;

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the stored list itself, not a copy, so adding a tag through it changes this user. It
     * stays null until it is set or loaded.
     */
    public List<String> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(ArrayList<String> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
