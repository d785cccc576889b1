/*
 * Draws a box square, loading its image from the classpath on every call.
 */
package javaapplication1;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class Doos extends SpelElement {

    @Override
    public void teken(Graphics g, int coorX, int coorY)
    {
        g.drawImage(new ImageIcon(getClass().getResource("/image/Doos.jpg")).getImage(), coorX, coorY, null);
    }

}
