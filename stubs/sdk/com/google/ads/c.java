package com.google.ads;

/** Stand-in for the AdMob SDK's ad request and its error codes. */
public class c {
    public enum a {
        NO_FILL, NETWORK_ERROR
    }
}
