/*
 * Welcome panel with one centred bold heading in a 20-point font that fills the whole panel; it
 * loads no data and has no actions.
 */
package Pelvofen;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Přivítací panel.
 */
public class VitejteView extends JPanel {

    public VitejteView() {
        setLayout(new BorderLayout());
        JLabel lblVitejte = new JLabel("Vítejte v systému pro přepravní společnosti", SwingConstants.CENTER);
        lblVitejte.setFont(new Font("Tahoma", Font.BOLD, 20));
        add(lblVitejte, BorderLayout.CENTER);
    }
}
