package com.chartboost.sdk;

/** Stand-in for the Chartboost SDK's delegate (request, display, failures, closes, clicks). */
public interface g {
    boolean a();

    boolean b();

    void c();

    void d();

    void e();

    boolean f();

    void g();

    void h();

    void i();
}
