/*
 * Holds the ad and dialog bitmaps as process-wide statics, decoded from app resources and wrapped
 * as drawables that the dialogs and list rows read directly. They form two groups that load and
 * free separately: loadDialogImages and recycleDialogImages serve the prompt dialog, and
 * loadAdImages and recycleAdImages serve the ad list. Most readers check a drawable for null
 * before applying it, so a load that failed or never ran leaves the layout's default look.
 */
package com.solbelor.bannerad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public final class AdImageCache
{
  private static Bitmap adBackgroundBitmap;
  private static Bitmap itemButtonBitmap;
  private static Bitmap closeButtonBitmap;
  private static Bitmap promptButtonBitmap;
  public static BitmapDrawable adBackground = null;
  public static BitmapDrawable itemButtonBackground;
  public static BitmapDrawable closeButtonBackground;
  public static BitmapDrawable promptButtonBackground;
  public static BitmapDrawable dialogBackground;
  private static Bitmap dialogBitmap;
  /**
   * Set true only after all three ad drawables are built; loadAdImages clears it first, so a throw
   * partway through the load leaves it false.
   */
  public static boolean imagesLoaded = false;

  public static void loadDialogImages(Context context) {
    try {
      dialogBitmap = BitmapFactory.decodeResource(context.getResources(), ResourceIds.DrawableIds.DIALOG_BACKGROUND);

      closeButtonBitmap = BitmapFactory.decodeResource(context.getResources(), ResourceIds.DrawableIds.CloseButton);

      dialogBackground = new BitmapDrawable(dialogBitmap);
      closeButtonBackground = new BitmapDrawable(closeButtonBitmap);
    }
    catch (OutOfMemoryError e)
    {
      // Decoding ran out of memory: both drawables are nulled so readers keep their default
      // backgrounds, then collection is requested.
      dialogBackground = null;
      closeButtonBackground = null;
      System.gc();
      System.gc();
    }
  }

  public static void loadAdImages(Context context)
  {
    imagesLoaded = false;
    adBackgroundBitmap = BitmapFactory.decodeResource(context.getResources(), ResourceIds.DrawableIds.NORMAL_AD_BACKGROUND);

    itemButtonBitmap = BitmapFactory.decodeResource(context.getResources(), ResourceIds.DrawableIds.CloseButton);

    promptButtonBitmap = BitmapFactory.decodeResource(context.getResources(), ResourceIds.DrawableIds.PROMPT_BUTTON);

    adBackground = new BitmapDrawable(adBackgroundBitmap);
    itemButtonBackground = new BitmapDrawable(itemButtonBitmap);
    promptButtonBackground = new BitmapDrawable(promptButtonBitmap);
    imagesLoaded = true;
  }

  public static void recycleDialogImages()
  {
    if (dialogBitmap != null)
    {
      // The drawable is nulled before its bitmap is recycled, so later readers see null instead of
      // a drawable over a recycled bitmap; the bitmap field itself still holds the recycled
      // object.
      dialogBackground = null;
      dialogBitmap.recycle();
    }
    if (closeButtonBitmap != null)
    {
      closeButtonBackground = null;
      closeButtonBitmap.recycle();
    }
  }

  public static void recycleAdImages()
  {
    // Only the bitmaps are recycled here; the public drawables still wrap them, so loadAdImages
    // must run again before those drawables are shown.
    if (adBackgroundBitmap != null)
      adBackgroundBitmap.recycle();
    if (itemButtonBitmap != null)
      itemButtonBitmap.recycle();
    if (promptButtonBitmap != null)
      promptButtonBitmap.recycle();
    System.gc();
    System.gc();
    System.gc();
  }
}
