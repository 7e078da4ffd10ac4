/*
 * UI and database tests for the login and main windows: they log in through LoginView, check the
 * header labels and role-dependent button states, and check password storage and savepoint
 * rollback through the database singleton. The tests extend Pomocnik and use its helpers to click
 * buttons, find components and read single query values; Klik returns the text of any message it
 * caught, or null.
 */
package Pelvofen;

import static org.junit.jupiter.api.Assertions.*;

import DorsaBex.Databaze;
import DorsaBex.Repositare.UzivateleRepository;

import Modely.UzivateleModel;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class HlavniViewTest extends Pomocnik {

    /**
     * main and logout open the login window by themselves, so the test finds it among all showing
     * windows.
     */
    private static LoginView OtevreneLogin() {
        for (Window okno : Window.getWindows()) {
            if (okno instanceof LoginView && okno.isShowing()) {
                return (LoginView) okno;
            }
        }
        return null;
    }

    private static String Text(HlavniView hlavni, String zacatek) {
        for (JLabel l : Pomocnik.Najdi(hlavni.getContentPane(), JLabel.class)) {
            if (l.getText() != null && l.getText().startsWith(zacatek)) {
                return l.getText();
            }
        }
        return null;
    }

    @Test
    void startLogsInAdminAndLogsOutToAnotherUser() throws Exception {
        HlavniView.main(new String[0]);
        // main may show the window later, so the loop polls up to 100 times at 50 ms, about five
        // seconds in all.
        for (int i = 0; i < 100 && OtevreneLogin() == null; i++) {
            Thread.sleep(50);
        }
        LoginView login = OtevreneLogin();
        login.txtLogin.setText("admin");
        login.txtHeslo.setText("admin");
        assertNull(Pomocnik.Klik(login.btnPrihlasit));
        HlavniView hlavni = login.hlavniView;
        assertTrue(hlavni.isShowing());
        // A successful login must dispose of the login window, not just hide it.
        assertFalse(login.isDisplayable());
        assertTrue(Text(hlavni, "Přihlášený uživatel: admin (").contains("Role uživatele: administrátor"));
        assertEquals("Dnešní datum: " + new SimpleDateFormat("dd.MM.yyyy").format(new Date()), Text(hlavni, "Dnešní datum"));
        assertTrue(hlavni.prehledTras.isVisible());
        assertTrue(hlavni.prehledTras.getWidth() > 1000, "the view fills the central area");

        // A role 2 user is added directly through the repository; logging out must hide the main
        // window and reopen a login window for the next user.
        new UzivateleRepository().Add(new UzivateleModel(0, "dispecer", "tajne", "Eva", "Malá", "", "", 2, null));
        Pomocnik.Klik(Pomocnik.Tlacitko(hlavni, "Odhlásit"));
        assertFalse(hlavni.isShowing());
        login = OtevreneLogin();
        login.txtLogin.setText("dispecer");
        login.txtHeslo.setText("tajne");
        Pomocnik.Klik(login.btnPrihlasit);
        assertNotNull(Text(login.hlavniView, "Přihlášený uživatel: dispecer (Eva Malá)"));
    }

    @Test
    void wrongOrEmptyLoginIsRefused() throws Exception {
        LoginView login = new LoginView();
        login.txtLogin.setText("admin");
        login.txtHeslo.setText("spatne");
        assertEquals("Špatný login nebo heslo.", Pomocnik.Klik(login.btnPrihlasit));
        login.txtHeslo.setText("");
        assertEquals("Vyplňte login i heslo.", Pomocnik.Klik(login.btnPrihlasit));
        assertNull(login.hlavniView);
    }

    /**
     * Each role gets a new user named after its number; every button whose text is listed must be
     * disabled exactly when that text is in zakazane, and enabled otherwise.
     */
    private static void OverRoli(int role, String... zakazane) throws Exception {
        new UzivateleRepository().Add(new UzivateleModel(0, "role" + role, "heslo", "", "", "", "", role, null));
        HlavniView hlavni = Pomocnik.Prihlas("role" + role, "heslo");
        for (String text : new String[] {"Přehled tras", "Plánování tras", "Nová objednávka", "Statistika automobilů",
                "Statistika objednávek", "Správa objednávek", "Správa zákazníků", "Správa automobilů", "Správa řidičů",
                "Správa uživatelů", "Odhlásit", "Přihlásit"}) {
            for (AbstractButton b : Pomocnik.Najdi(hlavni.getContentPane(), AbstractButton.class)) {
                if (b.getText().equals(text)) {
                    assertEquals(!java.util.Arrays.asList(zakazane).contains(text), b.isEnabled(), text + " for role " + role);
                }
            }
        }
    }

    @Test
    void buttonsFollowTheRole() throws Exception {
        // Role 7 exists only in this test; for it every view button is expected to be disabled,
        // leaving only Odhlásit and Přihlásit enabled.
        Databaze.GetInstance().CreateStatement();
        Databaze.GetInstance().ExecuteUpdate("insert into role values (7, 'host')");
        OverRoli(2, "Správa automobilů", "Správa řidičů", "Statistika automobilů", "Statistika objednávek",
                "Správa uživatelů", "Správa zákazníků");
        OverRoli(3, "Nová objednávka", "Plánování tras", "Přehled tras", "Správa uživatelů");
        OverRoli(7, "Přehled tras", "Plánování tras", "Nová objednávka", "Statistika automobilů", "Statistika objednávek",
                "Správa objednávek", "Správa zákazníků", "Správa automobilů", "Správa řidičů", "Správa uživatelů");
    }

    @Test
    void passwordIsStoredEncrypted() throws Exception {
        UzivateleRepository repository = new UzivateleRepository();
        repository.Add(new UzivateleModel(0, "novak", "Heslo123", "", "", "", "", 2, null));
        // The raw column is read to show that the plain password is not stored, then the
        // repository read shows that it decrypts back; index 1 assumes that one user precedes the
        // new one.
        String ulozene = Pomocnik.Hodnota("select heslo from uzivatele where login = ?", "novak");
        assertNotNull(ulozene);
        assertFalse(ulozene.contains("Heslo123"));
        assertEquals("Heslo123", repository.GetAll().get(1).getHeslo());
    }

    @Test
    void rollBackToSavePointUndoesInsert() throws Exception {
        Databaze db = Databaze.GetInstance();
        // Autocommit is turned off so that the savepoint can undo the insert; the finally block
        // restores it because the database object is shared with the other tests.
        db.SetAutoCommit(false);
        try {
            db.SetSavePoint();
            db.CreateStatement();
            db.ExecuteUpdate("insert into ridici(id_ridice, jmeno, prijmeni) values (50, 'Karel', 'Dvořák')");
            db.RollBack();
            db.Commit();
        } finally {
            db.SetAutoCommit(true);
        }
        assertNull(Pomocnik.Hodnota("select jmeno from ridici where id_ridice = 50"));
    }
}
