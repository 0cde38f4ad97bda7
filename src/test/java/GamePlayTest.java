/*
 * Drives the whole game through MicroEmulator by sending key events to the canvas that khetMIDlet
 * creates, then reading GameCanvas's and Board's static state. startPhone boots the emulator once
 * and waits for the canvas. press sends timed key events, while waitFor and waitForTurn poll the
 * screen number and the turn state. Because the session is shared and the methods run
 * alphabetically, each test relies on the screen and board the previous one left, and z_ must stay
 * last since it ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The game's jobs as a player does them: khetMIDlet runs in MicroEmulator (headless, 240 x 320)
 * with its own frame loop, and the tests press the phone's keys. The methods share the one
 * MIDlet session and run in name order, each starting and ending on the main menu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GamePlayTest {

    /**
     * Negative codes that the emulated canvas receives for the arrows, fire, left soft key and
     * back; number keys use MIDP's positive codes.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, BACK = -7;

    @BeforeClass
    public static void startPhone() throws Exception {
        // Headless runs khetMIDlet in this JVM, so the tests see its static fields directly.
        org.microemu.app.Headless.main(new String[]{"--resizableDevice", "240", "320", "--appclassloader", "system", "khetMIDlet"});
        // Waits up to 10 seconds for the MIDlet to set myGame; on a timeout the canvas stays null
        // and later presses fail.
        for (int i = 0; i < 100 && khetMIDlet.myGame == null; ++i) {
            Thread.sleep(100);
        }
    }

    static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            GameCanvas game = khetMIDlet.myGame;
            // Calls the canvas's handlers directly. The 120 ms pauses give the frame loop time to
            // see the press and then the release, so two presses of one key are not merged.
            game.keyPressed(key);
            Thread.sleep(120);
            game.keyReleased(key);
            Thread.sleep(120);
        }
    }

    static void waitFor(int screen) throws InterruptedException {
        // Polls for at most 15 seconds, then fails if the screen is still wrong.
        for (int i = 0; i < 150 && GameCanvas.currentScreen != screen; ++i) {
            Thread.sleep(100);
        }
        assertEquals(screen, GameCanvas.currentScreen);
        // The screen's setup runs on its first frame.
        Thread.sleep(250);
    }

    static void waitForTurn() throws InterruptedException {
        // Waits while an action is under way, for at most 15 seconds or until the game ends; the
        // caller checks the outcome.
        for (int i = 0; i < 150 && Board.actionState != 0 && !Board.gameEnded; ++i) {
            Thread.sleep(100);
        }
    }

    /**
     * Owner and type of each square, owner 1 only when only is 1, -1 where empty.
     */
    static String position(Piece[][] cells, int only) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < 80; ++i) {
            Piece p = cells[i / 10][i % 10];
            // The empty string makes this string concatenation, so owner 1, type 3, orientation 2
            // reads 132 and not a sum.
            s.append(p == null || (only == 1 && p.owner != 1) ? "." : p.owner + "" + p.type + p.orientation).append(' ');
        }
        return s.toString();
    }

    @Test
    public void a_startReachesMainMenu() throws Exception {
        // Screens 1, 2 and 4 each take one choice; DOWN on screen 2 picks the second choice, which
        // sets soundOption to 1.
        waitFor(1);
        press(FIRE);
        waitFor(2);
        press(DOWN, FIRE);
        waitFor(4);
        assertEquals(1, GameCanvas.soundOption);
        press(FIRE);
        waitFor(5);
    }

    @Test
    public void b_firstGameShowsTutorialThenComputerReplies() throws Exception {
        // With no saved game, FIRE on the main menu starts a new one, and the first game runs the
        // tutorial (screen 17) before the level choice.
        press(FIRE);
        waitFor(14);
        press(FIRE);
        waitFor(9);
        press(FIRE);
        waitFor(21);
        press(FIRE);
        waitFor(17);
        // Each FIRE in the tutorial advances moveStep by one.
        press(FIRE, FIRE, FIRE, FIRE, FIRE);
        assertEquals(5, Board.moveStep);
        press(FIRE);
        waitFor(9);
        // RIGHT moves the choice to computer level 1.
        press(RIGHT, FIRE);
        waitFor(6);
        assertEquals(1, Board.computerLevel);
        int moves = GameCanvas.moveCount;
        String computer = position(Board.cells, 1);
        // The cursor starts on (5, 4); the Djed of board 0 stands on (4, 4).
        press(UP, FIRE);
        assertEquals(1, Board.actionState);
        press(FIRE);
        assertEquals(moves + 1, GameCanvas.moveCount);
        waitForTurn();
        assertEquals(0, Board.actionState);
        // Only owner 1's squares are compared, so the player's own move does not count as the
        // reply.
        assertTrue(!computer.equals(position(Board.cells, 1)));
    }

    @Test
    public void c_gameLeftMidwayContinuesAfterRestart() throws Exception {
        String before = position(Board.cells, 0);
        // BACK leaves the running game, and DOWN, DOWN, FIRE take the choice that leaves it saved.
        press(BACK);
        press(DOWN, DOWN);
        press(FIRE);
        waitFor(5);
        assertEquals(1, GameCanvas.savedGame);
        // A restart reads the saved game back.
        Board.boardData[11][0][0] = -1;
        khetMIDlet.myGame.persist(false);
        int started = GameCanvas.gamesStarted;
        press(FIRE);
        waitFor(6);
        assertEquals(before, position(Board.cells, 0));
        // An unchanged gamesStarted shows that FIRE continued the saved game instead of starting a
        // new one.
        assertEquals(started, GameCanvas.gamesStarted);
        assertEquals(0, Board.currentBoard);
        assertEquals(1, Board.computerLevel);
    }

    @Test
    public void d_pharaohHitEndsTheGame() throws Exception {
        Piece[][] cells = new Piece[8][10];
        cells[7][9] = new Piece(5, 0, 7, 9, 0);
        cells[5][2] = new Piece(0, 0, 5, 2, 0);
        cells[0][0] = new Piece(5, 2, 0, 0, 1);
        cells[7][5] = new Piece(0, 0, 7, 5, 1);
        // Replaces the board of the continued game: owner 0's Sphinx on (7, 9) and Pharaoh on (5,
        // 2), owner 1's Sphinx on (0, 0) and Pharaoh on (7, 5) in row 7.
        Board.cells = cells;
        int wins = GameCanvas.wins;
        // Down to row 7, right to column 9: the Sphinx; its first action turns it left.
        press(DOWN, DOWN, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, FIRE, FIRE);
        // Gives the beam time to run along row 7 to owner 1's Pharaoh.
        Thread.sleep(1500);
        assertTrue(Board.gameEnded);
        assertEquals(wins + 1, GameCanvas.wins);
        press(FIRE);
        waitFor(5);
    }

    @Test
    public void e_editorPlacesRenamesAndSavesABoard() throws Exception {
        // From the main menu the third item opens the editor on board 8.
        press(DOWN, DOWN, FIRE);
        waitFor(13);
        assertEquals(8, Board.currentBoard);
        // Board 8 starts as board 0: delete the Djed on (4, 4) with its partner, put it back
        // from the palette and turn both.
        press(FIRE, DOWN, FIRE, DOWN, DOWN, FIRE);
        assertEquals(null, Board.cells[3][5]);
        press(FIRE, FIRE, RIGHT, FIRE);
        assertEquals(1, Board.cells[4][4].orientation);
        assertEquals(1, Board.cells[3][5].orientation);
        assertEquals(1, Board.cells[3][5].owner);
        // Rename: # deletes the last character, 2 types A and again B.
        press(SOFT1, 35, 50, 50, SOFT1);
        // texts[116] holds board 8's name.
        assertEquals("Custom B", GameCanvas.texts[116]);
        assertEquals(0, GameCanvas.subState);
        press(BACK);
        waitFor(5);
        // After a restart the board and its name are read back.
        GameCanvas.texts[116] = "x";
        Board.boardData[8][0][0] = -1;
        khetMIDlet.myGame.persist(false);
        assertEquals("Custom B", GameCanvas.texts[116]);
        Board.currentBoard = 8;
        Board.loadBoard();
        assertEquals(1, Board.cells[4][4].orientation);
    }

    @Test
    public void f_themeChangesBoardAndPieceImages() throws Exception {
        press(DOWN, DOWN, DOWN, FIRE);
        waitFor(11);
        press(DOWN, DOWN, FIRE);
        // Screen 40 shows the theme, and RIGHT changes it at once.
        waitFor(40);
        Object board = GameCanvas.images[13];
        Object pieces = GameCanvas.images[11];
        press(RIGHT);
        assertEquals(1, Board.themeIndex);
        // Compared by identity: a new theme loads new board and piece image objects.
        assertNotSame(board, GameCanvas.images[13]);
        assertNotSame(pieces, GameCanvas.images[11]);
        press(BACK);
        waitFor(11);
        press(BACK);
        waitFor(5);
    }

    @Test
    public void g_tutorialFromMoreMenuReturnsThere() throws Exception {
        press(UP, FIRE);
        waitFor(12);
        press(DOWN, FIRE);
        waitFor(17);
        // Each RIGHT moves the tutorial one step.
        press(RIGHT, RIGHT, RIGHT);
        assertEquals(3, Board.moveStep);
        press(BACK);
        waitFor(12);
        press(BACK);
        waitFor(5);
    }

    @Test
    public void h_statisticsAndLanguage() throws Exception {
        press(UP, FIRE);
        waitFor(12);
        press(DOWN, DOWN, FIRE);
        waitFor(18);
        // The statistics' tab moves with the arrows and wraps over 0 to 2.
        press(RIGHT, RIGHT);
        assertEquals(2, khetMIDlet.myGame.tabIndex);
        press(RIGHT);
        assertEquals(0, khetMIDlet.myGame.tabIndex);
        press(LEFT);
        assertEquals(2, khetMIDlet.myGame.tabIndex);
        press(BACK);
        waitFor(12);
        press(BACK);
        waitFor(5);
        press(UP, UP, FIRE);
        waitFor(11);
        // Screen 1 is the language choice seen at start-up; DOWN picks language 1.
        press(UP, FIRE);
        waitFor(1);
        press(DOWN, FIRE);
        waitFor(11);
        assertEquals(1, GameCanvas.language);
        assertEquals("Continuer", GameCanvas.texts[1]);
        // The custom board's name survives the language change.
        assertEquals("Custom B", GameCanvas.texts[116]);
        press(BACK);
        waitFor(5);
    }

    @Test
    public void z_backOnMainMenuEndsAndSaves() throws Exception {
        // Set before the exit so that the save made on leaving holds it.
        GameCanvas.wins = 77;
        press(BACK);
        // Waits up to 5 seconds for the MIDlet to clear myGame as it ends.
        for (int i = 0; i < 50 && khetMIDlet.myGame != null; ++i) {
            Thread.sleep(100);
        }
        assertEquals(null, khetMIDlet.myGame);
        GameCanvas.wins = 0;
        // A fresh canvas reading storage gives back the saved 77.
        new GameCanvas().persist(false);
        assertEquals(77, GameCanvas.wins);
    }
}
