/*
 * Paints the first screen as a title and a select label over the dimmed course. Its update opens
 * the main menu in menu mode while a confirm key is held.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The first screen.
 */
public final class Navigator extends Screen
{
    public final void paintMenu(final Graphics graphics) {
        Screen.drawWorld(graphics);
        Screen.drawOverlay(graphics);
        Fonts.title.drawString(graphics, "CU\u1ed8C \u0110UA", GameCanvas.cameraX + Screen.halfWidth, GameCanvas.cameraY + Screen.height / 3, Graphics.TOP | Graphics.HCENTER);
        Screen.drawSoftKey(graphics, 1);
    }
    
    public final void update() {
        Screen.confirm(GameCanvas.sceneManager, 1);
    }
}
