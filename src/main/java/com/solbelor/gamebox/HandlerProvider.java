/*
 * Interface for objects that hand out an Android Handler to callers.
 */
package com.solbelor.gamebox;

import android.os.Handler;

public interface HandlerProvider {
    Handler getHandler();
}
