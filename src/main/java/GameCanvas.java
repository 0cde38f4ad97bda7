/*
 * Runs the whole game on one MIDP Canvas. A thread started by start paces frames toward fps, and
 * on each frame paint takes one key snapshot and hands control to the draw method for
 * currentScreen, which both updates and renders that screen. Screens change through setScreen,
 * which records previousScreen and raises needsInit so the next screen does its one-time setup on
 * its own first frame; setScreenArg also stores nextScreen for the staged loaders 8 and 41, which
 * load or free one group of images per frame before handing over. Most state is static and shared
 * with Board, Menu and TextRenderer, including images, texts, key masks and statistics. Settings,
 * statistics, custom boards and their names live in one 726-byte record that persist writes and
 * reads field by field in a fixed order, and texts are read line by line from a UTF-8 file chosen
 * by language.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Implements Runnable so start can give it its own thread; run is the frame loop, and paint does
 * each frame's update and drawing. Most fields and screen methods are static, so they need no
 * instance; only persist, loadTexts and the screens that use instance fields go through the canvas
 * object.
 */
final public class GameCanvas extends Canvas implements Runnable {

    /**
     * run calls update on this every frame, so it must be set before start; the menus play cues -3
     * and -1 on it and stop it when loading.
     */
    public static SoundManager sound;
    /**
     * Set each frame by updateSize from the canvas size; centerX and centerY are the halves
     * rounded down by the shift, so a 175-pixel width gives centerX 87.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    /**
     * Screen number that paint dispatches on; -1 ends the loop in run, which then destroys the
     * MIDlet.
     */
    public static int currentScreen;
    /**
     * Screen that was active before the last setScreen call. Menus opened from several places use
     * it to go back, and the language and sound menus use it to tell the start-up pass apart from
     * a later visit from the options.
     */
    public static int previousScreen;
    /**
     * run sleeps but neither counts frames nor paints while this is true; it starts true and start
     * clears it.
     */
    private boolean paused = true;
    /**
     * Target frame rate; run aims at 1000 / fps milliseconds per frame, 66 ms at 15.
     */
    private int fps = 15;
    /**
     * Time taken after the previous sleep, so the next wait is shortened by the time the frame's
     * own work took.
     */
    private long lastFrameTime;
    /**
     * Goes up once per unpaused frame; drawSplash takes it modulo 10 to blink its text.
     */
    public static int frameCount;
    /**
     * Raised by setScreen and cleared by the setup block of the screen that runs next, so each
     * setup runs once per visit.
     */
    private static boolean needsInit;
    /**
     * Step counter for the staged loaders 3, 8 and 41; each frame does the step for the current
     * value and then adds one.
     */
    public static int loadStep;
    /**
     * Editor state inside screen 13: 0 board choice, 1 cursor, 2 moving a piece, 3 highlighted
     * pair, 4 name entry, 5 piece picker, 6 action menu, 7 discard question.
     */
    public static int subState;
    /**
     * Status animation of the network screens; built in step 1 of loader 8 only when
     * Board.multiplayer is set, and cleared in step 1 of loader 41.
     */
    public static Sprite statusSprite;
    /**
     * Screen that a loader opens once its last step is done; set only by setScreenArg.
     */
    public static int nextScreen;
    /**
     * Title animation, built on the first title frame and dropped together with images 0 and 1
     * when the title timer expires.
     */
    private Sprite titleSprite;
    /**
     * Language menu items; the chosen row becomes language, and loadTexts uses that number to
     * index ResourcePaths.textFiles, so row order and file order must match.
     */
    public int[] languageItems = {47, 49, 50, 51, 52, 48};
    /**
     * Two rows for the sound menu; the chosen row becomes soundOption, and row 1 stops the sound
     * at once.
     */
    public static int[] soundItems = {10, 11};
    /**
     * Six main menu rows, matched by position to the cases in drawMainMenu: row 0 goes through the
     * board loader to screen 7, and rows 1 to 5 lead to board choice, mode choice, the editor,
     * options and the more menu.
     */
    public int[] fullMenuItems = {1, 2, 3, 4, 5, 6};
    /**
     * Same entries as fullMenuItems without the first; drawMainMenu shifts the selection by one
     * when this list is shown.
     */
    public int[] reducedMenuItems = {2, 3, 4, 5, 6};
    /**
     * Mode menu rows: row 0 goes through the board loader to board choice, row 1 through it to
     * server search.
     */
    public int[] twoPlayerItems = {131, 132};
    /**
     * Two rows for the vibration menu; the chosen row is stored as vibrationOption.
     */
    public static int[] vibrationItems = {10, 11};
    /**
     * Four options rows, which drawOptionsMenu maps in order to the sound menu, the vibration
     * menu, theme choice and the language menu.
     */
    public int[] optionsMenuItems = {7, 8, 150, 9};
    /**
     * Filled by the constructor; drawMoreMenu maps its five rows to the controls screen, the
     * tutorial, statistics, the about screen and an external platform request that ends the game
     * on success.
     */
    public int[] moreMenuItems;
    /**
     * Animation on the controls screen, built from image 19 by the start loader and by loader 41;
     * the board loader frees image 19 and sets this to null.
     */
    public static Sprite controlsSprite;
    /**
     * Panel backdrop built by Board.createOverlay and drawn with Board.drawOverlay. Screens
     * rebuild it on setup or when Board.overlayWidth and overlayHeight differ from the size they
     * need, and the panel screens set it to null when they close.
     */
    public static Image overlayImage;
    /**
     * Text indices of the three statistics tab titles, read with tabIndex.
     */
    public int[] tabLabels;
    /**
     * Current statistics tab, 0 to 2, wrapping at both ends.
     */
    public int tabIndex;
    /**
     * Top of the first row for tabs 0 and 2: at the panel bottom when those rows scroll, otherwise
     * half their height above centerY.
     */
    private int fiveRowTop;
    /**
     * Height of five rows with four gaps, in the font current when the statistics screen opened.
     */
    private int fiveRowHeight;
    /**
     * Same as fiveRowTop and fiveRowHeight for the eleven rows of tab 1, which have ten gaps.
     */
    private int elevenRowTop;
    private int elevenRowHeight;
    /**
     * True when that tab's rows are taller than scrollLimit; drawStatistics then clips to the
     * panel and scrolls them.
     */
    public boolean fiveRowScrolls;
    public boolean elevenRowScrolls;
    /**
     * Pixels scrolled so far; shared by all tabs and set back to 0 on every tab change.
     */
    private int scrollPos;
    /**
     * Panel height left below the arrow: the overlay height less half the height of the last arrow
     * frame and 5 more.
     */
    private int scrollLimit;
    /**
     * Piece types offered by the editor picker, one per row. unitIcons gives each row's
     * pieceIconSprite animation and unitCounts the most owner-0 pieces of that type a board may
     * hold, so the three arrays must stay the same length.
     */
    public int[] unitTypes;
    public int[] unitIcons;
    public int[] unitCounts;
    /**
     * Used for piece types 0 and 6. Its row 1 removes the piece; in actionItems row 1 opens state
     * 3 and row 2 removes it.
     */
    public int[] twoActionItems;
    public int[] actionItems;
    /**
     * Whichever action list the action menu shows; its length also decides what row 1 does.
     */
    public int[] selectedRows;
    /**
     * Highlighted row in the editor's picker or action menu; in the picker it is -1 when no type
     * has pieces left, which disables confirm.
     */
    public int selectedRow;
    /**
     * Cached overlays for the highlighted row and for picker rows with none left; highlightW,
     * highlightH, blockedW and blockedH record the size each was built at.
     */
    public Image highlightImage;
    public Image blockedImage;
    public int highlightW;
    public int highlightH;
    public int blockedW;
    public int blockedH;
    public static int[] discardItems = {10, 11};
    /**
     * Name typed in editor state 4, seeded with the board's current name; appending stops at 12
     * characters, the size of one saved name slot.
     */
    public StringBuffer nameBuffer;
    /**
     * Characters cycled by each digit key, indexed by the digit: key 2 gives A, B, C, 2, a, b, c,
     * 2 in turn, and keys 0 and 1 give only themselves.
     */
    public static final char[][] keypadLetters = {
            {'0'}, {'1'}, {'A', 'B', 'C', '2', 'a', 'b', 'c', '2'},
            {'D', 'E', 'F', '3', 'd', 'e', 'f', '3'}, {'G', 'H', 'I', '4', 'g', 'h', 'i', '4'},
            {'J', 'K', 'L', '5', 'j', 'k', 'l', '5'}, {'M', 'N', 'O', '6', 'm', 'n', 'o', '6'},
            {'P', 'Q', 'R', 'S', '7', 'p', 'q', 'r', 's', '7'}, {'T', 'U', 'V', '8', 't', 'u', 'v', '8'},
            {'W', 'X', 'Y', 'Z', '9', 'w', 'x', 'y', 'z', '9'}};
    /**
     * Position in the current key's character list; a fresh press sets it to 0 and each quick
     * repeat moves it one on, wrapping.
     */
    private int letterIndex;
    /**
     * Index of the last character in nameBuffer, where repeats overwrite and backspace deletes; -1
     * once the buffer is empty.
     */
    private int nameCursor;
    /**
     * Key bit masks from mapKeyCode. heldKeys collects keys pressed and not yet released,
     * pressedKeys and releasedKeys hold the latest callback values until updateKeys clears them,
     * and currentKeys is the press seen during the current frame only.
     */
    public static int heldKeys = 0;
    public static int pressedKeys = 0;
    public static int releasedKeys = 0;
    public static int currentKeys = 0;
    /**
     * Latest non-zero currentKeys from an earlier frame; isKeyRepeated compares the new press
     * against it.
     */
    private static int lastKeys = 0;
    private static long keyInterval = System.currentTimeMillis(); // Time between the last two presses
    /**
     * Time of the latest keyPressed call; like keyInterval it starts at class load.
     */
    private static long lastKeyTime = System.currentTimeMillis();
    /**
     * Single countdown used by the title: setTimer sets the length and disarms it, startTimer arms
     * it from now, and isTimerExpired reports once the length has passed.
     */
    private static long timerStart;
    private static long timerDuration;
    public static boolean timerActive;
    /**
     * Image slots shared by all screens, one per imagePaths entry; loadImage fills a slot and
     * releaseImage empties it, so the loaders can keep only the images the next screens draw.
     */
    public static Image[] images = new Image[34];
    /**
     * Resource paths by slot. loadImage reads slots 11 and 13 from the path whose index the theme
     * selects, and builds slot 14 with Board.createOverlay instead of reading a file.
     */
    private static final String[] imagePaths = {"/image/l.b", "/image/w.b", "/image/fsn.b", "/image/fss.b", "/image/c.b", "/image/bm.b", "/image/skb.b", "/image/sko.b", "/image/rlh.b", "/image/rlv.b", "/image/fm.b", "/image/p.b", "/image/fj.b", "/image/t.b", "/image/fmp.b", "/image/smb.b", "/image/sp.b", "/image/blr.b", "/image/blv.b", "/image/ci.b", "/image/s.b", "/image/bt.b", "/image/th.b", "/image/go.b", "/image/v.b", "/image/cd.b", "/image/fa.b", "/image/co.b", "/image/je.b", "/image/e.b", "/image/p2.b", "/image/p3.b", "/image/t2.b", "/image/t3.b"};
    /**
     * 165 lines of the current language, filled by loadTexts; entries 116 to 118 hold the custom
     * board names, which persist stores separately.
     */
    public static String[] texts;
    /**
     * Settings and statistics from here down to savedLevel are kept in the record; persist writes
     * and reads them in one fixed order, so a new field means changing both branches and the
     * 726-byte size together.
     */
    public static byte language = 0;
    public static byte soundOption = 1;
    public static byte vibrationOption = 1;
    public static byte savedGame = 0;
    public static int moveCount;
    public static long timePlayed;
    public static int wins;
    public static int losses;
    public static int draws;
    /**
     * Eleven ints in the record, 44 bytes.
     */
    public static int[] boardWins = new int[11];
    public static int piecesRemoved;
    public static long onePlayerTime;
    public static int moveTotal;
    public static int undoCount;
    public static int hintCount;
    public static int timesPaused;
    public static int gamesLeft;
    public static int gamesStarted;
    public static int boardsWon;
    public static int piecesLost;
    public static int turnCount;
    public static int topLevelWins;
    public static int topLevelLosses;
    public static int swapCount;
    public static int gamesWon;
    public static long bestTime;
    public static int fastWins;
    public static int slowWins;
    public static int streak;
    /**
     * Raised to 1 when the tutorial screen opens and stored with the record.
     */
    public static byte tutorialSeen = 0;
    /**
     * Read from the record store on the title screen. While it is positive, the first two menus
     * pass straight through on the way from the title; drawSoundMenu adds one each time it
     * moves on to screen 3.
     */
    public static byte launchCount = 0;
    /**
     * Board and computer level that continueGame restores after starting board 11; both are stored
     * in the record.
     */
    public static int savedBoard;
    public static int savedLevel;
    /**
     * Record store opened by persist, created there if absent.
     */
    public String storeName = "KhetGameKitMaker";
    /**
     * Read and write position in the record; persist sets it to 0 before each pass and every
     * helper moves it on by the bytes it handled.
     */
    private static int recordPos;

    /**
     * Fills the remaining item tables; unitTypes, unitIcons and unitCounts are parallel, five
     * entries each, and their totals give 13 owner-0 pieces.
     */
    public GameCanvas() {
        moreMenuItems = new int[]{12, 13, 14, 15, 16};
        tabLabels = new int[]{78, 2, 3};
        unitTypes = new int[]{0, 6, 3, 1, 5};
        unitIcons = new int[]{0, 42, 22, 26, 32};
        unitCounts = new int[]{1, 2, 7, 2, 1};
        twoActionItems = new int[]{120, 122};
        // Indices into texts for the piece action menu; twoActionItems is the two-row version.
        actionItems = new int[]{120, 121, 122};
        selectedRow = 0;
        letterIndex = 0;
    }

    /**
     * Called every frame, so a change in canvas size reaches the layout on the next draw.
     */
    private void updateSize() {
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth >> 1;
        centerY = screenHeight >> 1;
    }

    /**
     * Only records the switch; the new screen's setup runs on the next paint. Example: from
     * options (11), setScreen(2) leaves previousScreen 11, which the sound menu later returns to.
     */
    public static void setScreen(int screen) {
        previousScreen = currentScreen;
        currentScreen = screen;
        needsInit = true;
    }

    /**
     * Like setScreen but also stores the screen a loader opens when done: setScreenArg(8, 14)
     * loads the board images and then opens board choice.
     */
    public static void setScreenArg(int screen, int arg) {
        previousScreen = currentScreen;
        currentScreen = screen;
        nextScreen = arg;
        needsInit = true;
    }

    /**
     * The title is selected before the thread starts, so the very first frame paints screen 0.
     */
    public final void start() {
        setScreen(0);
        paused = false;
        new Thread(this).start();
    }

    /**
     * Restarts the board clock and stops any playing sound.
     */
    public static void resetSession() {
        Board.resetClock();
        sound.stop();
    }

    /**
     * Each loop sleeps for what is left of the frame time, then updates the size, paints
     * synchronously and updates sound, until currentScreen is -1.
     */
    public final void run() {
        lastFrameTime = System.currentTimeMillis();
        while (currentScreen != -1) {
            int wait;
            int sleep;
            // At 15 fps the budget is 66 ms: a frame whose work took 20 ms leaves a 46 ms sleep,
            // and a frame over budget still sleeps 1 ms so other threads get a turn.
            if ((wait = 1000 / fps - (int) (System.currentTimeMillis() - lastFrameTime)) > 1) {
                sleep = wait;
            } else {
                sleep = 1;
            }
            try {
                Thread.yield();
                Thread.sleep(sleep);
            } catch (Exception ex) {
            }
            // Taken after the sleep, so the next budget counts this frame's paint and sound work.
            lastFrameTime = System.currentTimeMillis();
            if (paused) {
                continue;
            }
            updateSize();
            frameCount++;
            // serviceRepaints waits until paint has run, so a frame's drawing and sound.update
            // finish before the next sleep.
            repaint();
            serviceRepaints();
            sound.update();
            // Collects garbage when free memory falls to a quarter of the total: with 4 MB total,
            // at 1 MB free or less.
            if (Runtime.getRuntime().freeMemory() <= Runtime.getRuntime().totalMemory() / 4L) {
                System.gc();
            }
        }
        // Reached only after a screen has set -1.
        khetMIDlet.myMIDlet.destroyApp(true);
    }

