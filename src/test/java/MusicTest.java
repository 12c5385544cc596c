import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.app.Headless;

public final class MusicTest
{
    @Test(timeout = 20000)
    public void theMenuMusicStartsOnceWithSoundOnAndNotWithSoundOff() throws Exception {
        Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory" });
        GameState.soundEnabled = false;
        new GameCanvas().startThread();
        // The camera reaching its menu target shows that the loop has run its frames.
        while (GameCanvas.cameraY != -20) {
            Thread.sleep(20);
        }
        assertFalse(Sound.playing);
        assertEquals(0, Sound.track);
        GameState.soundEnabled = true;
        while (Sound.track != 1) {
            Thread.sleep(20);
        }
        assertTrue(Sound.playing);
        // The phone here has no sound: the tune stays silent and is not started again.
        Thread.sleep(300);
        assertTrue(Sound.playing);
    }
}
