/*
 * Empty marker type, held as the callback field of FeatureAdDialog.
 */
package com.solbelor.bannerad;

public abstract interface AdClickListener
{
}
