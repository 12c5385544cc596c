import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: the class the phone calls.
 */
public final class GameMIDlet extends MIDlet
{
    private GameCanvas         canvas;
    
    public final void startApp() {
        // startApp runs again after a pause; the canvas and its thread are made once.
        if (this.canvas == null) {
            this.canvas = new GameCanvas();
            this.canvas.startThread();
        }
        Display.getDisplay(this).setCurrent(this.canvas);
    }
    
    public final void pauseApp() {
    }
    
    public final void destroyApp(final boolean unconditional) {
    }
}
