/*
 * Declares no methods; AdConfig keeps a field of this type.
 */
package com.solbelor.ads;

public interface InterstitialListener {
}
