/*
 * Holds one global, mutable enabled switch, false until some code sets it.
 */
package com.solbelor.gamebox;

public final class GameBoxFlags {
    public static boolean enabled = false;
}
