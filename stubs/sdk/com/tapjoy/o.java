package com.tapjoy;

/** Stand-in for the Tapjoy SDK's notifier of the points balance. */
public interface o {
    void a(int points);
}
