import javax.microedition.lcdui.Graphics;

/**
 * The course: one lane per racer, the start line at x 0, the finish at the chosen round's length.
 */
public final class MapLayer
{
    public MapLayer() {
        super();
        GameState.course = this;
    }
    
    /**
     * Puts every racer back on the start line, the player first and topmost.
     */
    public final void reset() {
        GameState.actors.removeAllElements();
        for (int i = 0; i < GameCanvas.levelData.names.length; ++i) {
            GameState.actors.addElement(new Actor(GameCanvas.levelData.names[i], 120 + i * 30, 10 + i * 2));
        }
    }
    
    public final void paint(final Graphics graphics) {
        final int finish = StageSelection.length(StageSelection.selectedRound);
        graphics.setColor(0xFFFFFF);
        for (int i = 0; i <= GameCanvas.levelData.names.length; ++i) {
            graphics.drawLine(GameCanvas.cameraX, 105 + i * 30, GameCanvas.cameraX + Screen.width, 105 + i * 30);
        }
        graphics.fillRect(finish, 105, 4, GameCanvas.levelData.names.length * 30);
        // Depth order: the higher racer is drawn first.
        GameCanvas.sort(GameState.actors);
        for (int i = 0; i < GameState.actors.size(); ++i) {
            final Actor actor = (Actor) GameState.actors.elementAt(i);
            graphics.setColor(i == 0 ? 0xCC2222 : 0x2244CC);
            graphics.fillRect(actor.x - 24, actor.y - 12, 24, 14);
            Fonts.normal.drawString(graphics, actor.name, actor.x - 24, actor.y - 14, Graphics.BOTTOM | Graphics.LEFT);
        }
    }
}
