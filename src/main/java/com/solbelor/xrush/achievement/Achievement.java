/*
 * Abstract achievement with display title and text, a reached flag and unlock test.
 */
package com.solbelor.xrush.achievement;

public abstract class Achievement {
	public String title;
	public String content;
	public boolean reached = false;

	public abstract boolean check();
}