    /**
     * updateKeys runs first, so every screen tests the same key snapshot for the whole frame.
     */
    public final void paint(Graphics graphics) {
        updateKeys();
        // Screens 26 to 29, 31 and 33, and 34 to 37 each share one method, which picks its message
        // from currentScreen; screen 7 draws nothing and only switches to the game.
        switch (currentScreen) {
            case 0:
                drawTitle(graphics);
                break;
            case 1:
                drawLanguageMenu(graphics);
                break;
            case 2:
                drawSoundMenu(graphics);
                break;
            case 3:
                drawStartLoader(graphics);
                break;
            case 4:
                drawSplash(graphics);
                break;
            case 5:
                drawMainMenu(graphics);
                break;
            case 6:
                drawGameScreen(graphics);
                break;
            case 7:
                continueGame();
                break;
            case 8:
                drawBoardSetup(graphics);
                break;
            case 9:
                drawLevelSelect(graphics);
                break;
            case 11:
                drawOptionsMenu(graphics);
                break;
            case 12:
                drawMoreMenu(graphics);
                break;
            case 13:
                drawEditor(graphics);
                break;
            case 14:
                drawBoardSelect(graphics);
                break;
            case 15:
                drawVibrationMenu(graphics);
                break;
            case 16:
                drawControls(graphics);
                break;
            case 17:
                drawTutorial(graphics);
                break;
            case 18:
                drawStatistics(graphics);
                break;
            case 19:
                drawAbout(graphics);
                break;
            case 21:
                drawTutorialQuestion(graphics);
                break;
            case 22:
                drawModeSelect(graphics);
                break;
            case 24:
                drawHostCreate(graphics);
                break;
            case 25:
                drawHostWait(graphics);
                break;
            case 26:
            case 27:
            case 28:
            case 29:
                drawClientErrorState(graphics);
                break;
            case 30:
                drawClientConnect(graphics);
                break;
            case 31:
            case 33:
                drawWaitError(graphics);
                break;
            case 34:
            case 35:
            case 36:
            case 37:
                drawJoinError(graphics);
                break;
            case 38:
                drawServerWait(graphics);
                break;
            case 39:
                drawServerSearch(graphics);
                break;
            case 40:
                GameCanvas.drawThemeSelect(graphics);
                break;
            case 41:
                drawLoadingScreen(graphics);
                break;
        }
    }

