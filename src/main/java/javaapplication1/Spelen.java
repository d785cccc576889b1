/*
 * Starts the game by creating the Scherm window and making it visible.
 */
package javaapplication1;

import java.awt.Frame;

public class Spelen extends Frame {

    public static void main(String[] args) {
        Scherm scherm = new Scherm();
        scherm.setVisible(true);
    }
}
