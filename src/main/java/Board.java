/*
 * Holds the Khet board, plays the game on it and drives the board, select, editor and tutorial
 * screens. boardData keeps every board as piece entries; loadBoard turns one into the cells grid
 * of Piece objects, and storeCells writes the grid back. In play, updateGame runs a state machine:
 * the player picks a piece and one of its listed actions, or the computer scores all actions over
 * several frames or the other phone sends one. perform then applies the action and traces the
 * beam, and endTurn removes what it hit, checks for a win or draw and passes the turn. The rule
 * methods take any grid, so the computer plays its trials on copies while the shown beam and board
 * stay untouched.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The board, the game of Khet on it and the board screens' logic (shared/khet.md has the rules).
 * Rows run 0 to 7 from the top and columns 0 to 9; owner 0 plays from the bottom. Orientation 0
 * to 3 points up, right, down or left: a Sphinx fires that way, a Pyramid's mirror faces that
 * way and the next one clockwise. All state is static, as in GameCanvas.
 */
public final class Board {

    /**
     * The grid in play, indexed [row][col] and null on empty squares; every Piece's row and col
     * must match where it sits, since the drawing and selection code read them.
     */
    public static Piece[][] cells;
    /**
     * The piece whose actions are being shown, or with highlightMode the piece the editor turns;
     * null when none.
     */
    public static Piece selectedPiece;
    public static int cursorRow;
    public static int cursorCol;
    /**
     * Pixel centre of square (0, 0); squares are 11 pixels apart.
     */
    public static int boardX;
    /**
     * Pixel centre of square (0, 0) down the screen, set with boardX by drawBackground.
     */
    public static int boardY;
    /**
     * Index into boardData of the board being shown or played.
     */
    public static int currentBoard;
    public static int boardIndex;
    /**
     * 13 boards of 26 pieces {type, orientation, row, col, owner}; type -1 is no piece. Boards
     * 0 to 7 are built in, 8 to 10 custom, 11 the saved game, 12 the tutorial's.
     */
    public static byte[][][] boardData = new byte[13][26][5];
    /**
     * Text ids of the names of boards 0 to 12, indexed by currentBoard.
     */
    public static int[] boardNameIds = {17, 18, 19, 20, 21, 22, 23, 24, 116, 117, 118, 34, 35};
    /**
     * Text ids of the descriptions of boards 0 to 10 only.
     */
    public static int[] boardDescIds = {25, 26, 27, 28, 29, 30, 31, 32, 33, 33, 33};
    /**
     * Level pages of screen 9; the page chosen is the computer's level.
     */
    public static int[] levelNameIds = {36, 37, 38};
    public static int[] levelTextIds = {39, 40, 41};
    /**
     * Index of the chosen level page, 0 to 2; the last one counts as the top level in the
     * statistics.
     */
    public static int computerLevel;
    public static int[] themeNameIds = {42, 43, 44};
    public static int themeIndex;
    /**
     * Per-theme image ids, three themes each, indexed like themeNameIds.
     */
    public static int[] boardImageIds = {13, 32, 33};
    public static int[] pieceImageIds = {11, 30, 31};
    /**
     * The board (image 13), the beam strips (17 across, 18 down) and the square mark (25),
     * refreshed by drawBackground.
     */
    public static Image[] boardImages = new Image[4];
    /**
     * Set while the options screen is opened from the pause menu.
     */
    public static boolean inGame;
    /**
     * Set when play should go on; the next updateGame clears it and the pause.
     */
    public static boolean resumeGame;
    public static boolean multiplayer;
    public static boolean gameEnded;
    public static boolean highlightMode;
    /**
     * The owner this phone plays: 0 in a one-player game.
     */
    public static int localPlayer;
    /**
     * In play, the index of the selected piece's action being shown; in the tutorial, the page.
     */
    public static int moveStep;
    /**
     * 0 choosing a piece, 1 choosing its action, 2 the beam is shown, 3 the other side's turn.
     */
    public static int actionState;
    /**
     * Frames in a row with no line from the other phone; 40 gives up on the connection.
     */
    public static int waitTicks;
    /**
     * Pixels the tutorial text has scrolled, and the frames spent on the current page.
     */
    public static int tutorialScroll;
    public static int tutorialTimer;
    /**
     * Pieces on the board, the target markers, the burst and the piece icon in the action panel.
     */
    public static Sprite pieceSprite;
    public static Sprite targetSprite;
    public static Sprite effectSprite;
    public static Sprite pieceIconSprite;
    public static ServerConnection serverConnection;
    public static ClientConnection clientConnection;
    /**
     * Row and column steps of the eight directions, clockwise from up; the first four of every
     * second one are the beam's directions 0 to 3.
     */
    private static final int[] rowSteps = {-1, -1, 0, 1, 1, 1, 0, -1};
    private static final int[] colSteps = {0, 1, 1, 1, 0, -1, -1, -1};
    /**
     * Piece values for the computer: Pharaoh, Djed, Obelisk, Pyramid, -, Sphinx, Obelisk pair.
     */
    private static final int[] pieceValues = {1000, 0, 1, 3, 0, 0, 2};
    /**
     * Text ids of the pause menu items: resume, options, leave, as updatePause reads the
     * selection.
     */
    private static final int[] pauseItems = {80, 81, 82};
    /**
     * Tutorial pages: title and text of each.
     */
    private static final int[] tutorialIds = {92, 98, 93, 99, 94, 100, 95, 101, 96, 102, 97, 103};
    /**
     * Breaks ties between the computer's equally scored actions.
     */
    private static final Random random = new Random();
    /**
     * Owner to move, 0 or 1, flipped by endTurn.
     */
    private static int turn;
    private static boolean paused;
    /**
     * Frames spent in the current actionState; reset by perform and endTurn.
     */
    private static int ticks;
    /**
     * Turns in a row with no piece removed; 100 is a draw.
     */
    private static int quietTurns;
    /**
     * Owner who won, or -1 for a draw or a game not yet over.
     */
    private static int winner;
    /**
     * Milliseconds of play, summed a frame at a time by updateGame and clockStart.
     */
    private static long gameTime;
    private static long clockStart;
    /**
     * Legal actions of the selected piece, or of all the computer's pieces on its turn; a piece
     * has at most ten, so 160 is room enough.
     */
    private static int[] actions = new int[160];
    private static int actionCount;
    /**
     * Square the shown beam will remove a piece from, or -1 when it hits nothing.
     */
    private static int hitSquare;
    /**
     * The beam's path as square rows and columns, from the Sphinx to where it stops.
     */
    private static int[] beamRows = new int[200];
    private static int[] beamCols = new int[200];
    private static int beamLength;
    /**
     * Next action for think to score, the best action so far, its score and how many actions share
     * that score.
     */
    private static int aiIndex;
    private static int aiBest;
    private static int aiBestScore;
    private static int aiTies;

