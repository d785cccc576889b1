/*
 * Tests play the game through a real Scherm built on the Swing event thread. open locates the Veld
 * inside the window, and leg rewrites the 10x10 board and the player and enemy positions through
 * reflection on private fields. tik runs one timer step by hand, and rij reads a board row back as
 * a string. Keys go straight to the field's key listeners, and buttons are found by their text and
 * clicked. sluit stops both timers, disposes the window and resets the static skin number so the
 * next test starts clean.
 */
package javaapplication1;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Speelt het spel via het Scherm, zoals Spelen.main het opent. Elke test loopt op de event-thread,
 * zodat de timers van het veld er niet tussendoor komen.
 */
class SpelTest {

    /**
     * Set by open; sluit uses both fields, so every test must call open before it finishes.
     */
    private Scherm scherm;
    private Veld veld;

    /**
     * Unlike Runnable, a step may throw checked exceptions, such as those from reflection.
     */
    interface Stap {
        void doe() throws Exception;
    }

    /**
     * Runs the step synchronously on the event thread. invokeAndWait wraps whatever the step
     * throws in InvocationTargetException, so rethrowing the cause lets an AssertionError reach
     * JUnit as itself, while a checked exception arrives wrapped in the RuntimeException built
     * below.
     */
    private static void opEdt(Stap stap) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    stap.doe();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private void open() {
        scherm = new Scherm();
        // The Veld is nested inside the content pane, so it is found by a depth-first search
        // rather than by a fixed path.
        veld = (Veld) zoek(scherm.getContentPane(), c -> c instanceof Veld);
    }

    @AfterEach
    void sluit() throws Throwable {
        opEdt(() -> {
            // Both timers must stop before dispose, or they would keep firing against a closed
            // window. skinnumber is static and shared by every Veld, so it is reset to the default
            // 0 here.
            veld.timer.stop();
            veld.timer2.stop();
            scherm.dispose();
            Veld.skinnumber = 0;
        });
    }

    /**
     * Depth-first and pre-order: a component is tested before its children, and the first match
     * wins. Returns null when nothing matches.
     */
    private static Component zoek(Container bak, Predicate<Component> past) {
        for (Component c : bak.getComponents()) {
            if (past.test(c)) {
                return c;
            }
            Component dieper = c instanceof Container ? zoek((Container) c, past) : null;
            if (dieper != null) {
                return dieper;
            }
        }
        return null;
    }

    private void klik(String tekst) {
        ((JButton) zoek(scherm.getContentPane(), c -> c instanceof JButton && tekst.equals(((JButton) c).getText()))).doClick();
    }

    private void druk(int toets) {
        // The event has time 0 and no modifiers. Calling the listeners directly skips focus
        // handling, so keys arrive even while the window is not visible.
        KeyEvent e = new KeyEvent(veld, KeyEvent.KEY_PRESSED, 0, 0, toets, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : veld.getKeyListeners()) {
            l.keyPressed(e);
        }
    }

    /**
     * getDeclaredField only searches the object's own runtime class, not its superclasses.
     */
    private static Object lees(Object o, String naam) throws Exception {
        Field f = o.getClass().getDeclaredField(naam);
        f.setAccessible(true);
        return f.get(o);
    }

    private Vakje[][] veldb() throws Exception {
        return (Vakje[][]) lees(veld, "veldb");
    }

    private Speler speler() throws Exception {
        return (Speler) lees(veld, "speler");
    }

    private Vijand vijand() throws Exception {
        return (Vijand) lees(veld, "vijand");
    }

    /**
     * The position of each character equals the ordinal of its type ('.' 0, 'S' 1, 'V' 2, 'D' 3,
     * 'B' 4). Any other character gives index -1 and fails in leg.
     */
    private static final String SOORTEN = ".SVDB"; // in de volgorde van Vakje.SpelElementType

    /**
     * Legt rijen van boven af neer: '.' leeg, 'S' speler, 'V' vijand, 'D' doos, 'B' blok. Wat
     * niet gegeven is, wordt leeg.
     */
    private void leg(String... rijen) throws Exception {
        Vakje[][] veldb = veldb();
        // veldb is indexed [column][row]. For example, leg("S.B", ".V") puts the player in
        // veldb[0][0], a block in veldb[2][0] and the enemy in veldb[1][1]. All 100 cells are
        // rewritten, so the old start corners are cleared.
        for (int j = 0; j < 10; j++) {
            for (int i = 0; i < 10; i++) {
                char c = j < rijen.length && i < rijen[j].length() ? rijen[j].charAt(i) : '.';
                veldb[i][j].type = Vakje.SpelElementType.values()[SOORTEN.indexOf(c)];
                // The player's position pointer must match the cell type, or moves would start
                // from the old corner.
                if (c == 'S') {
                    speler().huidigVakje = veldb[i][j];
                }
                if (c == 'V') {
                    // The enemy's huidigVakje is private, unlike the player's, so it is set by
                    // reflection.
                    Field f = Vijand.class.getDeclaredField("huidigVakje");
                    f.setAccessible(true);
                    f.set(vijand(), veldb[i][j]);
                }
            }
        }
    }

