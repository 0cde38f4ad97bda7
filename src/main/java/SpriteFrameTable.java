/*
 * Builds, once at class load, the rect, frame and animation tables that Board's sprites use to
 * draw pieces, piece icons and beam effects. The static block makes every piece frame by calling
 * layers with a type's upright figure, an optional owner frame and a turn count. While it goes,
 * layers collects every distinct box size into one shared rect list. The icon tables reuse those
 * rects and frames and point chosen icon animations at owner 0's piece animations, so all of this
 * is in place before any table is read.
 */
import java.util.Vector;

/**
 * Sprite tables for Board, in LevelData's layout. Pieces (image 16): animation 0 is the target
 * mark that targetSprite holds; animation 1 + type * 8 + owner * 4 + orientation draws a
 * piece, its figure turned by orientation, with a frame round owner 1's. Piece icons (image 11
 * by theme) share the piece frames: animation iconBases[type] + orientation is owner 0's
 * figure. Effects (image 22): animation 0 idle, 1 the burst where a beam removes a piece.
 */
public final class SpriteFrameTable {

    /**
     * Filled by the static block: each rect is {0, 0, w, h}, each frame layer is {rect index, x,
     * y, 0} as layers builds it, and each animation is one step {frame, 1, 0, 0, 0}.
     */
    public static int[][] pieceRects;
    public static int[][][] pieceFrames;
    public static int[][][] pieceAnimations;
    public static int[][] effectRects = {{0, 0, 3, 3}, {0, 0, 7, 1}, {0, 0, 1, 7}, {0, 0, 11, 1}, {0, 0, 1, 11}};
    /**
     * Frame 0 is a 3 x 3 box round the centre, frame 1 outlines a 7 x 7 square with rects 1 and 2,
     * and frame 2 outlines an 11 x 11 square with rects 3 and 4.
     */
    public static int[][][] effectFrames = {{{0, -1, -1, 0}}, {{1, -3, -3, 0}, {1, -3, 3, 0}, {2, -3, -3, 0}, {2, 3, -3, 0}}, {{3, -5, -5, 0}, {3, -5, 5, 0}, {4, -5, -5, 0}, {4, 5, -5, 0}}};
    /**
     * Animation 1 shows frames 0, 1, 2, 1, 2, so the outline grows and then flickers between its
     * two sizes.
     */
    public static int[][][] effectAnimations = {{{0, 1, 0, 0, 0}}, {{0, 2, 0, 0, 0}, {1, 2, 0, 0, 0}, {2, 2, 0, 0, 0}, {1, 2, 0, 0, 0}, {2, 3, 0, 0, 0}}};
    public static int[][] iconRects;
    public static int[][][] iconFrames;
    public static int[][][] iconAnimations;
    /**
     * First icon animation of each piece type (4 is no type); the editor palette plays 0, 42,
     * 22, 26 and 32.
     */
    public static final int[] iconBases = {0, 26, 4, 22, -1, 32, 42};
    /**
     * Each type's figure facing up (orientation 0), as {x, y, w, h} boxes round the square's
     * centre. The Pyramid's mirror faces up and right; the Djed's runs from top left to bottom
     * right.
     */
    private static final int[][][] figures = {
            {{-3, -1, 7, 3}, {-1, -3, 3, 7}},
            {{-3, -3, 3, 3}, {-1, -1, 3, 3}, {1, 1, 3, 3}},
            {{-2, -2, 5, 5}},
            {{-3, -3, 2, 2}, {-3, -1, 4, 2}, {-3, 1, 7, 3}},
            {},
            {{-3, -1, 7, 4}, {-1, -4, 3, 3}},
            {{-3, -3, 3, 7}, {1, -3, 3, 7}}};
    private static final int[][] frame = {{-5, -5, 11, 1}, {-5, 5, 11, 1}, {-5, -4, 1, 9}, {5, -4, 1, 9}};

    static {
        Vector rects = new Vector();
        // 57 is the target mark plus 7 types x 2 owners x 4 orientations.
        pieceFrames = new int[57][][];
        pieceAnimations = new int[57][][];
        // The first call adds the 3 x 3 rect, so that rect sits at index 0 of pieceRects.
        pieceFrames[0] = layers(rects, new int[][]{{-1, -1, 3, 3}}, null, 0);
        for (int i = 0; i < 56; ++i) {
            // The bits of i give the layout: i >> 3 is the type, bit 2 the owner and the low two
            // bits the orientation, so i = 13 is type 1, owner 1, orientation 1 at animation 14.
            // Type 4 has no boxes, so its owner 0 frames are empty and its owner 1 frames hold
            // only the frame.
            pieceFrames[i + 1] = layers(rects, figures[i >> 3], (i & 4) != 0 ? frame : null, i & 3);
        }
        for (int i = 0; i < 57; ++i) {
            pieceAnimations[i] = new int[][]{{i, 1, 0, 0, 0}};
        }
        // Copied only after the last layers call, since every call may still add sizes.
        pieceRects = new int[rects.size()][];
        rects.copyInto(pieceRects);
        iconRects = pieceRects;
        iconFrames = pieceFrames;
        // 46 slots reach the highest base, 42, plus orientation 3.
        iconAnimations = new int[46][][];
        for (int i = 0; i < 46; ++i) {
            // Slots that no type claims fall back to the target mark's animation.
            iconAnimations[i] = pieceAnimations[0];
        }
        for (int type = 0; type < 7; ++type) {
            // Type 4's base is -1, so the turn loop is skipped for it.
            for (int turn = 0; type != 4 && turn < 4; ++turn) {
                // Without the owner bit this is owner 0's piece animation, so icons never show the
                // frame.
                iconAnimations[iconBases[type] + turn] = pieceAnimations[1 + type * 8 + turn];
            }
        }
    }

    /**
     * Turns each box a quarter clockwise turns times and makes it a layer, adding a rect of its
     * size to rects when none has it yet.
     */
    private static int[][] layers(Vector rects, int[][] boxes, int[][] extra, int turns) {
        // The extra boxes come after the figure's, so the owner frame is drawn over it.
        int count = boxes.length + (extra == null ? 0 : extra.length);
        int[][] result = new int[count][];
        for (int i = 0; i < count; ++i) {
            int[] box = i < boxes.length ? boxes[i] : extra[i - boxes.length];
            int x = box[0], y = box[1], w = box[2], h = box[3];
            for (int t = 0; t < turns; ++t) {
                // With y growing down, a clockwise quarter turn maps (x, y) to (-y, x). The box's
                // far edge y + h - 1 becomes its new left edge, and w and h swap. {-3, -1, 7, 3}
                // turns to {-1, -3, 3, 7}, the bar standing upright, and four turns give the box
                // back.
                int nx = -(y + h - 1);
                y = x;
                x = nx;
                int nw = h;
                h = w;
                w = nw;
            }
            // Rects differ only in size, so the first rect with the same w and h is reused;
            // indices stay fixed because rects only grows.
            int index = 0;
            while (index < rects.size() && (((int[]) rects.elementAt(index))[2] != w || ((int[]) rects.elementAt(index))[3] != h)) {
                ++index;
            }
            if (index == rects.size()) {
                rects.addElement(new int[]{0, 0, w, h});
            }
            // The fourth entry is always 0.
            result[i] = new int[]{index, x, y, 0};
        }
        return result;
    }
}