    /**
     * Owner 0's pieces of boards 0 to 7 and the tutorial's board, four digits each: type,
     * orientation, row, column. Each has its partner of owner 1 turned half round at
     * (7 - row, 9 - column).
     */
    private static final String[] layouts = {
            "5079007460736075337230673142333232493039325610441045",
            "5079007460736075307230673352324930393223325710541146",
            "5079007560746076336430663255324930293353313711451047",
            "5079007660756077317433673056325930393243326210551146",
            "5079007360726074307131663158324933293045313511541063",
            "5079007760766067337432653253324933393042312410561045",
            "5079007460736075316232673242324931193036335710441155",
            "5079007460636066327231763352315732493029304511351054",
            "50790074324930443265"};

    static {
        // Custom boards start as copies of the first three layouts; persist may then read the
        // saved ones over them, which initBoards leaves alone.
        setBoard(8, layouts[0]);
        setBoard(9, layouts[1]);
        setBoard(10, layouts[2]);
        setBoard(11, "");
    }

    /**
     * Fills boardData[board] from a layout: its pieces in entries 0 to 12, their partners in 13
     * to 25, the rest empty.
     */
    private static void setBoard(int board, String layout) {
        // Each piece takes four digits, so a 52-digit layout gives 13 pieces and the empty layout
        // gives none, leaving every entry empty.
        int count = layout.length() / 4;
        for (int i = 0; i < 26; ++i) {
            // Entries 0 to 12 read piece i, entries 13 to 25 reread piece i - 13 to build its
            // partner; anything past count is empty.
            int piece = i < count ? i : i - 13;
            byte[] entry = boardData[board][i];
            if (piece < 0 || piece >= count) {
                entry[0] = -1;
                continue;
            }
            for (int part = 0; part < 4; ++part) {
                // Digits are read as their numeric value: '7' becomes 7.
                entry[part] = (byte) (layout.charAt(piece * 4 + part) - '0');
            }
            entry[4] = 0;
            if (i >= 13) {
                // Adding 2 turns the partner half round; e.g. the first piece 5 0 7 9 (Sphinx
                // facing 0 at row 7, column 9) gives a partner facing 2 at row 0, column 0 for
                // owner 1.
                entry[1] = (byte) (entry[1] + 2 & 3);
                entry[2] = (byte) (7 - entry[2]);
                entry[3] = (byte) (9 - entry[3]);
                entry[4] = 1;
            }
        }
    }

    /**
     * Rebuilds the built-in boards 0 to 7 and the tutorial's board 12 from layouts; custom boards
     * and the saved game are left as they are.
     */
    public static void initBoards() {
        for (int board = 0; board < 8; ++board) {
            setBoard(board, layouts[board]);
        }
        setBoard(12, layouts[8]);
    }

    /**
     * Puts the first board's pieces on the board.
     */
    public static void initPieces() {
        currentBoard = 0;
        loadBoard();
    }

    public static void loadBoard() {
        // A new grid and new Piece objects each time, so changes made in play never reach
        // boardData until storeCells writes them.
        cells = new Piece[8][10];
        for (int i = 0; i < 26; ++i) {
            byte[] e = boardData[currentBoard][i];
            // Type -1 marks an empty entry and is skipped.
            if (e[0] >= 0) {
                cells[e[2]][e[3]] = new Piece(e[0], e[1], e[2], e[3], e[4]);
            }
        }
    }

    public static void clearBoard() {
        cells = null;
        selectedPiece = null;
    }

    /**
     * Writes the pieces on the board into boardData[board].
     */
    private static void storeCells(int board) {
        // Pieces are written in row-major order into fresh entry arrays; with no grid every entry
        // is marked empty.
        int i = 0;
        for (int row = 0; row < 8 && cells != null; ++row) {
            for (int col = 0; col < 10; ++col) {
                Piece p = cells[row][col];
                if (p != null) {
                    boardData[board][i++] = new byte[]{(byte) p.type, (byte) p.orientation, (byte) row, (byte) col, (byte) p.owner};
                }
            }
        }
        // Marks every entry past the last piece empty, so pieces from an earlier content of this
        // board do not come back.
        while (i < 26) {
            boardData[board][i++][0] = -1;
        }
    }

    public static boolean isCustomBoard() {
        return currentBoard >= 8 && currentBoard <= 10;
    }

    /**
     * Writes the edited board back and saves it.
     */
    public static void saveCustomBoard() {
        storeCells(currentBoard);
        khetMIDlet.myGame.persist(true);
    }

    /**
     * Clears the listed actions and the pause, so a new game or tutorial starts from its first
     * action or page.
     */
    public static void resetMoves() {
        actionCount = 0;
        moveStep = 0;
        paused = false;
    }

    public static void resetBeam() {
        beamLength = 0;
        hitSquare = -1;
    }

    /**
     * Owner 0 moves first. Also counts a one-player game started, unless it is the saved game
     * (board 11) that resumes, and loads the game's images.
     */
    public static void resetPlayers() {
        turn = 0;
        quietTurns = 0;
        winner = -1;
        gameTime = 0;
        waitTicks = 0;
        inGame = false;
        resumeGame = false;
        // Board 11 is the saved game, so resuming it is not counted as a new game.
        if (!multiplayer && currentBoard != 11) {
            ++GameCanvas.gamesStarted;
        }
        GameCanvas.loadImage(23);
        GameCanvas.loadImage(24);
        GameCanvas.loadImage(28);
        GameCanvas.loadImage(29);
        // A phone that does not play owner 0 starts in state 3, waiting for the first move.
        actionState = localPlayer == 0 ? 0 : 3;
    }

    /**
     * Restarts the clock's reference point: the next updateGame counts time from now.
     */
    public static void resetClock() {
        clockStart = System.currentTimeMillis();
    }

    /**
     * Formats milliseconds as m:ss, or h:mm:ss from an hour on; 65000 gives "1:05" and 3725000
     * gives "1:02:05". Minutes are padded only after hours.
     */
    public static String formatTime(long ms) {
        long s = ms / 1000;
        StringBuffer buffer = new StringBuffer();
        if (s >= 3600) {
            // Hours are not padded; the separator gains a 0 when the minutes are below 10.
            buffer.append(s / 3600).append(s / 60 % 60 < 10 ? ":0" : ":");
        }
        buffer.append(s / 60 % 60).append(s % 60 < 10 ? ":0" : ":");
        return buffer.append(s % 60).toString();
    }

