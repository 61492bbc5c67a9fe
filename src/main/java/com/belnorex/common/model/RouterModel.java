/*
 * Groups routing entries into two mutable lists, one for link routes and one for action routes,
 * and declares string constants for the router keywords.
 */
package com.belnorex.common.model;

import java.util.ArrayList;
import java.util.List;

public class RouterModel {

    /**
     * 关键字
     */
    public static final String ROTTER = "router";
    public static final String LINK_ROUTER = "linkroute";
    public static final String ACTION_ROUTER = "actionroute";

    public List<RouterEntryModel> linkRoutes = new ArrayList<>();
    public List<RouterEntryModel> actionRoutes = new ArrayList<>();

    @Override
    public String toString() {
        // Prints only the class of each list's first entry, or null for an empty list, so later
        // entries never appear in the text.
        return "RouterModel{" +
                "linkRoutes=" + (linkRoutes.isEmpty() ? null : linkRoutes.get(0).clazz) +
                ", actionRoutes=" + (actionRoutes.isEmpty() ? null : actionRoutes.get(0).clazz) +
                '}';
    }
}
