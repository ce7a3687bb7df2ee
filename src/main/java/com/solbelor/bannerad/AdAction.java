/*
 * Callback that ForcedAdDialog runs when the user confirms its prompt.
 */
package com.solbelor.bannerad;

public abstract interface AdAction
{
  public abstract void execute();
}
