/*
 * One board square: its content type, the step count used by the enemy's route search, and its
 * links to up to four neighbouring squares.
 */
package javaapplication1;

import java.util.EnumMap;

public class Vakje {
    
    public enum SpelElementType{WIT, SPELER, VIJAND, DOOS, BLOK}
    
    public enum Buren{LINKS, RECHTS, BOVEN, BENEDEN}
    
    public SpelElementType type = SpelElementType.WIT;
    public SpelElement element;
    
    protected int grootte = 50;
    /**
     * 100 marks a square the search has not reached; both the search and reset depend on this
     * value.
     */
    public int kortsteRouteVolger = 100;
    
    public  EnumMap<Buren, Vakje> burenMap = new EnumMap<>(Buren.class);
    
    public SpelElementType getType(){
        return type;
    }
    
    public void setSpelElementType(SpelElementType nieuwType){
        type = nieuwType;
    }
    
}
