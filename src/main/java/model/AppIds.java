/*
 * Declares one named key and an ALL_IDS array holding it, for code that walks every key.
 */
package model;

import features.NamedKey;

public abstract class AppIds {

    public static final NamedKey APP_SET_ID = new NamedKey("app_set_id");

    public static final NamedKey[] ALL_IDS = {APP_SET_ID};
}
