/*
 * Checks Board's rule functions directly on hand-built grids, along with its built-in boards
 * through loadBoard, its computer's scoring, its clock text and Sprite's frame counting, with no
 * MIDlet running. The board helper builds an 8 x 10 grid, and listed asks Board.listActions
 * whether an action is among one side's choices. Actions are packed as square << 4 | code with
 * square = row * 10 + column. The assertions show codes 0 to 7 as steps clockwise from straight
 * up, and codes 8 and 9 as turns.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules Board plays by (shared/khet.md), its boards, the computer's levels and the sprite
 * player, without the phone.
 */
public class BoardRulesTest {

    /**
     * Each row is {type, orientation, row, column, owner}, passed to Piece in that order and
     * placed at [row][column]; squares not listed stay null.
     */
    static Piece[][] board(int[][] pieces) {
        Piece[][] b = new Piece[8][10];
        for (int i = 0; i < pieces.length; ++i) {
            int[] p = pieces[i];
            b[p[2]][p[3]] = new Piece(p[0], p[1], p[2], p[3], p[4]);
        }
        return b;
    }

    static boolean listed(Piece[][] b, int owner, int action) {
        // 160 entries leave room for every action one side can list.
        int[] out = new int[160];
        int count = Board.listActions(b, owner, -1, out);
        for (int i = 0; i < count; ++i) {
            if (out[i] == action) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mirrorsTurnTheBeamAndOtherSidesAreHit() {
        Piece pyramid = new Piece(3, 0, 0, 0, 0);
        // reflect takes a piece and a beam direction and gives the new direction, or -1 when the
        // beam strikes a side without a mirror.
        assertEquals(1, Board.reflect(pyramid, 2));
        assertEquals(0, Board.reflect(pyramid, 3));
        assertEquals(-1, Board.reflect(pyramid, 0));
        assertEquals(-1, Board.reflect(pyramid, 1));
        Piece djed = new Piece(1, 1, 0, 0, 0);
        for (int d = 0; d < 4; ++d) {
            // A Djed turns a beam from every direction, and one in orientation 3 turns a beam the
            // same way as one in orientation 1.
            assertTrue(Board.reflect(djed, d) >= 0);
        }
        assertEquals(Board.reflect(new Piece(1, 3, 0, 0, 0), 0), Board.reflect(djed, 0));
        assertEquals(-1, Board.reflect(new Piece(6, 0, 0, 0, 0), 0));
    }

    @Test
    public void beamSplitsAPairThenRemovesThePharaoh() {
        // Sphinx (7, 9) fires up; the Pyramid on (2, 9) turns it left along row 2.
        Piece[][] b = board(new int[][]{{5, 0, 7, 9, 0}, {3, 2, 2, 9, 0}, {6, 0, 2, 5, 1}, {0, 0, 2, 3, 1}});
        // fire returns the hit square as row * 10 + column: 25 is the pair on (2, 5).
        assertEquals(25, Board.fire(b, 0, false));
        // hit returns -1 while no Pharaoh goes. The first hit leaves type 2 on the square, the
        // second clears it, and the third reaches the Pharaoh on (2, 3) and returns 1.
        assertEquals(-1, Board.hit(b, 25));
        assertEquals(2, b[2][5].type);
        assertEquals(-1, Board.hit(b, Board.fire(b, 0, false)));
        assertEquals(null, b[2][5]);
        assertEquals(1, Board.hit(b, Board.fire(b, 0, false)));
        // With that Pharaoh gone the beam leaves the board along row 2, so fire gives -1.
        assertEquals(-1, Board.fire(b, 0, false));
        // A Sphinx stops a beam and stays.
        b[2][2] = new Piece(5, 0, 2, 2, 1);
        assertEquals(-1, Board.fire(b, 0, false));
    }

    @Test
    public void actionsKeepToTheRules() {
        Piece[][] b = board(new int[][]{{1, 0, 1, 1, 0}, {3, 0, 1, 2, 1}, {0, 0, 2, 2, 1}, {5, 0, 7, 9, 0}, {0, 0, 6, 8, 0}});
        // Djed (1, 1): swaps with the Pyramid (1, 2), not with the Pharaoh (2, 2); does not step
        // onto column 0, kept for owner 1, but onto (0, 1), kept for owner 0; turns.
        assertTrue(listed(b, 0, (11 << 4) | 2));
        // Code 2 steps right to (1, 2), code 3 down-right to (2, 2), code 6 left to (1, 0), code 0
        // up to (0, 1), and code 8 turns.
        assertFalse(listed(b, 0, (11 << 4) | 3));
        assertFalse(listed(b, 0, (11 << 4) | 6));
        assertTrue(listed(b, 0, (11 << 4) | 0));
        assertTrue(listed(b, 0, (11 << 4) | 8));
        // Sphinx only turns; Pharaoh (6, 8) does not step onto (7, 8), kept for owner 1.
        assertFalse(listed(b, 0, (79 << 4) | 0));
        assertTrue(listed(b, 0, (79 << 4) | 9));
        assertFalse(listed(b, 0, (68 << 4) | 4));
        assertFalse(listed(b, 0, (68 << 4) | 8));
        // A swap moves both pieces and updates the moved piece's col.
        Board.apply(b, (11 << 4) | 2);
        assertEquals(1, b[1][2].type);
        assertEquals(3, b[1][1].type);
        assertEquals(1, b[1][1].col);
        Board.apply(b, (79 << 4) | 8);
        // Code 8 takes orientation 0 to 3.
        assertEquals(3, b[7][9].orientation);
    }

    @Test
    public void builtInBoardsAreSymmetricAndQuiet() {
        Board.initBoards();
        // Owner 1's expected count of each type.
        int[] stock = {1, 2, 0, 7, 0, 1, 2};
        // Board.currentBoard is the loop variable because loadBoard reads it.
        for (Board.currentBoard = 0; Board.currentBoard < 11; ++Board.currentBoard) {
            Board.loadBoard();
            int[] count = new int[7];
            for (int i = 0; i < 80; ++i) {
                Piece p = Board.cells[i / 10][i % 10];
                if (p != null) {
                    // The square mirrored through the board's centre must hold the same type for
                    // the other owner. q is dereferenced, so an empty mirror square fails with an
                    // exception, not an assertion.
                    Piece q = Board.cells[7 - i / 10][9 - i % 10];
                    assertTrue(Board.allowed(p.owner, p.row, p.col));
                    assertEquals(1 - p.owner, q.owner);
                    assertEquals(p.type, q.type);
                    // Adding the owner counts only owner 1's pieces.
                    count[p.type] += p.owner;
                }
            }
            // Compared as strings so that a failure prints both arrays.
            assertEquals(java.util.Arrays.toString(stock), java.util.Arrays.toString(count));
            // Neither side's opening shot may hit a piece.
            assertEquals(-1, Board.fire(Board.cells, 0, false));
            assertEquals(-1, Board.fire(Board.cells, 1, false));
        }
    }

    @Test
    public void computerLevels() {
        // Owner 1 to move; turning its Sphinx (0, 0) left makes its beam run along row 0 to
        // owner 0's open Pharaoh.
        Piece[][] b = board(new int[][]{{5, 2, 0, 0, 1}, {0, 0, 4, 4, 1}, {0, 0, 0, 6, 0}, {5, 0, 7, 9, 0}});
        // Code 8 on square 0 turns the Sphinx on (0, 0).
        int win = (0 << 4) | 8;
        // The arguments are board, action, owner and level; 500 or more marks a winning action.
        assertTrue(Board.score(b, win, 1, 1) >= 500);
        assertTrue(Board.score(b, (44 << 4) | 0, 1, 1) < 500);
        // Level 0 only shuns its own Pharaoh's loss: it does not tell the winning turn from
        // any other action, until the Pharaoh on row 0 is its own.
        assertEquals(0, Board.score(b, win, 1, 0));
        // Owner 1's Pharaoh leaves, the one on row 0 becomes owner 1's, and owner 0 gets a new one
        // on (6, 2), so each side still has a Pharaoh.
        b[4][4] = null;
        b[0][6].owner = 1;
        b[6][2] = new Piece(0, 0, 6, 2, 0);
        assertEquals(-1000, Board.score(b, win, 1, 0));
        // Level 1 shuns moving its Pharaoh into owner 0's beam (column 9 up is kept for owner 0,
        // so the beam is turned along row 4 by a Pyramid).
        Piece[][] c = board(new int[][]{{5, 2, 0, 0, 1}, {0, 0, 3, 4, 1}, {5, 0, 7, 9, 0}, {3, 2, 4, 9, 0}, {0, 0, 7, 5, 0}});
        // Code 4 steps the Pharaoh from (3, 4) down into row 4; code 0 steps it up to (2, 4).
        assertTrue(Board.score(c, (34 << 4) | 4, 1, 1) < Board.score(c, (34 << 4) | 0, 1, 1));
        // With the Pyramid turned away, row 4 is safe for level 1; level 2 sees that owner 0 may
        // turn it back, and moves the Pharaoh up instead.
        c[4][9].orientation = 1;
        assertEquals(Board.score(c, (34 << 4) | 4, 1, 1), Board.score(c, (34 << 4) | 0, 1, 1));
        assertTrue(Board.score(c, (34 << 4) | 4, 1, 2) < Board.score(c, (34 << 4) | 0, 1, 2));
    }

    @Test
    public void clockText() {
        assertEquals("0:00", Board.formatTime(0));
        // Time is in milliseconds and seconds are cut, not rounded: 65999 is 65 seconds.
        assertEquals("1:05", Board.formatTime(65999));
        // 3725000 ms is 1 hour, 2 minutes and 5 seconds, and the hours field appears only here.
        assertEquals("1:02:05", Board.formatTime(3725000));
    }

    @Test
    public void spriteCountsLoopsAndKeepsItsLastStep() {
        // One animation of two steps lasting 2 and 1 updates, so three updates a pass.
        int[][][] animations = {{{0, 2, 0, 0, 0}, {1, 1, 0, 0, 0}}};
        Sprite sprite = new Sprite(null, new int[][]{{0, 0, 1, 1}}, new int[][][]{{}, {}}, animations);
        // The last argument asks for two passes, so the sixth update is the one that finishes.
        sprite.setAnimation(0, 0, 2);
        for (int i = 0; i < 5; ++i) {
            sprite.update();
            assertFalse(sprite.finished);
        }
        sprite.update();
        assertTrue(sprite.finished);
        // A count of 0 keeps looping; 30 updates never finish it.
        sprite.setAnimation(0, 0, 0);
        for (int i = 0; i < 30; ++i) {
            sprite.update();
        }
        assertFalse(sprite.finished);
    }
}