    /**
     * Inverse of leg for one row: each cell's type ordinal maps back to its character.
     */
    private String rij(int j) throws Exception {
        Vakje[][] veldb = veldb();
        StringBuilder rij = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            rij.append(SOORTEN.charAt(veldb[i][j].type.ordinal()));
        }
        return rij.toString();
    }

    /**
     * One enemy step followed by a repaint, as the two timers would do it, but without waiting for
     * them. The listeners accept a null event.
     */
    private void tik() {
        veld.comzet.actionPerformed(null);
        veld.repaint.actionPerformed(null);
    }

    /** Tekent het veld in een beeld en vergelijkt de pixel op x, y met de kleur van het plaatje. */
    private void assertBeeld(String plaatje, int x, int y) throws Exception {
        // 500 by 500 matches the field's preferred size, so pixel coordinates fit the board.
        BufferedImage beeld = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
        Graphics g = beeld.getGraphics();
        veld.tekenveld(g);
        g.dispose();
        // The expected colour is the reference picture's pixel at 10,10. Each channel may differ
        // by at most 4 from the rendered pixel.
        int verwacht = ImageIO.read(getClass().getResource("/image/" + plaatje)).getRGB(10, 10);
        int echt = beeld.getRGB(x, y);
        // Shifts 0, 8 and 16 select blue, green and red.
        for (int schuif = 0; schuif <= 16; schuif += 8) {
            int verschil = ((verwacht >> schuif) & 0xff) - ((echt >> schuif) & 0xff);
            assertTrue(Math.abs(verschil) <= 4, plaatje + " verwacht op " + x + "," + y);
        }
    }

    /**
     * Start state: the player is in the top-left cell and the enemy in the bottom-right, checked
     * both as position pointers and as cell types.
     */
    private void assertHoeken() throws Exception {
        assertSame(veldb()[0][0], speler().huidigVakje);
        assertSame(veldb()[9][9], lees(vijand(), "huidigVakje"));
        assertEquals('S', rij(0).charAt(0));
        assertEquals('V', rij(9).charAt(9));
    }

    /**
     * Running means not paused and both timers active.
     */
    private void assertLopend() throws Exception {
        assertFalse((Boolean) lees(veld, "pauze"));
        assertTrue(veld.timer.isRunning() && veld.timer2.isRunning());
    }

    @Test
    void startMetSpelerLinksbovenEnVijandRechtsonder() throws Throwable {
        opEdt(() -> {
            open();
            assertHoeken();
            assertLopend();
            // Het veld is het enige onderdeel dat de focus kan krijgen.
            scherm.setVisible(true);
            // Being both the first and the last in focus traversal means no other component can
            // take focus.
            assertSame(veld, scherm.getFocusTraversalPolicy().getFirstComponent(scherm));
            assertSame(veld, scherm.getFocusTraversalPolicy().getLastComponent(scherm));
            assertTrue(veld.getWidth() >= 500 && veld.getHeight() >= 500);
        });
    }

    @Test
    void pijltjeGaatAlleenNaarLeegVakje() throws Throwable {
        opEdt(() -> {
            open();
            // Up from the top row stays put, right onto an empty cell moves, right onto the block
            // B is refused, and down onto the enemy is refused.
            leg("S.B",
                ".V");
            druk(KeyEvent.VK_UP);
            assertEquals("S.B.......", rij(0));
            druk(KeyEvent.VK_RIGHT);
            assertEquals(".SB.......", rij(0));
            druk(KeyEvent.VK_RIGHT);
            assertEquals(".SB.......", rij(0));
            druk(KeyEvent.VK_DOWN);
            assertEquals(".SB.......", rij(0));
            assertEquals(".V........", rij(1));
        });
    }

    @Test
    void duwtRijDozenAlleenNaarLeegVakje() throws Throwable {
        opEdt(() -> {
            open();
            // Two boxes shift one cell into the empty cell. A row ending at the right edge has no
            // room, and a block behind a box stops the push.
            leg("SDD.");
            druk(KeyEvent.VK_RIGHT);
            assertEquals(".SDD......", rij(0));
            leg("......SDDD");
            druk(KeyEvent.VK_RIGHT);
            assertEquals("......SDDD", rij(0));
            leg("SDB");
            druk(KeyEvent.VK_RIGHT);
            assertEquals("SDB.......", rij(0));
        });
    }

    @Test
    void vijandLooptKortsteRouteOfWillekeurigAlsErGeenIs() throws Throwable {
        opEdt(() -> {
            open();
            // Recht omlaag is vrij, maar de kortste weg naar de speler loopt rechtsom.
            leg("S",
                "BB",
                "V");
            // The enemy at column 0, row 2 steps right to column 1, because the path around the
            // blocks is the shortest. Afterwards every cell's kortsteRouteVolger is back to 100.
            tik();
            assertEquals(".V........", rij(2));
            assertEquals("..........", rij(3));
            for (Vakje[] kolom : veldb()) {
                for (Vakje vak : kolom) {
                    assertEquals(100, vak.kortsteRouteVolger);
                }
            }
            // Afgesloten van de speler kiest hij het enige vrije buurvakje.
            leg("S", "", "", "", "", "", "", "",
                "........BB",
                ".......B.V");
            tik();
            assertEquals(".......BV.", rij(9));
            assertLopend();
        });
    }

    @Test
    void vijandOpSpelerVerliest() throws Throwable {
        opEdt(() -> {
            open();
            // The enemy steps onto the player: doelBereikt is set, both timers stop, keys are
            // ignored and the losing picture fills the centre.
            leg("SV");
            tik();
            assertTrue(vijand().doelBereikt);
            assertEquals("V.........", rij(0));
            assertFalse(veld.timer.isRunning() || veld.timer2.isRunning());
            druk(KeyEvent.VK_RIGHT);
            assertEquals("V.........", rij(0));
            assertBeeld("Lose Render.png", 250, 250);
        });
    }

    @Test
    void ingeslotenVijandWint() throws Throwable {
        opEdt(() -> {
            open();
            // A box above and a block to the left trap the enemy at 9,9: zitVast is set, it stays,
            // and the winning picture is shown.
            leg("S", "", "", "", "", "", "", "",
                ".........D",
                "........BV");
            tik();
            assertTrue(vijand().zitVast);
            assertEquals("........BV", rij(9));
            assertFalse(veld.timer.isRunning() || veld.timer2.isRunning());
            assertBeeld("Win Render.png", 250, 250);
        });
    }

    @Test
    void pauzeStoptEnHervatHetzelfdeSpel() throws Throwable {
        opEdt(() -> {
            open();
            Speler speler = speler();
            leg("S.", "", "", "", "", "", "", "", "", ".........V");
            klik("Pauze");
            assertTrue((Boolean) lees(veld, "pauze"));
            assertFalse(veld.timer.isRunning() || veld.timer2.isRunning());
            druk(KeyEvent.VK_RIGHT);
            assertEquals("S.........", rij(0));
            assertBeeld("Pause Render.png", 250, 250);

            klik("Pauze");
            assertLopend();
            // Resuming keeps the same Speler object, so pause does not start a new game.
            assertSame(speler, speler());
            druk(KeyEvent.VK_RIGHT);
            assertEquals(".S........", rij(0));

            // Na het einde van het spel doet pauze niets meer.
            vijand().doelBereikt = true;
            klik("Pauze");
            assertFalse((Boolean) lees(veld, "pauze"));
        });
    }

    /**
     * After a restart the board is a new array and there is exactly one key listener, so restarts
     * do not stack listeners. The player can then move again.
     */
    private void assertNieuwSpel(Vakje oudeHoek) throws Exception {
        assertNotSame(oudeHoek, veldb()[0][0]);
        assertHoeken();
        assertFalse(vijand().doelBereikt);
        assertLopend();
        assertEquals(1, veld.getKeyListeners().length);
        leg("S.", "", "", "", "", "", "", "", "", ".........V");
        druk(KeyEvent.VK_RIGHT);
        assertEquals(".S........", rij(0));
    }

    @Test
    void herstartGeeftNieuwSpelOokVanuitPauzeEnNaHetEinde() throws Throwable {
        opEdt(() -> {
            open();
            // Restart is tried from a running game, from pause and after a loss.
            Vakje hoek = veldb()[0][0];
            klik("Herstart");
            assertNieuwSpel(hoek);

            hoek = veldb()[0][0];
            klik("Pauze");
            klik("Herstart");
            assertNieuwSpel(hoek);

            hoek = veldb()[0][0];
            leg("SV");
            tik();
            klik("Herstart");
            assertNieuwSpel(hoek);
        });
    }

    @Test
    void elkeSkinTekentEigenSpelerEnVijand() throws Throwable {
        opEdt(() -> {
            open();
            // Row index equals skin number. With 50-pixel cells, 25,25 is the centre of the
            // player's start cell and 475,475 the centre of the enemy's.
            String[][] plaatjes = {{"Speler.jpg", "Vijand.jpg"}, {"Pikachu.png", "Gengar.png"}, {"Mario.png", "Untitled.png"}};
            JComboBox<?> skin = (JComboBox<?>) zoek(scherm.getContentPane(), c -> c instanceof JComboBox);
            // Counts down so that the loop ends on the default skin 0.
            for (int nummer = 2; nummer >= 0; nummer--) {
                skin.setSelectedIndex(nummer);
                assertEquals(nummer, Veld.skinnumber);
                assertBeeld(plaatjes[nummer][0], 25, 25);
                assertBeeld(plaatjes[nummer][1], 475, 475);
            }
        });
    }
}
