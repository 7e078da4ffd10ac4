/*
 * Works the order-management view on the order and package seeded by the schema: selecting a table
 * row fills the form, and the buttons save, delete or refuse. Each test changes something through
 * the form, then checks both the database with SQL and the view's own tables. Switching to another
 * view and back makes the view read the orders again.
 */
package Pelvofen;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SpravaObjednavekViewTest extends Pomocnik {

    @Test
    void stateAndPriceOfAnOrderAreSaved() throws Exception {
        HlavniView h = Pomocnik.Otevri("Správa objednávek");
        SpravaObjednavekView v = h.spravaObjednavekView;
        // Row 0 is the seeded order 1; selecting it fills the fields, here street Masarykova.
        v.tblObjednavky.setRowSelectionInterval(0, 0);
        assertEquals("Masarykova", v.txtUlice.getText());
        v.txtCena.setText("2000");
        v.txtCisloPopisne.setText("14");
        // Index 2 of the state combo is stored as state id 3 and shown as doručená.
        v.cmbStav.setSelectedIndex(2);
        assertNull(Pomocnik.Klik(v.btnUpravit));
        // Only the edited fields change: the postal code stays 60200, the route stays 1 and the
        // order date stays as seeded.
        assertEquals("2000 14 60200", Pomocnik.Hodnota("select concat_ws(' ', cena, adresa_cp, adresa_psc) from objednavky"));
        assertEquals("3", Pomocnik.Hodnota("select id_stavu_objednavky from objednavky where id_objednavky = 1"));
        assertEquals("1", Pomocnik.Hodnota("select id_trasy from objednavky where id_objednavky = 1"));
        assertEquals("10.12.2026", Pomocnik.Hodnota("select to_char(datum_obednani, 'DD.MM.YYYY') from objednavky"));
        Pomocnik.Klik(Pomocnik.Tlacitko(h, "Přehled tras"));
        Pomocnik.Klik(Pomocnik.Tlacitko(h, "Správa objednávek"));
        // After the reload, column 4 holds the price as a number and column 1 the customer's name
        // with the company in parentheses.
        assertEquals(2000, v.tblObjednavky.getValueAt(0, 4));
        assertEquals("doručená", v.tblObjednavky.getValueAt(0, 7));
        assertEquals("Jan Novák(Novák s.r.o.)", v.tblObjednavky.getValueAt(0, 1));
    }

    @Test
    void deletingAnOrderRemovesItsPackages() throws Exception {
        SpravaObjednavekView v = Pomocnik.Otevri("Správa objednávek").spravaObjednavekView;
        v.tblObjednavky.setRowSelectionInterval(0, 0);
        assertNull(Pomocnik.Klik(v.btnSmazat));
        // Deleting the order also removes its package, so both tables end empty.
        assertEquals("0", Pomocnik.Hodnota("select count(*) from objednavky"));
        assertEquals("0", Pomocnik.Hodnota("select count(*) from baliky"));
        assertEquals(0, v.tblObjednavky.getRowCount());
    }

    @Test
    void packageIsAddedEditedAndDeleted() throws Exception {
        SpravaObjednavekView v = Pomocnik.Otevri("Správa objednávek").spravaObjednavekView;
        v.tblObjednavky.setRowSelectionInterval(0, 0);
        assertEquals(1, v.tblBaliky.getRowCount());
        v.txtSirka.setText("10");
        v.txtVyska.setText("20");
        v.txtDelka.setText("30");
        v.txtHmotnost.setText("5");
        assertNull(Pomocnik.Klik(v.btnPridatBalik));
        // The new package belongs to the order selected in the table.
        assertEquals("1", Pomocnik.Hodnota("select id_objednavky from baliky where hmotnost = 5"));
        assertEquals(2, v.tblBaliky.getRowCount());
        // Row 1 is the package just added, id 2; selecting it fills the package fields.
        v.tblBaliky.setRowSelectionInterval(1, 1);
        assertEquals("20", v.txtVyska.getText());
        v.txtHmotnost.setText("7");
        assertNull(Pomocnik.Klik(v.btnUpravitBalik));
        assertEquals("7", Pomocnik.Hodnota("select hmotnost from baliky where id_baliku = 2"));
        v.tblBaliky.setRowSelectionInterval(1, 1);
        assertNull(Pomocnik.Klik(v.btnSmazatBalik));
        assertNull(Pomocnik.Hodnota("select id_baliku from baliky where id_baliku = 2"));
        assertEquals(1, v.tblBaliky.getRowCount());
    }

    @Test
    void badInputOrNoSelectionIsRefused() throws Exception {
        SpravaObjednavekView v = Pomocnik.Otevri("Správa objednávek").spravaObjednavekView;
        v.tblObjednavky.setRowSelectionInterval(0, 0);
        v.txtCena.setText("tisíc");
        // Each refused click must show a message; neither the bad price nor 31.02.2026, which is
        // no real day, changes the seeded price 1500.
        assertNotNull(Pomocnik.Klik(v.btnUpravit));
        v.txtCena.setText("900");
        v.txtDatumDoruceni.setText("31.02.2026");
        assertNotNull(Pomocnik.Klik(v.btnUpravit));
        assertEquals("1500", Pomocnik.Hodnota("select cena from objednavky"));
        v.txtHmotnost.setText("x");
        assertNotNull(Pomocnik.Klik(v.btnPridatBalik));
        assertNotNull(Pomocnik.Klik(v.btnUpravitBalik));
        // Without a selected order, editing, deleting and adding a package are each refused, and
        // no row is added or lost.
        v.tblObjednavky.clearSelection();
        assertNotNull(Pomocnik.Klik(v.btnUpravit));
        assertNotNull(Pomocnik.Klik(v.btnSmazat));
        assertNotNull(Pomocnik.Klik(v.btnPridatBalik));
        assertEquals("1", Pomocnik.Hodnota("select count(*) from objednavky"));
        assertEquals("1", Pomocnik.Hodnota("select count(*) from baliky"));
    }
}
