/*
 * Works the user-management view and checks its results both in the users table and by logging in
 * through a new login window. A user added or edited here must log in with the password typed, and
 * the chosen role must limit the toolbar. Refused inputs must leave only the seeded admin.
 */
package Pelvofen;

import static org.junit.jupiter.api.Assertions.*;

import DorsaBex.Repositare.UzivateleRepository;

import Modely.UzivateleModel;

import org.junit.jupiter.api.Test;

class SpravaUzivateluViewTest extends Pomocnik {

    /**
     * Selects the first row whose column 0 equals the login, and fails the test when no row has
     * it.
     */
    private static void Vyber(SpravaUzivateluView v, String login) {
        for (int i = 0; i < v.tblUzivatele.getRowCount(); i++) {
            if (login.equals(v.tblUzivatele.getValueAt(i, 0))) {
                v.tblUzivatele.setRowSelectionInterval(i, i);
                return;
            }
        }
        fail("no row " + login);
    }

    @Test
    void addedUserLogsInWithTheRole() throws Exception {
        SpravaUzivateluView v = Pomocnik.Otevri("Správa uživatelů").spravaUzivateluView;
        v.txtLogin.setText("dispecer");
        v.txtHeslo.setText("tajne");
        v.txtJmeno.setText("Eva");
        v.txtPrijmeni.setText("Malá");
        // Role index 1 is shown as dispečer in column 5.
        v.cmbRole.setSelectedIndex(1);
        assertNull(Pomocnik.Klik(v.btnPridat));
        Vyber(v, "dispecer");
        assertEquals("dispečer", v.tblUzivatele.getValueAt(v.tblUzivatele.getSelectedRow(), 5));

        HlavniView hlavni = Pomocnik.Prihlas("dispecer", "tajne");
        assertNotNull(hlavni);
        // This role has the vehicles view disabled but may create orders.
        assertFalse(Pomocnik.Tlacitko(hlavni, "Správa automobilů").isEnabled());
        assertTrue(Pomocnik.Tlacitko(hlavni, "Nová objednávka").isEnabled());
    }

    @Test
    void editAndDeleteReachTheDatabase() throws Exception {
        HlavniView h = Pomocnik.Otevri("Správa uživatelů");
        SpravaUzivateluView v = h.spravaUzivateluView;
        // Inserted behind the view's back with role 2; switching views makes the table read the
        // users again.
        new UzivateleRepository().Add(new UzivateleModel(0, "novak", "stare", "Jan", "Novák", "", "", 2, null));
        Pomocnik.Klik(Pomocnik.Tlacitko(h, "Přehled tras"));
        Pomocnik.Klik(Pomocnik.Tlacitko(h, "Správa uživatelů"));

        Vyber(v, "novak");
        // Selecting the row puts the stored password into the password field as it is.
        assertEquals("stare", new String(v.txtHeslo.getPassword()));
        v.txtPrijmeni.setText("Nováček");
        v.txtHeslo.setText("nove");
        // Role index 2 is saved as role id 3.
        v.cmbRole.setSelectedIndex(2);
        assertNull(Pomocnik.Klik(v.btnUpravit));
        assertEquals("Nováček", Pomocnik.Hodnota("select prijmeni from uzivatele where login = ?", "novak"));
        assertEquals("3", Pomocnik.Hodnota("select id_role from uzivatele where login = ?", "novak"));
        assertNotNull(Pomocnik.Prihlas("novak", "nove"));

        // the password filled in from the row is saved as it was typed, so it still logs in
        Vyber(v, "admin");
        v.txtJmeno.setText("Hlavní");
        Pomocnik.Klik(v.btnUpravit);
        assertEquals("Hlavní", Pomocnik.Hodnota("select jmeno from uzivatele where login = ?", "admin"));
        assertNotNull(Pomocnik.Prihlas("admin", "admin"));

        Vyber(v, "novak");
        assertNull(Pomocnik.Klik(v.btnSmazat));
        assertNull(Pomocnik.Hodnota("select login from uzivatele where login = ?", "novak"));
        assertEquals(1, v.tblUzivatele.getRowCount());
    }

    @Test
    void refusedInputsSaveNothing() throws Exception {
        SpravaUzivateluView v = Pomocnik.Otevri("Správa uživatelů").spravaUzivateluView;
        v.txtHeslo.setText("tajne");
        // A missing login and a missing password give the same message.
        assertEquals("Vyplňte login i heslo.", Pomocnik.Klik(v.btnPridat));
        v.txtLogin.setText("novy");
        v.txtHeslo.setText("");
        assertEquals("Vyplňte login i heslo.", Pomocnik.Klik(v.btnPridat));
        // Even with the password empty, edit and delete report the missing selection.
        assertEquals("Vyberte uživatele.", Pomocnik.Klik(v.btnUpravit));
        assertEquals("Vyberte uživatele.", Pomocnik.Klik(v.btnSmazat));
        // A login this long passes the form's checks, but saving fails and the failure comes back
        // as a message starting with Změna se nezdařila.
        v.txtLogin.setText("bartolomej.kristian.sebastian.maximilian.jaroslav.josef");
        v.txtHeslo.setText("tajne");
        assertTrue(Pomocnik.Klik(v.btnPridat).startsWith("Změna se nezdařila: "));

        Vyber(v, "admin");
        // An empty login is refused on edit just as on add.
        v.txtLogin.setText("");
        assertEquals("Vyplňte login i heslo.", Pomocnik.Klik(v.btnUpravit));
        assertEquals("1", Pomocnik.Hodnota("select count(*) from uzivatele"));
        assertEquals("admin", Pomocnik.Hodnota("select login from uzivatele"));
    }
}
