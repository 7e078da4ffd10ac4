/*
 * Shows a small login form with login and password fields and one button, which is also the
 * default button so Enter triggers it. Empty input is rejected before the database is touched.
 * Otherwise the entered pair is compared against every user the users repository returns. On the
 * first exact match, that user's fields are handed to PrihlasenyUzivatel.GetPrihlasenehoUzivatele,
 * a HlavniView is opened and this window is disposed. When nothing matches, an error message is
 * shown and the form stays open.
 */
package Pelvofen;

import DorsaBex.PrihlasenyUzivatel;
import DorsaBex.Repositare.UzivateleRepository;

import Modely.UzivateleModel;

import java.awt.GridLayout;
import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Přihlašovací okno. Po úspěšném přihlášení otevře hlavní okno pro přihlášeného uživatele a zavře se.
 */
public class LoginView extends JFrame {

    JTextField txtLogin = new JTextField(15);
    JPasswordField txtHeslo = new JPasswordField(15);
    JButton btnPrihlasit = new JButton("Přihlásit");
    HlavniView hlavniView;

    public LoginView() throws SQLException, IOException {
        setTitle("Přihlášení");
        // Closing this window exits the whole application instead of just hiding the frame.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Three rows of two cells: two label/field pairs, then an empty label so the button lands
        // in the right-hand column.
        JPanel panel = new JPanel(new GridLayout(3, 2, 5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(new JLabel("Login:"));
        panel.add(txtLogin);
        panel.add(new JLabel("Heslo:"));
        panel.add(txtHeslo);
        panel.add(new JLabel());
        panel.add(btnPrihlasit);
        btnPrihlasit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrihlasitActionPerformed(evt);
            }
        });
        // Pressing Enter in either field fires btnPrihlasit as if it were clicked.
        getRootPane().setDefaultButton(btnPrihlasit);
        add(panel);
        pack();
        setLocationRelativeTo(null);
    }

    private void btnPrihlasitActionPerformed(java.awt.event.ActionEvent evt) {
        String login = txtLogin.getText();
        // getPassword returns a char array, so it is wrapped in a String for the equals comparison
        // below.
        String heslo = new String(txtHeslo.getPassword());
        if (login.isEmpty() || heslo.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Vyplňte login i heslo.");
            return;
        }
        // A fresh repository reads the full user list on every attempt. Login and password must
        // both match exactly, including case.
        for (UzivateleModel u : new UzivateleRepository().GetAll()) {
            if (login.equals(u.getLogin()) && heslo.equals(u.getHeslo())) {
                // The matched user is stored before HlavniView is constructed.
                PrihlasenyUzivatel.GetPrihlasenehoUzivatele(u.getIdUzivatele(), u.getLogin(), u.getHeslo(), u.getJmeno(),
                        u.getPrijmeni(), u.getEmail(), u.getTelefon(), u.getIdRole());
                try {
                    hlavniView = new HlavniView();
                    hlavniView.SetPrihlasenyUzivatel(true);
                    hlavniView.setVisible(true);
                    // The login window is disposed only after the main window was built and shown.
                    // If HlavniView throws, the error is logged and this window stays open.
                    dispose();
                } catch (SQLException ex) {
                    Logger.getLogger(LoginView.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(LoginView.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Returns even when opening the main window failed, so the error message below
                // appears only when no user matched.
                return;
            }
        }
        JOptionPane.showMessageDialog(this, "Špatný login nebo heslo.");
    }
}
