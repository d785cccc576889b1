/*
 * Labels the squares reachable from a start square with step counts, reads those counts around one
 * square, and clears them again. bepaalBesteZet writes the counts into each square's
 * kortsteRouteVolger, doeBesteZet looks at the four neighbours and sets doelBereikt when one holds
 * 0, and reset puts every labelled square back to 100. All three share the counts stored on the
 * squares themselves, so reset must run from the same start square before the next search.
 */
package javaapplication1;

public class AI extends Vakje{
    Vakje speler;

    private final Vakje.Buren Beneden = Buren.BENEDEN;
    private final Vakje.Buren Boven = Buren.BOVEN ;
    private final Vakje.Buren Links = Buren.LINKS;
    private final Vakje.Buren Rechts = Buren.RECHTS;
    public boolean doelBereikt = false;
    Buren[] alleBuren = {Beneden, Boven, Links, Rechts};
    
    public Buren bepaalZet(Vakje locatieSpeler){
        Buren richting = null;

        return richting;
    }

    /**
     * Works depth-first. The start square gets tellerAfstand, and each WIT neighbour is entered
     * with one more, so a start at 0 gives its white neighbours 1 and theirs 2.
     */
    public void bepaalBesteZet(Vakje vak, int tellerAfstand){
        vak.kortsteRouteVolger = tellerAfstand;
        // Counts stop spreading at 30, so squares farther away keep 100.
        if (tellerAfstand < 30){
            if (vak.burenMap.get(Beneden) != null){
                if (vak.burenMap.get(Beneden).type == SpelElementType.WIT){
                    // A square is entered again whenever its count is above the current one. A
                    // square first reached by a long path (7) drops to 3 when a path with count 2
                    // arrives.
                    if (vak.burenMap.get(Beneden).kortsteRouteVolger > tellerAfstand){
                        bepaalBesteZet(vak.burenMap.get(Beneden), tellerAfstand+1);
                    }
                }
            }
            if (vak.burenMap.get(Boven) != null){
                if (vak.burenMap.get(Boven).type == SpelElementType.WIT){
                    if (vak.burenMap.get(Boven).kortsteRouteVolger > tellerAfstand){
                        bepaalBesteZet(vak.burenMap.get(Boven), tellerAfstand+1);
                    }
                }
            }
            if (vak.burenMap.get(Links) != null){
                if (vak.burenMap.get(Links).type == SpelElementType.WIT){
                    if (vak.burenMap.get(Links).kortsteRouteVolger > tellerAfstand){
                        bepaalBesteZet(vak.burenMap.get(Links), tellerAfstand+1);
                    }
                }
            }
            if (vak.burenMap.get(Rechts) != null){
                if (vak.burenMap.get(Rechts).type == SpelElementType.WIT){
                    if (vak.burenMap.get(Rechts).kortsteRouteVolger > tellerAfstand){
                        bepaalBesteZet(vak.burenMap.get(Rechts), tellerAfstand+1);
                    }
                }
            }
        }
    }

    /**
     * Spreads through any neighbour whose count is not 100, whatever its type, and stops at
     * squares that are already back at 100.
     */
    public void reset(Vakje vak){
        vak.kortsteRouteVolger = 100;
        if (vak.burenMap.get(Beneden) != null){
            if (vak.burenMap.get(Beneden).kortsteRouteVolger != 100){
                reset(vak.burenMap.get(Beneden));
            }
        }
        if (vak.burenMap.get(Boven) != null){
            if (vak.burenMap.get(Boven).kortsteRouteVolger != 100){
                reset(vak.burenMap.get(Boven));
            }
        }
        if (vak.burenMap.get(Links) != null){
            if (vak.burenMap.get(Links).kortsteRouteVolger != 100){
                reset(vak.burenMap.get(Links));
            }
        }
        if (vak.burenMap.get(Rechts) != null){
            if (vak.burenMap.get(Rechts).kortsteRouteVolger != 100){
                reset(vak.burenMap.get(Rechts));
            }
        }

    }

    public void doeBesteZet(Vakje huidigVakje){
        Buren kortsteRoute = null;
        int laagste = 100;
        for (int i = 0; i < 4; i++) {
            if (huidigVakje.burenMap.get(alleBuren[i]) != null){
                // The comparison is strict, so on equal counts the earlier direction in alleBuren
                // wins, and neighbours still at 100 are never picked.
                if (laagste > huidigVakje.burenMap.get(alleBuren[i]).kortsteRouteVolger) {
                    laagste = huidigVakje.burenMap.get(alleBuren[i]).kortsteRouteVolger;
                    kortsteRoute = alleBuren[i];
                }
            }
        }
        if (laagste == 0){
            doelBereikt = true;
        }
    }
}
