/**
 * One piece on the board. type and orientation follow khet.md: 0 Pharaoh, 1 Djed, 2 Obelisk,
 * 3 Pyramid, 5 Sphinx, 6 Obelisk pair; orientation 0 to 3 points up, right, down or left. owner 0
 * plays from the bottom rows, owner 1 from the top.
 */
public class Piece {

    public int type;
    public int orientation;
    /**
     * row and col are public and changed in place, so the piece carries its own board position.
     */
    public int row;
    public int col;
    public int owner;

    /**
     * Stores the values as given with no range check, so callers must pass the codes listed above.
     */
    public Piece(int type, int orientation, int row, int col, int owner) {
        this.type = type;
        this.orientation = orientation;
        this.row = row;
        this.col = col;
        this.owner = owner;
    }
}
