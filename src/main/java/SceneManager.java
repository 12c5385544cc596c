/*
 * Paints the main menu over the dimmed course: a heading at the top, one highlighted entry a third
 * of the way down, and the select label. Its update opens the round menu in menu mode when a
 * confirm key, slot 5 or slot 12, is held.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The main menu, between the first screen and the round menu.
 */
public final class SceneManager extends Screen
{
    public final void paintMenu(final Graphics graphics) {
        Screen.drawWorld(graphics);
        Screen.drawOverlay(graphics);
        Fonts.title.drawString(graphics, "MENU CH\u00cdNH", GameCanvas.cameraX + Screen.halfWidth, GameCanvas.cameraY + 5, Graphics.TOP | Graphics.HCENTER);
        Fonts.highlight.drawString(graphics, "CH\u1eccN V\u00d2NG", GameCanvas.cameraX + Screen.halfWidth, GameCanvas.cameraY + Screen.height / 3, Graphics.TOP | Graphics.HCENTER);
        Screen.drawSoftKey(graphics, 1);
    }
    
    public final void update() {
        Screen.confirm(GameCanvas.roundSelectMenu, 1);
    }
}
