/*
 * Drives the new-order form as a user would, on a database rebuilt from the schema before each
 * test, then reads back what was stored through the repositories and plain SQL. One test fills
 * every field, adds three packages and removes one, and creates the order. It then checks the
 * saved order, its two packages and that the form was cleared. The other test walks through the
 * refused inputs one by one and checks that nothing reached the tables.
 */
package Pelvofen;

import static org.junit.jupiter.api.Assertions.*;

import DorsaBex.Repositare.BalikyRepository;
import DorsaBex.Repositare.ObjednavkyRepository;
import DorsaBex.Repositare.ZakazniciRepository;

import Modely.BalikyModel;
import Modely.ObjednavkyModel;
import Modely.ZakaznikModel;

import org.junit.jupiter.api.Test;

class NovaObjednavkaTest extends Pomocnik {

    /**
     * Fills width, height, length and weight and adds the package; the assert fails the test at
     * once if any message dialog appeared.
     */
    private static void Balik(NovaObjednavka v, String s, String vy, String d, String h) throws Exception {
        v.txtSirka.setText(s);
        v.txtVyska.setText(vy);
        v.txtDelka.setText(d);
        v.txtHmotnost.setText(h);
        assertNull(Pomocnik.Klik(v.btnPridatBalik));
    }

    @Test
    void orderWithTwoPackagesIsCreated() throws Exception {
        HlavniView h = Pomocnik.Otevri("Nová objednávka");
        // The customer is inserted behind the view's back. Switching to another view and back
        // makes the form read the customers again, and combo index 1 is then this customer, saved
        // with id 2.
        new ZakazniciRepository().Add(new ZakaznikModel(0, "Eva", "Malá", "Malá a syn", "", 0));
        Pomocnik.Klik(Pomocnik.Tlacitko(h, "Správa objednávek"));
        Pomocnik.Klik(Pomocnik.Tlacitko(h, "Nová objednávka"));
        NovaObjednavka v = h.novaObjednavkaView;
        v.cmbZakaznik.setSelectedIndex(1);
        v.txtUlice.setText("Údolní");
        v.txtCisloPopisne.setText("53");
        v.txtMesto.setText("Brno");
        v.txtPsc.setText("60200");
        v.txtStat.setText("Česká republika");
        v.txtCena.setText("2500");
        v.txtGpsLat.setText("49.2");
        v.txtDatumDoruceni.setText("20.12.2026");
        Balik(v, "10", "20", "30", "5");
        Balik(v, "1", "1", "1", "1");
        Balik(v, "40", "50", "60", "7");
        // Index 1 is the 1, 1, 1, 1 package, so the order keeps the first and third.
        v.lstBaliky.setSelectedIndex(1);
        Pomocnik.Klik(v.btnOdebratBalik);
        assertNull(Pomocnik.Klik(v.btnVytvorit));

        ObjednavkyModel o = null;
        // The order created here is expected to have id 2. The loop keeps the last match and
        // leaves o null when there is none, which then fails on the next line.
        for (ObjednavkyModel m : new ObjednavkyRepository().GetAll()) {
            o = m.getIdObjednavky() == 2 ? m : o;
        }
        assertEquals("Údolní, č.p. 53 (Brno, Česká republika)", o.getFullAddress());
        assertEquals(60200, o.getAdresaPsc());
        assertEquals(2, o.getIdZakaznika());
        assertEquals(1, o.getIdStavu());
        assertEquals(49.2, o.getGpsLat());
        assertEquals("20.12.2026", Vstupy.Datum(o.getDatumDoruceni()));
        // Both dates are compared as dd.MM.yyyy text, so the order date only has to fall on today.
        assertEquals(Vstupy.Datum(new java.util.Date()), Vstupy.Datum(o.getDatumObjednani()));
        assertNull(Pomocnik.Hodnota("select id_trasy from objednavky where id_objednavky = 2"));
        StringBuilder baliky = new StringBuilder();
        for (BalikyModel b : new BalikyRepository().GetAll()) {
            if (b.getIdObjednavky() == 2) {
                // Each package becomes its four numbers run together: 10, 20, 30, 5 gives 1020305
                // and 40, 50, 60, 7 gives 4050607.
                baliky.append(b.getSirka()).append(b.getVyska()).append(b.getDelka()).append(b.getHmotnost()).append(';');
            }
        }
        assertEquals("1020305;4050607;", baliky.toString());
        // Creating an order clears the form: empty city, no customer, no packages.
        assertEquals("", v.txtMesto.getText());
        assertEquals(-1, v.cmbZakaznik.getSelectedIndex());
        assertEquals(0, v.lstBaliky.getModel().getSize());
    }

    @Test
    void refusedInputsSaveNothing() throws Exception {
        NovaObjednavka v = Pomocnik.Otevri("Nová objednávka").novaObjednavkaView;
        Balik(v, "10", "20", "30", "5");
        v.txtSirka.setText("deset");
        assertEquals("Rozměry a hmotnost balíku musí být celá čísla.", Pomocnik.Klik(v.btnPridatBalik));
        v.txtMesto.setText("Brno");
        // With no customer chosen, the customer message comes first even though the city is
        // filled.
        assertEquals("Vyberte zákazníka.", Pomocnik.Klik(v.btnVytvorit));
        v.cmbZakaznik.setSelectedIndex(0);
        // A city of only a space counts as empty.
        v.txtMesto.setText(" ");
        assertEquals("Vyplňte město.", Pomocnik.Klik(v.btnVytvorit));
        v.txtMesto.setText("Brno");
        v.txtCena.setText("12a");
        assertEquals("Cena, PSČ a GPS musí být čísla.", Pomocnik.Klik(v.btnVytvorit));
        // An empty price passes the number check, since the next refusal is about the date; 31.02
        // is no real day and is refused.
        v.txtCena.setText("");
        v.txtDatumDoruceni.setText("31.02.2026");
        assertEquals("Datum doručení musí být ve tvaru dd.MM.yyyy.", Pomocnik.Klik(v.btnVytvorit));
        // The counts stay at those of the rebuilt schema, and the accepted package stays in the
        // list after the refusals.
        assertEquals("1", Pomocnik.Hodnota("select count(*) from objednavky"));
        assertEquals("1", Pomocnik.Hodnota("select count(*) from baliky"));
        assertEquals(1, v.lstBaliky.getModel().getSize());
    }
}
