package com.google.ads;

/** Stand-in for the AdMob SDK's ad sizes; a is the banner. */
public class d {
    public static final d a = new d();
}