    /**
     * A w x h image of one ARGB colour.
     */
    public static Image createOverlay(int w, int h, int argb, boolean alpha) {
        // Filled from the last index down; every pixel gets the same value.
        int[] rgb = new int[w * h];
        for (int i = rgb.length - 1; i >= 0; --i) {
            rgb[i] = argb;
        }
        // With alpha false the colour's alpha byte is ignored.
        return Image.createRGBImage(rgb, w, h, alpha);
    }

    public static void drawOverlay(Graphics graphics, int x, int y, int anchor) {
        graphics.drawImage(GameCanvas.overlayImage, x, y, anchor);
    }

    public static int overlayWidth() {
        return GameCanvas.overlayImage.getWidth();
    }

    public static int overlayHeight() {
        return GameCanvas.overlayImage.getHeight();
    }

    // ---------------------------------------------------------------------------------------
    // Drawing

    public static void drawBackground(Graphics graphics) {
        // The board image is centred on the screen; 49 and 38 pixels back from the centre lands on
        // the centre of square (0, 0).
        boardX = GameCanvas.centerX - 49;
        boardY = GameCanvas.centerY - 38;
        // Refreshed every call, so a theme change shows on the next frame.
        boardImages[0] = GameCanvas.images[13];
        boardImages[1] = GameCanvas.images[17];
        boardImages[2] = GameCanvas.images[18];
        boardImages[3] = GameCanvas.images[25];
        graphics.drawImage(GameCanvas.images[12], GameCanvas.centerX, GameCanvas.centerY, Graphics.HCENTER | Graphics.VCENTER);
        graphics.drawImage(boardImages[0], GameCanvas.centerX, GameCanvas.centerY, Graphics.HCENTER | Graphics.VCENTER);
    }

    public static void drawPieces(Graphics graphics) {
        for (int row = 0; row < 8 && cells != null; ++row) {
            for (int col = 0; col < 10; ++col) {
                Piece p = cells[row][col];
                if (p != null) {
                    drawPiece(graphics, p, p.orientation, row * 10 + col);
                }
            }
        }
    }

    /**
     * Draws p facing orientation on square (row * 10 + col).
     */
    private static void drawPiece(Graphics graphics, Piece p, int orientation, int square) {
        // Frames are grouped eight per type and four per owner, one per orientation; a Pyramid
        // (type 3) of owner 1 facing 2 uses frame 1 + 24 + 4 + 2 = 31.
        pieceSprite.setAnimation(1 + p.type * 8 + p.owner * 4 + orientation, 0, 0);
        // Square 37 is row 3, column 7, drawn at (boardX + 77, boardY + 33).
        pieceSprite.draw(graphics, boardX + square % 10 * 11, boardY + square / 10 * 11);
    }

    /**
     * The beam, drawn from the board's beam strips between the centres of its squares, and the
     * burst where it removes a piece.
     */
    public static void drawEffects(Graphics graphics) {
        // Each pair of consecutive beam points is one straight segment, drawn as a strip 3 pixels
        // wide from one centre to the other; a horizontal segment from column 1 to 5 on row 2
        // starts at boardX + 10 and is 47 by 3 pixels.
        for (int i = 1; i < beamLength; ++i) {
            int x = boardX + Math.min(beamCols[i - 1], beamCols[i]) * 11 - 1;
            int y = boardY + Math.min(beamRows[i - 1], beamRows[i]) * 11 - 1;
            int w = Math.abs(beamCols[i] - beamCols[i - 1]) * 11 + 3;
            int h = Math.abs(beamRows[i] - beamRows[i - 1]) * 11 + 3;
            // Height 3 means the segment runs across, so the horizontal strip is cut; otherwise
            // the vertical one.
            graphics.drawRegion(boardImages[h == 3 ? 1 : 2], 0, 0, w, h, 0, x, y, Graphics.TOP | Graphics.LEFT);
        }
        // The burst is drawn and stepped only while a beam is recorded and hits a piece; update
        // advances its animation each frame it is drawn.
        if (hitSquare >= 0 && beamLength > 0) {
            effectSprite.draw(graphics, boardX + hitSquare % 10 * 11, boardY + hitSquare / 10 * 11);
            effectSprite.update();
        }
    }

    /**
     * A box round the cursor's square, or with highlightMode round selectedPiece's.
     */
    public static void drawCursor(Graphics graphics) {
        int row = highlightMode && selectedPiece != null ? selectedPiece.row : cursorRow;
        int col = highlightMode && selectedPiece != null ? selectedPiece.col : cursorCol;
        // The two modes use two colours so the editor's turning state can be told apart.
        graphics.setColor(highlightMode ? 65535 : 16776960);
        graphics.drawRect(boardX + col * 11 - 6, boardY + row * 11 - 6, 12, 12);
        // An outer box blinks on five frames of every ten round the inner one.
        if (GameCanvas.frameCount % 10 < 5) {
            graphics.drawRect(boardX + col * 11 - 7, boardY + row * 11 - 7, 14, 14);
        }
    }

