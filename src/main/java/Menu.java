/*
 * Draws a text menu once a frame from static state. open() sets the rows, the start row and the
 * top y. draw() handles up and down and paints each row centred, and hasSelection() reports the
 * confirm key. draw() reads items, so open() must run after reset() before the next draw(); until
 * load() runs, draw() skips the button.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The one vertical text menu that every menu screen opens. Up (or 2) and down (or 8) move the
 * selection, wrapping; confirm (fire, 5 or the left soft key, mask 196640) chooses it. Also holds
 * arrowSprite, the left/right arrows of the select screens (animation 0 idle, 1 left, 2 right).
 */
public class Menu {

    public static Sprite arrowSprite;
    /**
     * Drawn behind the selected row: animation 0 opens it once, then animation 2 repeats.
     */
    private static Sprite buttonSprite;
    public static int selection;
    private static int[] items;
    private static int top;
    /**
     * Row pitch in pixels: six rows from y 100 end at 232 on a 320-pixel screen.
     */
    private static final int ROW = 22;

    public static void open(int[] textIds, int selected, int y) {
        items = textIds;
        selection = selected;
        top = y;
        if (buttonSprite != null) {
            // Restarting the open animation here replays it every time the selection moves,
            // because draw() calls open().
            buttonSprite.setAnimation(0, 0, 1);
        }
    }

    /**
     * True on the one frame the choice is confirmed; selection is then the chosen row.
     */
    public static boolean hasSelection() {
        // Only the key is checked, so the chosen row is whatever draw() last left in selection.
        if (GameCanvas.isKeyDown(196640)) {
            GameCanvas.sound.play(-3);
            return true;
        }
        return false;
    }

    public static void draw(Graphics graphics) {
        if (GameCanvas.isKeyDown(4100) || GameCanvas.isKeyDown(8448)) {
            GameCanvas.sound.play(-3);
            // Adding length - 1 modulo length steps back one row: with 5 rows, 0 goes to 4, and
            // adding 1 takes 4 back to 0. If both keys are down, the 4100 mask wins.
            selection = (selection + (GameCanvas.isKeyDown(4100) ? items.length - 1 : 1)) % items.length;
            open(items, selection, top);
        }
        for (int i = 0; i < items.length; ++i) {
            // Adding half a row centres the text in its row: top 100 and row 2 give y 155.
            int y = top + i * ROW + (ROW >> 1);
            if (i == selection && buttonSprite != null) {
                if (buttonSprite.finished) {
                    // Once the single play of animation 0 ends, animation 2 loops for ever.
                    buttonSprite.setAnimation(2, 0, 0);
                }
                buttonSprite.draw(graphics, GameCanvas.centerX, y);
                buttonSprite.update();
            }
            TextRenderer.setFont(i == selection ? 1 : 0);
            TextRenderer.drawString(graphics, GameCanvas.texts[items[i]], GameCanvas.centerX, y, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public static void reset() {
        selection = 0;
        items = null;
    }

    /**
     * Builds the two sprites from the LevelData tables that only the menus use.
     */
    public static void load() {
        GameCanvas.loadImage(5);
        GameCanvas.loadImage(15);
        buttonSprite = new Sprite(GameCanvas.images[5], LevelData.buttonRects, LevelData.buttonFrames, LevelData.buttonAnimations);
        arrowSprite = new Sprite(GameCanvas.images[15], LevelData.arrowRects, LevelData.arrowFrames, LevelData.arrowAnimations);
        arrowSprite.setAnimation(0, 0, 0);
    }
}
