/*
 * Empty marker type that AdPromptDialog holds in its token field.
 */
package com.solbelor.bannerad;

public abstract interface AdPromptToken
{
}
