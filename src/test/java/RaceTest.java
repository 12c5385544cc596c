/*
 * Plays one race from the first screen by calling the current screen's update directly, with each
 * press wrapped in keyPressed and keyReleased. It checks the speed bounds, movement by speed on
 * every update, the return to the round menu at round 1's finish, and back leaving a second race
 * early.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.app.Headless;

public final class RaceTest
{
    private GameCanvas         canvas;
    
    /**
     * A key held over one frame of the loop.
     */
    private void press(final int keyCode, final int times) {
        for (int i = 0; i < times; ++i) {
            this.canvas.keyPressed(keyCode);
            GameCanvas.currentScreen.update();
            this.canvas.keyReleased(keyCode);
        }
    }
    
    @Test
    public void theRaceRunsFromStageSelectionToTheFinishAndBackLeavesEarly() {
        Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory" });
        this.canvas = new GameCanvas();
        // The first screen, the main menu, round 1, the start.
        this.press(GameCanvas.KEY_NUM5, 4);
        assertSame(GameCanvas.stageSelection, GameCanvas.currentScreen);
        assertEquals(0, Screen.mode);
        final Actor player = (Actor) GameState.actors.elementAt(0);
        final Actor last = (Actor) GameState.actors.lastElement();
        this.press(GameCanvas.KEY_NUM4, 11);
        assertEquals(0, player.speed);
        this.press(GameCanvas.KEY_NUM6, 42);
        assertEquals(41, player.speed);
        // 11 + 42 = 53 updates have run, and no key changes the last racer's speed.
        assertEquals(53 * last.speed, last.x);
        while (GameCanvas.currentScreen == GameCanvas.stageSelection) {
            GameCanvas.currentScreen.update();
        }
        assertSame(GameCanvas.roundSelectMenu, GameCanvas.currentScreen);
        assertEquals(1, Screen.mode);
        // Round 1 ends at 1500. The player, moving 41 a step, crosses first and overshoots by less
        // than one step.
        assertTrue(player.x >= 1500 && player.x < 1500 + 41 && last.x < 1500);
        this.press(GameCanvas.KEY_NUM5, 2);
        assertEquals(0, Screen.mode);
        this.press(-7, 1);
        assertSame(GameCanvas.roundSelectMenu, GameCanvas.currentScreen);
        assertEquals(1, Screen.mode);
    }
}
