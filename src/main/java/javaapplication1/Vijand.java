/*
 * Moves the enemy one square per tick along the shortest white path toward the player, or at
 * random when the player is out of reach. Veld calls bepaalBesteZet from the player's square, then
 * doeBesteZet, then reset from the same square. The distances live in each square's
 * kortsteRouteVolger, where 100 means unreached. doeBesteZet sets doelBereikt when it steps onto
 * the player, and checkZitVast sets zitVast when no white neighbour remains.
 */
package javaapplication1;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class Vijand extends SpelElement {

    private final Vakje.Buren Beneden = Vakje.Buren.BENEDEN;
    private final Vakje.Buren Boven = Vakje.Buren.BOVEN;
    private final Vakje.Buren Links = Vakje.Buren.LINKS;
    private final Vakje.Buren Rechts = Vakje.Buren.RECHTS;
    private Vakje huidigVakje;
    public boolean doelBereikt = false;
    public boolean zitVast = false;

    Vakje.Buren[] alleBuren = {Beneden, Boven, Links, Rechts};

    public Vijand(Vakje vakje) {
        this.huidigVakje = vakje;
    }

    /**
     * Returns false at the first white neighbour; zitVast is set only when none is found.
     */
    public boolean checkZitVast() {
        for (int i = 0; i < 4; i++) {
            if (huidigVakje.burenMap.get(alleBuren[i]) != null && huidigVakje.burenMap.get(alleBuren[i]).type == Vakje.SpelElementType.WIT) {
                return false;
            }
        }
        zitVast = true;
        return true;
    }

    /**
     * Labels squares depth-first, giving the start tellerAfstand and each white neighbour one
     * more. The start is the player's square, so the enemy's own VIJAND square gets no label, and
     * doeBesteZet reads its neighbours instead.
     */
    public void bepaalBesteZet(Vakje vak, int tellerAfstand) {
        vak.kortsteRouteVolger = tellerAfstand;
        // Labels stop at 30, so when the player is more than 31 steps away every enemy neighbour
        // stays at 100.
        if (tellerAfstand < 30) {
            if (vak.burenMap.get(Beneden) != null) {
                if (vak.burenMap.get(Beneden).type == Vakje.SpelElementType.WIT) {
                    // Enters again any square whose label is above the current count. A label of 7
                    // from a long first path is lowered to 3 when a path with count 2 reaches that
                    // square.
                    if (vak.burenMap.get(Beneden).kortsteRouteVolger > tellerAfstand) {
                        bepaalBesteZet(vak.burenMap.get(Beneden), tellerAfstand + 1);
                    }
                }
            }
            if (vak.burenMap.get(Boven) != null) {
                if (vak.burenMap.get(Boven).type == Vakje.SpelElementType.WIT) {
                    if (vak.burenMap.get(Boven).kortsteRouteVolger > tellerAfstand) {
                        bepaalBesteZet(vak.burenMap.get(Boven), tellerAfstand + 1);
                    }
                }
            }
            if (vak.burenMap.get(Links) != null) {
                if (vak.burenMap.get(Links).type == Vakje.SpelElementType.WIT) {
                    if (vak.burenMap.get(Links).kortsteRouteVolger > tellerAfstand) {
                        bepaalBesteZet(vak.burenMap.get(Links), tellerAfstand + 1);
                    }
                }
            }
            if (vak.burenMap.get(Rechts) != null) {
                if (vak.burenMap.get(Rechts).type == Vakje.SpelElementType.WIT) {
                    if (vak.burenMap.get(Rechts).kortsteRouteVolger > tellerAfstand) {
                        bepaalBesteZet(vak.burenMap.get(Rechts), tellerAfstand + 1);
                    }
                }
            }
        }
    }

    /**
     * Follows every neighbour not yet at 100, whatever its type, so it also clears the square the
     * enemy has just moved onto.
     */
    public void reset(Vakje vak) {
        vak.kortsteRouteVolger = 100;
        if (vak.burenMap.get(Beneden) != null) {
            if (vak.burenMap.get(Beneden).kortsteRouteVolger != 100) {
                reset(vak.burenMap.get(Beneden));
            }
        }
        if (vak.burenMap.get(Boven) != null) {
            if (vak.burenMap.get(Boven).kortsteRouteVolger != 100) {
                reset(vak.burenMap.get(Boven));
            }
        }
        if (vak.burenMap.get(Links) != null) {
            if (vak.burenMap.get(Links).kortsteRouteVolger != 100) {
                reset(vak.burenMap.get(Links));
            }
        }
        if (vak.burenMap.get(Rechts) != null) {
            if (vak.burenMap.get(Rechts).kortsteRouteVolger != 100) {
                reset(vak.burenMap.get(Rechts));
            }
        }

    }

    public void doeBesteZet() {
        Vakje.Buren richting = null;
        //Cheke of Speler in range is.
        int laagste = 100;
        for (int i = 0; i < 4; i++) {
            if (huidigVakje.burenMap.get(alleBuren[i]) != null) {
                // Picks the smallest label, with ties going to the earlier entry in alleBuren.
                // With BENEDEN 100, BOVEN 4 and RECHTS 2, RECHTS wins; if all neighbours are at
                // 100, richting stays null.
                if (laagste > huidigVakje.burenMap.get(alleBuren[i]).kortsteRouteVolger) {
                    laagste = huidigVakje.burenMap.get(alleBuren[i]).kortsteRouteVolger;
                    richting = alleBuren[i];
                }
            }
        }
        // A label of 0 is the player's square, and the code below still moves the enemy onto it.
        // Otherwise, with no white neighbour, the enemy stays where it is.
        if (laagste == 0) {
            doelBereikt = true;
        } else if (checkZitVast()) {
            return;
        }
        // richting is null only when no neighbour had a label. EnumMap.get(null) returns null, so
        // a random white neighbour is chosen; checkZitVast has just shown that one exists.
        if (huidigVakje.burenMap.get(richting) == null) {
            richting = bepaalRandomRichting();
        }

        huidigVakje.type = Vakje.SpelElementType.WIT;
        huidigVakje.burenMap.get(richting).type = Vakje.SpelElementType.VIJAND;
        huidigVakje = huidigVakje.burenMap.get(richting);
    }

    public Vakje.Buren bepaalRandomRichting() {
        Vakje.Buren richting;

        do {
            // Math.random() times 4 gives an index from 0 to 3. The loop retries until that
            // neighbour exists and is white.
            richting = Vakje.Buren.values()[(int) (Math.random() * Vakje.Buren.values().length)];
        } while (huidigVakje.burenMap.get(richting) == null || huidigVakje.burenMap.get(richting).type != Vakje.SpelElementType.WIT);

        return richting;
    }

    @Override
    public void teken(Graphics g, int coorX, int coorY)
    {
        // skinnumber values other than 0, 1 and 2 draw nothing.
        if (Veld.skinnumber == 0) {
            g.drawImage(new ImageIcon(getClass().getResource("/image/Vijand.jpg")).getImage(), coorX, coorY, null);
        }
        if (Veld.skinnumber == 1) {
                   g.drawImage(new ImageIcon(getClass().getResource("/image/Gengar.png")).getImage(), coorX, coorY, null);
        }
        if (Veld.skinnumber == 2) {
                   g.drawImage(new ImageIcon(getClass().getResource("/image/Untitled.png")).getImage(), coorX, coorY, null);
        }
    }

}
