/*
 * Moves the player across the board in response to arrow keys and pushes rows of boxes. keyPressed
 * looks up the neighbour in the pressed direction and stores it in volgendVakje. When that
 * neighbour is white it calls switchbType, and when it holds a box it calls duwDoos; any other
 * type leaves the board unchanged. A move rewrites the type fields of the squares and repoints
 * huidigVakje, which Veld reads as the start of the enemy's route search.
 */
package javaapplication1;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EnumMap;

import javax.swing.ImageIcon;

public class Speler extends SpelElement implements KeyListener {
    public Vakje huidigVakje;
    private Vakje volgendVakje;

    private final Vakje.SpelElementType Doos = Vakje.SpelElementType.DOOS;
    private final Vakje.SpelElementType Wit = Vakje.SpelElementType.WIT;
    private final Vakje.SpelElementType Speler = Vakje.SpelElementType.SPELER;
    
    
    public Speler(Vakje vakje) {
        this.huidigVakje = vakje;
    }

    /**
     * Exchanges the neighbour maps of the current and next square, so volgendVakje must be set
     * first. The squares around them still link to the same two square objects.
     */
    public void switchbBuren() {
        EnumMap<Vakje.Buren, Vakje> burenMapTemp = this.huidigVakje.burenMap;
        this.huidigVakje.burenMap = volgendVakje.burenMap;
        this.volgendVakje.burenMap = burenMapTemp;
    }

    /**
     * Both types are swapped before huidigVakje moves, because both reads go through it. A current
     * SPELER and a next WIT become WIT and SPELER, and then the reference follows to the next
     * square.
     */
    public void switchbType() {
        Vakje.SpelElementType typeTemp = this.huidigVakje.type;
        this.huidigVakje.type = volgendVakje.type;
        this.volgendVakje.type = typeTemp;
        this.huidigVakje = volgendVakje;
    }

    // Schuift de rij dozen in de gegeven richting op als er een leeg vakje achter zit.
    public void duwDoos(Vakje.Buren richting) {
        // volgendVakje must already hold this same neighbour, since it becomes the player's
        // square; keyPressed sets it and checks it for null.
        Vakje volgendVakjeTemp = huidigVakje.burenMap.get(richting);
        Boolean stopTellen = false;
        Boolean kanNietDuwen = false;
        // Walks over consecutive boxes. A row of player, box, box, white ends as white, player,
        // box, box. Reaching the edge, or any square that is neither white nor a box, leaves every
        // square as it was.
        while (!stopTellen && !kanNietDuwen) {
            if (volgendVakjeTemp.type == Doos) {
                if (volgendVakjeTemp.burenMap.get(richting) != null) {
                    volgendVakjeTemp = volgendVakjeTemp.burenMap.get(richting);
                } else {
                    kanNietDuwen = true;
                }
            } else if (volgendVakjeTemp.type == Wit) {
                huidigVakje.type = Wit;
                this.volgendVakje.type = Speler;
                volgendVakjeTemp.type = Doos;
                stopTellen = true;
            } else {
                kanNietDuwen = true;
            }
        }
        // The types were already set inside the loop. This block also moves huidigVakje; without
        // that step the player would stay on the old square.
        if (!kanNietDuwen) {
            huidigVakje.type = Wit;
            this.volgendVakje.type = Speler;
            volgendVakjeTemp.type = Doos;
            huidigVakje = volgendVakje;
        }
    }
    
    

    @Override
    public void teken(Graphics g, int coorX, int coorY)
    {
        // Veld.skinnumber picks the image from 0, 1 or 2; any other value draws nothing.
        if (Veld.skinnumber == 0){
        g.drawImage(new ImageIcon(getClass().getResource("/image/Speler.jpg")).getImage(), coorX, coorY, null);
        }
        if (Veld.skinnumber == 1){
        g.drawImage(new ImageIcon(getClass().getResource("/image/Pikachu.png")).getImage(), coorX, coorY, null);
        }
        if (Veld.skinnumber == 2){
        g.drawImage(new ImageIcon(getClass().getResource("/image/Mario.png")).getImage(), coorX, coorY, null);
            }
    }

    @Override
    public void keyTyped(KeyEvent e) {

    }

    @Override
    public void keyPressed(KeyEvent e) {
        // All four arrow keys work the same way. Edge squares have no entry for the outward
        // direction, so the null check keeps the player on the board.
        switch (e.getKeyCode()) {

            case KeyEvent.VK_UP:
                if (huidigVakje.burenMap.get(Vakje.Buren.BOVEN) != null) {
                    volgendVakje = huidigVakje.burenMap.get(Vakje.Buren.BOVEN);

                    if (volgendVakje.type == Wit) {
                        this.switchbType();
                    } else if (volgendVakje.type == Doos) {
                        this.duwDoos(Vakje.Buren.BOVEN);
                    }  

                }

                break;

            case KeyEvent.VK_DOWN:
                if (huidigVakje.burenMap.get(Vakje.Buren.BENEDEN) != null) {
                    volgendVakje = huidigVakje.burenMap.get(Vakje.Buren.BENEDEN);
                        if (volgendVakje.type == Wit) {
                            this.switchbType();
                        } else if (volgendVakje.type == Doos) {
                            this.duwDoos(Vakje.Buren.BENEDEN);
                        } 

                }

                break;

            case KeyEvent.VK_LEFT:
                if (huidigVakje.burenMap.get(Vakje.Buren.LINKS) != null) {
                    volgendVakje = huidigVakje.burenMap.get(Vakje.Buren.LINKS);
                    if (volgendVakje.type == Wit) {
                        this.switchbType();
                    } else if (volgendVakje.type == Doos) {
                        this.duwDoos(Vakje.Buren.LINKS);
                    } 

                }

                break;

            case KeyEvent.VK_RIGHT:
                if (huidigVakje.burenMap.get(Vakje.Buren.RECHTS) != null) {

                    volgendVakje = huidigVakje.burenMap.get(Vakje.Buren.RECHTS);
                    if (volgendVakje.type == Wit) {
                        this.switchbType();
                    } else if (volgendVakje.type == Doos) {
                        this.duwDoos(Vakje.Buren.RECHTS);
                    }

                }
                break;

        }

    }

    @Override
    public void keyReleased(KeyEvent e) {

    }
}
