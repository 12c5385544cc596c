/*
 * Drives the menus through the key handlers without the loop thread. Each press sets a key on the
 * canvas, runs one update of the current screen and releases the key. Before each test a new
 * canvas is built, all five rounds are unlocked, and the first screen and main menu are confirmed
 * to reach the round menu. The tests cover choosing a round, wrap-around, locked rounds, the back
 * keys and the slot each key code lands on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

public final class MenuTest
{
    private GameCanvas         canvas;
    
    @BeforeClass
    public static void setUpPhone() {
        Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory" });
    }
    
    /**
     * From the first screen to the round menu, as a player does.
     */
    @Before
    public void reachTheRoundMenu() {
        this.canvas = new GameCanvas();
        // This is set after the canvas is built, so it overrides whatever the constructor loaded
        // from the save.
        GameState.unlockedRounds = 5;
        this.press(GameCanvas.KEY_NUM5);
        assertSame(GameCanvas.sceneManager, GameCanvas.currentScreen);
        // -6 is the left soft key, slot 12 in the key table below.
        this.press(-6);
        assertSame(GameCanvas.roundSelectMenu, GameCanvas.currentScreen);
    }
    
    /**
     * A key held over one frame of the loop.
     */
    private void press(final int keyCode) {
        this.canvas.keyPressed(keyCode);
        GameCanvas.currentScreen.update();
        this.canvas.keyReleased(keyCode);
    }
    
    @Test
    public void anOpenRoundOpensStageSelectionAndBackReturnsToTheMenu() {
        // Two downward moves, by 8 and then by the code 120 (slot 8), reach row 2. Confirm stores
        // that row 0-based in selectedRound and 1-based in currentRound.
        this.press(GameCanvas.KEY_NUM8);
        this.press(120);
        this.press(GameCanvas.KEY_NUM5);
        assertSame(GameCanvas.stageSelection, GameCanvas.currentScreen);
        assertEquals(1, Screen.mode);
        assertEquals(2, StageSelection.selectedRound);
        assertEquals(3, GameState.currentRound);
        assertEquals(0, ((Actor) GameState.actors.elementAt(0)).x);
        this.press(-7);
        assertSame(GameCanvas.roundSelectMenu, GameCanvas.currentScreen);
        // The menu opens on the first row next time.
        this.press(this.canvas.getKeyCode(GameCanvas.FIRE));
        assertEquals(0, StageSelection.selectedRound);
    }
    
    @Test
    public void theSelectionWrapsAtBothEnds() {
        // Up from the first row wraps to the last row, index 4.
        this.press(GameCanvas.KEY_NUM2);
        this.press(-6);
        assertEquals(4, StageSelection.selectedRound);
        this.press(-7);
        // After back, the menu starts at row 0, and five downs bring it round to row 0 again. Then
        // up goes to row 4, and 101 (slot 2, also up) goes to row 3.
        for (int i = 0; i < 5; ++i) {
            this.press(this.canvas.getKeyCode(GameCanvas.DOWN));
        }
        this.press(this.canvas.getKeyCode(GameCanvas.UP));
        this.press(101);
        this.press(-6);
        assertEquals(3, StageSelection.selectedRound);
    }
    
    @Test
    public void neitherConfirmKeyEntersALockedRoundAndBackLeaves() {
        // Row 1 is round 2, which lies beyond unlockedRounds 1, so neither slot 5 nor slot 12
        // opens it.
        GameState.unlockedRounds = 1;
        this.press(GameCanvas.KEY_NUM8);
        this.press(GameCanvas.KEY_NUM5);
        this.press(-6);
        assertSame(GameCanvas.roundSelectMenu, GameCanvas.currentScreen);
        this.press(-7);
        assertSame(GameCanvas.sceneManager, GameCanvas.currentScreen);
    }
    
    @Test
    public void everyKeyLandsOnItsSlotAndItsReleaseClearsIt() {
        // Each code is pressed and released alone. Letters in both cases share a slot, -21 and -6
        // share slot 12, and -22 and -7 share slot 13.
        final int[] codes = { 87, 119, 69, 101, 82, 114, 83, 115, 68, 100, 70, 102, 90, 122, 88, 120, 67, 99, GameCanvas.KEY_STAR, GameCanvas.KEY_POUND, GameCanvas.KEY_NUM0, GameCanvas.KEY_NUM9, -21, -6, -5, -22, -7, this.canvas.getKeyCode(GameCanvas.UP), this.canvas.getKeyCode(GameCanvas.DOWN), this.canvas.getKeyCode(GameCanvas.RIGHT), this.canvas.getKeyCode(GameCanvas.LEFT), this.canvas.getKeyCode(GameCanvas.FIRE) };
        final int[] slots = { 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 11, 0, 9, 12, 12, 5, 13, 13, 2, 8, 6, 4, 5 };
        for (int i = 0; i < codes.length; ++i) {
            this.canvas.keyPressed(codes[i]);
            assertEquals("key " + codes[i], true, GameCanvas.heldKeys[slots[i]]);
            this.canvas.keyReleased(codes[i]);
            assertEquals("key " + codes[i], false, GameCanvas.heldKeys[slots[i]]);
        }
    }
}
