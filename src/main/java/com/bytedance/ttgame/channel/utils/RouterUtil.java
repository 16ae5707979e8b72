package com.bytedance.ttgame.channel.utils;

/** Whether a link is one of the SDK's page routes ("sslocal://gmrn?...", see BaseCnChannel's router map). */
public class RouterUtil {

    public static final String ROUTE_SCHEME = "sslocal";

    public static boolean isRouteMatch(String scheme) {
        return ROUTE_SCHEME.equalsIgnoreCase(scheme);
    }
}
