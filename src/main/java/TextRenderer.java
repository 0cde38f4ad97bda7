/*
 * Keeps two MIDP fonts, each with a colour, and draws single strings or wrapped blocks in the font
 * that setFont last chose. loadFont must run for a font index before setFont picks it, because
 * stringWidth, wrap and drawString all read fonts[currentFont], and an unloaded slot is null
 * there. drawText wraps through wrap, stacks the lines a font height plus a line gap apart, and
 * hands each line to drawString, which reworks the anchor before passing it to Graphics.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text in font 0 (plain, white) or font 1 (bold, yellow) with MIDP's own fonts. Anchors
 * are MIDP's; VCENTER (2), which Graphics.drawString refuses, is handled here, and an anchor
 * without a vertical or horizontal part is taken as TOP or LEFT.
 */
public class TextRenderer {

    /**
     * Indexes fonts, colors and the size arrays on every later call; it stays 0 until setFont.
     */
    public static int currentFont;
    public static int[] fontHeights = new int[2];
    public static int[] lineGaps = new int[2];
    /**
     * Width of a wide character, used to keep labels clear of a sprite.
     */
    public static int[] charWidths = new int[2];
    private static Font[] fonts = new Font[2];
    private static final int[] colors = {16777215, 16769136};

    public static void loadFont(int font) {
        fonts[font] = Font.getFont(Font.FACE_PROPORTIONAL, font == 1 ? Font.STYLE_BOLD : Font.STYLE_PLAIN, Font.SIZE_SMALL);
        fontHeights[font] = fonts[font].getHeight();
        // A fixed 2 pixels between lines, whatever the font's height.
        lineGaps[font] = 2;
        // 'M' is taken as the wide character.
        charWidths[font] = fonts[font].charWidth('M');
    }

    public static void setFont(int font) {
        currentFont = font;
    }

    public static int stringWidth(String text) {
        return fonts[currentFont].stringWidth(text);
    }

    public static void drawString(Graphics graphics, String text, int x, int y, int anchor) {
        if ((anchor & Graphics.VCENTER) != 0) {
            // The string's top goes half a font height above y: with a height of 13, a string at y
            // 100 is drawn from y 94 with TOP.
            y -= fontHeights[currentFont] >> 1;
            anchor = anchor & ~Graphics.VCENTER | Graphics.TOP;
        }
        // MIDP rejects an anchor that has only one of its two parts, so a missing part is filled
        // in here.
        if ((anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE)) == 0) {
            anchor |= Graphics.TOP;
        }
        if ((anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) == 0) {
            anchor |= Graphics.LEFT;
        }
        graphics.setFont(fonts[currentFont]);
        // The colour stays set on graphics after the call.
        graphics.setColor(colors[currentFont]);
        graphics.drawString(text, x, y, anchor);
    }

    /**
     * Wraps text at spaces to lines no wider than w and draws them in the box x, y, w, h: at its
     * top with TOP, at its bottom with BOTTOM, else centred; each line left, right or centred by
     * the horizontal part of anchor. Text taller than the box starts at the box's top.
     */
    public static void drawText(Graphics graphics, String text, int x, int y, int w, int h, int anchor) {
        Vector lines = wrap(text, w);
        int pitch = fontHeights[currentFont] + lineGaps[currentFont];
        // The last line has no gap below it: three lines of height 12 with gap 2 take 3 x 14 - 2 =
        // 40 pixels.
        int height = lines.size() * pitch - lineGaps[currentFont];
        if ((anchor & Graphics.BOTTOM) != 0 && height < h) {
            y += h - height;
        } else if ((anchor & Graphics.TOP) == 0 && height < h) {
            // The subtraction binds before the shift, so a 40-pixel block in a 60-pixel box starts
            // 10 below y. When neither branch is taken the block starts at y, as for TOP.
            y += h - height >> 1;
        }
        int lineX = (anchor & Graphics.HCENTER) != 0 ? x + (w >> 1) : ((anchor & Graphics.RIGHT) != 0 ? x + w : x);
        // Each line is drawn with TOP, since the block's vertical place is already in y.
        int lineAnchor = (anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) | Graphics.TOP;
        for (int i = 0; i < lines.size(); ++i) {
            drawString(graphics, (String) lines.elementAt(i), lineX, y + i * pitch, lineAnchor);
        }
    }

    /**
     * Splits text into lines of at most width pixels; a word wider than that gets a line of its
     * own.
     */
    public static Vector wrap(String text, int width) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int start = 0;
        // The <= lets the word after the last space be taken. Empty text still yields one empty
        // line, and two spaces together give an empty word that adds a second space.
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            // Breaks before a word only when the line already holds something, counting the width
            // of the joining space.
            if (line.length() > 0 && stringWidth(line.toString()) + stringWidth(word) + fonts[currentFont].charWidth(' ') > width) {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
            start = end + 1;
        }
        // The line being built is always added, so the result is never empty.
        lines.addElement(line.toString());
        return lines;
    }
}