    /**
     * Staged unloader and reloader (screen 41) used when leaving the board screens. It frees board
     * images and sprites over several frames, reloads the frame image 10 and controlsSprite, and moves
     * to nextScreen once step 12 is done. Image 10 is loaded in step 0 because drawFrame uses it
     * in the same frame.
     */
    private void drawLoadingScreen(Graphics graphics) {
        if (needsInit) {
            sound.stop();
            loadStep = 0;
            needsInit = false;
        }
        // Steps 0 to 8 free the board images and sprites and reload the menu assets; steps 9 to 12
        // only let the bar advance.
        switch (loadStep) {
            case 0:
                releaseImage(12);
                releaseImage(24);
                releaseImage(23);
                releaseImage(28);
                loadImage(10);
                break;
            case 1:
                releaseImage(21);
                GameCanvas.statusSprite = null;
                break;
            case 2:
                releaseImage(16);
                Board.pieceSprite = null;
                Board.targetSprite = null;
                break;
            case 3:
                releaseImage(14);
                releaseImage(29);
                releaseImage(22);
                Board.effectSprite = null;
                break;
            case 4:
                releaseImage(11);
                Board.pieceIconSprite = null;
                break;
            case 5:
                releaseImage(13);
                break;
            case 6:
                releaseImage(25);
                break;
            case 7:
                releaseImage(17);
                releaseImage(18);
                break;
            case 8:
                loadImage(19);
                GameCanvas.controlsSprite = new Sprite(images[19], LevelData.controlsRects, LevelData.controlsFrames, LevelData.controlsAnimations);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                break;
            default:
                // Step 13 switches screen, while this frame still draws the bar at 13 of 13.
                GameCanvas.setScreen(GameCanvas.nextScreen);
                break;
        }
        drawFrame(graphics);
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, texts[53], centerX, centerY, 3);
        drawProgressBar(graphics, loadStep, 13);
        // System.gc after each step lets released images be reclaimed before the next step loads
        // more.
        ++loadStep;
        System.gc();
    }

    /**
     * Screen 7 starts a game on board 11, then puts back the board and level kept in savedBoard
     * and savedLevel. The restore must follow startGame, which sets currentBoard from boardIndex.
     */
    private static void continueGame() {
        Board.boardIndex = 11;
        startGame();
        Board.currentBoard = savedBoard;
        Board.computerLevel = savedLevel;
        setScreen(6);
    }

    /**
     * Shows the title animation on white, then waits 2000 ms after it ends before moving to the
     * language menu and releasing everything the title used.
     */
    private void drawTitle(Graphics graphics) {
        if (needsInit) {
            // Images 0 and 1 and the sprite are built only while no title sprite exists.
            if (titleSprite == null) {
                loadImage(0);
                loadImage(1);
                titleSprite = new Sprite(images[0], LevelData.titleRects, LevelData.titleFrames, LevelData.titleAnimations);
            }
            // The first read supplies language before loadTexts picks the text file. loadTexts
            // then replaces the whole texts array, so the read is repeated below to put the saved
            // board names into the new array.
            persist(false);
            titleSprite.setAnimation(0, 0, 1);
            // The 2000 ms length is set here, but the timer is armed only when the animation
            // finishes.
            setTimer(2000);
            // Both fonts are loaded before any text is drawn, with font 0 selected.
            TextRenderer.loadFont(0);
            TextRenderer.loadFont(1);
            TextRenderer.setFont(0);
            loadTexts(language);
            persist(false);
            Menu.reset();
            needsInit = false;
        }
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        if (titleSprite != null) {
            titleSprite.draw(graphics, centerX, centerY);
            titleSprite.update();
            // The timer is armed on the first frame the animation is finished, so the 2000 ms
            // count from its end; image 1 shows at the bottom centre from then on.
            if (titleSprite.finished) {
                if (!timerActive) {
                    startTimer();
                }
                graphics.drawImage(images[1], centerX, screenHeight - 20, 33);
            }
        }
        // isTimerExpired stays false until the timer is armed, so this cannot fire while the
        // animation still runs.
        if (isTimerExpired()) {
            setScreen(1);
            releaseImage(0);
            releaseImage(1);
            titleSprite = null;
            // The title frame tables in LevelData are dropped along with the sprite.
            LevelData.titleRects = null;
            LevelData.titleFrames = null;
            LevelData.titleAnimations = null;
        }
    }

    /**
     * Language menu: at start-up it follows the title and leads to the sound menu; from the
     * options it returns to the previous screen.
     */
    private void drawLanguageMenu(Graphics graphics) {
        if (needsInit) {
            // Only the start-up pass loads background image 4 and the soft key images 6, 7 and 20,
            // which later screens draw.
            if (previousScreen == 0) {
                loadImage(4);
                loadHintImages();
            }
            if (Board.inGame) {
                // The menu top is scaled from a 320-pixel reference height: on a 240-pixel screen
                // it sits at 48 in a game and at 75 otherwise.
                Menu.open(languageItems, language, 65 * screenHeight / 320);
            } else {
                Menu.open(languageItems, language, 100 * screenHeight / 320);
            }
            needsInit = false;
        }
        // After the first launch the menu is passed through at start-up; the setup above has
        // already loaded the images the next screens draw.
        if (launchCount > 0 && previousScreen == 0) {
            setScreen(2);
            return;
        }
        if (Menu.hasSelection()) {
            // The chosen row becomes language, which also selects the file loadTexts reads.
            language = (byte) Menu.selection;
            // persist(true) stores the new language together with the names still held in the old
            // texts; loadTexts then replaces texts, and persist(false) reads those names back into
            // the new array.
            persist(true);
            loadTexts(language);
            persist(false);
            if (previousScreen == 0) {
                setScreen(2);
                return;
            }
            setScreen(previousScreen);
            return;
        }
        // Back is accepted only on later visits; at start-up a language must be chosen.
        if (previousScreen != 0 && isKeyDown(262144)) {
            sound.play(-3);
            setScreen(previousScreen);
            return;
        }
        // At start-up background image 4 is drawn; later the paused game or the menu frame shows
        // behind the menu.
        if (previousScreen == 0) {
            drawBackground(graphics);
        } else if (Board.inGame) {
            Board.drawPausedGame(graphics);
        } else {
            drawFrame(graphics);
        }
        Menu.draw(graphics);
        // drawSoftKeys(0, 1) shows image 7 on the left and image 6 on the right; at start-up only
        // the left one shows, since back is refused.
        if (previousScreen != 0) {
            drawSoftKeys(graphics, 0, 1);
            return;
        }
        drawSoftKeys(graphics, 0, -1);
    }

    /**
     * Sound menu: at start-up it follows the language menu and leads to the start loader; from the
     * options it returns to the previous screen.
     */
    private static void drawSoundMenu(Graphics graphics) {
        if (needsInit) {
            // The menu opens on row 0, not on the stored soundOption.
            Menu.open(soundItems, 0, centerY);
            needsInit = false;
        }
        // After the first launch the menu is passed through at start-up and counts the launch, as
        // a confirmed choice does.
        if (launchCount > 0 && previousScreen == 1) {
            setScreen(3);
            ++launchCount;
            return;
        }
        if (Menu.hasSelection()) {
            // Row 1 stops the sound at once. Otherwise cue -3 plays, except on the pass through
            // from the language menu.
            soundOption = (byte) Menu.selection;
            // Row 1 stops the sound at once.
            if (soundOption == 1) {
                sound.stop();
            } else if (previousScreen != 1) {
                sound.play(-3);
            }
            // From the language menu this moves on to loading (screen 3) and counts another pass in
            // launchCount.
            if (previousScreen == 1) {
                setScreen(3);
                ++launchCount;
                return;
            }
            setScreen(previousScreen);
            return;
        }
        // Back is refused on the start-up pass, as in the language menu.
        if (previousScreen != 1 && isKeyDown(262144)) {
            sound.play(-3);
            setScreen(previousScreen);
            return;
        }
        if (previousScreen == 1) {
            drawBackground(graphics);
        } else if (Board.inGame) {
            Board.drawPausedGame(graphics);
        } else {
            drawFrame(graphics);
        }
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, texts[7], centerX, centerY - 30, 17);
        Menu.draw(graphics);
        if (previousScreen != 1) {
            drawSoftKeys(graphics, 0, 1);
            return;
        }
        drawSoftKeys(graphics, 0, -1);
    }

    /**
     * Start loader, screen 3: one step per frame over 13 steps, then the splash; the menu, boards
     * and pieces are prepared in steps 3, 10 and 11.
     */
    private void drawStartLoader(Graphics graphics) {
        if (needsInit) {
            loadStep = 0;
            needsInit = false;
            sound.stop();
        }
        switch (loadStep) {
            // Image 8 must load in step 0 because drawProgressBar draws it later in this same
            // frame.
            case 0:
                loadImage(8);
                break;
            case 1:
                loadImage(19);
                GameCanvas.controlsSprite = new Sprite(images[19], LevelData.controlsRects, LevelData.controlsFrames, LevelData.controlsAnimations);
                break;
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 12:
                break;
            case 3:
                Menu.load();
                break;
            case 10:
                Board.initBoards();
                break;
            case 11:
                Board.initPieces();
                break;
            // At step 13 the splash is selected; the bar still draws full this frame.
            default:
                setScreen(4);
                break;
        }
        drawBackground(graphics);
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, texts[53], centerX, centerY, 3);
        drawProgressBar(graphics, loadStep, 13);
        ++loadStep;
    }

    /**
     * Draws a box half the screen wide starting at centerX / 2 and fills it by repeating image 8
     * at every pixel up to the progress point.
     */
    private static void drawProgressBar(Graphics graphics, int step, int total) {
        graphics.setColor(3355443);
        graphics.fillRect(centerX >> 1, screenHeight - 30, centerX, 20);
        // The fill grows by centerX / total pixels per step, rounded down: with centerX 120 and
        // total 13 each step adds 9, so step 5 reaches 60 + 45 = 105 and step 13 reaches 177, just
        // short of the box's right edge at 180.
        int fillEnd = (centerX >> 1) + centerX / total * step;
        for (int x = centerX >> 1; x <= fillEnd; ++x) {
            graphics.drawImage(images[8], x, screenHeight - 29, 0);
        }
        graphics.setColor(5381151);
        graphics.drawRect(centerX >> 1, screenHeight - 30, centerX, 20);
    }

    /**
     * Splash screen: plays a cue, blinks text 0 and waits for any key.
     */
    private static void drawSplash(Graphics graphics) {
        if (GameCanvas.needsInit) {
            // Cue 1 plays once on entry.
            GameCanvas.sound.play(1);
            GameCanvas.needsInit = false;
        }
        drawBackground(graphics);
        TextRenderer.setFont(1);
        // The text shows on frames whose count ends in 6 to 9 modulo 10, four frames in ten.
        if (GameCanvas.frameCount % 10 > 5) {
            TextRenderer.drawText(graphics, GameCanvas.texts[0], 5, 0, GameCanvas.screenWidth - 10, GameCanvas.screenHeight, 1);
        }
        // Any key leaves: background image 4 is freed and the menu frame image 10 loaded before
        // the main menu draws it.
        if (anyKeyDown()) {
            releaseImage(4);
            loadImage(10);
            setScreen(5);
        }
    }

    /**
     * Main menu, screen 5: opens the full or reduced list, ends multiplayer, and leads to the
     * game, board choice, mode choice, editor, options or more menu.
     */
    private void drawMainMenu(Graphics graphics) {
        if (needsInit) {
            // When the board loader has freed image 10, the menu first passes through loader 41,
            // which reloads it and then comes back to screen 5.
            if (images[10] == null) {
                setScreenArg(41, 5);
                return;
            }
            // With savedGame 0 the first entry is hidden. Adding 1 maps the shorter menu's rows
            // back onto the full menu's cases.
            Menu.open(savedGame == 0 ? reducedMenuItems : fullMenuItems, 0, 45);
            // Entering the main menu ends multiplayer and closes both connections.
            Board.multiplayer = false;
            Board.closeClientConnection();
            Board.closeServerConnection();
            needsInit = false;
        }
        if (Menu.hasSelection()) {
            switch (Menu.selection + (savedGame == 0 ? 1 : 0)) {
                case 0:
                    // Row 0 continues through the board loader into screen 7, which restores the
                    // saved board and level.
                    setScreenArg(8, 7);
                    break;
                case 1:
                    setScreenArg(8, 14);
                    break;
                case 2:
                    setScreen(22);
                    break;
                case 3:
                    setScreenArg(8, 13);
                    break;
                case 4:
                    setScreen(11);
                    break;
                case 5:
                    setScreen(12);
                    break;
            }
        }
        // Back sets screen -1, which ends the loop in run and destroys the MIDlet.
        if (isKeyDown(262144)) {
            sound.play(-3);
            setScreen(-1);
        }
        drawFrame(graphics);
        Menu.draw(graphics);
        drawSoftKeys(graphics, 0, 1);
    }

    /**
     * Mode menu, screen 22, for two-player play.
     */
    private void drawModeSelect(Graphics graphics) {
        if (needsInit) {
            Menu.open(twoPlayerItems, 0, centerY - 30);
            // Multiplayer is set on entry so board choice and the board loader act on it; back
            // clears it again.
            Board.multiplayer = true;
            needsInit = false;
        }
        if (Menu.hasSelection()) {
            switch (Menu.selection) {
                case 0:
                    setScreenArg(8, 14);
                    break;
                case 1:
                    setScreenArg(8, 39);
                    break;
            }
        }
        if (isKeyDown(262144)) {
            sound.play(-3);
            setScreen(5);
            Board.multiplayer = false;
        }
        drawFrame(graphics);
        Menu.draw(graphics);
        TextRenderer.setFont(0);
        // The text area spans the screen less the width of image 7 and 2 pixels on each side.
        TextRenderer.drawText(graphics, texts[133], images[7].getWidth() + 2, centerY, GameCanvas.screenWidth - (images[7].getWidth() * 2 + 4), centerY, 1);
        drawSoftKeys(graphics, 0, 1);
    }

    /**
     * Staged loader (screen 8) for board play. On its first frame it only resets and returns;
     * after that it does one step per frame and moves to nextScreen after step 9. Step 0 frees the
     * menu frame and controlsSprite before loading image 12, which this loader draws every frame.
     */
    private void drawBoardSetup(Graphics graphics) {
        if (needsInit) {
            sound.stop();
            loadStep = 0;
            needsInit = false;
            // Returning here leaves the setup frame undrawn, since image 12, drawn below, may not
            // be loaded yet.
            return;
        }
        switch (loadStep) {
            case 0:
                releaseImage(19);
                GameCanvas.controlsSprite = null;
                releaseImage(10);
                loadImage(12);
                break;
            case 1:
                // The status sprite is built only for multiplayer, so only network screens reached
                // through this loader find it set.
                if (Board.multiplayer) {
                    loadImage(21);
                    GameCanvas.statusSprite = new Sprite(images[21], LevelData.statusRects, LevelData.statusFrames, LevelData.statusAnimations);
                }
                break;
            case 2:
                loadImage(16);
                Board.pieceSprite = new Sprite(images[16], SpriteFrameTable.pieceRects, SpriteFrameTable.pieceFrames, SpriteFrameTable.pieceAnimations);
                // pieceSprite and targetSprite share image 16 and the same frame tables but keep
                // separate animation state.
                Board.targetSprite = new Sprite(images[16], SpriteFrameTable.pieceRects, SpriteFrameTable.pieceFrames, SpriteFrameTable.pieceAnimations);
                Board.targetSprite.setAnimation(0, 0, 0);
                break;
            case 3:
                loadImage(22);
                Board.effectSprite = new Sprite(images[22], SpriteFrameTable.effectRects, SpriteFrameTable.effectFrames, SpriteFrameTable.effectAnimations);
                Board.effectSprite.setAnimation(0, 0, 0);
                break;
            case 4:
                // loadImage re-reads slots 11 and 13 from the theme's path on every call, so a
                // theme change shows once this loader runs again.
                loadImage(11);
                Board.pieceIconSprite = new Sprite(images[11], SpriteFrameTable.iconRects, SpriteFrameTable.iconFrames, SpriteFrameTable.iconAnimations);
                break;
            case 5:
                loadImage(13);
                break;
            case 6:
                loadImage(25);
                break;
            case 7:
                loadImage(17);
                loadImage(18);
                break;
            case 8:
            case 9:
                break;
            default:
                GameCanvas.setScreen(GameCanvas.nextScreen);
                break;
        }
        graphics.drawImage(images[12], centerX, centerY, 3);
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, texts[53], centerX, centerY, 3);
        drawProgressBar(graphics, loadStep, 10);
        ++loadStep;
        System.gc();
    }

    /**
     * Theme choice, screen 40: shows a board while Board.updateThemeSelect handles the keys; back
     * returns to the options menu.
     */
    private static void drawThemeSelect(Graphics graphics) {
        if (GameCanvas.needsInit) {
            Menu.arrowSprite.setAnimation(0, 0, 0);
            // Outside a game board 0 is loaded as a preview; inside one the running board stays.
            if (!Board.inGame) {
                Board.currentBoard = 0;
                Board.loadBoard();
            }
            GameCanvas.needsInit = false;
        }
        Board.drawBackground(graphics);
        Board.drawPieces(graphics);
        Board.drawEffects(graphics);
        Board.updateThemeSelect();
        // Any arrow animation other than 0 is reset to 0 once it has finished.
        if (Menu.arrowSprite.animation != 0 && Menu.arrowSprite.finished) {
            Menu.arrowSprite.setAnimation(0, 0, 0);
        }
        Menu.arrowSprite.draw(graphics, GameCanvas.centerX, GameCanvas.centerY >> 3);
        Menu.arrowSprite.update();
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, GameCanvas.texts[Board.themeNameIds[Board.themeIndex]], GameCanvas.centerX, (GameCanvas.centerY >> 3) - 1, 3);
        // Outside a game, back passes through loader 41 because the options menu draws image 10,
        // which the board loader freed.
        if (GameCanvas.isKeyDown(262144)) {
            GameCanvas.sound.play(-3);
            if (Board.inGame) {
                GameCanvas.setScreen(11);
            } else {
                GameCanvas.setScreenArg(41, 11);
            }
        }
        GameCanvas.drawSoftKeys(graphics, -1, 1);
    }

    /**
     * Board choice, screen 14: shows each board with its name and, for boards 0 to 7, a
     * description; confirm leads to level choice or, in multiplayer, to hosting.
     */
    private static void drawBoardSelect(Graphics graphics) {
        if (needsInit) {
            Board.currentBoard = 0;
            Board.loadBoard();
            Menu.arrowSprite.setAnimation(0, 0, 0);
            needsInit = false;
        }
        Board.drawBackground(graphics);
        Board.drawPieces(graphics);
        Board.drawEffects(graphics);
        Board.updateBoardSelect();
        if (Menu.arrowSprite.animation != 0 && Menu.arrowSprite.finished) {
            Menu.arrowSprite.setAnimation(0, 0, 0);
        }
        Menu.arrowSprite.draw(graphics, centerX, centerY >> 3);
        Menu.arrowSprite.update();
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, texts[Board.boardNameIds[Board.currentBoard]], centerX, (centerY >> 3) - 1, 3);
        // Only boards below 8 show a description.
        if (Board.currentBoard < 8) {
            TextRenderer.setFont(0);
            TextRenderer.drawText(graphics, texts[Board.boardDescIds[Board.currentBoard]], images[7].getWidth() + 2, centerY + (images[13].getHeight() >> 1), screenWidth - (images[7].getWidth() * 2 + 4), screenHeight - (centerY + (images[13].getHeight() >> 1)), 1);
        }
        // 196640 is the union of the masks for key code 6, fire and digit 5; the chosen board is
        // copied to boardIndex, which startGame loads.
        if (isKeyDown(196640)) {
            sound.play(-3);
            Board.boardIndex = Board.currentBoard;
            if (Board.multiplayer) {
                setScreen(24);
            } else {
                setScreen(9);
            }
        }
        // Back in multiplayer passes through loader 41 so the mode menu gets its frame image
        // again.
        if (isKeyDown(262144)) {
            sound.play(-3);
            if (Board.multiplayer) {
                setScreenArg(41, 22);
            } else {
                setScreen(5);
            }
        }
        drawSoftKeys(graphics, 0, 1);
    }

    /**
     * Level choice, screen 9: Board.updateLevelSelect changes computerLevel while its name and
     * description are drawn.
     */
    private static void drawLevelSelect(Graphics graphics) {
        if (needsInit) {
            // Always starts at level 0.
            Board.computerLevel = 0;
            Menu.arrowSprite.setAnimation(0, 0, 0);
            needsInit = false;
        }
        Board.drawBackground(graphics);
        Board.updateLevelSelect();
        if (Menu.arrowSprite.animation != 0 && Menu.arrowSprite.finished) {
            Menu.arrowSprite.setAnimation(0, 0, 0);
        }
        Menu.arrowSprite.draw(graphics, centerX, centerY - 30);
        Menu.arrowSprite.update();
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, texts[Board.levelNameIds[Board.computerLevel]], centerX, centerY - 31, 3);
        TextRenderer.setFont(0);
        TextRenderer.drawText(graphics, texts[Board.levelTextIds[Board.computerLevel]], images[7].getWidth() + 2, centerY, screenWidth - (images[7].getWidth() * 2 + 4), centerY, 1);
        if (isKeyDown(196640)) {
            sound.play(-3);
            // Once tutorialSeen is positive, confirm starts play at once; before that, screen 21 comes
            // first.
            if (tutorialSeen > 0) {
                startGame();
                setScreen(6);
            } else {
                setScreen(21);
            }
        }
        if (isKeyDown(262144)) {
            sound.play(-3);
            setScreen(14);
        }
        drawSoftKeys(graphics, 0, 1);
    }

    /**
     * Prepares a new game on boardIndex: resets the cursor, moves, beam, selection, players and
     * clock and loads the board.
     */
    public static void startGame() {
        // The cursor starts at column 4, row 5.
        Board.cursorCol = 4;
        Board.cursorRow = 5;
        // Player 0 is local in single play and when the game starts from screen 30; the other
        // network paths play as 1.
        if (!Board.multiplayer || currentScreen == 30) {
            Board.localPlayer = 0;
        } else {
            Board.localPlayer = 1;
        }
        Board.moveStep = 0;
        Board.selectedPiece = null;
        Board.actionState = 0;
        Board.gameEnded = false;
        Board.highlightMode = false;
        Board.resetMoves();
        Board.resetBeam();
        Board.clearBoard();
        // Starting any game clears savedGame, which hides the main menu's first row.
        savedGame = 0;
        Board.currentBoard = Board.boardIndex;
        Board.loadBoard();
        Board.resetPlayers();
        Board.resetClock();
    }

    /**
     * Board.updateGame runs before drawGame each frame.
     */
    private static void drawGameScreen(Graphics graphics) {
        Board.updateGame();
        Board.drawGame(graphics);
    }

    /**
     * Vibration menu, screen 15, opened from the options.
     */
    private static void drawVibrationMenu(Graphics graphics) {
        if (GameCanvas.needsInit) {
            // Opens on row 0 whatever vibrationOption holds.
            Menu.open(GameCanvas.vibrationItems, 0, GameCanvas.centerY);
            GameCanvas.needsInit = false;
        }
        if (Menu.hasSelection()) {
            // The selection is stored in vibrationOption and cue -1 plays at once; confirm and back
            // both return to the previous screen.
            vibrationOption = (byte) Menu.selection;
            sound.play(-1);
            GameCanvas.setScreen(GameCanvas.previousScreen);
        }
        if (GameCanvas.isKeyDown(262144)) {
            GameCanvas.sound.play(-3);
            GameCanvas.setScreen(GameCanvas.previousScreen);
        }
        if (Board.inGame) {
            Board.drawPausedGame(graphics);
        } else {
            drawFrame(graphics);
        }
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, GameCanvas.texts[8], GameCanvas.centerX, GameCanvas.centerY - 30, 17);
        Menu.draw(graphics);
        GameCanvas.drawSoftKeys(graphics, 0, 1);
    }

    /**
     * Options menu, screen 11, reachable from the main menu and from a paused game; back returns
     * to whichever it came from.
     */
    private void drawOptionsMenu(Graphics graphics) {
        if (needsInit) {
            // The four rows start 30 pixels above centre, below the title drawn at centerY - 60.
            Menu.open(optionsMenuItems, 0, centerY - 15 - 15);
            needsInit = false;
        }
        if (Menu.hasSelection()) {
            switch (Menu.selection) {
                case 0:
                    setScreen(2);
                    break;
                case 1:
                    setScreen(15);
                    break;
                case 2:
                    // In a game the board images are loaded, so theme choice opens directly;
                    // otherwise the board loader runs first.
                    if (Board.inGame) {
                        setScreen(40);
                    } else {
                        setScreenArg(8, 40);
                    }
                    break;
                case 3:
                    setScreen(1);
                    break;
            }
        }
        if (isKeyDown(262144)) {
            sound.play(-3);
            // Back from a paused game clears inGame and sets resumeGame before returning to screen
            // 6.
            if (Board.inGame) {
                Board.inGame = false;
                Board.resumeGame = true;
                setScreen(6);
            } else {
                setScreen(5);
            }
            return;
        }
        if (!Board.inGame) {
            drawFrame(graphics);
        } else {
            Board.drawPausedGame(graphics);
        }
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, texts[5], centerX, centerY - 45 - 15, 17);
        Menu.draw(graphics);
        drawSoftKeys(graphics, 0, 1);
    }

    /**
     * More menu, screen 12, reached from the main menu.
     */
    private void drawMoreMenu(Graphics graphics) {
        if (needsInit) {
            Menu.open(moreMenuItems, 0, 45);
            needsInit = false;
        }
        if (Menu.hasSelection()) {
            switch (Menu.selection) {
                case 0:
                    setScreen(16);
                    break;
                case 1:
                    setScreenArg(8, 17);
                    break;
                case 2:
                    setScreen(18);
                    break;
                case 3:
                    setScreen(19);
                    break;
                case 4:
                    // On success the game ends; if the request throws, the menu stays open.
                    try {
                        khetMIDlet.myMIDlet.platformRequest("http://wap.gameportal.example");
                        setScreen(-1);
                    } catch (Exception ex) {

                    }
                    break;
            }
        }
        if (isKeyDown(262144)) {
            sound.play(-3);
            setScreen(5);
        }
        drawFrame(graphics);
        Menu.draw(graphics);
        drawSoftKeys(graphics, 0, 1);
    }

    /**
     * Controls screen, screen 16: a panel with controlsSprite and labels around it; each direction
     * or fire key plays its own animation.
     */
    private static void drawControls(Graphics graphics) {
        if (needsInit) {
            controlsSprite.setAnimation(0, 0, 0);
            // The panel is as wide as the screen and three quarters as high: 240 of 320.
            overlayImage = Board.createOverlay(screenWidth, screenHeight - (centerY >> 1), -1728053248, true);
            needsInit = false;
        }
        // Only the first matching key in the chain counts in a frame, and back is checked last.
        if (isKeyDown(16400)) {
            sound.play(-3);
            controlsSprite.setAnimation(1, 0, 1);
        } else if (isKeyDown(4100)) {
            sound.play(-3);
            controlsSprite.setAnimation(2, 0, 1);
        } else if (isKeyDown(32832)) {
            sound.play(-3);
            controlsSprite.setAnimation(3, 0, 1);
        } else if (isKeyDown(8448)) {
            sound.play(-3);
            controlsSprite.setAnimation(4, 0, 1);
        } else if (isKeyDown(65568)) {
            sound.play(-3);
            controlsSprite.setAnimation(5, 0, 1);
        } else if (isKeyDown(262144)) {
            sound.play(-3);
            setScreen(previousScreen);
            overlayImage = null;
            return;
        }
        drawFrame(graphics);
        Board.drawOverlay(graphics, centerX, centerY, 3);
        graphics.setColor(16777215);
        // Two white frames 2 pixels apart, centred on the screen; the statistics and about screens
        // draw the same pair.
        graphics.drawRect(screenWidth - Board.overlayWidth() >> 1, screenHeight - Board.overlayHeight() >> 1, Board.overlayWidth(), Board.overlayHeight());
        graphics.drawRect((screenWidth - Board.overlayWidth() >> 1) + 2, (screenHeight - Board.overlayHeight() >> 1) + 2, Board.overlayWidth() - 4, Board.overlayHeight() - 4);
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, texts[12], centerX, (screenHeight - Board.overlayHeight() >> 2) + 2, 3);
        // cardY lies a quarter of the panel height below the panel top, plus 4.
        int cardY = (screenHeight - Board.overlayHeight() >> 1) + (Board.overlayHeight() >> 2) + 4;
        controlsSprite.draw(graphics, centerX, cardY);
        controlsSprite.update();
        TextRenderer.setFont(0);
        // Labels are placed around the sprite using the width and height in
        // LevelData.controlsRects[0].
        TextRenderer.drawString(graphics, texts[54], centerX, cardY - (LevelData.controlsRects[0][3] >> 1) - TextRenderer.lineGaps[TextRenderer.currentFont], 33);
        TextRenderer.drawString(graphics, texts[55], centerX, cardY + (LevelData.controlsRects[0][3] >> 1) + TextRenderer.lineGaps[TextRenderer.currentFont] + 3, 17);
        TextRenderer.drawString(graphics, texts[56], centerX + (LevelData.controlsRects[0][2] >> 1) + TextRenderer.charWidths[TextRenderer.currentFont] + 3, cardY + 2, 6);
        TextRenderer.drawString(graphics, texts[57], centerX - (LevelData.controlsRects[0][2] >> 1) - TextRenderer.charWidths[TextRenderer.currentFont] - 2, cardY + 2, 10);
        TextRenderer.drawString(graphics, texts[58], centerX + (LevelData.controlsRects[0][2] >> 1) + TextRenderer.charWidths[TextRenderer.currentFont] + 3, cardY - (LevelData.controlsRects[0][3] >> 1) + 2, 6);
        int textY = cardY + ((LevelData.controlsRects[0][3] >> 1) + TextRenderer.lineGaps[TextRenderer.currentFont] + 5 + TextRenderer.fontHeights[TextRenderer.currentFont]);
        TextRenderer.drawText(graphics, texts[59], centerX - (Board.overlayWidth() >> 1) + 4, textY, Board.overlayWidth() - 8, centerY + (Board.overlayHeight() >> 1) - textY - 4, 1);
        // When a key animation has finished, animation 0 plays again.
        if (controlsSprite.finished) {
            controlsSprite.setAnimation(0, 0, 0);
        }
        drawSoftKeys(graphics, -1, 1);
    }

    /**
     * About screen, screen 19: a panel with title 15 and text 60; back returns to the previous
     * screen.
     */
    private static void drawAbout(Graphics graphics) {
        if (needsInit) {
            overlayImage = Board.createOverlay(screenWidth - 20, screenHeight - (centerY >> 1), -1728053248, true);
            needsInit = false;
        } else if (isKeyDown(262144)) {
            sound.play(-3);
            setScreen(previousScreen);
            overlayImage = null;
            return;
        }
        drawFrame(graphics);
        Board.drawOverlay(graphics, centerX, centerY, 3);
        graphics.setColor(16777215);
        graphics.drawRect(screenWidth - Board.overlayWidth() >> 1, screenHeight - Board.overlayHeight() >> 1, Board.overlayWidth(), Board.overlayHeight());
        graphics.drawRect((screenWidth - Board.overlayWidth() >> 1) + 2, (screenHeight - Board.overlayHeight() >> 1) + 2, Board.overlayWidth() - 4, Board.overlayHeight() - 4);
        TextRenderer.setFont(1);
        // The title sits halfway into the space above the panel, plus 2.
        TextRenderer.drawString(graphics, texts[15], centerX, (screenHeight - Board.overlayHeight() >> 2) + 2, 3);
        TextRenderer.setFont(0);
        TextRenderer.drawText(graphics, texts[60], centerX - (Board.overlayWidth() >> 1) + 4, centerY - (Board.overlayHeight() >> 1) + 4, Board.overlayWidth() - 8, Board.overlayHeight() - 8, 1);
        drawSoftKeys(graphics, -1, 1);
    }

    /**
     * Three statistics tabs. A tab taller than the panel starts below it and scrolls up one pixel
     * per frame, starting over after scrollLimit plus its length. A tab that fits is centred. Tabs
     * 0 and 2 have five rows and share fiveRowHeight; tab 1 has eleven rows and uses elevenRowHeight.
     */
    private void drawStatistics(Graphics graphics) {
        if (needsInit) {
            overlayImage = Board.createOverlay(screenWidth, screenHeight - (centerY >> 2), -1728053248, true);
            scrollPos = 0;
            // Row heights use the font current when the screen opens: with height 10 and gap 2,
            // five rows take 58 and eleven rows 130.
            fiveRowHeight = TextRenderer.fontHeights[TextRenderer.currentFont] * 5 + TextRenderer.lineGaps[TextRenderer.currentFont] * 4;
            elevenRowHeight = TextRenderer.fontHeights[TextRenderer.currentFont] * 11 + TextRenderer.lineGaps[TextRenderer.currentFont] * 10;
            // A 240-pixel panel and a 20-pixel arrow frame give 240 - (10 + 5) = 225.
            scrollLimit = Board.overlayHeight() - ((LevelData.arrowRects[LevelData.arrowRects.length - 1][3] >> 1) + 5);
            // A tab that scrolls starts with its first row at the panel bottom, so its text enters
            // from below.
            if (fiveRowHeight > scrollLimit) {
                fiveRowTop = centerY + (Board.overlayHeight() >> 1);
                fiveRowScrolls = true;
            } else {
                fiveRowTop = centerY - (fiveRowHeight >> 1);
                fiveRowScrolls = false;
            }
            if (elevenRowHeight > scrollLimit) {
                elevenRowTop = centerY + (Board.overlayHeight() >> 1);
                elevenRowScrolls = true;
            } else {
                elevenRowTop = centerY - (elevenRowHeight >> 1);
                elevenRowScrolls = false;
            }
            tabIndex = 0;
            Menu.arrowSprite.setAnimation(0, 0, 0);
            needsInit = false;
        }
        if (Menu.arrowSprite.animation != 0 && Menu.arrowSprite.finished) {
            Menu.arrowSprite.setAnimation(0, 0, 0);
        }
        if (isKeyDown(262144)) {
            sound.play(-3);
            setScreen(previousScreen);
            overlayImage = null;
            return;
        }
        if (isKeyDown(16400)) {
            scrollPos = 0;
            sound.play(-3);
            Menu.arrowSprite.setAnimation(1, 0, 2);
            // Left from tab 0 wraps to 2 and right from 2 wraps to 0; scrollPos restarts so the
            // new tab enters from its start.
            tabIndex = tabIndex - 1 >= 0 ? tabIndex - 1 : 2;
        } else if (isKeyDown(32832)) {
            scrollPos = 0;
            sound.play(-3);
            Menu.arrowSprite.setAnimation(2, 0, 2);
            tabIndex = tabIndex + 1 <= 2 ? tabIndex + 1 : 0;
        }
        Menu.arrowSprite.update();
        drawFrame(graphics);
        Board.drawOverlay(graphics, centerX, centerY, 3);
        graphics.setColor(16777215);
        graphics.drawRect(screenWidth - Board.overlayWidth() >> 1, screenHeight - Board.overlayHeight() >> 1, Board.overlayWidth(), Board.overlayHeight());
        graphics.drawRect((screenWidth - Board.overlayWidth() >> 1) + 2, (screenHeight - Board.overlayHeight() >> 1) + 2, Board.overlayWidth() - 4, Board.overlayHeight() - 4);
        Menu.arrowSprite.draw(graphics, centerX, centerY - (Board.overlayHeight() >> 1));
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, texts[tabLabels[tabIndex]], centerX, centerY - (Board.overlayHeight() >> 1), 3);
        int rowIndex = 0;
        switch (tabIndex) {
            case 0: {
                if (fiveRowScrolls) {
                    // The clip starts just below the arrow and ends above the panel bottom, hiding
                    // rows that have scrolled outside it.
                    graphics.setClip(0, centerY - (scrollLimit >> 1) + ((LevelData.arrowRects[LevelData.arrowRects.length - 1][3] >> 1) + 1), screenWidth, scrollLimit - ((LevelData.arrowRects[LevelData.arrowRects.length - 1][3] >> 1) + 5));
                    ++scrollPos;
                    // scrollPos runs up to scrollLimit plus the tab height, enough for the last
                    // row to leave the top; with 225 and 58 it starts over after 283.
                    if (scrollPos > scrollLimit + fiveRowHeight) {
                        scrollPos = 0;
                    }
                }
                int y1 = fiveRowTop - scrollPos;
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[61], 4, y1, 20);
                TextRenderer.setFont(0);
                // Labels use font 1 at the left, values font 0 at the right; each row then moves
                // down by the height plus gap of font 0, set just before the step, so 12 pixels
                // with height 10 and gap 2.
                TextRenderer.drawString(graphics, Integer.toString(moveCount), screenWidth - 4, y1, 24);
                int y2 = y1 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[62], 4, y2, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Board.formatTime(timePlayed), screenWidth - 4, y2, 24);
                int y3 = y2 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[155], 4, y3, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(losses), screenWidth - 4, y3, 24);
                int y4 = y3 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[63], 4, y4, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(wins), screenWidth - 4, y4, 24);
                int y5 = y4 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[64], 4, y5, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(draws), screenWidth - 4, y5, 24);
                // The clip goes back to the whole screen so later drawing in this frame is not
                // cut.
                if (fiveRowScrolls) {
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                break;
            }
            case 1: {
                // Tab 1 lists eleven counters and uses elevenRowScrolls and elevenRowTop.
                if (elevenRowScrolls) {
                    graphics.setClip(0, centerY - (scrollLimit >> 1) + ((LevelData.arrowRects[LevelData.arrowRects.length - 1][3] >> 1) + 1), screenWidth, scrollLimit - ((LevelData.arrowRects[LevelData.arrowRects.length - 1][3] >> 1) + 5));
                    ++scrollPos;
                    if (scrollPos > scrollLimit + elevenRowHeight) {
                        scrollPos = 0;
                    }
                }
                int y1 = elevenRowTop - scrollPos;
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[66], 4, y1, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(piecesRemoved), screenWidth - 4, y1, 24);
                int y2 = y1 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[67], 4, y2, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Board.formatTime(onePlayerTime), screenWidth - 4, y2, 24);
                int y3 = y2 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[68], 4, y3, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(timesPaused), screenWidth - 4, y3, 24);
                int y4 = y3 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[156], 4, y4, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(gamesLeft), screenWidth - 4, y4, 24);
                int y5 = y4 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[69], 4, y5, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(gamesStarted), screenWidth - 4, y5, 24);
                int y6 = y5 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[70], 4, y6, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(boardsWon), screenWidth - 4, y6, 24);
                int y7 = y6 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[157], 4, y7, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(piecesLost), screenWidth - 4, y7, 24);
                int y8 = y7 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[71], 4, y8, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(turnCount), screenWidth - 4, y8, 24);
                int y9 = y8 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[72], 4, y9, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(topLevelWins), screenWidth - 4, y9, 24);
                int y10 = y9 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[158], 4, y10, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(topLevelLosses), screenWidth - 4, y10, 24);
                int y11 = y10 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[73], 4, y11, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(swapCount), screenWidth - 4, y11, 24);
                if (elevenRowScrolls) {
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                break;
            }
            case 2: {
                // Tab 2 has five rows and shares fiveRowScrolls and fiveRowTop with tab 0.
                if (fiveRowScrolls) {
                    graphics.setClip(0, centerY - (scrollLimit >> 1) + ((LevelData.arrowRects[LevelData.arrowRects.length - 1][3] >> 1) + 1), screenWidth, scrollLimit - ((LevelData.arrowRects[LevelData.arrowRects.length - 1][3] >> 1) + 5));
                    ++scrollPos;
                    if (scrollPos > scrollLimit + fiveRowHeight) {
                        scrollPos = 0;
                    }
                }
                int y1 = fiveRowTop - scrollPos;
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[74], 4, y1, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(gamesWon), screenWidth - 4, y1, 24);
                int y2 = y1 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[75], 4, y2, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Board.formatTime(bestTime), screenWidth - 4, y2, 24);
                int y3 = y2 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[76], 4, y3, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(fastWins), screenWidth - 4, y3, 24);
                int y4 = y3 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[159], 4, y4, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(slowWins), screenWidth - 4, y4, 24);
                int y5 = y4 + (TextRenderer.fontHeights[TextRenderer.currentFont] + TextRenderer.lineGaps[TextRenderer.currentFont]);
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[77], 4, y5, 20);
                TextRenderer.setFont(0);
                TextRenderer.drawString(graphics, Integer.toString(streak), screenWidth - 4, y5, 24);
                if (fiveRowScrolls) {
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                break;
            }
        }
        drawSoftKeys(graphics, -1, 1);
    }

    /**
     * Keeps the played board in boardIndex, shows board 12 and raises tutorialSeen to at least 1. That
     * lets a later confirm on the level screen start play directly.
     */
    private static void drawTutorial(Graphics graphics) {
        if (needsInit) {
            Board.tutorialScroll = 0;
            Board.tutorialTimer = 0;
            // The panel is as wide as the screen and one eighth shorter.
            overlayImage = Board.createOverlay(screenWidth, screenHeight - (centerY >> 2), -872415232, true);
            Menu.arrowSprite.setAnimation(0, 0, 0);
            // startGame reads boardIndex, so the game started after the tutorial uses the chosen
            // board and not board 12.
            Board.boardIndex = Board.currentBoard;
            Board.currentBoard = 12;
            Board.loadBoard();
            Board.moveStep = 0;
            Board.gameEnded = false;
            Board.highlightMode = false;
            Board.resetMoves();
            if (tutorialSeen <= 0) {
                tutorialSeen = 1;
            }
            needsInit = false;
        }
        Menu.arrowSprite.update();
        if (Menu.arrowSprite.animation != 0 && Menu.arrowSprite.finished) {
            Menu.arrowSprite.setAnimation(0, 0, 0);
        }
        Board.drawTutorial(graphics);
    }

    /**
     * Tutorial question, screen 21, shown before the first game while tutorialSeen is 0.
     */
    private static void drawTutorialQuestion(Graphics graphics) {
        if (GameCanvas.needsInit) {
            GameCanvas.needsInit = false;
        }
        Board.drawBackground(graphics);
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, GameCanvas.texts[13], GameCanvas.centerX, GameCanvas.centerY >> 1, 3);
        TextRenderer.setFont(0);
        TextRenderer.drawText(graphics, GameCanvas.texts[115], GameCanvas.images[7].getWidth(), GameCanvas.centerY, GameCanvas.screenWidth - GameCanvas.images[7].getWidth() * 2, GameCanvas.centerY, 1);
        // Confirm opens the tutorial; back starts the game at once without setting tutorialSeen,
        // so the question comes again next time.
        if (GameCanvas.isKeyDown(196640)) {
            GameCanvas.sound.play(-3);
            GameCanvas.setScreen(17);
        }
        if (GameCanvas.isKeyDown(262144)) {
            GameCanvas.sound.play(-3);
            GameCanvas.startGame();
            GameCanvas.setScreen(6);
        }
        GameCanvas.drawSoftKeys(graphics, 0, 1);
    }

    /**
     * Board editor, screen 13: a small state machine in subState over the board's cell array,
     * keeping every owner-0 piece matched by an owner-1 copy at the mirror square (7 - row, 9 -
     * column).
     */
    private void drawEditor(Graphics graphics) {
        if (needsInit) {
            // The editor opens on board 8 with the cursor at row 3, column 4.
            Board.currentBoard = 8;
            Board.loadBoard();
            Menu.arrowSprite.setAnimation(0, 0, 0);
            subState = 0;
            Board.cursorRow = 3;
            Board.cursorCol = 4;
            needsInit = false;
        }
        Board.drawBackground(graphics);
        Board.drawPieces(graphics);
        Board.drawEffects(graphics);
        // State 0: Board.updateEditorSelect changes the board; confirm enters cursor mode and back
        // returns to the main menu.
        switch (subState) {
            case 0:
                Board.updateEditorSelect();
                if (Menu.arrowSprite.animation != 0 && Menu.arrowSprite.finished) {
                    Menu.arrowSprite.setAnimation(0, 0, 0);
                }
                Menu.arrowSprite.draw(graphics, centerX, centerY >> 3);
                Menu.arrowSprite.update();
                TextRenderer.setFont(1);
                TextRenderer.drawString(graphics, texts[Board.boardNameIds[Board.currentBoard]], centerX, (centerY >> 3) - 1, 3);
                TextRenderer.setFont(0);
                TextRenderer.drawText(graphics, texts[Board.boardDescIds[Board.currentBoard]], images[7].getWidth() + 2, centerY + (images[13].getHeight() >> 1), screenWidth - (images[7].getWidth() * 2 + 4), screenHeight - (centerY + (images[13].getHeight() >> 1)), 1);
                if (isKeyDown(196640)) {
                    sound.play(-3);
                    subState = 1;
                }
                if (isKeyDown(262144)) {
                    sound.play(-3);
                    setScreen(5);
                }
                drawSoftKeys(graphics, 0, 1);
                return;
            case 1:
                Board.drawCursor(graphics);
                Board.updateCursor();
                TextRenderer.setFont(0);
                TextRenderer.drawText(graphics, texts[123], images[7].getWidth() + 2, centerY + (images[13].getHeight() >> 1), screenWidth - (images[7].getWidth() * 2 + 4), screenHeight - (centerY + (images[13].getHeight() >> 1)), 1);
                if (isKeyDown(65568)) {
                    sound.play(-3);
                    if (Board.cells != null) {
                        if (Board.cells[Board.cursorRow][Board.cursorCol] == null) {
                            // Owner 0 may not place in column 0 or in column 8 on rows 0 and 7;
                            // those squares mirror column 9 and squares (7,1) and (0,1).
                            if (Board.cursorCol != 0 && (Board.cursorCol != 8 || (Board.cursorRow != 0 && Board.cursorRow != 7))) {
                                // findNextAvailable(4, true) starts its search at row 0, so the
                                // picker opens on the first type still available, or -1 when none
                                // is left.
                                selectedRow = findNextAvailable(4, true);
                                subState = 5;
                            }
                        } else if (Board.cells[Board.cursorRow][Board.cursorCol].owner == 0) {
                            // Only owner 0 pieces can be edited; a square holding an owner 1 piece
                            // ignores the key. Types 0 and 6 get the two-row action menu
                            // twoActionItems; other types get the three-row actionItems.
                            if (Board.cells[Board.cursorRow][Board.cursorCol].type == 0 || Board.cells[Board.cursorRow][Board.cursorCol].type == 6) {
                                selectedRows = twoActionItems;
                            } else {
                                selectedRows = actionItems;
                            }
                            selectedRow = 0;
                            subState = 6;
                        }
                    } else if (Board.cursorCol != 0 && (Board.cursorCol != 8 || (Board.cursorRow != 0 && Board.cursorRow != 7))) {
                        selectedRow = findNextAvailable(4, true);
                        subState = 5;
                    }
                }
                // Back asks whether to discard the edits, over a full-screen panel.
                if (isKeyDown(262144)) {
                    sound.play(-3);
                    subState = 7;
                    overlayImage = Board.createOverlay(screenWidth, screenHeight, -1157627904, true);
                    Menu.open(discardItems, 0, centerY + 5);
                }
                // Key code 6 renames custom boards only; nameCursor starts on the last character,
                // where backspace deletes first.
                if (isKeyDown(131072) && Board.isCustomBoard()) {
                    sound.play(-3);
                    subState = 4;
                    nameBuffer = new StringBuffer(texts[Board.boardNameIds[Board.currentBoard]]);
                    letterIndex = 0;
                    nameCursor = nameBuffer.length() - 1;
                    overlayImage = Board.createOverlay(screenWidth, screenHeight, -1157627904, true);
                }
                // The left soft key shows image 20 only on custom boards.
                drawSoftKeys(graphics, Board.isCustomBoard() ? 2 : -1, 1);
                return;
            case 2:
                TextRenderer.setFont(0);
                TextRenderer.drawText(graphics, texts[125], images[7].getWidth() + 2, centerY + (images[13].getHeight() >> 1), screenWidth - (images[7].getWidth() * 2 + 4), screenHeight - (centerY + (images[13].getHeight() >> 1)), 1);
                // Marks the cursor square and its mirror, 11 pixels per square: at row 2, column 3
                // the mirror is row 5, column 6.
                graphics.drawImage(Board.boardImages[3], Board.boardX + Board.cursorCol * 11, Board.boardY + Board.cursorRow * 11, 3);
                graphics.drawImage(Board.boardImages[3], Board.boardX + (9 - Board.cursorCol) * 11, Board.boardY + (7 - Board.cursorRow) * 11, 3);
                // selectedPiece is set again each frame from the cursor square and cleared at the
                // end of this state.
                Board.selectedPiece = Board.cells[Board.cursorRow][Board.cursorCol];
                if (isKeyDown(16400)) {
                    sound.play(-3);
                    // Steps left, wrapping from column 1 to 9 and skipping column 8 on rows 0 and
                    // 7, until an empty square takes the piece or the walk returns to the piece's
                    // own column, which leaves the piece where it was.
                    do {
                        Board.cursorCol = Board.cursorCol - 1 > 0 ? Board.cursorCol - 1 : 9;
                        if (Board.cursorCol == 8 && (Board.cursorRow == 0 || Board.cursorRow == 7)) {
                            --Board.cursorCol;
                        }
                        if (Board.cells[Board.cursorRow][Board.cursorCol] == null) {
                            moveUnit();
                            break;
                        }
                    } while (Board.selectedPiece.col != Board.cursorCol);
                } else if (isKeyDown(32832)) {
                    sound.play(-3);
                    do {
                        // The right walk wraps from column 9 to 1 with the same skip.
                        Board.cursorCol = Board.cursorCol + 1 <= 9 ? Board.cursorCol + 1 : 1;
                        if (Board.cursorCol == 8 && (Board.cursorRow == 0 || Board.cursorRow == 7)) {
                            ++Board.cursorCol;
                        }
                        if (Board.cells[Board.cursorRow][Board.cursorCol] == null) {
                            moveUnit();
                            break;
                        }
                    } while (Board.selectedPiece.col != Board.cursorCol);
                } else if (isKeyDown(4100)) {
                    sound.play(-3);
                    do {
                        // In column 8 the walk stays on rows 1 to 6; other columns use rows 0 to
                        // 7.
                        if (Board.cursorCol == 8) {
                            Board.cursorRow = Board.cursorRow - 1 > 0 ? Board.cursorRow - 1 : 6;
                        } else {
                            Board.cursorRow = Board.cursorRow - 1 >= 0 ? Board.cursorRow - 1 : 7;
                        }
                        if (Board.cells[Board.cursorRow][Board.cursorCol] == null) {
                            moveUnit();
                            break;
                        }
                    } while (Board.selectedPiece.row != Board.cursorRow);
                } else if (isKeyDown(8448)) {
                    sound.play(-3);
                    do {
                        if (Board.cursorCol == 8) {
                            Board.cursorRow = Board.cursorRow + 1 < 7 ? Board.cursorRow + 1 : 1;
                        } else {
                            Board.cursorRow = Board.cursorRow + 1 <= 7 ? Board.cursorRow + 1 : 0;
                        }
                        if (Board.cells[Board.cursorRow][Board.cursorCol] == null) {
                            moveUnit();
                            break;
                        }
                    } while (Board.selectedPiece.row != Board.cursorRow);
                } else if (isKeyDown(458784)) {
                    sound.play(-3);
                    subState = 1;
                }
                Board.selectedPiece = null;
                break;
            case 3:
                TextRenderer.setFont(0);
                TextRenderer.drawText(graphics, texts[127], images[7].getWidth() + 2, centerY + (images[13].getHeight() >> 1), screenWidth - (images[7].getWidth() * 2 + 4), screenHeight - (centerY + (images[13].getHeight() >> 1)), 1);
                // With highlightMode on, the cursor is drawn over the mirror piece and then over
                // the piece itself; both the mode and the selection are cleared afterwards.
                Board.highlightMode = true;
                Board.selectedPiece = Board.cells[7 - Board.cursorRow][9 - Board.cursorCol];
                Board.drawCursor(graphics);
                Board.updateCursor();
                Board.selectedPiece = Board.cells[Board.cursorRow][Board.cursorCol];
                Board.drawCursor(graphics);
                Board.updateCursor();
                Board.highlightMode = false;
                Board.selectedPiece = null;
                if (isKeyDown(262144)) {
                    sound.play(-3);
                    subState = 1;
                }
                if (isKeyDown(196640)) {
                    sound.play(-3);
                    subState = 1;
                    break;
                }
                break;
            case 4: {
                updateNameEntry();
                Board.drawOverlay(graphics, centerX, centerY, 3);
                TextRenderer.setFont(1);
                TextRenderer.drawText(graphics, texts[129], 3, 0, screenWidth - 6, centerY - TextRenderer.fontHeights[0], 17);
                TextRenderer.drawText(graphics, texts[130], images[7].getWidth() + 2, centerY + TextRenderer.fontHeights[0], screenWidth - (images[7].getWidth() + 2 << 1), centerY - TextRenderer.fontHeights[0], 17);
                graphics.setColor(16777215);
                graphics.fillRect(2, centerY - TextRenderer.fontHeights[0], screenWidth - 4, TextRenderer.fontHeights[0] << 1);
                graphics.setColor(10066329);
                graphics.drawRect(2, centerY - TextRenderer.fontHeights[0], screenWidth - 4, TextRenderer.fontHeights[0] << 1);
                TextRenderer.drawString(graphics, nameBuffer.toString(), 5, centerY, 6);
                if (isKeyDown(262144)) {
                    sound.play(-3);
                    subState = 1;
                }
                drawSoftKeys(graphics, nameBuffer.length() >= 4 ? 2 : -1, 1);
                return;
            }
            case 5: {
                TextRenderer.setFont(0);
                TextRenderer.drawText(graphics, texts[126], images[7].getWidth() + 2, centerY + (images[13].getHeight() >> 1), screenWidth - (images[7].getWidth() * 2 + 4), screenHeight - (centerY + (images[13].getHeight() >> 1)), 1);
                Board.drawCursor(graphics);
                // The picker box is 33 by 67: five rows of 13 plus 2.
                if (overlayImage == null || (Board.overlayWidth() != 33 && Board.overlayHeight() != 67)) {
                    overlayImage = Board.createOverlay(33, 67, -872415232, true);
                }
                if (highlightImage == null || (highlightW != 31 && highlightH != 13)) {
                    highlightW = 31;
                    highlightH = 13;
                    highlightImage = Board.createOverlay(highlightW, highlightH, -861274112, false);
                }
                if (blockedImage == null || (blockedW != 11 && blockedH != 11)) {
                    blockedH = 11;
                    blockedW = 11;
                    blockedImage = Board.createOverlay(blockedW, blockedH, -858993460, false);
                }
                // The box opens to the right of the cursor square unless that square lies right of
                // centerX, in which case it opens 33 pixels to the left.
                int boxX = Board.boardX + Board.cursorCol * 11 + ((Board.boardX + Board.cursorCol * 11 > centerX) ? -33 : 0);
                int boxY = Board.boardY + Board.cursorRow * 11 + ((Board.boardX + Board.cursorRow * 11 > centerX) ? -67 : 0);
                Board.drawOverlay(graphics, boxX, boxY, 0);
                graphics.setColor(16777215);
                graphics.drawRect(boxX, boxY, Board.overlayWidth(), Board.overlayHeight());
                int textY = boxY + 5 + 2;
                int textX = boxX + 11;
                for (int k = 0; k < unitTypes.length; ++k) {
                    if (selectedRow == k) {
                        graphics.drawImage(highlightImage, boxX + 1, boxY + 1 + k * 13, 0);
                        graphics.setColor(16711680);
                        graphics.drawRect(boxX + 1, boxY + 1 + k * 13, highlightW, highlightH);
                    }
                    // Each row shows its type's icon, a blocking mark when countAvailable gives 0
                    // or less, and the count left, in font 1 on the selected row.
                    Board.pieceIconSprite.setAnimation(unitIcons[k], 0, 0);
                    Board.pieceIconSprite.draw(graphics, textX, textY + k * 13);
                    int available;
                    if ((available = countAvailable(unitTypes[k], unitCounts[k])) <= 0) {
                        graphics.drawImage(blockedImage, textX, textY + k * 13, 3);
                    }
                    TextRenderer.setFont((selectedRow == k) ? 1 : 0);
                    TextRenderer.drawString(graphics, Integer.toString(available), textX + 11, textY + k * 13, 3);
                }
                // Confirm needs a valid row and a square outside column 0 and the column-8
                // corners.
                if (isKeyDown(196640) && selectedRow >= 0) {
                    sound.play(-3);
                    if (Board.cursorCol != 0 && (Board.cursorCol != 8 || (Board.cursorRow != 0 && Board.cursorRow != 7))) {
                        if (Board.cells == null) {
                            Board.cells = new Piece[8][10];
                        }
                        // Places the chosen type for owner 0 and a copy for owner 1 at the mirror
                        // square, replacing what was there. The second constructor argument is
                        // chosen per owner: for owner 0 it is 2 on rows 0 and 1, for owner 1 it is
                        // 0 only on row 3.
                        Board.cells[Board.cursorRow][Board.cursorCol] = new Piece(unitTypes[selectedRow], (selectedRow < 2) ? 2 : 0, Board.cursorRow, Board.cursorCol, 0);
                        Board.cells[7 - Board.cursorRow][9 - Board.cursorCol] = new Piece(unitTypes[selectedRow], (selectedRow != 3) ? 2 : 0, 7 - Board.cursorRow, 9 - Board.cursorCol, 1);
                        // Rows 2 and up go on to state 3; rows 0 and 1 return straight to cursor
                        // mode.
                        if (selectedRow >= 2) {
                            subState = 3;
                        } else {
                            subState = 1;
                        }
                    }
                }
                if (isKeyDown(262144)) {
                    sound.play(-3);
                    subState = 1;
                }
                // Up and down skip types with none left, wrapping at both ends.
                if (isKeyDown(4100)) {
                    sound.play(-3);
                    selectedRow = findNextAvailable(selectedRow, false);
                } else if (isKeyDown(8448)) {
                    sound.play(-3);
                    selectedRow = findNextAvailable(selectedRow, true);
                }
                // The confirm soft key shows only while some type is still available.
                drawSoftKeys(graphics, (selectedRow >= 0) ? 0 : -1, 1);
                return;
            }
            case 6: {
                TextRenderer.setFont(0);
                TextRenderer.drawText(graphics, texts[124], images[7].getWidth() + 2, centerY + (images[13].getHeight() >> 1), screenWidth - (images[7].getWidth() * 2 + 4), screenHeight - (centerY + (images[13].getHeight() >> 1)), 1);
                Board.drawCursor(graphics);
                TextRenderer.setFont(0);
                // The box is as wide as the last row's text plus 8 and as high as the rows with a
                // gap above, between and below: three rows at height 10 and gap 2 give 30 + 8 =
                // 38.
                final int boxW = TextRenderer.stringWidth(texts[selectedRows[selectedRows.length - 1]]) + 8;
                final int boxH = selectedRows.length * TextRenderer.fontHeights[0] + (selectedRows.length + 1) * TextRenderer.lineGaps[0];
                if (overlayImage == null || (Board.overlayWidth() != boxW && Board.overlayHeight() != boxH)) {
                    overlayImage = Board.createOverlay(boxW, boxH, -872415232, true);
                }
                if (highlightImage == null || (highlightW != boxW - 2 && highlightH != TextRenderer.fontHeights[0] + 2)) {
                    highlightW = boxW - 2;
                    highlightH = TextRenderer.fontHeights[0] + 2;
                    highlightImage = Board.createOverlay(highlightW, highlightH, -861274112, false);
                }
                // Like the picker, the box opens left of the cursor when the square lies right of
                // centerX.
                int boxX = Board.boardX + Board.cursorCol * 11 + ((Board.boardX + Board.cursorCol * 11 > centerX) ? (-boxW) : 0);
                int boxY = Board.boardY + Board.cursorRow * 11 + ((Board.boardX + Board.cursorRow * 11 > centerX) ? (-boxH) : 0);
                Board.drawOverlay(graphics, boxX, boxY, 0);
                graphics.setColor(16777215);
                graphics.drawRect(boxX, boxY, Board.overlayWidth(), Board.overlayHeight());
                int startY = boxY + (TextRenderer.fontHeights[0] >> 1) + TextRenderer.lineGaps[0];
                int startX = boxX + (boxW >> 1);
                for (int k = 0; k < selectedRows.length; ++k) {
                    if (selectedRow == k) {
                        graphics.drawImage(highlightImage, startX, startY + k * (TextRenderer.fontHeights[0] + TextRenderer.lineGaps[0]), 3);
                        graphics.setColor(16711680);
                        graphics.drawRect(startX - (highlightW >> 1), startY + k * (TextRenderer.fontHeights[0] + TextRenderer.lineGaps[0]) - (highlightH >> 1), highlightW, highlightH);
                    }
                    TextRenderer.setFont((selectedRow == k) ? 1 : 0);
                    TextRenderer.drawString(graphics, texts[selectedRows[k]], startX, startY + 1 + k * (TextRenderer.fontHeights[0] + TextRenderer.lineGaps[0]), 3);
                }
                if (isKeyDown(4100)) {
                    sound.play(-3);
                    // Up and down wrap through selectedRows.
                    selectedRow = selectedRow - 1 >= 0 ? selectedRow - 1 : selectedRows.length - 1;
                } else if (isKeyDown(8448)) {
                    sound.play(-3);
                    selectedRow = selectedRow + 1 <= selectedRows.length - 1 ? selectedRow + 1 : 0;
                } else if (isKeyDown(262144)) {
                    sound.play(-3);
                    subState = 1;
                } else if (isKeyDown(196640)) {
                    sound.play(-3);
                    // Row 0 moves the piece in state 2; row 1 removes the piece and its mirror in
                    // the two-row list, or opens state 3; row 2 removes both.
                    switch (selectedRow) {
                        case 0:
                            if (overlayImage != null && (Board.overlayWidth() == 11 || Board.overlayHeight() == 11)) {
                                break;
                            }
                            subState = 2;
                            break;
                        case 1:
                            if (selectedRows.length == 2) {
                                Board.cells[Board.cursorRow][Board.cursorCol] = null;
                                Board.cells[7 - Board.cursorRow][9 - Board.cursorCol] = null;
                                subState = 1;
                                break;
                            }
                            subState = 3;
                            break;
                        case 2:
                            Board.cells[Board.cursorRow][Board.cursorCol] = null;
                            Board.cells[7 - Board.cursorRow][9 - Board.cursorCol] = null;
                            subState = 1;
                            break;
                    }
                }
                drawSoftKeys(graphics, 0, 1);
                return;
            }
            case 7:
                Board.drawOverlay(graphics, centerX, centerY, 3);
                // Row 0 discards the edits by clearing and reloading the board and returns to
                // board choice; row 1 or back keeps editing.
                if (Menu.hasSelection()) {
                    if (Menu.selection == 0) {
                        Board.clearBoard();
                        Board.loadBoard();
                        subState = 0;
                    } else {
                        subState = 1;
                    }
                }
                if (isKeyDown(262144)) {
                    sound.play(-3);
                    subState = 1;
                }
                TextRenderer.setFont(1);
                TextRenderer.drawText(graphics, texts[128], images[7].getWidth() + 2, 0, screenWidth - (images[7].getWidth() + 2) * 2, centerY, 17);
                Menu.draw(graphics);
                break;
            default:
                return;
        }
        drawSoftKeys(graphics, 0, 1);
    }

    /**
     * Handles one key per frame in name entry: digits 0 to 9 type or cycle characters, the '#' key
     * deletes, and key code 6 saves.
     */
    private void updateNameEntry() {
        for (int keyIndex = 0; keyIndex <= 9; ++keyIndex) {
            // A repeat of the same digit within one second replaces the character under nameCursor
            // with the next in that key's list: pressing 2 twice types A, then turns it into B.
            if (isKeyRepeated(1 << keyIndex)) {
                if (++letterIndex >= keypadLetters[keyIndex].length) {
                    letterIndex = 0;
                }
                nameBuffer.setCharAt(nameCursor, keypadLetters[keyIndex][letterIndex]);
                return;
            }
            // A fresh press appends the key's first character while nameCursor is below 11, so
            // names reach at most 12 characters; at the limit it overwrites the last one instead.
            if (isKeyDown(1 << keyIndex)) {
                letterIndex = 0;
                if (nameCursor < 11) {
                    nameBuffer.append(keypadLetters[keyIndex][letterIndex]);
                    ++nameCursor;
                    return;
                }
                nameBuffer.setCharAt(nameCursor, keypadLetters[keyIndex][letterIndex]);
                return;
            }
        }
        // 256 << 3 is 2048, the mask for '#'; deleting stops once the buffer is empty and
        // nameCursor is -1.
        if (isKeyDown(256 << 3) && nameCursor >= 0) {
            nameBuffer.deleteCharAt(nameCursor--);
        }
        if (isKeyDown(131072)) {
            sound.play(-3);
            // Names shorter than 4 characters are not saved; the trimmed name goes into the text
            // of custom board 8, 9 or 10 before Board.saveCustomBoard runs and the editor returns
            // to board choice.
            if (nameBuffer.length() >= 4) {
                String name = nameBuffer.toString().trim();
                if (Board.currentBoard == 8) {
                    texts[116] = name;
                } else if (Board.currentBoard == 9) {
                    texts[117] = name;
                } else if (Board.currentBoard == 10) {
                    texts[118] = name;
                }
                Board.saveCustomBoard();
                subState = 0;
            }
        }
    }

    /**
     * Moves selectedPiece to the cursor square and its mirror to the cursor's mirror square,
     * updating the row and column each piece keeps. The mirror moves first because it is found
     * from selectedPiece's old row and column, which the last two lines overwrite. Example: a
     * piece at row 2, column 3 moved to column 5 takes its mirror from row 5, column 6 to row 5,
     * column 4.
     */
    private static void moveUnit() {
        Board.cells[7 - Board.cursorRow][9 - Board.cursorCol] = Board.cells[7 - Board.selectedPiece.row][9 - Board.selectedPiece.col];
        Board.cells[7 - Board.selectedPiece.row][9 - Board.selectedPiece.col] = null;
        Board.cells[7 - Board.cursorRow][9 - Board.cursorCol].row = 7 - Board.cursorRow;
        Board.cells[7 - Board.cursorRow][9 - Board.cursorCol].col = 9 - Board.cursorCol;
        Board.cells[Board.cursorRow][Board.cursorCol] = Board.selectedPiece;
        Board.cells[Board.selectedPiece.row][Board.selectedPiece.col] = null;
        Board.cells[Board.cursorRow][Board.cursorCol].row = Board.cursorRow;
        Board.cells[Board.cursorRow][Board.cursorCol].col = Board.cursorCol;
    }

    /**
     * Looks from the row after start, in the given direction with wrapping, for a type with pieces
     * left, checking start itself last; returns -1 when start is -1 or no type has any left.
     * Example: start 4 forward checks rows 0, 1, 2, 3 and finally 4.
     */
    private int findNextAvailable(int start, boolean forward) {
        if (start == -1) {
            return -1;
        }
        int found = -1;
        int idx = start + (forward ? 1 : -1);
        while (true) {
            if (idx >= unitTypes.length) {
                idx = 0;
            }
            if (idx < 0) {
                idx = unitTypes.length - 1;
            }
            if (countAvailable(unitTypes[idx], unitCounts[idx]) > 0) {
                found = idx;
                break;
            }
            if (idx == start) {
                break;
            }
            idx += (forward ? 1 : -1);
        }
        return found;
    }

    /**
     * Returns total minus the owner-0 pieces of the type on the board, or total when there is no
     * cell array: limit 7 with three placed gives 4. Owner-1 copies are not counted, since each
     * placement adds one of each.
     */
    private static int countAvailable(int type, int total) {
        if (Board.cells == null) {
            return total;
        }
        int used = 0;
        for (int row = Board.cells.length - 1; row >= 0; --row) {
            for (int col = Board.cells[row].length - 1; col >= 0; --col) {
                if (Board.cells[row][col] != null && Board.cells[row][col].type == type && Board.cells[row][col].owner == 0) {
                    ++used;
                }
            }
        }
        return total - used;
    }

    /**
     * Image 4, loaded during start-up and freed by the splash.
     */
    private static void drawBackground(Graphics graphics) {
        graphics.drawImage(GameCanvas.images[4], 0, 0, 0);
    }

    /**
     * Image 10, freed by the board loader and reloaded by the splash and by loader 41.
     */
    private static void drawFrame(Graphics graphics) {
        graphics.drawImage(GameCanvas.images[10], 0, 0, 0);
    }

    /**
     * Maps '0' to '9' to their values and any other character to -1; the network screens apply it
     * to the last character of a board message.
     */
    private static int digitValue(char ch) {
        switch (ch) {
            case '0':
                return 0;
            case '1':
                return 1;
            case '2':
                return 2;
            case '3':
                return 3;
            case '4':
                return 4;
            case '5':
                return 5;
            case '6':
                return 6;
            case '7':
                return 7;
            case '8':
                return 8;
            case '9':
                return 9;
        }
        return -1;
    }

    /**
     * Screen 38: keeps polling the server connection after SERVER_IDLE until a board message
     * arrives, an error message maps to an error screen, 40 empty polls pass or back is pressed.
     */
    private void drawServerWait(Graphics graphics) {
        if (needsInit) {
            Board.waitTicks = 0;
            overlayImage = Board.createOverlay(screenWidth - 20, screenHeight - (centerY >> 1), -1728053248, true);
            needsInit = false;
        }
        Board.drawBackground(graphics);
        Board.drawPieces(graphics);
        Board.drawEffects(graphics);
        Board.drawOverlay(graphics, centerX, centerY, 3);
        graphics.setColor(16777215);
        graphics.drawRect(centerX - (Board.overlayWidth() >> 1), centerY - (Board.overlayHeight() >> 1), Board.overlayWidth(), Board.overlayHeight());
        graphics.drawRect(centerX - (Board.overlayWidth() >> 1) + 2, centerY - (Board.overlayHeight() >> 1) + 2, Board.overlayWidth() - 4, Board.overlayHeight() - 4);
        TextRenderer.setFont(0);
        TextRenderer.drawText(graphics, texts[148], centerX - (Board.overlayWidth() >> 1) + 4, centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        String msg;
        // poll gives null while no message is waiting; only those frames count toward the limit of
        // 40, about 2.6 seconds at 15 fps.
        if ((msg = Board.serverConnection.poll()) != null) {
            if (handleServerMessage(msg)) {
                return;
            }
            if (!msg.equals("SERVER_IDLE")) {
                // A message starting with TABLERO picks the board from its last character:
                // TABLERO3 starts board 3 and replies READY; a board outside 0 to 7, or any other
                // message, leads to screen 36.
                if (msg.startsWith("TABLERO")) {
                    Board.boardIndex = digitValue(msg.charAt(msg.length() - 1));
                    if (Board.boardIndex >= 0 && Board.boardIndex <= 7) {
                        startGame();
                        ServerConnection.send("READY");
                        GameCanvas.setScreen(6);
                    } else {
                        GameCanvas.setScreen(36);
                    }
                } else {
                    GameCanvas.setScreen(36);
                }
            }
        } else {
            ++Board.waitTicks;
        }
        // waitTicks counts only frames without a message, over the whole visit.
        if (Board.waitTicks >= 40) {
            setScreen(33);
        }
        if (isKeyDown(262144)) {
            sound.play(-3);
            Board.closeServerConnection();
            GameCanvas.setScreen(5);
        }
        GameCanvas.drawSoftKeys(graphics, -1, 1);
    }

    /**
     * Screens 34 to 37: shows status animation 1 and text 144 to 147 by screen after closing the
     * server connection; back returns to the main menu.
     */
    private static void drawJoinError(Graphics graphics) {
        if (needsInit) {
            statusSprite.setAnimation(1, 0, 0);
            overlayImage = Board.createOverlay(screenWidth - 20, screenHeight - (centerY >> 1), -1728053248, true);
            Board.closeServerConnection();
            needsInit = false;
        }
        statusSprite.update();
        Board.drawBackground(graphics);
        Board.drawPieces(graphics);
        Board.drawEffects(graphics);
        Board.drawOverlay(graphics, centerX, centerY, 3);
        graphics.setColor(16777215);
        graphics.drawRect(centerX - (Board.overlayWidth() >> 1), centerY - (Board.overlayHeight() >> 1), Board.overlayWidth(), Board.overlayHeight());
        graphics.drawRect(centerX - (Board.overlayWidth() >> 1) + 2, centerY - (Board.overlayHeight() >> 1) + 2, Board.overlayWidth() - 4, Board.overlayHeight() - 4);
        statusSprite.update();
        statusSprite.draw(graphics, centerX, centerY - (Board.overlayHeight() >> 2));
        TextRenderer.setFont(0);
        if (currentScreen == 34) {
            TextRenderer.drawText(graphics, texts[144], centerX - (Board.overlayWidth() >> 1) + 4, centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        } else if (currentScreen == 35) {
            TextRenderer.drawText(graphics, texts[145], centerX - (Board.overlayWidth() >> 1) + 4, centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        } else if (currentScreen == 36) {
            TextRenderer.drawText(graphics, texts[146], centerX - (Board.overlayWidth() >> 1) + 4, centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        } else if (currentScreen == 37) {
            TextRenderer.drawText(graphics, texts[147], centerX - (Board.overlayWidth() >> 1) + 4, centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        }
        if (isKeyDown(262144)) {
            sound.play(-3);
            GameCanvas.setScreen(5);
        }
        GameCanvas.drawSoftKeys(graphics, -1, 1);
    }

    /**
     * Maps the server's error messages to screens 33 to 37 and returns true when it switched
     * screen, so the caller stops handling that message; null and other messages return false.
     */
    public static boolean handleServerMessage(String msg) {
        if (msg == null) {
            return false;
        }
        if (msg.equals("CERRANDO_SERVER")) {
            setScreen(33);
            return true;
        }
        if (msg.equals("NO_SERVIDORES_DISPONIBLES")) {
            setScreen(34);
            return true;
        }
        if (msg.equals("ERROR_INICIAL")) {
            setScreen(35);
            return true;
        }
        if (msg.equals("ERROR_EN_COMUNICACION")) {
            setScreen(36);
            return true;
        }
        if (msg.equals("ERROR_DESCONOCIDO")) {
            setScreen(37);
            return true;
        }
        return false;
    }

    /**
     * Screen 39: searches for a server and waits for a board or an idle server.
     */
    private void drawServerSearch(Graphics graphics) {
        if (statusSprite.animation != 2) {
            statusSprite.setAnimation(2, 0, 0);
        }
        // The panel is rebuilt when missing or when an earlier screen left it at a different size.
        if (overlayImage == null || (Board.overlayWidth() != screenWidth - 20 && Board.overlayHeight() != screenHeight - (centerY >> 1))) {
            overlayImage = Board.createOverlay(screenWidth - 20, screenHeight - (centerY >> 1), -1728053248, true);
        }
        Board.drawBackground(graphics);
        Board.drawPieces(graphics);
        Board.drawEffects(graphics);
        Board.drawOverlay(graphics, centerX, centerY, 3);
        graphics.setColor(16777215);
        graphics.drawRect(centerX - (Board.overlayWidth() >> 1), centerY - (Board.overlayHeight() >> 1), Board.overlayWidth(), Board.overlayHeight());
        graphics.drawRect(centerX - (Board.overlayWidth() >> 1) + 2, centerY - (Board.overlayHeight() >> 1) + 2, Board.overlayWidth() - 4, Board.overlayHeight() - 4);
        statusSprite.update();
        statusSprite.draw(graphics, centerX, centerY - (Board.overlayHeight() >> 2));
        TextRenderer.setFont(0);
        TextRenderer.drawText(graphics, texts[143], centerX - (Board.overlayWidth() >> 1) + 4, centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        // Setup runs after the first frame is drawn: the server connection is created or reset,
        // then started.
        if (needsInit) {
            Board.waitTicks = 0;
            if (Board.serverConnection == null) {
                Board.serverConnection = new ServerConnection();
            } else {
                Board.serverConnection.reset();
            }
            Board.serverConnection.start();
            needsInit = false;
        }
        String msg;
        if ((msg = Board.serverConnection.poll()) != null) {
            if (handleServerMessage(msg)) {
                return;
            }
            // BUSCANDO_SERVICIO means keep waiting; SERVER_IDLE moves on to screen 38 to wait for
            // a board.
            if (!msg.equals("BUSCANDO_SERVICIO")) {
                if (msg.equals("SERVER_IDLE")) {
                    setScreen(38);
                } else if (msg.startsWith("TABLERO")) {
                    Board.boardIndex = digitValue(msg.charAt(msg.length() - 1));
                    if (Board.boardIndex >= 0 && Board.boardIndex <= 7) {
                        startGame();
                        ServerConnection.send("READY");
                        GameCanvas.setScreen(6);
                    } else {
                        GameCanvas.setScreen(36);
                    }
                } else {
                    GameCanvas.setScreen(36);
                }
            }
        } else {
            ++Board.waitTicks;
        }
        if (Board.waitTicks >= 40) {
            setScreen(33);
        }
        if (isKeyDown(262144)) {
            sound.play(-3);
            Board.closeServerConnection();
            GameCanvas.setScreen(5);
        }
        GameCanvas.drawSoftKeys(graphics, -1, 1);
    }

    /**
     * Screen 30: sends the chosen board and waits for READY, then starts the game as player 0.
     */
    private void drawClientConnect(Graphics graphics) {
        if (needsInit) {
            // The message is a fixed prefix with currentBoard appended, so board 3 adds the digit
            // 3.
            ClientConnection.send(new StringBuffer().append("TABLERO124").append(Board.currentBoard).toString());
            Board.waitTicks = 0;
            overlayImage = Board.createOverlay(screenWidth - 20, screenHeight - (centerY >> 1), -1728053248, true);
            needsInit = false;
        }
        Board.drawBackground(graphics);
        Board.drawPieces(graphics);
        Board.drawEffects(graphics);
        Board.drawOverlay(graphics, centerX, centerY, 3);
        graphics.setColor(16777215);
        graphics.drawRect(centerX - (Board.overlayWidth() >> 1), centerY - (Board.overlayHeight() >> 1), Board.overlayWidth(), Board.overlayHeight());
        graphics.drawRect(centerX - (Board.overlayWidth() >> 1) + 2, centerY - (Board.overlayHeight() >> 1) + 2, Board.overlayWidth() - 4, Board.overlayHeight() - 4);
        TextRenderer.setFont(0);
        TextRenderer.drawText(graphics, texts[142], centerX - (Board.overlayWidth() >> 1) + 4, centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        String msg;
        if ((msg = Board.clientConnection.poll()) != null) {
            if (handleClientError(msg)) {
                return;
            }
            // CLIENTE_IDLE is ignored; any other message besides READY gives screen 27.
            if (!msg.equals("CLIENTE_IDLE")) {
                if (msg.equals("READY")) {
                    startGame();
                    setScreen(6);
                } else {
                    setScreen(27);
                }
            }
        } else {
            ++Board.waitTicks;
        }
        if (Board.waitTicks >= 40) {
            setScreen(31);
        }
        if (isKeyDown(262144)) {
            sound.play(-3);
            Board.closeClientConnection();
            GameCanvas.setScreen(5);
        }
        GameCanvas.drawSoftKeys(graphics, -1, 1);
    }

    /**
     * Screen 25: waits on the client connection started by screen 24.
     */
    private void drawHostWait(Graphics graphics) {
        if (statusSprite.animation != 2) {
            statusSprite.setAnimation(2, 0, 0);
        }
        if (overlayImage == null || (Board.overlayWidth() != screenWidth - 20 && Board.overlayHeight() != screenHeight - (centerY >> 1))) {
            overlayImage = Board.createOverlay(screenWidth - 20, screenHeight - (centerY >> 1), -1728053248, true);
        }
        Board.drawBackground(graphics);
        Board.drawPieces(graphics);
        Board.drawEffects(graphics);
        Board.drawOverlay(graphics, centerX, centerY, 3);
        graphics.setColor(16777215);
        graphics.drawRect(centerX - (Board.overlayWidth() >> 1), centerY - (Board.overlayHeight() >> 1), Board.overlayWidth(), Board.overlayHeight());
        graphics.drawRect(centerX - (Board.overlayWidth() >> 1) + 2, centerY - (Board.overlayHeight() >> 1) + 2, Board.overlayWidth() - 4, Board.overlayHeight() - 4);
        statusSprite.update();
        statusSprite.draw(graphics, centerX, centerY - (Board.overlayHeight() >> 2));
        TextRenderer.setFont(0);
        TextRenderer.drawText(graphics, texts[135], centerX - (Board.overlayWidth() >> 1) + 4, centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        // Setup only resets waitTicks; the connection already exists.
        if (needsInit) {
            Board.waitTicks = 0;
            needsInit = false;
        }
        String msg;
        if ((msg = Board.clientConnection.poll()) != null) {
            if (handleClientError(msg)) {
                return;
            }
            // ESPERANDO_CLIENTES keeps waiting; any other message that is not an error moves to
            // screen 30, which sends the board.
            if (!msg.equals("ESPERANDO_CLIENTES")) {
                GameCanvas.setScreen(30);
            }
        } else {
            ++Board.waitTicks;
        }
        if (Board.waitTicks >= 40) {
            setScreen(31);
        }
        if (isKeyDown(262144)) {
            sound.play(-3);
            Board.closeClientConnection();
            GameCanvas.setScreen(5);
        }
        GameCanvas.drawSoftKeys(graphics, -1, 1);
    }

    /**
     * Screens 31 and 33: closes both connections, plays status animation 4 and shows text 141 or
     * 140; back returns to the main menu.
     */
    private static void drawWaitError(Graphics graphics) {
        if (GameCanvas.needsInit) {
            GameCanvas.statusSprite.setAnimation(4, 0, 1);
            GameCanvas.overlayImage = Board.createOverlay(screenWidth - 20, screenHeight - (centerY >> 1), -1728053248, true);
            Board.closeClientConnection();
            Board.closeServerConnection();
            GameCanvas.needsInit = false;
        }
        GameCanvas.statusSprite.update();
        Board.drawBackground(graphics);
        Board.drawPieces(graphics);
        Board.drawEffects(graphics);
        Board.drawOverlay(graphics, GameCanvas.centerX, GameCanvas.centerY, 3);
        graphics.setColor(16777215);
        graphics.drawRect(GameCanvas.centerX - (Board.overlayWidth() >> 1), GameCanvas.centerY - (Board.overlayHeight() >> 1), Board.overlayWidth(), Board.overlayHeight());
        graphics.drawRect(GameCanvas.centerX - (Board.overlayWidth() >> 1) + 2, GameCanvas.centerY - (Board.overlayHeight() >> 1) + 2, Board.overlayWidth() - 4, Board.overlayHeight() - 4);
        GameCanvas.statusSprite.update();
        GameCanvas.statusSprite.draw(graphics, GameCanvas.centerX, GameCanvas.centerY - (Board.overlayHeight() >> 2));
        TextRenderer.setFont(0);
        if (GameCanvas.currentScreen == 31) {
            TextRenderer.drawText(graphics, GameCanvas.texts[141], GameCanvas.centerX - (Board.overlayWidth() >> 1) + 4, GameCanvas.centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        } else if (GameCanvas.currentScreen == 33) {
            TextRenderer.drawText(graphics, GameCanvas.texts[140], GameCanvas.centerX - (Board.overlayWidth() >> 1) + 4, GameCanvas.centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        }
        if (isKeyDown(262144)) {
            sound.play(-3);
            GameCanvas.setScreen(5);
        }
        GameCanvas.drawSoftKeys(graphics, -1, 1);
    }

    /**
     * Screens 26 to 29: closes the client connection and shows text 136 to 139 by screen; back
     * returns to the main menu.
     */
    private static void drawClientErrorState(Graphics graphics) {
        if (GameCanvas.needsInit) {
            GameCanvas.statusSprite.setAnimation(1, 0, 0);
            GameCanvas.overlayImage = Board.createOverlay(screenWidth - 20, screenHeight - (centerY >> 1), -1728053248, true);
            Board.closeClientConnection();
            GameCanvas.needsInit = false;
        }
        GameCanvas.statusSprite.update();
        Board.drawBackground(graphics);
        Board.drawPieces(graphics);
        Board.drawEffects(graphics);
        Board.drawOverlay(graphics, GameCanvas.centerX, GameCanvas.centerY, 3);
        graphics.setColor(16777215);
        graphics.drawRect(GameCanvas.centerX - (Board.overlayWidth() >> 1), GameCanvas.centerY - (Board.overlayHeight() >> 1), Board.overlayWidth(), Board.overlayHeight());
        graphics.drawRect(GameCanvas.centerX - (Board.overlayWidth() >> 1) + 2, GameCanvas.centerY - (Board.overlayHeight() >> 1) + 2, Board.overlayWidth() - 4, Board.overlayHeight() - 4);
        GameCanvas.statusSprite.update();
        GameCanvas.statusSprite.draw(graphics, GameCanvas.centerX, GameCanvas.centerY - (Board.overlayHeight() >> 2));
        TextRenderer.setFont(0);
        if (GameCanvas.currentScreen == 26) {
            TextRenderer.drawText(graphics, GameCanvas.texts[136], GameCanvas.centerX - (Board.overlayWidth() >> 1) + 4, GameCanvas.centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        } else if (GameCanvas.currentScreen == 27) {
            TextRenderer.drawText(graphics, GameCanvas.texts[137], GameCanvas.centerX - (Board.overlayWidth() >> 1) + 4, GameCanvas.centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        } else if (GameCanvas.currentScreen == 28) {
            TextRenderer.drawText(graphics, GameCanvas.texts[138], GameCanvas.centerX - (Board.overlayWidth() >> 1) + 4, GameCanvas.centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        } else if (GameCanvas.currentScreen == 29) {
            TextRenderer.drawText(graphics, GameCanvas.texts[139], GameCanvas.centerX - (Board.overlayWidth() >> 1) + 4, GameCanvas.centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        }
        if (isKeyDown(262144)) {
            sound.play(-3);
            GameCanvas.setScreen(5);
        }
        GameCanvas.drawSoftKeys(graphics, -1, 1);
    }

    /**
     * Client side of handleServerMessage for screens 26 to 29; the same ERROR_INICIAL leads to 26
     * here but to 35 on the server side.
     */
    public static boolean handleClientError(String msg) {
        if (msg == null) {
            return false;
        }
        if (msg.equals("ERROR_INICIAL")) {
            setScreen(26);
            return true;
        }
        if (msg.equals("CLIENTE_ERROR")) {
            setScreen(27);
            return true;
        }
        if (msg.equals("ERROR_EN_COMUNICACION")) {
            setScreen(28);
            return true;
        }
        if (msg.equals("ERROR_DESCONOCIDO")) {
            setScreen(29);
            return true;
        }
        return false;
    }

    /**
     * Screen 24: starts hosting and waits for the connection to report its state.
     */
    private void drawHostCreate(Graphics graphics) {
        if (statusSprite.animation != 0) {
            statusSprite.setAnimation(0, 0, 0);
        }
        if (overlayImage == null || (Board.overlayWidth() != screenWidth - 20 && Board.overlayHeight() != screenHeight - (centerY >> 1))) {
            overlayImage = Board.createOverlay(screenWidth - 20, screenHeight - (centerY >> 1), -1728053248, true);
        }
        Board.drawBackground(graphics);
        Board.drawPieces(graphics);
        Board.drawEffects(graphics);
        Board.drawOverlay(graphics, centerX, centerY, 3);
        graphics.setColor(16777215);
        graphics.drawRect(centerX - (Board.overlayWidth() >> 1), centerY - (Board.overlayHeight() >> 1), Board.overlayWidth(), Board.overlayHeight());
        graphics.drawRect(centerX - (Board.overlayWidth() >> 1) + 2, centerY - (Board.overlayHeight() >> 1) + 2, Board.overlayWidth() - 4, Board.overlayHeight() - 4);
        statusSprite.update();
        statusSprite.draw(graphics, centerX, centerY - (Board.overlayHeight() >> 2));
        TextRenderer.setFont(0);
        TextRenderer.drawText(graphics, texts[134], centerX - (Board.overlayWidth() >> 1) + 4, centerY, Board.overlayWidth() - 8, (Board.overlayHeight() >> 1) - 4, 1);
        // Setup runs after the first frame is drawn: the client connection is created or reset,
        // then started.
        if (needsInit) {
            Board.waitTicks = 0;
            if (Board.clientConnection == null) {
                Board.clientConnection = new ClientConnection();
            } else {
                Board.clientConnection.reset();
            }
            Board.clientConnection.start();
            needsInit = false;
        }
        String msg;
        if ((msg = Board.clientConnection.poll()) != null) {
            if (handleClientError(msg)) {
                return;
            }
            if (!msg.equals("CREANDO_SERVER")) {
                if (msg.equals("ESPERANDO_CLIENTES")) {
                    GameCanvas.setScreen(25);
                } else {
                    GameCanvas.setScreen(30);
                }
            }
        } else {
            ++Board.waitTicks;
        }
        if (Board.waitTicks >= 40) {
            setScreen(31);
        }
        if (isKeyDown(262144)) {
            sound.play(-3);
            Board.closeClientConnection();
            // Back also drops the connection object, so the next visit creates a new one.
            Board.clientConnection = null;
            GameCanvas.setScreen(5);
        }
        GameCanvas.drawSoftKeys(graphics, -1, 1);
    }

    /**
     * Records the gap since the previous press for repeat detection and keeps only the latest key
     * until the next frame reads it.
     */
    public final void keyPressed(int keyCode) {
        keyInterval = System.currentTimeMillis() - lastKeyTime;
        lastKeyTime = System.currentTimeMillis();
        pressedKeys = mapKeyCode(keyCode);
    }

    /**
     * Only the latest release is kept until updateKeys clears its bit from heldKeys.
     */
    public final void keyReleased(int keyCode) {
        releasedKeys = mapKeyCode(keyCode);
    }

    /**
     * Turns the callback values into this frame's snapshot: lastKeys keeps the latest non-zero
     * press from earlier frames, heldKeys gains the pressed bit and loses the released one,
     * currentKeys holds the press for this frame only, and both callback fields are cleared.
     */
    private static void updateKeys() {
        lastKeys = currentKeys != 0 ? currentKeys : lastKeys;
        GameCanvas.heldKeys |= GameCanvas.pressedKeys;
        GameCanvas.heldKeys &= ~GameCanvas.releasedKeys;
        GameCanvas.currentKeys = GameCanvas.pressedKeys;
        GameCanvas.pressedKeys = 0;
        GameCanvas.releasedKeys = 0;
    }

    /**
     * True when any key was pressed since the previous frame.
     */
    private static boolean anyKeyDown() {
        if (currentKeys != 0) {
            return true;
        }
        return false;
    }

    /**
     * True when any bit of mask was pressed since the previous frame; masks may join several keys,
     * such as 4100 for the up action and digit 2.
     */
    public static boolean isKeyDown(int mask) {
        if ((mask & currentKeys) != 0) {
            return true;
        }
        return false;
    }

    /**
     * True when this frame's key matches the previous press and came less than 1000 ms after it.
     */
    private static boolean isKeyRepeated(int mask) {
        if ((mask & lastKeys) != 0 && isKeyDown(mask) && keyInterval < 1000L) {
            return true;
        }
        return false;
    }

    // Turns a key code into a bit mask
    private static int mapKeyCode(int keyCode) {
        // Game actions come first: up, down, left, right and fire (MIDP actions 1, 6, 2, 5 and 8)
        // give the digit mask when the key is the matching digit 2, 8, 4, 6 or 5, and a separate
        // mask otherwise. If getGameAction throws or reports no such action, the raw code is
        // mapped: digits to bits 1 to 512, '*' to 1024, '#' to 2048 and codes 1 to 7 to bits 4096
        // to 262144.
        try {
            int gameAction;
            if ((gameAction = khetMIDlet.myGame.getGameAction(keyCode)) == 1) {
                if (keyCode == 50) {
                    return 4;
                }
                return 4096;
            } else if (gameAction == 6) {
                if (keyCode == 56) {
                    return 256;
                }
                return 8192;
            } else if (gameAction == 2) {
                if (keyCode == 52) {
                    return 16;
                }
                return 16384;
            } else if (gameAction == 5) {
                if (keyCode == 54) {
                    return 64;
                }
                return 32768;
            } else if (gameAction == 8) {
                if (keyCode != 53) {
                    return 65536;
                }
                return 32;
            }
        } catch (final Exception ex) {
        }
        // Negative codes are made positive first, so -7 and 7 both give 262144.
        if (keyCode < 0) {
            keyCode *= -1;
        }
        switch (keyCode) {
            case 48:
                return 1;
            case 49:
                return 2;
            case 50:
                return 4;
            case 51:
                return 8;
            case 52:
                return 16;
            case 53:
                return 32;
            case 54:
                return 64;
            case 55:
                return 128;
            case 56:
                return 256;
            case 57:
                return 512;
            case 42:
                return 1024;
            case 35:
                return 2048;
            default:
                if (keyCode == 1) {
                    return 4096;
                }
                if (keyCode == 2) {
                    return 8192;
                }
                if (keyCode == 3) {
                    return 16384;
                }
                if (keyCode == 4) {
                    return 32768;
                }
                if (keyCode == 5) {
                    return 65536;
                }
                if (keyCode == 6) {
                    return 131072;
                }
                if (keyCode == 7) {
                    return 262144;
                }
                return 0;
        }
    }

    /**
     * Loads the three images drawSoftKeys uses: 7, 6 and 20.
     */
    private static void loadHintImages() {
        loadImage(6);
        loadImage(7);
        loadImage(20);
    }

    /**
     * Draws up to two soft key images at the bottom corners: value 0 is image 7, 1 is image 6, 2
     * is image 20 and -1 draws nothing; first goes bottom-left and second bottom-right.
     */
    public static void drawSoftKeys(Graphics graphics, int first, int second) {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        // The clip is widened to the whole screen and restored at the end, so the images show even
        // while a scrolling tab clips the panel.
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (first == 0 || second == 0) {
            graphics.drawImage(GameCanvas.images[7], (first == 0) ? 0 : GameCanvas.screenWidth, GameCanvas.screenHeight, 32 | ((first == 0) ? 4 : 8));
        }
        if (first == 1 || second == 1) {
            graphics.drawImage(GameCanvas.images[6], (first == 1) ? 0 : GameCanvas.screenWidth, GameCanvas.screenHeight, 32 | ((first == 1) ? 4 : 8));
        }
        if (first == 2 || second == 2) {
            graphics.drawImage(GameCanvas.images[20], (first == 2) ? 0 : GameCanvas.screenWidth, GameCanvas.screenHeight, 32 | ((first == 2) ? 4 : 8));
        }
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /**
     * Sets the length and disarms, so isTimerExpired is false until startTimer runs.
     */
    public static void setTimer(int ms) {
        timerDuration = ms;
        timerActive = false;
    }

    /**
     * Arms the timer from the current time.
     */
    public static void startTimer() {
        timerActive = true;
        timerStart = System.currentTimeMillis();
    }

    /**
     * False while disarmed; true once the set length has passed since startTimer.
     */
    public static boolean isTimerExpired() {
        if (!timerActive) {
            return false;
        }
        if (System.currentTimeMillis() - timerStart >= timerDuration) {
            return true;
        }
        return false;
    }

    /**
     * Indexes outside the images array are ignored.
     */
    public static void loadImage(int index) {
        if (index < GameCanvas.images.length && index >= 0) {
            // Slots 13 and 11 are cleared and re-read on every call, from the theme's board path
            // for 13 and piece path for 11.
            if (index != 13 && index != 11) {
                // Slot 14 is rebuilt at screen size on every call.
                if (index == 14) {
                    GameCanvas.images[index] = Board.createOverlay(GameCanvas.screenWidth, GameCanvas.screenHeight, -587202560, true);
                    return;
                }
                // Other slots load once and keep their image until released.
                if (GameCanvas.images[index] != null) {
                    return;
                }
                try {
                    // A failed load is ignored and leaves the slot null.
                    GameCanvas.images[index] = Image.createImage(GameCanvas.imagePaths[index]);
                } catch (Exception ex) {
                }
            } else {
                GameCanvas.images[index] = null;
                try {
                    GameCanvas.images[index] = Image.createImage(GameCanvas.imagePaths[(index == 13) ? Board.boardImageIds[Board.themeIndex] : Board.pieceImageIds[Board.themeIndex]]);
                } catch (Exception ex2) {
                }
            }
        }
    }

    /**
     * Dropping the reference lets a later System.gc reclaim the image.
     */
    public static void releaseImage(int index) {
        if (GameCanvas.images[index] == null) {
            return;
        }
        GameCanvas.images[index] = null;
    }

    /**
     * Fills a fresh 165-entry texts array with one line per entry from the file for index; when
     * the file is missing or ends early, the remaining entries are null.
     */
    private void loadTexts(int index) {
        // The array is replaced before reading, so names held in the old one are gone until
        // persist(false) reads them again.
        GameCanvas.texts = new String[165];
        try {
            final InputStream is = this.getClass().getResourceAsStream(ResourcePaths.textFiles[index]);
            final InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            try {
                for (int i = 0; i < 165; ++i) {
                    GameCanvas.texts[i] = readLine(reader);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    reader.close();
                    is.close();
                } catch (Exception ex2) {
                }
            }
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }

    /**
     * Reads up to a line feed or end of stream and drops carriage returns, so LF and CRLF files
     * both work; an empty result, from a blank line or end of stream, gives null.
     */
    private static String readLine(final Reader reader) throws IOException {
        String line = null;
        final StringBuffer buffer = new StringBuffer();
        try {
            int read;
            while ((read = reader.read()) != 10 && read != -1) {
                if (read != 13) {
                    buffer.append((char) read);
                }
            }
            // A blank line and the end of the file both give null.
            if (buffer.length() == 0) {
                line = null;
            } else {
                line = buffer.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return line;
    }

    /**
     * Saves or loads everything in one record of the store, the first one the enumeration returns.
     * Reading does nothing when the store is empty, so the fields keep their current values. Any
     * exception ends the pass quietly, and the store is still closed afterwards.
     */
    public final void persist(final boolean write) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(this.storeName, true);
            final RecordEnumeration enumeration = store.enumerateRecords(null, null, false);
            if (write) {
                // 6 single bytes, 35 ints, 3 longs, 520 board bytes and 36 name bytes make exactly
                // 726.
                final byte[] data = new byte[726];
                GameCanvas.recordPos = 0;
                writeByte(data, language);
                writeByte(data, soundOption);
                writeByte(data, vibrationOption);
                writeByte(data, savedGame);
                writeInt(data, GameCanvas.moveCount);
                writeLong(data, GameCanvas.timePlayed);
                writeInt(data, GameCanvas.wins);
                writeInt(data, GameCanvas.losses);
                writeInt(data, GameCanvas.draws);
                for (int i = 0; i < GameCanvas.boardWins.length; ++i) {
                    writeInt(data, GameCanvas.boardWins[i]);
                }
                writeInt(data, GameCanvas.piecesRemoved);
                writeLong(data, GameCanvas.onePlayerTime);
                writeInt(data, GameCanvas.moveTotal);
                writeInt(data, GameCanvas.undoCount);
                writeInt(data, GameCanvas.hintCount);
                writeInt(data, GameCanvas.timesPaused);
                writeInt(data, GameCanvas.gamesLeft);
                writeInt(data, GameCanvas.gamesStarted);
                writeInt(data, GameCanvas.boardsWon);
                writeInt(data, GameCanvas.piecesLost);
                writeInt(data, GameCanvas.turnCount);
                writeInt(data, GameCanvas.topLevelWins);
                writeInt(data, GameCanvas.topLevelLosses);
                writeInt(data, GameCanvas.swapCount);
                writeInt(data, GameCanvas.gamesWon);
                writeLong(data, GameCanvas.bestTime);
                writeInt(data, GameCanvas.fastWins);
                writeInt(data, GameCanvas.slowWins);
                writeInt(data, GameCanvas.streak);
                writeByte(data, tutorialSeen);
                writeByte(data, launchCount);
                writeBoardStates(data);
                writeNames(data);
                writeInt(data, GameCanvas.savedBoard);
                writeInt(data, GameCanvas.savedLevel);
                writeInt(data, Board.themeIndex);
                // The first record is overwritten when present, otherwise one is added, so writes
                // keep the store at a single record.
                if (enumeration.hasNextElement()) {
                    store.setRecord(enumeration.nextRecordId(), data, 0, data.length);
                } else {
                    store.addRecord(data, 0, data.length);
                }
            } else {
                // Reads follow the write order exactly; a change on one side must be made on the
                // other.
                if (enumeration.hasNextElement()) {
                    final byte[] record = store.getRecord(enumeration.nextRecordId());
                    GameCanvas.recordPos = 0;
                    language = readByte(record);
                    soundOption = readByte(record);
                    vibrationOption = readByte(record);
                    savedGame = readByte(record);
                    GameCanvas.moveCount = readInt(record);
                    GameCanvas.timePlayed = readLong(record);
                    GameCanvas.wins = readInt(record);
                    GameCanvas.losses = readInt(record);
                    GameCanvas.draws = readInt(record);
                    for (int j = 0; j < GameCanvas.boardWins.length; ++j) {
                        GameCanvas.boardWins[j] = readInt(record);
                    }
                    GameCanvas.piecesRemoved = readInt(record);
                    GameCanvas.onePlayerTime = readLong(record);
                    GameCanvas.moveTotal = readInt(record);
                    GameCanvas.undoCount = readInt(record);
                    GameCanvas.hintCount = readInt(record);
                    GameCanvas.timesPaused = readInt(record);
                    GameCanvas.gamesLeft = readInt(record);
                    GameCanvas.gamesStarted = readInt(record);
                    GameCanvas.boardsWon = readInt(record);
                    GameCanvas.piecesLost = readInt(record);
                    GameCanvas.turnCount = readInt(record);
                    GameCanvas.topLevelWins = readInt(record);
                    GameCanvas.topLevelLosses = readInt(record);
                    GameCanvas.swapCount = readInt(record);
                    GameCanvas.gamesWon = readInt(record);
                    GameCanvas.bestTime = readLong(record);
                    GameCanvas.fastWins = readInt(record);
                    GameCanvas.slowWins = readInt(record);
                    GameCanvas.streak = readInt(record);
                    tutorialSeen = readByte(record);
                    launchCount = readByte(record);
                    readBoardStates(record);
                    readNames(record);
                    GameCanvas.savedBoard = readInt(record);
                    GameCanvas.savedLevel = readInt(record);
                    Board.themeIndex = readInt(record);
                }
            }
            // The enumeration is released after a pass that succeeds; the store is closed below
            // either way.
            enumeration.destroy();
        } catch (Exception ex) {
        }
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (Exception ex2) {
        }
        System.gc();
    }

    /**
     * Stores one byte and moves recordPos on by one.
     */
    private static void writeByte(final byte[] data, final byte value) {
        data[GameCanvas.recordPos++] = value;
    }

    /**
     * Little-endian: 300 is written as 44, 1, 0, 0.
     */
    private static void writeInt(final byte[] data, final int value) {
        data[GameCanvas.recordPos++] = (byte) (value & 0xFF);
        data[GameCanvas.recordPos++] = (byte) (value >>> 8 & 0xFF);
        data[GameCanvas.recordPos++] = (byte) (value >>> 16 & 0xFF);
        data[GameCanvas.recordPos++] = (byte) (value >>> 24 & 0xFF);
    }

    /**
     * Eight bytes, low byte first, like writeInt.
     */
    private static void writeLong(final byte[] data, final long value) {
        data[GameCanvas.recordPos++] = (byte) (value & 0xFFL);
        data[GameCanvas.recordPos++] = (byte) (value >>> 8 & 0xFFL);
        data[GameCanvas.recordPos++] = (byte) (value >>> 16 & 0xFFL);
        data[GameCanvas.recordPos++] = (byte) (value >>> 24 & 0xFFL);
        data[GameCanvas.recordPos++] = (byte) (value >>> 32 & 0xFFL);
        data[GameCanvas.recordPos++] = (byte) (value >>> 40 & 0xFFL);
        data[GameCanvas.recordPos++] = (byte) (value >>> 48 & 0xFFL);
        data[GameCanvas.recordPos++] = (byte) (value >>> 56 & 0xFFL);
    }

    private static byte readByte(final byte[] data) {
        return data[GameCanvas.recordPos++];
    }

    /**
     * Each byte is masked with 0xFF before shifting so a stored -1 byte counts as 255 rather than
     * spreading its sign; 44, 1, 0, 0 reads back as 300.
     */
    private static int readInt(final byte[] data) {
        return (data[GameCanvas.recordPos++] & 0xFF) | (data[GameCanvas.recordPos++] & 0xFF) << 8 | (data[GameCanvas.recordPos++] & 0xFF) << 16 | (data[GameCanvas.recordPos++] & 0xFF) << 24;
    }

    /**
     * Each byte is widened to long before shifting, so the shifts of 32 and more keep their bits.
     */
    private static long readLong(final byte[] data) {
        return (long) (data[GameCanvas.recordPos++] & 0xFF) | (long) (data[GameCanvas.recordPos++] & 0xFF) << 8 | (long) (data[GameCanvas.recordPos++] & 0xFF) << 16 | (long) (data[GameCanvas.recordPos++] & 0xFF) << 24 | (long) (data[GameCanvas.recordPos++] & 0xFF) << 32 | (long) (data[GameCanvas.recordPos++] & 0xFF) << 40 | (long) (data[GameCanvas.recordPos++] & 0xFF) << 48 | (long) (data[GameCanvas.recordPos++] & 0xFF) << 56;
    }

    /**
     * Stores custom boards 8 to 11, 26 entries of 5 bytes each: 130 bytes a board, 520 in all.
     */
    private static void writeBoardStates(final byte[] data) {
        for (int board = 8; board <= 11; ++board) {
            for (int idx = 0; idx < 26; ++idx) {
                for (int part = 0; part < 5; ++part) {
                    writeByte(data, Board.boardData[board][idx][part]);
                }
            }
        }
    }

    /**
     * Slots 0, 1 and 2 hold texts 118, 116 and 117; each name is cut or padded with spaces to 12
     * bytes.
     */
    private static void writeNames(final byte[] data) {
        for (int slot = 0; slot < 3; ++slot) {
            final int textIndex = (slot == 1) ? 116 : ((slot == 2) ? 117 : 118);
            final byte[] nameBytes = GameCanvas.texts[textIndex].getBytes();
            for (int pos = 0; pos < 12; ++pos) {
                if (pos >= nameBytes.length) {
                    writeByte(data, (byte) 32);
                } else {
                    writeByte(data, nameBytes[pos]);
                }
            }
        }
    }

    /**
     * Reads boards 8 to 11 back in the same order writeBoardStates used.
     */
    private static void readBoardStates(final byte[] data) {
        for (int board = 8; board <= 11; ++board) {
            for (int idx = 0; idx < 26; ++idx) {
                for (int part = 0; part < 5; ++part) {
                    Board.boardData[board][idx][part] = readByte(data);
                }
            }
        }
    }

    /**
     * Uses the same slot mapping as writeNames, and trim removes the padding: ABCD followed by
     * eight spaces reads back as ABCD.
     */
    private static void readNames(final byte[] data) {
        for (int slot = 0; slot < 3; ++slot) {
            final int textIndex = (slot == 1) ? 116 : ((slot == 2) ? 117 : 118);
            final byte[] nameBytes = new byte[12];
            for (int pos = 0; pos < 12; ++pos) {
                nameBytes[pos] = readByte(data);
            }
            GameCanvas.texts[textIndex] = new String(nameBytes).trim();
        }
    }
}
