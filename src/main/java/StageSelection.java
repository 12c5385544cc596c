/*
 * Runs the chosen round in two phases that share Screen.mode. In mode 1 it shows the round's name
 * and length over the dimmed course, and confirm reopens this same screen in mode 0. In mode 0
 * each update moves every racer by its speed and returns to the round menu once any racer reaches
 * the finish. The back key, slot 13, leaves for the round menu from either phase.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The chosen round: in mode 1 its name and length before the start, in mode 0 the race.
 */
public final class StageSelection extends Screen
{
    // 0-based, set by the round menu.
    static int                 selectedRound;
    
    /**
     * A round's length in world units, one a metre.
     */
    static int length(final int round) {
        // Example: index 2 holds 2 and 5, so 2 * 1000 + 5 * 100 = 2500; index 0 gives 1500.
        return GameCanvas.levelData.lengthKm[round] * 1000 + GameCanvas.levelData.lengthDecimal[round] * 100;
    }
    
    public final void paintMenu(final Graphics graphics) {
        Screen.drawWorld(graphics);
        if (Screen.mode == 1) {
            Screen.drawOverlay(graphics);
            Fonts.title.drawString(graphics, GameCanvas.levelData.roundNames[StageSelection.selectedRound], GameCanvas.cameraX + Screen.halfWidth, GameCanvas.cameraY + Screen.height / 3, Graphics.TOP | Graphics.HCENTER);
            Fonts.normal.drawString(graphics, "\u0110\u1ed9 d\u00e0i: " + GameCanvas.levelData.lengthKm[StageSelection.selectedRound] + "," + GameCanvas.levelData.lengthDecimal[StageSelection.selectedRound] + " km", GameCanvas.cameraX + Screen.halfWidth, GameCanvas.cameraY + Screen.height / 2, Graphics.TOP | Graphics.HCENTER);
            Screen.drawSoftKey(graphics, 1);
            Screen.drawSoftKey(graphics, 3);
        }
    }
    
    public final void update() {
        if (GameCanvas.heldKeys[13]) {
            GameCanvas.roundSelectMenu.open(1);
            GameCanvas.clearKeys();
            return;
        }
        if (Screen.mode == 1) {
            // Reopening this screen in mode 0 makes the next update run the race.
            Screen.confirm(this, 0);
            return;
        }
        final SortItem player = (SortItem) GameState.actors.elementAt(0);
        // One step a press, kept within the bounds of GameCanvas's speed table.
        if (GameCanvas.justPressed[6] && player.speed < 41) {
            ++player.speed;
        }
        if (GameCanvas.justPressed[4] && player.speed > 0) {
            --player.speed;
        }
        // Clearing the flags after reading them makes one press change the speed by exactly one
        // step.
        GameCanvas.justPressed[6] = false;
        GameCanvas.justPressed[4] = false;
        final int finish = StageSelection.length(StageSelection.selectedRound);
        for (int i = 0; i < GameState.actors.size(); ++i) {
            final SortItem actor = (SortItem) GameState.actors.elementAt(i);
            actor.x += actor.speed;
            if (actor.x >= finish) {
                // The loop does not stop here, so every racer still moves in this frame.
                GameCanvas.roundSelectMenu.open(1);
            }
        }
    }
}
