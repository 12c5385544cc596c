/*
 * Loads the lock picture when constructed; if the resource cannot be read, lockImage stays null.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class SpriteSheet
{
    static Image               lockImage;
    
    public SpriteSheet() {
        super();
        try {
            SpriteSheet.lockImage = Image.createImage("/lock.png");
        }
        catch (IOException ex) {}
    }
}
