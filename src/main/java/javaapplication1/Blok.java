/*
 * Draws a block square by painting its image with the top-left corner at the given pixel position.
 */
package javaapplication1;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class Blok extends SpelElement{
    

    @Override
    public void teken(Graphics g, int coorX, int coorY)
    {
        g.drawImage(new ImageIcon(getClass().getResource("/image/VuurBlok.jpg")).getImage(), coorX, coorY, null);
    }
}
