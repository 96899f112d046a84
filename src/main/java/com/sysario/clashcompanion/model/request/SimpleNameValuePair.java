/*
 * Holds one fixed query-string name and value, both final and stored exactly as given, with no
 * encoding or null check here.
 */
package com.sysario.clashcompanion.model.request;

/**
 * One name and value of a query string.
 */
public class SimpleNameValuePair {
    private final String name;
    private final String value;

    public SimpleNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
