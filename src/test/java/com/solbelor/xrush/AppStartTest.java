/*
 * Starts the app on FirstPage and checks that it hands over to XRush, which finishes loading with
 * progress at 1 and the main menu layer visible. It then checks that one frame draws more than
 * eight quads.
 */
package com.solbelor.xrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbelor.xrush.core.GameActivity;
import com.solbelor.xrush.menu.MainMenu;
import com.solbelor.xrush.menu.Renderer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.Gpu;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Device device;

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void theFirstPageLeadsToTheGameWhichLoadsAndShowsTheMainMenu() throws Exception {
        device = Device.start("device-1");
        assertTrue(device.activity instanceof FirstPage);
        device.untilLoaded();

        assertTrue(device.activity instanceof XRush);
        assertTrue(GameActivity.initialized);
        assertEquals(1f, Renderer.progress, 0f);
        assertTrue(MainMenu.mainLayer.isVisible());

        // Marks the GL call count so that only the next frame's calls are counted.
        int drawn = device.gpu.calls.size();
        device.frames(1);
        int quads = 0;
        for (Gpu.Call call : device.gpu.calls.subList(drawn, device.gpu.calls.size())) {
            // Six indices draw one quad as two triangles, so a glDrawElements count of 24 in
            // args[1] adds 4 quads; integer division drops any remainder.
            quads += call.name.equals("glDrawElements") ? (Integer) call.args[1] / 6 : 0;
        }
        // the backdrop, the title and the menu's buttons at least
        assertTrue(quads > 8);
    }
}
