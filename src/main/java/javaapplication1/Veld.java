/*
 * Holds the 10 by 10 board, runs the game clock and paints everything. The constructor fills the
 * board at random and links the neighbours. start puts the player and enemy in opposite corners,
 * attaches the player's key listener and starts two Swing timers: one moves the enemy each second
 * and one repaints every millisecond. The repaint timer ends the game on either enemy flag, stop
 * toggles the pause, and herstart builds a fresh board.
 */
package javaapplication1;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

public class Veld extends JPanel {

    /**
     * Field initializers run before this body, so veldb exists when veldbouw fills it. rits must
     * follow, because it links the newly made squares.
     */
    public Veld() {
        veldbouw();
        rits();
    }

    private final int veldGrootte = 10;
    private final int Grootte = 50;
    public static int skinnumber = 0;
    private Vakje[][] veldb = new Vakje[veldGrootte][veldGrootte];
    private int randomInt;
    private final int sec = 1000;
    private final int milisec = 1;

    Timer timer;
    Timer timer2;
    
    private boolean pauze = false;

    private Speler speler;
    private Vijand vijand;

    public void start() {
        // When resuming, stop calls this while pauze is still true, so the existing pieces and
        // their squares are kept.
        if (pauze == false) {
            
            speler = new Speler(veldb[0][0]);
            vijand = new Vijand(veldb[9][9]);
            
            
        }
        addKeyListener(speler);
        setVisible(true);
        requestFocus();
        
        // New timers are created on each call. Swing fires them on the event thread, which also
        // delivers key events, so a tick and a player move never interleave.
        timer = new Timer(sec, comzet);
        timer.start();
        timer2 = new javax.swing.Timer(milisec, repaint);
        timer2.start();
    }
    
    public void stop() {
        // Once the game is over, pausing does nothing, so the result overlay stays and the timers
        // stay stopped.
        if (!(vijand.doelBereikt || vijand.zitVast)) {
            if (pauze == false) {
                timer.stop();
                timer2.stop();
                removeKeyListener(speler);
                
                
                
                pauze = true;
            } else {
                // start must run before pauze is cleared; otherwise it would replace the pieces.
                start();
                pauze = false;
            }
            repaint();
            
        }
        
    }

    /**
     * Builds a new random board and new pieces at the fixed corners, then starts the timers again.
     * The old player's key listener is removed first, so only the new player takes the keys.
     */
    public void herstart() {
        if (pauze) {
            start();
            pauze = false;
        }
        // veldbouw replaces every square object, so the old pieces point at squares no longer on
        // the board. They are replaced once rits has linked the new squares.
        veldbouw();
        rits();
        
        removeKeyListener(speler);
        speler = new Speler(veldb[0][0]);
        vijand = new Vijand(veldb[9][9]);
        
        if (pauze) {
            timer.start();
            timer2.start();
            addKeyListener(speler);
            pauze = false;
        }
        
        addKeyListener(speler);
        requestFocus();
        requestFocus();
        timer.start();
        timer2.start();
    }
    
    //Tijd instelling          
    ActionListener comzet = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Keep this order: label distances from the player's square, move the enemy by those
            // labels, then clear them from the same square so the next tick starts from 100.
            vijand.bepaalBesteZet(speler.huidigVakje, 0);
            vijand.doeBesteZet();
            vijand.reset(speler.huidigVakje);
        }
    };

    //Repaint instelling          
    ActionListener repaint = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Both timers and the keys stop at game end. This frame still repaints so the result
            // image shows.
            if (vijand.doelBereikt || vijand.zitVast) {
                timer.stop();
                timer2.stop();
                removeKeyListener(speler);
            }
            repaint();
        }
    };

    /**
     * Square [i][j] is drawn at x = i*50 and y = j*50, so i is the column; veldb[9][9] lands at
     * pixel (450, 450).
     */
    public void tekenveld(Graphics g) {
        for (int i = 0; i < veldGrootte; i++) {
            for (int j = 0; j < veldGrootte; j++) {
                if (veldb[i][j] != null) {
                    if (veldb[i][j].type == Vakje.SpelElementType.WIT) {
                        new Wit().teken(g, i * Grootte, j * Grootte);
                    }
                    if (veldb[i][j].getType() == Vakje.SpelElementType.SPELER) {
                        speler.teken(g, i * Grootte, j * Grootte);
                    }
                    if (veldb[i][j].getType() == Vakje.SpelElementType.VIJAND) {
                        vijand.teken(g, i * Grootte, j * Grootte);
                    }
                    if (veldb[i][j].getType() == Vakje.SpelElementType.DOOS) {
                        new Doos().teken(g, i * Grootte, j * Grootte);
                    }
                    if (veldb[i][j].getType() == Vakje.SpelElementType.BLOK) {
                        new Blok().teken(g, i * Grootte, j * Grootte);
                    }
                }
            }
        }
        // The overlays are drawn after the board so they sit on top. The pause image shows only
        // while neither end flag is set.
        if (vijand.doelBereikt) {
                     g.drawImage(new ImageIcon(getClass().getResource("/image/Lose Render.png")).getImage(), 60, 200, null);
        }
        if (vijand.zitVast) {
                    g.drawImage(new ImageIcon(getClass().getResource("/image/Win Render.png")).getImage(), 60, 200, null);
        }
        if (pauze && !(vijand.zitVast || vijand.doelBereikt)) {
            g.drawImage(new ImageIcon(getClass().getResource("/image/Pause Render.png")).getImage(), 60, 200, null);
        }
    }

    public void veldbouw() {
        Random randomGenerator = new Random();

        for (int i = 0; i < veldGrootte; i++) {
            for (int j = 0; j < veldGrootte; j++) {
                // nextInt(20) gives 0 to 19. 0 makes a block (1 in 20), 1 to 4 a box (4 in 20) and
                // 5 to 19 a white square (15 in 20).
                randomInt = randomGenerator.nextInt(20);
                if (randomInt == 0) {
                    veldb[i][j] = new Vakje();
                    veldb[i][j].setSpelElementType(Vakje.SpelElementType.BLOK);
                }
                else if (randomInt > 0 && randomInt < 5) {
                    veldb[i][j] = new Vakje();
                    veldb[i][j].setSpelElementType(Vakje.SpelElementType.DOOS);
                }
                else {
                    veldb[i][j] = new Vakje();
                    veldb[i][j].setSpelElementType(Vakje.SpelElementType.WIT);
                }
            }
        }
        veldb[0][0].setSpelElementType(Vakje.SpelElementType.SPELER);
        veldb[9][9].setSpelElementType(Vakje.SpelElementType.VIJAND);
    }

    public void rits() {

        for (int i = 0; i < veldGrootte; i++) {
            for (int j = 0; j < veldGrootte; j++) {
                // Edge squares get no entry on their outward side, which is why lookups elsewhere
                // check for null. The literal 9 is the last index only while veldGrootte is 10.
                if (i != 0) {
                    veldb[i][j].burenMap.put(Vakje.Buren.LINKS, veldb[i - 1][j]);
                }
                if (j != 0) {
                    veldb[i][j].burenMap.put(Vakje.Buren.BOVEN, veldb[i][j - 1]);
                }
                if (i != 9) {
                    veldb[i][j].burenMap.put(Vakje.Buren.RECHTS, veldb[i + 1][j]);
                }
                if (j != 9) {
                    veldb[i][j].burenMap.put(Vakje.Buren.BENEDEN, veldb[i][j + 1]);
                }

            }
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        tekenveld(g);
    }

}
