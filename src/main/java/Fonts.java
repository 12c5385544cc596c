/*
 * Pairs a MIDP font with a colour so text is drawn in one call: drawString sets both on the
 * Graphics and then draws, and measure gives a string's width in that font. The three shared
 * styles are built once when the class loads. The private constructor means no other instances can
 * be made outside this class.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font with its colour.
 */
public final class Fonts
{
    static final Fonts         title = new Fonts(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE), 0xFFDD33);
    static final Fonts         normal = new Fonts(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), 0xFFFFFF);
    static final Fonts         highlight = new Fonts(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM), 0xFFDD33);
    private final Font         font;
    private final int          colour;
    
    private Fonts(final Font font, final int colour) {
        super();
        this.font = font;
        this.colour = colour;
    }
    
    /**
     * An anchor of 0 is TOP|LEFT.
     */
    public final void drawString(final Graphics graphics, final String string, final int x, final int y, final int anchor) {
        // Font and colour are set on every call because the Graphics is shared, and other painters
        // change both between draws.
        graphics.setFont(this.font);
        graphics.setColor(this.colour);
        graphics.drawString(string, x, y, anchor);
    }
    
    public final int measure(final String string) {
        return this.font.stringWidth(string);
    }
}
