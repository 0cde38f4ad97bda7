/*
 * Tracks a position within one animation. setAnimation() picks the animation and step, update()
 * advances one tick per call and counts loops, and draw() paints every layer of the current step's
 * frame. Step offsets and layer offsets both add to the draw point, so one frame can be reused at
 * several positions. The tables are kept by reference and must stay index-consistent, or draw()
 * and update() throw.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Plays an animation table on an atlas image. rects are {x, y, w, h} regions of the atlas; a
 * frame is a list of layers {rectIndex, dx, dy, flip} (flip 0 none, 1 mirrored left-right, 2
 * upside down, 3 both); an animation is a list of steps {frameIndex, ticks, dx, dy, unused}.
 * Offsets are from the point passed to draw to the layer's top-left corner.
 */
public class Sprite {

    /**
     * MIDP transforms for flips 0 to 3: none, TRANS_MIRROR, TRANS_MIRROR_ROT180, TRANS_ROT180.
     */
    private static final int[] transforms = {0, 2, 1, 3};
    private Image atlas;
    private int[][] rects;
    private int[][][] frames;
    private int[][][] animations;
    public int animation;
    /**
     * True once an animation set to play n times has played them; its last step then stays.
     */
    public boolean finished;
    private int step;
    private int ticks;
    private int loops;
    private int played;

    public Sprite(Image atlas, int[][] rects, int[][][] frames, int[][][] animations) {
        this.atlas = atlas;
        this.rects = rects;
        this.frames = frames;
        this.animations = animations;
    }

    /**
     * Starts animation at step frame. loops 0 repeats for ever; n plays it n times.
     */
    public void setAnimation(int animation, int frame, int loops) {
        this.animation = animation;
        // frame is a step index within the animation, not an index into frames.
        step = frame;
        ticks = 0;
        this.loops = loops;
        played = 0;
        finished = false;
    }

    /**
     * One frame tick: a step lasts its ticks count of updates.
     */
    public void update() {
        if (finished) {
            return;
        }
        // A step with ticks 3 is drawn for three updates; ticks 0 or 1 last one update.
        if (++ticks < animations[animation][step][1]) {
            return;
        }
        ticks = 0;
        if (++step < animations[animation].length) {
            return;
        }
        // Example: with loops 1 on a two-step animation, step 1 is held and finished is set once
        // the second step's ticks run out. With loops 0, plays are never counted and the animation
        // goes back to step 0.
        if (loops > 0 && ++played >= loops) {
            step = animations[animation].length - 1;
            finished = true;
        } else {
            step = 0;
        }
    }

    public void draw(Graphics graphics, int x, int y) {
        int[] current = animations[animation][step];
        int[][] layers = frames[current[0]];
        for (int i = 0; i < layers.length; ++i) {
            int[] rect = rects[layers[i][0]];
            // Masking flip with 3 keeps the table index in range. The layer's top-left corner
            // lands at the draw point plus the step offset plus the layer offset.
            graphics.drawRegion(atlas, rect[0], rect[1], rect[2], rect[3], transforms[layers[i][3] & 3], x + current[2] + layers[i][1], y + current[3] + layers[i][2], Graphics.TOP | Graphics.LEFT);
        }
    }
}
