import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.app.Headless;

public final class CameraTest
{
    @Test(timeout = 20000)
    public void theCameraFollowsThePlayerInTheRaceAndHoldsInTheMenu() throws Exception {
        Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory" });
        new GameCanvas().startThread();
        final Actor player = (Actor) GameState.actors.elementAt(0);
        GameCanvas.stageSelection.open(0);
        while (GameCanvas.currentScreen == GameCanvas.stageSelection) {
            Thread.sleep(20);
        }
        // The race is over: the camera eases to the player's last place, one eighth of the width
        // behind it, and stays there.
        while (Math.abs(GameCanvas.cameraX - (player.x - 30)) > 16) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        assertTrue(Math.abs(GameCanvas.cameraX - (player.x - 30)) <= 16);
        assertTrue(player.x > 500);
    }
}
