/*
 * A serializable record of one game's listing: names, links, a description, two flags and two
 * counters, with no behaviour of its own.
 */
package com.solbelor.scores.model;

import java.io.Serializable;

public final class GameInfo implements Serializable {
    public String labelName;
    public String packageName;
    public String iconLink;
    public String downloadUri;
    public String description;
    public boolean isHot;
    public boolean isOwn;
    public int downloadCnt;
    public int clickCnt;
}
