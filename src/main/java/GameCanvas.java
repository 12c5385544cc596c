/*
 * Runs the game's main loop on a canvas. A thread started by startThread calls run, which does
 * several things each frame: it eases the shared camera toward a target taken from the first actor
 * or a fixed height, lets the current screen update, keeps the menu music going in mode 1,
 * repaints, and sleeps toward a 50 ms frame. paint hands all drawing to currentScreen, while
 * keyPressed and keyReleased turn key codes into slots of two shared boolean arrays that screens
 * poll and reset. The static initializer builds the shared game objects before the constructor
 * loads saved data, records the display size and opens the first screen. sort orders a Vector of
 * SortItem by ascending y.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable 
{
    /**
     * Screen whose paintMenu and update are called every frame; it must be non-null before the
     * first paint or loop pass, or both throw.
     */
    public static Screen       currentScreen;
    
    static LevelData     levelData;
    static GameState    gameState;
    static Settings         settings;
    static SceneManager sceneManager;
    static RoundSelectMenu      roundSelectMenu;
    static StageSelection          stageSelection;
    static MusicPlayer     musicPlayer;
    private static RecordStore        recordStore;
    private static Navigator     navigator;
    static ImageSet         imageSet;
    static MapLayer           mapLayer;
    static Progress         progress;
    static Background         background;
    
    /**
     * Relies on the static initializer having already built levelData and navigator. The saved
     * record is loaded only when it exists, and the "ten" string, when found, replaces the first
     * name slot. The display size goes into Screen before MapLayer is created and the first screen
     * is opened, so anything they read from Screen already holds the real size.
     */
    public GameCanvas() {
        super();
        new SpriteSheet();
        // Divisors for horizontal camera easing, indexed by leader speed / 2: a faster leader gets
        // a smaller divisor and so a quicker camera. The index must stay within 0..20, so speed
        // may be at most 41.
        this.speedTable = new int[] { 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3 };
        this.focusX = 0;
        this.focusY = 0;
        this.setFullScreenMode(true);
        if (RecordStore.find("save") != null) {
            RecordStore.load();
        }
        if (SaveReader.find("ten") != null) {
            GameCanvas.levelData.names[0] = SaveReader.readString("ten");
        }
        Screen.width = this.getWidth();
        Screen.height = this.getHeight();
        Screen.halfWidth = this.getWidth() / 2;
        Screen.halfHeight = this.getHeight() / 2;
        GameCanvas.mapLayer = new MapLayer();
        GameState.course.reset();
        GameCanvas.navigator.open(1);
    }
    
    public final void startThread() {
        new Thread(this).start();
    }
    
    public final void paint(final Graphics graphics) {
        GameCanvas.currentScreen.paintMenu(graphics);
    }
    
    public final void run() {
        while (true) {
            final long frameStart = System.currentTimeMillis();
            // In mode 0 the camera follows the first actor; with no actors the focus keeps its
            // last value.
            if (Screen.mode == 0) {
                if (GameState.actors.size() != 0) {
                    final Actor actor = (Actor) GameState.actors.elementAt(0);
                    this.focusX = actor.x;
                    this.focusY = actor.y;
                }
            }
            else if (this.focusY == 0) {
                // Outside mode 0, a zero focusY is replaced once with seven sixteenths of the
                // height, e.g. height 320 gives 140 and a vertical target of 140 - 160 = -20.
                this.focusY = Screen.height / 16 * 7;
            }
            this.targetCameraY = this.focusY - Screen.halfHeight;
            // The focus is placed a quarter of the half-width in from the left edge, leaving most
            // of the view to its right.
            this.targetCameraX = this.focusX - Screen.halfWidth / 4;
            // The vertical target is clamped to the range -70..0 by these two checks.
            if (this.targetCameraY > 0) {
                this.targetCameraY = 0;
            }
            if (this.targetCameraY < -70) {
                this.targetCameraY = -70;
            }
            // ease the camera toward its target, keeping the sub-step remainder
            if (GameCanvas.cameraX != this.targetCameraX || GameCanvas.cameraY != this.targetCameraY) {
                // Subtraction binds before the shift, so velocity is twice the remaining gap;
                // added to the carried momentum and shifted by four, it moves the camera about an
                // eighth of the gap per frame, e.g. gap 40 gives 80, a step of 5 and a remainder
                // of 0.
                GameCanvas.velocityX = this.targetCameraX - GameCanvas.cameraX << 1;
                GameCanvas.velocityY = this.targetCameraY - GameCanvas.cameraY << 1;
                GameCanvas.momentumX += GameCanvas.velocityX;
                if (GameState.actors.size() != 0) {
                    final Actor leader = (Actor) GameState.actors.elementAt(0);
                    // With a leader the divisor comes from speedTable instead of 16: gap 40 at
                    // speed 0 gives 80 / 13 = 6 pixels.
                    GameCanvas.cameraX += GameCanvas.momentumX / this.speedTable[leader.speed / 2];
                }
                else {
                    GameCanvas.cameraX += GameCanvas.momentumX >> 4;
                }
                // Only the low four bits of momentum are carried into the next frame.
                GameCanvas.momentumX &= 0xF;
                GameCanvas.momentumY += GameCanvas.velocityY;
                GameCanvas.cameraY += GameCanvas.momentumY >> 4;
                // For negative momentum the arithmetic shift and mask still add back exactly, e.g.
                // -70 gives a step of -5 and keeps 10.
                GameCanvas.momentumY &= 0xF;
            }
            GameCanvas.currentScreen.update();
            // Restarts the menu music only when nothing is playing or another track is set;
            // recording track 1 stops it being restarted on the next frame.
            if (Screen.mode == 1 && GameState.soundEnabled && (!Sound.playing || Sound.track != 1)) {
                Sound.stop();
                Sound.configure(4);
                Sound.play("/soundmenu.mid");
                Sound.track = 1;
            }
            this.repaint();
            // Sleeps out the rest of a 50 ms frame, about 20 frames a second; a frame that overran
            // still sleeps 1 ms so other threads get time. Interruptions are ignored.
            final long elapsed = System.currentTimeMillis() - frameStart;
            try {
                if (elapsed < 50L) {
                    Thread.sleep(50L - elapsed);
                }
                else {
                    Thread.sleep(1L);
                }
            }
            catch (InterruptedException ex) {}
        }
    }
    
    /**
     * Each recognised key sets its slot in both heldKeys and justPressed; unknown codes change
     * nothing. The nine paired codes fill slots 1 to 9 in order, sharing them with the digit keys,
     * and code -5 and FIRE share slot 5.
     */
    protected final void keyPressed(final int keyCode) {
        switch (keyCode) {
            case 87:
            case 119: {
                GameCanvas.heldKeys[1] = true;
                GameCanvas.justPressed[1] = true;
                return;
            }
            case 69:
            case 101: {
                GameCanvas.heldKeys[2] = true;
                GameCanvas.justPressed[2] = true;
                return;
            }
            case 82:
            case 114: {
                GameCanvas.heldKeys[3] = true;
                GameCanvas.justPressed[3] = true;
                return;
            }
            case 83:
            case 115: {
                GameCanvas.heldKeys[4] = true;
                GameCanvas.justPressed[4] = true;
                return;
            }
            case 68:
            case 100: {
                GameCanvas.heldKeys[5] = true;
                GameCanvas.justPressed[5] = true;
                return;
            }
            case 70:
            case 102: {
                GameCanvas.heldKeys[6] = true;
                GameCanvas.justPressed[6] = true;
                return;
            }
            case 90:
            case 122: {
                GameCanvas.heldKeys[7] = true;
                GameCanvas.justPressed[7] = true;
                return;
            }
            case 88:
            case 120: {
                GameCanvas.heldKeys[8] = true;
                GameCanvas.justPressed[8] = true;
                return;
            }
            case 67:
            case 99: {
                GameCanvas.heldKeys[9] = true;
                GameCanvas.justPressed[9] = true;
                return;
            }
            default: {
                switch (keyCode) {
                    // STAR and POUND set only the held state, so they never show up as a fresh
                    // press.
                    case Canvas.KEY_STAR: {
                        GameCanvas.heldKeys[10] = true;
                        return;
                    }
                    case Canvas.KEY_POUND: {
                        GameCanvas.heldKeys[11] = true;
                        return;
                    }
                    case Canvas.KEY_NUM0:
                    case Canvas.KEY_NUM1:
                    case Canvas.KEY_NUM2:
                    case Canvas.KEY_NUM3:
                    case Canvas.KEY_NUM4:
                    case Canvas.KEY_NUM5:
                    case Canvas.KEY_NUM6:
                    case Canvas.KEY_NUM7:
                    case Canvas.KEY_NUM8:
                    case Canvas.KEY_NUM9: {
                        // The digit key codes are consecutive, so their offset from KEY_NUM0 gives
                        // slots 0 to 9.
                        GameCanvas.heldKeys[keyCode - Canvas.KEY_NUM0] = true;
                        GameCanvas.justPressed[keyCode - Canvas.KEY_NUM0] = true;
                        return;
                    }
                    case -21:
                    case -6: {
                        GameCanvas.heldKeys[12] = true;
                        GameCanvas.justPressed[12] = true;
                        return;
                    }
                    case -5: {
                        GameCanvas.heldKeys[5] = true;
                        GameCanvas.justPressed[5] = true;
                        return;
                    }
                    case -22:
                    case -7: {
                        GameCanvas.heldKeys[13] = true;
                        GameCanvas.justPressed[13] = true;
                        return;
                    }
                    default: {
                        // Unmatched codes fall back to their game action, so UP, DOWN, LEFT and
                        // RIGHT reach slots 2, 8, 4 and 6, the same as digits 2, 8, 4 and 6.
                        switch (this.getGameAction(keyCode)) {
                            case Canvas.UP: {
                                GameCanvas.heldKeys[2] = true;
                                GameCanvas.justPressed[2] = true;
                                return;
                            }
                            case Canvas.DOWN: {
                                GameCanvas.heldKeys[8] = true;
                                GameCanvas.justPressed[8] = true;
                                return;
                            }
                            case Canvas.RIGHT: {
                                GameCanvas.heldKeys[6] = true;
                                GameCanvas.justPressed[6] = true;
                                return;
                            }
                            case Canvas.LEFT: {
                                GameCanvas.heldKeys[4] = true;
                                GameCanvas.justPressed[4] = true;
                                return;
                            }
                            case Canvas.FIRE: {
                                GameCanvas.heldKeys[5] = true;
                                GameCanvas.justPressed[5] = true;
                            }
                            default: {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Mirrors keyPressed but clears only heldKeys; justPressed stays set until a screen consumes
     * it or clearKeys runs.
     */
    protected final void keyReleased(final int keyCode) {
        switch (keyCode) {
            case 87:
            case 119: {
                GameCanvas.heldKeys[1] = false;
                return;
            }
            case 69:
            case 101: {
                GameCanvas.heldKeys[2] = false;
                return;
            }
            case 82:
            case 114: {
                GameCanvas.heldKeys[3] = false;
                return;
            }
            case 83:
            case 115: {
                GameCanvas.heldKeys[4] = false;
                return;
            }
            case 68:
            case 100: {
                GameCanvas.heldKeys[5] = false;
                return;
            }
            case 70:
            case 102: {
                GameCanvas.heldKeys[6] = false;
                return;
            }
            case 90:
            case 122: {
                GameCanvas.heldKeys[7] = false;
                return;
            }
            case 88:
            case 120: {
                GameCanvas.heldKeys[8] = false;
                return;
            }
            case 67:
            case 99: {
                GameCanvas.heldKeys[9] = false;
                return;
            }
            default: {
                switch (keyCode) {
                    case Canvas.KEY_STAR: {
                        GameCanvas.heldKeys[10] = false;
                        return;
                    }
                    case Canvas.KEY_POUND: {
                        GameCanvas.heldKeys[11] = false;
                        return;
                    }
                    case Canvas.KEY_NUM0:
                    case Canvas.KEY_NUM1:
                    case Canvas.KEY_NUM2:
                    case Canvas.KEY_NUM3:
                    case Canvas.KEY_NUM4:
                    case Canvas.KEY_NUM5:
                    case Canvas.KEY_NUM6:
                    case Canvas.KEY_NUM7:
                    case Canvas.KEY_NUM8:
                    case Canvas.KEY_NUM9: {
                        GameCanvas.heldKeys[keyCode - Canvas.KEY_NUM0] = false;
                        return;
                    }
                    case -21:
                    case -6: {
                        GameCanvas.heldKeys[12] = false;
                        return;
                    }
                    case -5: {
                        GameCanvas.heldKeys[5] = false;
                        return;
                    }
                    case -22:
                    case -7: {
                        GameCanvas.heldKeys[13] = false;
                        return;
                    }
                    default: {
                        switch (this.getGameAction(keyCode)) {
                            case Canvas.UP: {
                                GameCanvas.heldKeys[2] = false;
                                return;
                            }
                            case Canvas.DOWN: {
                                GameCanvas.heldKeys[8] = false;
                                return;
                            }
                            case Canvas.RIGHT: {
                                GameCanvas.heldKeys[6] = false;
                                return;
                            }
                            case Canvas.LEFT: {
                                GameCanvas.heldKeys[4] = false;
                                return;
                            }
                            case Canvas.FIRE: {
                                GameCanvas.heldKeys[5] = false;
                            }
                            default: {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Screens call this after acting on a key, so that a single press is handled only once.
     */
    public static void clearKeys() {
        for (int i = 0; i < GameCanvas.heldKeys.length; ++i) {
            GameCanvas.heldKeys[i] = false;
            GameCanvas.justPressed[i] = false;
        }
    }
    
    static {
        // Runs at class load, before the constructor, so the shared objects exist when it uses
        // them. Both key arrays have 21 slots, more than the 0..13 the key handlers write.
        GameCanvas.levelData = new LevelData();
        GameCanvas.gameState = new GameState();
        GameCanvas.settings = new Settings();
        GameCanvas.sceneManager = new SceneManager();
        GameCanvas.roundSelectMenu = new RoundSelectMenu();
        GameCanvas.stageSelection = new StageSelection();
        GameCanvas.musicPlayer = new MusicPlayer();
        GameCanvas.recordStore = new RecordStore();
        new SaveReader();
        GameCanvas.navigator = new Navigator();
        new Sound();
        GameCanvas.imageSet = new ImageSet();
        GameCanvas.progress = new Progress();
        GameCanvas.background = new Background();
        GameCanvas.justPressed = new boolean[21];
        GameCanvas.heldKeys = new boolean[21];
    }
    
    /**
     * An empty vector gives high = -1 and returns at once; every element must be a SortItem or the
     * cast throws.
     */
    public static void sort(final Vector vector) {
        quickSort(vector, 0, vector.size() - 1);
    }
    
    // in-place quicksort by y, last element as pivot
    private static void quickSort(final Vector vector, final int low, final int high) {
        // A one-element range still passes this check, swaps the element with itself and returns
        // through two empty recursive calls.
        if (high - low < 0) {
            return;
        }
        final int pivot = ((SortItem)vector.elementAt(high)).y;
        int i = low - 1;
        int j = high;
        while (true) {
            // i stops at the first item not smaller than the pivot, at high at the latest, since
            // that item is the pivot.
            ++i;
            if (((SortItem)vector.elementAt(i)).y >= pivot) {
                // j scans down to an item not larger than the pivot, stopping at 0 if none is
                // found.
                while (j > 0) {
                    --j;
                    if (((SortItem)vector.elementAt(j)).y <= pivot) {
                        break;
                    }
                }
                // Once the scans meet, the pivot moves to i and the two sides around it are
                // sorted; e.g. y values 5, 1, 3 become 1, 5, 3 and then 1, 3, 5.
                if (i >= j) {
                    swap(vector, i, high);
                    quickSort(vector, low, i - 1);
                    quickSort(vector, i + 1, high);
                    return;
                }
                swap(vector, i, j);
            }
        }
    }
    
    private static void swap(final Vector vector, final int first, final int second) {
        final Object secondItem = vector.elementAt(second);
        vector.setElementAt(vector.elementAt(first), second);
        vector.setElementAt(secondItem, first);
    }
    
    private int[] speedTable;
    /**
     * Set on a press and cleared only by a consuming screen or clearKeys, whereas heldKeys follows
     * press to release.
     */
    static boolean[] justPressed;
    static boolean[] heldKeys;
    private int targetCameraX;
    private int targetCameraY;
    private int focusX;
    private int focusY;
    /**
     * Camera offset read by screens, which translate by its negation and add it back to positions
     * meant to stay fixed on screen.
     */
    public static int cameraX;
    public static int cameraY;
    private static int velocityX;
    private static int velocityY;
    /**
     * Movement remainder kept between frames by masking to four bits.
     */
    private static int momentumX;
    private static int momentumY;
}
