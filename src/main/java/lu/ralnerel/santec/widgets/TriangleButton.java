package lu.ralnerel.santec.widgets;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Title: Triangle Button<p>Description: A toggle button showing a small
 * triangle beside its label, pointing right while the button is closed (not
 * selected) and down while it is open (selected).</p>
 */
public class TriangleButton
        extends JToggleButton {
    // Side of the square the triangle is drawn in (pixels)
    private static final int c_TriangleSize = 9;

    /**
     * Creates a closed toggle button with the specified label.
     *
     * @param p_Label The button's text.
     */
    public TriangleButton(String p_Label) {
        super(p_Label);
        // The triangle is drawn by the icon, which follows the selected state
        setIcon(new TriangleIcon());
    }

    /**
     * The triangle of a TriangleButton, drawn in the button's foreground colour.
     */
    private static class TriangleIcon
            implements Icon {
        /**
         * Draws the triangle, pointing down if the button is selected and right
         * otherwise.
         *
         * @param p_Component The button the icon is drawn on.
         * @param p_Graphics The graphics context to draw in.
         * @param p_X The left edge of the icon.
         * @param p_Y The top edge of the icon.
         */
        public void paintIcon(Component p_Component,
                              Graphics p_Graphics,
                              int p_X,
                              int p_Y) {
            Polygon l_Triangle = new Polygon();
            // The polygon is rebuilt from the selected state at every paint, so toggling needs no
            // other code to turn the triangle. The cast requires the icon to sit on an
            // AbstractButton.
            if (((AbstractButton) p_Component).isSelected()) {
                // Open: pointing down
                l_Triangle.addPoint(p_X, p_Y);
                l_Triangle.addPoint(p_X + c_TriangleSize, p_Y);
                // 9 / 2 is 4 in integer arithmetic, so the tip sits at x + 4 of a 9 pixel wide
                // base, half a pixel left of centre.
                l_Triangle.addPoint(p_X + c_TriangleSize / 2, p_Y + c_TriangleSize);
            } else {
                // Closed: pointing right
                l_Triangle.addPoint(p_X, p_Y);
                // Tip at (x + 9, y + 4), the same integer half as the down-pointing tip.
                l_Triangle.addPoint(p_X + c_TriangleSize, p_Y + c_TriangleSize / 2);
                l_Triangle.addPoint(p_X, p_Y + c_TriangleSize);
            }
            // Fill it in the button's text colour
            p_Graphics.setColor(p_Component.getForeground());
            p_Graphics.fillPolygon(l_Triangle);
        }

        /**
         * Returns the icon's width.
         *
         * @return The side of the triangle's square.
         */
        public int getIconWidth() {
            // Width and height must match the square the points are drawn in, or layout reserves
            // the wrong space beside the label.
            return c_TriangleSize;
        }

        /**
         * Returns the icon's height.
         *
         * @return The side of the triangle's square.
         */
        public int getIconHeight() {
            return c_TriangleSize;
        }
    }
}
