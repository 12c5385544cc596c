import javax.microedition.lcdui.Graphics;

public final class Background
{
    /**
     * Sky above y 100, ground below it, over the visible area.
     */
    public final void paint(final Graphics graphics) {
        graphics.setColor(0x66AAEE);
        graphics.fillRect(GameCanvas.cameraX, GameCanvas.cameraY, Screen.width, Screen.height);
        graphics.setColor(0x448833);
        graphics.fillRect(GameCanvas.cameraX, 100, Screen.width, GameCanvas.cameraY + Screen.height - 100);
    }
}
