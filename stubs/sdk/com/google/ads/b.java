package com.google.ads;

/** Stand-in for the AdMob SDK's ad listener (received, presented, dismissed, left, failed). */
public interface b {
    void a();

    void b();

    void c();

    void d();

    void a(c.a error);
}
