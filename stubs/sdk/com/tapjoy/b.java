package com.tapjoy;

import android.content.Context;

/**
 * Stand-in for the Tapjoy SDK's connection: an offer wall that offers nothing
 * and a points balance that starts at 0; only addPoints, a test's own call,
 * raises it.
 */
public class b {
    private static final b connection = new b();
    private static int points;

    public static void a(Context context, String appId, String secretKey) {
    }

    public static b a() {
        return connection;
    }

    public static void b() {
    }

    public static void a(o notifier) {
        notifier.a(points);
    }

    public static void a(int amount, q notifier) {
        points -= amount;
        notifier.j();
    }

    public static void addPoints(int amount) {
        points += amount;
    }
}