    /**
     * The game behind the option menus, dimmed by the screen-sized overlay (image 14).
     */
    public static void drawPausedGame(Graphics graphics) {
        drawBackground(graphics);
        drawPieces(graphics);
        drawEffects(graphics);
        if (GameCanvas.images[14] == null) {
            GameCanvas.loadImage(14);
        }
        graphics.drawImage(GameCanvas.images[14], 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public static void drawGame(Graphics graphics) {
        String[] texts = GameCanvas.texts;
        int cx = GameCanvas.centerX;
        // Lower edge of the board image; the panels below the board start here.
        int bottom = GameCanvas.centerY + (GameCanvas.images[13].getHeight() >> 1);
        drawBackground(graphics);
        graphics.drawImage(GameCanvas.images[28], cx, 2, Graphics.TOP | Graphics.HCENTER);
        // While an action is chosen, every listed action's target gets a marker and the selected
        // piece's own square gets the mark, all under the pieces.
        if (actionState == 1) {
            for (int i = 0; i < actionCount; ++i) {
                int to = target(actions[i]);
                targetSprite.draw(graphics, boardX + to % 10 * 11, boardY + to / 10 * 11);
            }
            graphics.drawImage(boardImages[3], boardX + selectedPiece.col * 11, boardY + selectedPiece.row * 11, Graphics.HCENTER | Graphics.VCENTER);
        }
        drawPieces(graphics);
        drawEffects(graphics);
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, texts[boardNameIds[currentBoard]], cx, 6, Graphics.TOP | Graphics.HCENTER);
        TextRenderer.setFont(0);
        // Whose turn it is: this phone's, the other phone's, or the computer's.
        TextRenderer.drawString(graphics, texts[turn == localPlayer ? 45 : (multiplayer ? 91 : 46)], cx, 24, Graphics.TOP | Graphics.HCENTER);
        TextRenderer.drawString(graphics, formatTime(gameTime), 8, 42, Graphics.TOP | Graphics.LEFT);
        if (actionState == 0 && !gameEnded) {
            drawCursor(graphics);
            TextRenderer.drawText(graphics, texts[86], 4, bottom + 4, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - bottom - 28, Graphics.HCENTER);
        } else if (actionState == 1) {
            int action = actions[moveStep];
            // The action shown: the piece at its target, turned as the action leaves it.
            int to = target(action);
            // Only turns change the facing; a step or swap keeps the piece's orientation.
            int facing = (action & 15) < 8 ? selectedPiece.orientation : turned(selectedPiece.orientation, action & 15);
            // The preview blinks over the real pieces on five frames of every eight.
            if (GameCanvas.frameCount % 8 < 5) {
                drawPiece(graphics, selectedPiece, facing, to);
            }
            pieceIconSprite.setAnimation(SpriteFrameTable.iconBases[selectedPiece.type] + facing, 0, 0);
            pieceIconSprite.draw(graphics, cx - 40, bottom + 12);
            TextRenderer.setFont(1);
            TextRenderer.drawString(graphics, texts[actionTextId(action)], cx - 28, bottom + 12, Graphics.VCENTER | Graphics.LEFT);
            TextRenderer.setFont(0);
            TextRenderer.drawText(graphics, texts[87], 4, bottom + 24, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - bottom - 48, Graphics.HCENTER);
        }
        if (gameEnded) {
            // A draw, a win for this phone, or a loss choose both the image and the caption over
            // it.
            int image = winner < 0 ? 29 : (winner == localPlayer ? 24 : 23);
            graphics.drawImage(GameCanvas.images[image], cx, GameCanvas.centerY, Graphics.HCENTER | Graphics.VCENTER);
            TextRenderer.setFont(1);
            TextRenderer.drawString(graphics, texts[image == 29 ? 85 : (image == 24 ? 83 : 84)], cx, GameCanvas.centerY, Graphics.HCENTER | Graphics.VCENTER);
        }
        if (paused) {
            graphics.drawImage(GameCanvas.images[14], 0, 0, Graphics.TOP | Graphics.LEFT);
            TextRenderer.setFont(1);
            TextRenderer.drawString(graphics, texts[79], cx, GameCanvas.centerY - 60, Graphics.TOP | Graphics.HCENTER);
            Menu.draw(graphics);
        }
        // The left soft key is hidden while the beam is shown or the other side moves, unless the
        // game is over or paused.
        GameCanvas.drawSoftKeys(graphics, gameEnded || actionState < 2 || paused ? 0 : -1, 1);
    }

    /**
     * Text id for an action: one for each turn kind, one for a step onto an occupied square (a
     * swap) and one for a step onto an empty one.
     */
    private static int actionTextId(int action) {
        int kind = action & 15;
        if (kind >= 8) {
            return kind == 8 ? 88 : 89;
        }
        return cells[target(action) / 10][target(action) % 10] != null ? 90 : 120;
    }

    // ---------------------------------------------------------------------------------------
    // The select screens and the editor

    /**
     * Steps value left or right over first to last, wrapping, as the left/right keys ask, and
     * plays the arrow's matching animation twice.
     */
    private static int select(int value, int first, int last) {
        if (GameCanvas.isKeyDown(16400)) {
            GameCanvas.sound.play(-3);
            Menu.arrowSprite.setAnimation(1, 0, 2);
            // Wraps round: stepping left from 0 over 0 to 10 gives 10.
            return value > first ? value - 1 : last;
        }
        if (GameCanvas.isKeyDown(32832)) {
            GameCanvas.sound.play(-3);
            Menu.arrowSprite.setAnimation(2, 0, 2);
            return value < last ? value + 1 : first;
        }
        return value;
    }

    /**
     * Boards 0 to 7; a one-player game may also use the custom boards 8 to 10.
     */
    public static void updateBoardSelect() {
        selectBoard(0, multiplayer ? 7 : 10);
    }

    public static void updateLevelSelect() {
        computerLevel = select(computerLevel, 0, levelNameIds.length - 1);
    }

    public static void updateEditorSelect() {
        selectBoard(8, 10);
    }

    /**
     * Steps currentBoard over first to last and shows the board chosen.
     */
    private static void selectBoard(int first, int last) {
        int board = select(currentBoard, first, last);
        // The board is reloaded only when the choice changes.
        if (board != currentBoard) {
            currentBoard = board;
            loadBoard();
        }
    }

    /**
     * A theme is a board image and a piece icon image; both are reloaded at once.
     */
    public static void updateThemeSelect() {
        int theme = select(themeIndex, 0, themeNameIds.length - 1);
        if (theme != themeIndex) {
            themeIndex = theme;
            GameCanvas.loadImage(11);
            GameCanvas.loadImage(13);
            // The icon sprite is rebuilt from the new image so the action panel shows the new
            // theme.
            pieceIconSprite = new Sprite(GameCanvas.images[11], SpriteFrameTable.iconRects, SpriteFrameTable.iconFrames, SpriteFrameTable.iconAnimations);
        }
    }

    /**
     * Moves the cursor with the arrows or 2, 4, 6 and 8, stopping at the edges. With
     * highlightMode, left and right instead turn selectedPiece a quarter.
     */
    public static void updateCursor() {
        if (highlightMode) {
            if (selectedPiece != null && (GameCanvas.isKeyDown(16400) || GameCanvas.isKeyDown(32832))) {
                GameCanvas.sound.play(-3);
                // Left turns as kind 8 and right as kind 9, a quarter each press.
                selectedPiece.orientation = turned(selectedPiece.orientation, GameCanvas.isKeyDown(16400) ? 8 : 9);
            }
            return;
        }
        int row = cursorRow;
        int col = cursorCol;
        // Only the first direction held counts in a frame, so a diagonal press moves along one
        // axis.
        if (GameCanvas.isKeyDown(4100)) {
            row = Math.max(0, row - 1);
        } else if (GameCanvas.isKeyDown(8448)) {
            row = Math.min(7, row + 1);
        } else if (GameCanvas.isKeyDown(16400)) {
            col = Math.max(0, col - 1);
        } else if (GameCanvas.isKeyDown(32832)) {
            col = Math.min(9, col + 1);
        }
        // The click sounds only when the cursor actually moves, so pressing into an edge is
        // silent.
        if (row != cursorRow || col != cursorCol) {
            GameCanvas.sound.play(-3);
            cursorRow = row;
            cursorCol = col;
        }
    }

    // ---------------------------------------------------------------------------------------
    // The rules

    /**
     * Whether owner may stand on (row, col): each side has squares kept for the other.
     */
    static boolean allowed(int owner, int row, int col) {
        if (owner == 0) {
            // Owner 0 may never enter column 0 nor the squares (0, 8) and (7, 8); owner 1's barred
            // squares are their mirror images at (7 - row, 9 - col), column 9, (7, 1) and (0, 1).
            return col != 0 && (col != 8 || (row != 0 && row != 7));
        }
        return col != 9 && (col != 1 || (row != 0 && row != 7));
    }

    /**
     * Square (row * 10 + col) that an action ends on: the target of a step or swap, or the
     * piece's own square for a turn. An action is its piece's square times 16 plus its kind:
     * 0 to 7 a step (or a Djed's swap) in that direction, 8 a quarter turn left, 9 right.
     */
    static int target(int action) {
        // Example: the action 546 is square 34 (row 3, column 4) with kind 2, a step right to
        // square 35; 553 (kind 9) stays on 34. The target is not checked against the board edges,
        // so the action must come from listActions.
        int from = action >> 4;
        int kind = action & 15;
        return kind < 8 ? from + rowSteps[kind] * 10 + colSteps[kind] : from;
    }

    /**
     * Lists into out the legal actions of owner's pieces, or of the one piece at square only
     * when square is not -1; returns how many.
     */
    static int listActions(Piece[][] b, int owner, int square, int[] out) {
        int count = 0;
        for (int row = 0; row < 8; ++row) {
            for (int col = 0; col < 10; ++col) {
                Piece p = b[row][col];
                // Other owners' pieces, and with a square given every other square, are skipped.
                if (p == null || p.owner != owner || (square >= 0 && square != row * 10 + col)) {
                    continue;
                }
                int from = (row * 10 + col) << 4;
                // A Sphinx (type 5) never steps; the eight kinds cover the diagonals as well as
                // the four straight directions.
                for (int k = 0; k < 8 && p.type != 5; ++k) {
                    int r = row + rowSteps[k];
                    int c = col + colSteps[k];
                    if (r < 0 || r > 7 || c < 0 || c > 9 || !allowed(owner, r, c)) {
                        continue;
                    }
                    Piece q = b[r][c];
                    // An empty square allows a step; a Djed (type 1) may also swap with an
                    // Obelisk, a Pyramid or an Obelisk pair when that piece may stand on the
                    // Djed's square.
                    if (q == null || (p.type == 1 && (q.type == 2 || q.type == 3 || q.type == 6) && allowed(q.owner, row, col))) {
                        out[count++] = from | k;
                    }
                }
                // Only Djeds, Pyramids and Sphinxes turn; Pharaohs and Obelisks can only step.
                // Actions come in row-major order of pieces, steps before turns, which is the
                // order state 1 cycles through.
                if (p.type == 1 || p.type == 3 || p.type == 5) {
                    out[count++] = from | 8;
                    out[count++] = from | 9;
                }
            }
        }
        return count;
    }

    /**
     * The orientation a quarter turn left (kind 8) or right (kind 9) leaves.
     */
    static int turned(int orientation, int kind) {
        // Adding 3 modulo 4 is a quarter turn back: facing 0 turned left gives 3, turned right
        // gives 1.
        return orientation + (kind == 8 ? 3 : 1) & 3;
    }

    /**
     * Plays action on b: a step, a swap with the piece on the target, or a turn.
     */
    static void apply(Piece[][] b, int action) {
        int from = action >> 4;
        // p must exist: the action has to come from listActions on this same grid.
        Piece p = b[from / 10][from % 10];
        if ((action & 15) >= 8) {
            p.orientation = turned(p.orientation, action & 15);
            return;
        }
        int to = target(action);
        Piece q = b[to / 10][to % 10];
        // A plain step is a swap with an empty square: q is null and the source square is cleared.
        b[to / 10][to % 10] = p;
        b[from / 10][from % 10] = q;
        // Row and col follow the move so the Piece stays in step with its square.
        p.row = to / 10;
        p.col = to % 10;
        if (q != null) {
            q.row = from / 10;
            q.col = from % 10;
        }
    }

    /**
     * The direction a beam leaves p in when it arrives moving in direction, or -1 when it hits
     * a side of p without a mirror.
     */
    static int reflect(Piece p, int direction) {
        // A beam moving in direction arrives at the opposite side of p: moving left (3) it strikes
        // side 1.
        int face = direction + 2 & 3;
        int o = p.orientation;
        // For a Djed struck on one of the two sides its mirror does not list, the mirror pair is
        // taken from the opposite half, so every side reflects.
        if (p.type == 1 && (face - o & 3) >= 2) {
            // A Djed mirrors on both sides of its diagonal.
            o += 2;
        }
        // Only Djeds and Pyramids have mirrors; any other piece stops the beam.
        if (p.type != 1 && p.type != 3) {
            return -1;
        }
        // The two mirrored sides o and o + 1 send the beam out of the other; a Pyramid facing 1
        // struck on side 1 by a beam moving left sends it down (2).
        if (face == (o & 3)) {
            return o + 1 & 3;
        }
        if (face == (o + 1 & 3)) {
            return o & 3;
        }
        return -1;
    }

    /**
     * Traces owner's beam from its Sphinx and returns the square of the piece it hits
     * (row * 10 + col), or -1 when it leaves the board or stops at a Sphinx. With record the
     * path is kept for drawEffects.
     */
    static int fire(Piece[][] b, int owner, boolean record) {
        int row = -1;
        int col = -1;
        // Scans row-major and stops at the first Sphinx of owner; with none there is no beam.
        for (int i = 0; i < 80 && row < 0; ++i) {
            Piece p = b[i / 10][i % 10];
            if (p != null && p.type == 5 && p.owner == owner) {
                row = i / 10;
                col = i % 10;
            }
        }
        if (row < 0) {
            return -1;
        }
        int direction = b[row][col].orientation;
        // Recording restarts the path at the Sphinx's own square.
        if (record) {
            beamLength = 0;
            addBeamPoint(row, col);
        }
        // A beam cannot come round in a loop, so it always ends; 200 squares is a safe bound.
        for (int step = 0; step < 200; ++step) {
            // The eight-direction tables hold the beam's four directions at even indices, so
            // direction 2 (down) uses entry 4.
            row += rowSteps[direction * 2];
            col += colSteps[direction * 2];
            if (row < 0 || row > 7 || col < 0 || col > 9) {
                if (record) {
                    // The point just off the board is kept so the drawn beam runs to the edge.
                    addBeamPoint(row, col);
                }
                return -1;
            }
            Piece p = b[row][col];
            // Empty squares add no point; the beam is drawn straight through them.
            if (p == null) {
                continue;
            }
            if (record) {
                addBeamPoint(row, col);
            }
            int out = reflect(p, direction);
            if (out < 0) {
                // A Sphinx stops the beam but is never removed, so it counts as no hit.
                return p.type == 5 ? -1 : row * 10 + col;
            }
            direction = out;
        }
        return -1;
    }

    /**
     * Appends one beam point; beamLength counts the points stored.
     */
    private static void addBeamPoint(int row, int col) {
        beamRows[beamLength] = row;
        beamCols[beamLength++] = col;
    }

    /**
     * Removes the piece at square, or takes the top obelisk off a pair. Returns the owner of a
     * Pharaoh it removed, else -1.
     */
    static int hit(Piece[][] b, int square) {
        Piece p = b[square / 10][square % 10];
        // An Obelisk pair (type 6) loses its top and stays as a single Obelisk (type 2), so it
        // takes two hits to clear.
        if (p.type == 6) {
            p.type = 2;
            return -1;
        }
        b[square / 10][square % 10] = null;
        // Only a Pharaoh's removal reports its owner; endTurn takes that owner as the loser.
        return p.type == 0 ? p.owner : -1;
    }

    /**
     * A deep copy with new Piece objects, so trial moves never alter the original grid or its
     * pieces.
     */
    static Piece[][] copy(Piece[][] b) {
        Piece[][] result = new Piece[8][10];
        for (int row = 0; row < 8; ++row) {
            for (int col = 0; col < 10; ++col) {
                Piece p = b[row][col];
                if (p != null) {
                    result[row][col] = new Piece(p.type, p.orientation, row, col, p.owner);
                }
            }
        }
        return result;
    }

    /**
     * Plays action for owner on b and fires owner's beam, removing what it hits.
     */
    static void play(Piece[][] b, int action, int owner) {
        apply(b, action);
        // The beam is traced without recording, so trials leave the shown path and hitSquare
        // alone.
        int square = fire(b, owner, false);
        if (square >= 0) {
            hit(b, square);
        }
    }

    /**
     * Material for owner: its pieces' values less the other side's.
     */
    static int value(Piece[][] b, int owner) {
        int sum = 0;
        for (int i = 0; i < 80; ++i) {
            Piece p = b[i / 10][i % 10];
            if (p != null) {
                // The Pharaoh's 1000 dwarfs all other pieces together, so a total of 500 or more
                // means the other Pharaoh is gone and -500 or less means owner's own is gone.
                sum += p.owner == owner ? pieceValues[p.type] : -pieceValues[p.type];
            }
        }
        return sum;
    }

    /**
     * How good action is for owner at level 0, 1 or 2. Level 0 only shuns an action whose own
     * beam removes its Pharaoh; level 1 counts the pieces its beam removes and shuns leaving its
     * Pharaoh in the other beam; level 2 takes the other side's best reply into account.
     */
    static int score(Piece[][] b, int action, int owner, int level) {
        Piece[][] after = copy(b);
        play(after, action, owner);
        int result = value(after, owner);
        if (level == 0) {
            // At level 0 every action that keeps its Pharaoh scores 0, so the choice among them is
            // random.
            return result <= -500 ? -1000 : 0;
        }
        // Level 1, and level 2 once the action already decides the game, check only the other
        // side's beam as the board stands, taking 500 off when it would remove owner's Pharaoh.
        if (level == 1 || result >= 500 || result <= -500) {
            Piece[][] reply = copy(after);
            int square = fire(reply, owner ^ 1, false);
            // Example: an action whose beam removes an enemy Pyramid but leaves its own Pharaoh in
            // the other beam scores 3 - 500 = -497.
            return result - (square >= 0 && hit(reply, square) == owner ? 500 : 0);
        }
        int[] replies = new int[160];
        // Level 2 tries every reply of the other side and keeps the lowest material left for
        // owner; with no replies the score is the material after the action.
        int count = listActions(after, owner ^ 1, -1, replies);
        int worst = result;
        for (int i = 0; i < count; ++i) {
            Piece[][] reply = copy(after);
            play(reply, replies[i], owner ^ 1);
            worst = Math.min(worst, value(reply, owner));
        }
        return worst;
    }

    /**
     * Scores the computer's actions for about 30 ms a frame; returns true once all are scored,
     * aiBest then being the best (ties broken at random).
     */
    private static boolean think() {
        long end = System.currentTimeMillis() + 30;
        // Scoring stops when the time slice runs out and picks up at aiIndex on the next frame;
        // endTurn must have listed the actions and reset aiIndex first.
        while (aiIndex < actionCount && System.currentTimeMillis() < end) {
            int s = score(cells, actions[aiIndex], turn, computerLevel);
            // The first action always sets the best, whatever aiBestScore holds from an earlier
            // turn.
            if (s > aiBestScore || aiIndex == 0) {
                aiBestScore = s;
                aiBest = actions[aiIndex];
                aiTies = 1;
            } else if (s == aiBestScore && random.nextInt(++aiTies) == 0) {
                aiBest = actions[aiIndex];
            }
            ++aiIndex;
        }
        return aiIndex >= actionCount;
    }

    // ---------------------------------------------------------------------------------------
    // The game (screen 6)

    public static void updateGame() {
        long now = System.currentTimeMillis();
        if (!paused && !gameEnded) {
            // Only frames spent neither paused nor after the end add to gameTime; clockStart moves
            // on every frame so a pause is never counted later.
            gameTime += now - clockStart;
        }
        clockStart = now;
        if (resumeGame) {
            resumeGame = false;
            paused = false;
        }
        if (gameEnded) {
            // After the end, confirm or back leaves to the menu screen.
            if (GameCanvas.isKeyDown(196640) || GameCanvas.isKeyDown(262144)) {
                GameCanvas.sound.play(-3);
                GameCanvas.setScreenArg(41, 5);
            }
            return;
        }
        // The other phone is read every frame except while the beam is shown; when the read
        // changes screen, the frame ends here.
        if (multiplayer && actionState != 2 && !pollPeer()) {
            return;
        }
        if (paused) {
            updatePause();
            return;
        }
        switch (actionState) {
            case 0:
                updateCursor();
                Piece p = cells[cursorRow][cursorCol];
                // Only this phone's own pieces with at least one legal action can be selected.
                if (GameCanvas.isKeyDown(196640) && p != null && p.owner == localPlayer) {
                    actionCount = listActions(cells, localPlayer, cursorRow * 10 + cursorCol, actions);
                    if (actionCount > 0) {
                        GameCanvas.sound.play(-3);
                        selectedPiece = p;
                        moveStep = 0;
                        actionState = 1;
                    }
                } else if (GameCanvas.isKeyDown(262144)) {
                    openPause();
                }
                break;
            case 1:
                if (GameCanvas.isKeyDown(16400 | 4100) || GameCanvas.isKeyDown(32832 | 8448)) {
                    GameCanvas.sound.play(-3);
                    // Adding actionCount - 1 modulo actionCount is one step back: with 5 actions,
                    // moving back from 0 gives 4.
                    moveStep = (moveStep + (GameCanvas.isKeyDown(16400 | 4100) ? actionCount - 1 : 1)) % actionCount;
                } else if (GameCanvas.isKeyDown(196640)) {
                    GameCanvas.sound.play(-3);
                    perform(actions[moveStep]);
                } else if (GameCanvas.isKeyDown(262144)) {
                    GameCanvas.sound.play(-3);
                    selectedPiece = null;
                    actionState = 0;
                }
                break;
            case 2:
                // The beam stays 16 frames; at frame 8 the burst starts on the piece it hits.
                if (++ticks == 8 && hitSquare >= 0) {
                    effectSprite.setAnimation(1, 0, 1);
                } else if (ticks >= 16) {
                    endTurn();
                }
                break;
            case 3:
                ++ticks;
                if (multiplayer) {
                    if (GameCanvas.isKeyDown(262144)) {
                        openPause();
                    }
                } else if (think() && ticks >= 10) {
                    perform(aiBest);
                }
                break;
        }
    }

    /**
     * Reads the other phone's line for this frame: its action on its turn, or an error, which
     * shows the connection's error screen. Returns false when the screen has changed.
     */
    private static boolean pollPeer() {
        // Owner 0 reads its client connection, owner 1 its server connection.
        String msg = localPlayer == 0 ? clientConnection.poll() : serverConnection.poll();
        if (msg == null) {
            // 40 frames without a line gives up and shows the connection screen for this phone's
            // role.
            if (++waitTicks >= 40) {
                GameCanvas.setScreen(localPlayer == 0 ? 31 : 33);
                return false;
            }
            return true;
        }
        // Any line resets the wait; an error line is handled by GameCanvas, which changes screen.
        waitTicks = 0;
        if (localPlayer == 0 ? GameCanvas.handleClientError(msg) : GameCanvas.handleServerMessage(msg)) {
            return false;
        }
        // A move line is "M" followed by the action number, the same encoding perform sends; it is
        // played only while waiting for the other side.
        if (msg.startsWith("M") && actionState == 3) {
            perform(Integer.parseInt(msg.substring(1)));
        }
        return true;
    }

    /**
     * Plays action for the side to move: it is sent to the other phone when it is this phone's
     * own, then the mover's Sphinx fires and the beam is shown (state 2).
     */
    private static void perform(int action) {
        // Only this phone's own moves are counted and sent; a one-player game also counts turns
        // and swaps.
        if (turn == localPlayer) {
            ++GameCanvas.moveCount;
            if (multiplayer) {
                String line = new StringBuffer("M").append(action).toString();
                if (localPlayer == 0) {
                    ClientConnection.send(line);
                } else {
                    ServerConnection.send(line);
                }
            } else if ((action & 15) >= 8) {
                ++GameCanvas.turnCount;
            } else if (cells[target(action) / 10][target(action) % 10] != null) {
                ++GameCanvas.swapCount;
            }
        }
        apply(cells, action);
        selectedPiece = null;
        // The beam is recorded for drawing but the hit piece stays until endTurn, so the beam is
        // seen reaching it.
        hitSquare = fire(cells, turn, true);
        effectSprite.setAnimation(0, 0, 0);
        ticks = 0;
        actionState = 2;
    }

    /**
     * After the beam: removes what it hit, ends the game on a Pharaoh or the draw rule, else
     * passes the turn.
     */
    private static void endTurn() {
        int loser = -1;
        if (hitSquare >= 0) {
            // In a one-player game a hit piece of owner 1 counts as removed, any other as lost,
            // including pieces the player's own beam removes.
            Piece p = cells[hitSquare / 10][hitSquare % 10];
            if (!multiplayer && p.owner == 1) {
                ++GameCanvas.piecesRemoved;
            } else if (!multiplayer) {
                ++GameCanvas.piecesLost;
            }
            loser = hit(cells, hitSquare);
            quietTurns = 0;
        } else {
            ++quietTurns;
        }
        resetBeam();
        if (loser >= 0 || quietTurns >= 100) {
            // The winner is the loser's opponent, so a beam that removes its own side's Pharaoh
            // hands the game to the other side; 100 quiet turns end in a draw.
            endGame(loser < 0 ? -1 : loser ^ 1);
            return;
        }
        turn ^= 1;
        ticks = 0;
        // The next turn goes to choosing a piece, or to state 3 for the computer or the other
        // phone.
        actionState = turn == localPlayer ? 0 : 3;
        if (!multiplayer && turn != localPlayer) {
            // The computer's actions are listed now and scored by think over the coming frames.
            actionCount = listActions(cells, turn, -1, actions);
            aiIndex = 0;
        }
    }

    /**
     * Ends the game won by winner (-1 a draw) and counts it in the statistics.
     */
    private static void endGame(int win) {
        winner = win;
        gameEnded = true;
        addTime();
        if (win < 0) {
            ++GameCanvas.draws;
        } else if (win == localPlayer) {
            ++GameCanvas.wins;
        } else {
            ++GameCanvas.losses;
        }
        if (!multiplayer && win >= 0) {
            // Only wins of owner 0, the player in a one-player game, on boards that boardWins
            // covers add to that board's count.
            if (win == 0 && currentBoard < GameCanvas.boardWins.length) {
                ++GameCanvas.boardWins[currentBoard];
            }
            // boardsWon is recounted as the number of boards won at least once.
            GameCanvas.boardsWon = 0;
            for (int i = 0; i < GameCanvas.boardWins.length; ++i) {
                GameCanvas.boardsWon += GameCanvas.boardWins[i] > 0 ? 1 : 0;
            }
            if (computerLevel == levelNameIds.length - 1) {
                if (win == 0) {
                    ++GameCanvas.topLevelWins;
                } else {
                    ++GameCanvas.topLevelLosses;
                }
            }
        } else if (multiplayer && win == localPlayer) {
            ++GameCanvas.gamesWon;
            ++GameCanvas.streak;
            // A bestTime of 0 means no win yet; 300000 ms is five minutes and 900000 ms fifteen.
            if (GameCanvas.bestTime == 0 || gameTime < GameCanvas.bestTime) {
                GameCanvas.bestTime = gameTime;
            }
            if (gameTime < 300000) {
                ++GameCanvas.fastWins;
            } else if (gameTime > 900000) {
                ++GameCanvas.slowWins;
            }
        } else if (multiplayer) {
            GameCanvas.streak = 0;
        }
        // The statistics are saved as soon as the game ends.
        khetMIDlet.myGame.persist(true);
    }

    /**
     * Adds this game's time to the totals; called when a game ends or is left.
     */
    private static void addTime() {
        GameCanvas.timePlayed += gameTime;
        if (!multiplayer) {
            GameCanvas.onePlayerTime += gameTime;
        }
    }

    private static void openPause() {
        GameCanvas.sound.play(-3);
        paused = true;
        if (!multiplayer) {
            ++GameCanvas.timesPaused;
        }
        // drawGame draws image 14 over the game while paused, so it is loaded before the menu
        // opens.
        GameCanvas.loadImage(14);
        Menu.open(pauseItems, 0, GameCanvas.centerY - 40);
    }

    /**
     * The pause menu: resume, the options (drawn over the game, back there resumes), or leave.
     * A one-player game left is kept in board 11 for "Continue".
     */
    private static void updatePause() {
        // Back closes the menu and play goes on.
        if (GameCanvas.isKeyDown(262144)) {
            GameCanvas.sound.play(-3);
            paused = false;
        } else if (Menu.hasSelection()) {
            if (Menu.selection == 0) {
                paused = false;
            } else if (Menu.selection == 1) {
                inGame = true;
                GameCanvas.setScreen(11);
            } else {
                if (!multiplayer) {
                    // The grid goes to board 11 with its board and level, so "Continue" can
                    // rebuild the game.
                    storeCells(11);
                    GameCanvas.savedBoard = currentBoard;
                    GameCanvas.savedLevel = computerLevel;
                    GameCanvas.savedGame = 1;
                    ++GameCanvas.gamesLeft;
                }
                addTime();
                paused = false;
                khetMIDlet.myGame.persist(true);
                GameCanvas.setScreenArg(41, 5);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // The tutorial (screen 17)

    /**
     * One tutorial page a frame on board 12: its title over the board, the beam from page 3
     * on, and its text in a panel below, scrolling when longer than the panel. Left and right
     * turn pages; confirm on the last page or back leaves, to the level pages when the
     * tutorial came before a first game, else to the "More" menu.
     */
    public static void drawTutorial(Graphics graphics) {
        // moveStep doubles as the page; the page before input is kept to tell when it changes.
        int page = moveStep;
        moveStep = select(moveStep, 0, tutorialIds.length / 2 - 1);
        // Confirm turns to the next page unless this is the last, where it leaves as back does.
        if (GameCanvas.isKeyDown(196640) && moveStep < tutorialIds.length / 2 - 1) {
            GameCanvas.sound.play(-3);
            ++moveStep;
        } else if (GameCanvas.isKeyDown(196640) || GameCanvas.isKeyDown(262144)) {
            GameCanvas.sound.play(-3);
            resetBeam();
            // The text panel's overlay is dropped on leaving.
            GameCanvas.overlayImage = null;
            // Screen 21 before the tutorial sends the player on to the level pages (screen 9).
            if (GameCanvas.previousScreen == 21) {
                GameCanvas.setScreen(9);
            } else {
                GameCanvas.setScreenArg(41, 12);
            }
            return;
        }
        // A new page starts its text from the top with the timer at zero.
        if (moveStep != page) {
            tutorialScroll = 0;
            tutorialTimer = 0;
        }
        // The beam is traced afresh every frame from owner 0's Sphinx on board 12's pieces.
        resetBeam();
        if (moveStep >= 3) {
            fire(cells, 0, true);
        }
        drawBackground(graphics);
        drawPieces(graphics);
        drawEffects(graphics);
        int cx = GameCanvas.centerX;
        Menu.arrowSprite.draw(graphics, cx, GameCanvas.centerY >> 3);
        TextRenderer.setFont(1);
        TextRenderer.drawString(graphics, GameCanvas.texts[tutorialIds[moveStep * 2]], cx, (GameCanvas.centerY >> 3) - 1, Graphics.HCENTER | Graphics.VCENTER);
        int top = GameCanvas.centerY + (GameCanvas.images[13].getHeight() >> 1) + 2;
        int height = GameCanvas.screenHeight - top - 22;
        int width = GameCanvas.screenWidth - 12;
        // The clip keeps scrolled text inside the panel; it is restored to the whole screen after
        // drawing.
        graphics.setClip(0, top, GameCanvas.screenWidth, height);
        drawOverlay(graphics, cx, top, Graphics.TOP | Graphics.HCENTER);
        TextRenderer.setFont(0);
        String text = GameCanvas.texts[tutorialIds[moveStep * 2 + 1]];
        int textHeight = TextRenderer.wrap(text, width).size() * (TextRenderer.fontHeights[0] + TextRenderer.lineGaps[0]);
        // A page longer than the panel waits 2 s, scrolls a pixel a frame to its end, waits
        // again and starts over.
        if (textHeight > height - 8 && ++tutorialTimer > 30) {
            // With text 100 pixels high and a panel of 80, scrolling goes to 100 - 80 + 8 = 28
            // pixels, from timer 31 to 58, and starts over when the timer passes 88.
            if (tutorialScroll < textHeight - height + 8) {
                ++tutorialScroll;
            } else if (tutorialTimer > 60 + tutorialScroll) {
                tutorialScroll = 0;
                tutorialTimer = 0;
            }
        }
        TextRenderer.drawText(graphics, text, 6, top + 4 - tutorialScroll, width, height - 8, Graphics.TOP | Graphics.HCENTER);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.drawSoftKeys(graphics, 0, 1);
    }

    // ---------------------------------------------------------------------------------------
    // Connections and clean-up

    public static void closeServerConnection() {
        if (serverConnection != null) {
            serverConnection.reset();
        }
    }

    public static void closeClientConnection() {
        if (clientConnection != null) {
            clientConnection.reset();
        }
    }

    /**
     * Closes the connections and drops the board and its sprites.
     */
    public static void dispose() {
        closeClientConnection();
        closeServerConnection();
        clearBoard();
        pieceSprite = null;
        targetSprite = null;
        effectSprite = null;
        pieceIconSprite = null;
    }

    /**
     * Releases every loaded image and the overlay; drawing code must load them again before use.
     */
    public static void releaseResources() {
        for (int i = 0; i < GameCanvas.images.length; ++i) {
            GameCanvas.releaseImage(i);
        }
        GameCanvas.overlayImage = null;
    }
}
