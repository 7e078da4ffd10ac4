package Pelvofen;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Base of the tests: each test starts on a test database laid anew from db/schema.sql and ends with its
 * windows closed; helpers for clicks on the event thread with their messages caught, and look-ups of
 * components and of database values.
 */
class Pomocnik {

    /**
     * Every test starts on a fresh schema, so seeded rows have id 1 and the first added row gets
     * id 2.
     */
    @BeforeEach
    void PripravDatabazi() throws Exception {
        ResetDatabaze();
    }

    @AfterEach
    void ZavriOkna() throws Exception {
        // Windows are disposed on the event thread, where Swing components are handled.
        SwingUtilities.invokeAndWait(() -> {
            for (Window okno : Window.getWindows()) {
                okno.dispose();
            }
        });
    }

    /**
     * The connection is opened once and kept for all tests. Only the schema is laid anew.
     */
    private static Connection spojeni;

    /** Creates the database of db.host when it is missing and lays db/schema.sql into it anew. */
    static void ResetDatabaze() throws Exception {
        if (spojeni == null) {
            String url = System.getProperty("db.host");
            // Takes the last path segment of the URL, without any query. A URL ending in
            // "/name?opts" gives "name".
            String nazev = url.replaceAll(".*/([^/?]+)(\\?.*)?$", "$1");
            // Connects to the postgres database instead, because the target database may not exist
            // yet.
            try (Connection c = DriverManager.getConnection(url.replace("/" + nazev, "/postgres"), "postgres", "")) {
                PreparedStatement ps = c.prepareStatement("select 1 from pg_database where datname = ?");
                ps.setString(1, nazev);
                if (!ps.executeQuery().next()) {
                    c.createStatement().execute("create database " + nazev);
                }
            }
            spojeni = DriverManager.getConnection(url, "postgres", "");
        }
        Statement st = spojeni.createStatement();
        // Dropping with cascade removes every table and sequence, so ids start again from the
        // seed.
        st.execute("drop schema public cascade");
        st.execute("create schema public");
        String sql = new String(Files.readAllBytes(Paths.get("db/schema.sql")), StandardCharsets.UTF_8);
        // Comments are removed before splitting on every ';'. A semicolon inside a comment
        // therefore does not cut a statement. A ';' inside a string still would.
        for (String prikaz : sql.replaceAll("--[^\n]*", "").split(";")) {
            if (!prikaz.trim().isEmpty()) {
                st.execute(prikaz);
            }
        }
    }

    /** The first column of the first row as text, null when there is no row. */
    static String Hodnota(String sql, Object... parametry) throws Exception {
        PreparedStatement ps = spojeni.prepareStatement(sql);
        for (int i = 0; i < parametry.length; i++) {
            ps.setObject(i + 1, parametry[i]);
        }
        ResultSet rs = ps.executeQuery();
        // A null result also comes from a first column that is SQL NULL, not only from an empty
        // result.
        return rs.next() ? rs.getString(1) : null;
    }

    /**
     * Clicks on the event thread and waits until the click's work is done. A message dialog shown
     * meanwhile is closed; its text is returned, null when none was shown.
     */
    static String Klik(final AbstractButton tlacitko) throws Exception {
        final AtomicBoolean hotovo = new AtomicBoolean();
        // invokeLater, not invokeAndWait, is used here. A modal dialog opened by the click holds
        // the handler until it closes, so this thread must stay free to close it.
        SwingUtilities.invokeLater(() -> {
            try {
                tlacitko.doClick(0);
            } finally {
                // Set in finally so that a handler that throws still ends the wait.
                hotovo.set(true);
            }
        });
        String zprava = null;
        // Polls every 20 ms and gives up after 1000 rounds, roughly 20 seconds.
        for (int i = 0; !hotovo.get(); i++) {
            if (i > 1000) {
                throw new AssertionError("the click did not end");
            }
            for (Window okno : Window.getWindows()) {
                List<JOptionPane> dotaz = Najdi(okno, JOptionPane.class);
                // Only a showing dialog that holds an option pane counts. When several are found,
                // the last text read is returned.
                if (okno instanceof JDialog && okno.isShowing() && !dotaz.isEmpty()) {
                    zprava = String.valueOf(dotaz.get(0).getMessage());
                    SwingUtilities.invokeLater(okno::dispose);
                }
            }
            Thread.sleep(20);
        }
        // Lets events queued during the click, such as the dispose above, run before returning.
        SwingUtilities.invokeAndWait(() -> { });
        return zprava;
    }

    /** All components of the given type inside the container, in the order of the tree. */
    static <T> List<T> Najdi(Container kontejner, Class<T> typ) {
        List<T> nalezene = new ArrayList<T>();
        for (Component c : kontejner.getComponents()) {
            if (typ.isInstance(c)) {
                nalezene.add(typ.cast(c));
            }
            if (c instanceof Container) {
                nalezene.addAll(Najdi((Container) c, typ));
            }
        }
        return nalezene;
    }

    static AbstractButton Tlacitko(Container kontejner, String text) {
        for (AbstractButton b : Najdi(kontejner, AbstractButton.class)) {
            // The text must match exactly. The first button in tree order wins.
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Logs in through a new LoginView; returns the main window it opened, null when refused. */
    static HlavniView Prihlas(String login, String heslo) throws Exception {
        final LoginView[] okno = new LoginView[1];
        // The login window is built on the event thread. Its checked exception is wrapped because
        // the Runnable cannot throw it.
        SwingUtilities.invokeAndWait(() -> {
            try {
                okno[0] = new LoginView();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        okno[0].txtLogin.setText(login);
        okno[0].txtHeslo.setText(heslo);
        Klik(okno[0].btnPrihlasit);
        return okno[0].hlavniView;
    }

    /** Logs in as admin and switches the main window to the view of the toolbar button. */
    static HlavniView Otevri(String tlacitko) throws Exception {
        HlavniView hlavni = Prihlas("admin", "admin");
        Klik(Tlacitko(hlavni, tlacitko));
        return hlavni;
    }
}
