package javaapplication1;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Hoofdvenster: het veld, met daaronder de knoppen voor pauze, herstart en skin.
 */
public class Scherm extends JFrame {

    private final Veld veld = new Veld();

    public Scherm() {
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setResizable(false);

        // Alleen het veld mag de focus hebben, zodat de pijltjestoetsen altijd bij de speler komen.
        veld.setFocusable(true);
        veld.setPreferredSize(new Dimension(500, 500));

        JButton pauze = new JButton("Pauze");
        pauze.setFocusable(false);
        pauze.addActionListener(e -> veld.stop());

        JButton herstart = new JButton("Herstart");
        herstart.setFocusable(false);
        herstart.addActionListener(e -> veld.herstart());

        // De index is het skinnumber dat Speler.teken en Vijand.teken lezen.
        JComboBox<String> skin = new JComboBox<>(new String[]{"Standaard", "Pikachu", "Mario"});
        skin.setFocusable(false);
        skin.addActionListener(e -> {
            Veld.skinnumber = skin.getSelectedIndex();
            veld.repaint();
        });

        JPanel knoppen = new JPanel();
        knoppen.add(pauze);
        knoppen.add(herstart);
        knoppen.add(skin);

        add(veld, BorderLayout.CENTER);
        add(knoppen, BorderLayout.SOUTH);
        pack();

        // tekenveld leest de speler en vijand die start() maakt, dus het spel start voor het eerste tekenen.
        veld.start();
    }
}
