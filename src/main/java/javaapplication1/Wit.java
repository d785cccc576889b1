/*
 * Draws an empty white square, reloading its image from the classpath each time it is painted.
 */
package javaapplication1;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class Wit extends SpelElement{

    public Wit() {
    }

    @Override
    public void teken(Graphics g, int coorX, int coorY)
    {
        
        g.drawImage(new ImageIcon(getClass().getResource("/image/Vakje.jpg")).getImage(), coorX, coorY, null);
        
    }
}
