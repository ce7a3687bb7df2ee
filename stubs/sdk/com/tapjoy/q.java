package com.tapjoy;

/** Stand-in for the Tapjoy SDK's notifier of points spent. */
public interface q {
    void j();
}
