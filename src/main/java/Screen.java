import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Screen
{
    public static int          width;
    public static int          height;
    public static int          halfWidth;
    public static int          halfHeight;
    // 1 while a menu is open (menu music, camera holds), 0 in the race (camera follows).
    public static int          mode;
    private static Image       shade;
    
    public abstract void paintMenu(final Graphics graphics);
    
    public abstract void update();
    
    public final void open(final int mode) {
        GameCanvas.currentScreen = this;
        Screen.mode = mode;
    }
    
    /**
     * Slot 5 or the left soft key (slot 12) opens the next screen in the given mode.
     */
    static void confirm(final Screen next, final int mode) {
        if (GameCanvas.heldKeys[5] || GameCanvas.heldKeys[12]) {
            next.open(mode);
            GameCanvas.clearKeys();
        }
    }
    
    /**
     * The world as every screen paints it: the camera's translation, the background, the course.
     */
    static void drawWorld(final Graphics graphics) {
        graphics.translate(-GameCanvas.cameraX, -GameCanvas.cameraY);
        GameCanvas.background.paint(graphics);
        GameState.course.paint(graphics);
    }
    
    /**
     * Dims the visible area with a translucent black image the size of the screen.
     */
    public static void drawOverlay(final Graphics graphics) {
        if (Screen.shade == null || Screen.shade.getWidth() != Screen.width || Screen.shade.getHeight() != Screen.height) {
            final int[] argb = new int[Screen.width * Screen.height];
            for (int i = 0; i < argb.length; ++i) {
                argb[i] = 0x99000000;
            }
            Screen.shade = Image.createRGBImage(argb, Screen.width, Screen.height, true);
        }
        graphics.drawImage(Screen.shade, GameCanvas.cameraX, GameCanvas.cameraY, 0);
    }
    
    /**
     * 1 is the left soft key (select, slot 12), 3 the right one (back, slot 13).
     */
    public static void drawSoftKey(final Graphics graphics, final int key) {
        if (key == 1) {
            Fonts.normal.drawString(graphics, "Ch\u1ecdn", GameCanvas.cameraX + 3, GameCanvas.cameraY + Screen.height - 3, Graphics.BOTTOM | Graphics.LEFT);
        }
        else {
            Fonts.normal.drawString(graphics, "Tr\u1edf v\u1ec1", GameCanvas.cameraX + Screen.width - 3, GameCanvas.cameraY + Screen.height - 3, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }
}
