/*
 * Holds the three fields every clan shape shares, a tag, a name and badge images, as plain mutable
 * properties that subclasses can read and set directly.
 */
package com.sysario.clashcompanion.model.clan;

import com.sysario.clashcompanion.model.utils.Icons;

/**
 * What every clan has: its tag, its name and its badge.
 *
 * @see ClanSearchResult
 */
public class Clan
{

    /**
     * The clan tag, starting with "#".
     */
    protected String tag;
    /**
     * The clan name.
     */
    protected String name;
    /**
     * The clan badge.
     */
    protected Icons badgeUrls;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public Clan() {}

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Icons getBadgeUrls() {
        return badgeUrls;
    }

    public void setBadgeUrls(Icons badgeUrls) {
        this.badgeUrls = badgeUrls;
    }
}
