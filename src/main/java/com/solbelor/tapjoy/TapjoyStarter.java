/*
 * start() calls b.a() then b.b(); any exception is printed, and one thrown by b.a() skips b.b().
 */
package com.solbelor.tapjoy;

import com.tapjoy.b;

public final class TapjoyStarter {
    public static int counter = 0;

    public static void start() {

        try {
            b.a();
            b.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
