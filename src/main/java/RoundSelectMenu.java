/*
 * Lists the round names from levelData with the selection highlighted, showing the length of an
 * unlocked round or a lock image for a locked one. Key slots 2 and 8 move the selection, wrapping
 * at both ends. Confirming an unlocked round records it and opens stage selection, and slot 13
 * returns through sceneManager.
 */
import javax.microedition.lcdui.Graphics;

public final class RoundSelectMenu extends Screen
{
    /**
     * Zero-based index into roundNames, reset to 0 whenever the menu is left.
     */
    private int                selected;
    
    public RoundSelectMenu() {
        super();
        this.selected = 0;
    }
    
    public final void paintMenu(final Graphics graphics) {
        // Translating by the negated camera and adding the camera back to each coordinate keeps
        // the menu fixed while the background and course are drawn in world space.
        graphics.translate(-GameCanvas.cameraX, -GameCanvas.cameraY);
        GameCanvas.background.paint(graphics);
        GameState.course.paint(graphics);
        Screen.drawOverlay(graphics);
        Fonts.title.drawString(graphics, "CH\u1eccN V\u00d2NG", GameCanvas.cameraX + Screen.width / 2 - 40, GameCanvas.cameraY + 5, 0);
        graphics.setColor(0x555555);
        // Rows step by height/12 from a top offset of height/12 + 10; with height 240, row 0 sits
        // at 30 and row 2 at 70.
        graphics.fillRect(GameCanvas.cameraX, GameCanvas.cameraY + Screen.height / 12 + this.selected * Screen.height / 12 + 10, Screen.width, 16);
        for (int i = 0; i < GameCanvas.levelData.roundNames.length; ++i) {
            Fonts.normal.drawString(graphics, GameCanvas.levelData.roundNames[i], GameCanvas.cameraX + Screen.width / 2 - Fonts.normal.measure(GameCanvas.levelData.roundNames[i]), GameCanvas.cameraY + Screen.height / 12 + i * Screen.height / 12 + 10, 0);
        }
        // Redraws the selected name in the highlight font over its normal copy.
        Fonts.highlight.drawString(graphics, GameCanvas.levelData.roundNames[this.selected], GameCanvas.cameraX + Screen.width / 2 - Fonts.normal.measure(GameCanvas.levelData.roundNames[this.selected]), GameCanvas.cameraY + Screen.height / 12 + this.selected * Screen.height / 12 + 10, 0);
        if (this.selected < GameState.unlockedRounds) {
            Fonts.highlight.drawString(graphics, "  \u0110\u1ed9 d\u00e0i: " + GameCanvas.levelData.lengthKm[this.selected] + "," + GameCanvas.levelData.lengthDecimal[this.selected] + " km", GameCanvas.cameraX + Screen.width / 2, GameCanvas.cameraY + Screen.height / 12 + this.selected * Screen.height / 12 + 10, 0);
        }
        else {
            graphics.drawImage(SpriteSheet.lockImage, GameCanvas.cameraX + Screen.width / 4 * 3 - 6, GameCanvas.cameraY + Screen.height / 12 + this.selected * Screen.height / 12 + 10, 0);
        }
        Screen.drawSoftKey(graphics, 1);
        Screen.drawSoftKey(graphics, 3);
    }
    
    public final void update() {
        // clearKeys also drops the held state, so each key event moves the selection by exactly
        // one row.
        if (GameCanvas.heldKeys[2] || GameCanvas.justPressed[2]) {
            GameCanvas.justPressed[2] = false;
            --this.selected;
            GameCanvas.clearKeys();
        }
        else if (GameCanvas.heldKeys[8] || GameCanvas.justPressed[8]) {
            GameCanvas.justPressed[8] = false;
            ++this.selected;
            GameCanvas.clearKeys();
        }
        // Wraps around: up from the first row goes to the last, and down from the last goes to the
        // first.
        if (this.selected < 0) {
            this.selected = GameCanvas.levelData.roundNames.length - 1;
        }
        if (this.selected > GameCanvas.levelData.roundNames.length - 1) {
            this.selected = 0;
        }
        // Slot 5 and slot 12 confirm only an unlocked round.
        if ((GameCanvas.heldKeys[12] || GameCanvas.heldKeys[5]) && this.selected < GameState.unlockedRounds) {
            GameCanvas.stageSelection.open(1);
            StageSelection.selectedRound = this.selected;
            // StageSelection keeps the zero-based index, while GameState.currentRound is
            // one-based.
            GameState.currentRound = this.selected + 1;
            GameState.course.reset();
            Settings.active = false;
            this.selected = 0;
            GameCanvas.clearKeys();
            // Returning here skips the back-key check for this frame.
            return;
        }
        if (GameCanvas.heldKeys[13] || GameCanvas.justPressed[13]) {
            GameCanvas.justPressed[13] = false;
            GameCanvas.sceneManager.open(1);
            this.selected = 0;
            GameCanvas.clearKeys();
        }
    }
}
