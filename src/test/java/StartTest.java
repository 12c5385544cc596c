import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public final class StartTest
{
    @Test(timeout = 20000)
    public void thePhoneStartsTheGameOnItsFirstScreenWithItsLoopRunning() throws Exception {
        Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory", "--appclassloader", "system", "GameMIDlet" });
        while (!(Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof GameCanvas)) {
            Thread.sleep(20);
        }
        assertTrue(GameCanvas.currentScreen instanceof Navigator);
        assertEquals(1, Screen.mode);
        // The loop eases the camera toward its menu target, x 0 - 120 / 4 and y 320 / 16 * 7 - 160,
        // and stops within the remainder that its divisor leaves.
        while (Math.abs(GameCanvas.cameraX + 30) > 4 || GameCanvas.cameraY != -20) {
            Thread.sleep(20);
        }
    }
}
