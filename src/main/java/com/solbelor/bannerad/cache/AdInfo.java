/*
 * Plain holder of one ad's store links, image link and show count.
 */
package com.solbelor.bannerad.cache;

public final class AdInfo {
    public String marketLink;
    public String httpLink;
    public String packageName;
    public String imageLink;
    public int showCount;
}
