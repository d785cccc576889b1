/*
 * Base type for drawable squares and pieces; each subclass paints itself at the given pixel
 * coordinates.
 */
package javaapplication1;

import java.awt.Graphics;

public abstract class SpelElement {

    public abstract void teken(Graphics g, int coorX, int coorY);
}
