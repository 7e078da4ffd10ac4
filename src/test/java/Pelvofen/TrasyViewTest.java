/*
 * Plans a route for a new order, checks it in the route overview and undoes it, then checks the
 * refusals of the planning view. The planning view keeps three tables: routes, the orders on the
 * selected route, and orders on no route. Assigning or removing an order moves it between the last
 * two and sets or clears its route in the database.
 */
package Pelvofen;

import static org.junit.jupiter.api.Assertions.*;

import DorsaBex.Repositare.ObjednavkyRepository;

import Modely.ObjednavkyModel;

import org.junit.jupiter.api.Test;

class TrasyViewTest extends Pomocnik {

    @Test
    void routeIsPlannedShownInOverviewAndRemoved() throws Exception {
        // The added order gets id 2 and starts on no route, so it is the only row in the unplanned
        // table.
        new ObjednavkyRepository().Add(new ObjednavkyModel(0, 800, 61200, 49.2, 16.6, null, null, "Česká republika",
                "Údolní", "5", "Brno", 1, 1, null, -1));
        HlavniView h = Pomocnik.Otevri("Plánování tras");
        TrasyView v = h.trasyView;
        v.txtDatum.setText("20.12.2026");
        // Driver index 0 is driver 1, shown by name in the route table; the new route gets id 2
        // and row 1.
        v.cmbRidic.setSelectedIndex(0);
        assertNull(Pomocnik.Klik(v.btnPridat));
        assertEquals("1", Pomocnik.Hodnota("select id_ridice from trasy where id_trasy = 2"));
        assertEquals("20.12.2026", v.tblTrasy.getValueAt(1, 1));
        assertEquals("Petr Svoboda", v.tblTrasy.getValueAt(1, 2));

        v.tblTrasy.setRowSelectionInterval(1, 1);
        assertEquals(1, v.tblNenaplanovane.getRowCount());
        v.tblNenaplanovane.setRowSelectionInterval(0, 0);
        // The selected unplanned order goes onto the selected route.
        assertNull(Pomocnik.Klik(v.btnNaTrasu));
        assertEquals("2", Pomocnik.Hodnota("select id_trasy from objednavky where id_objednavky = 2"));
        assertEquals(0, v.tblNenaplanovane.getRowCount());
        assertEquals(2, v.tblObjednavky.getValueAt(0, 0));

        Pomocnik.Klik(Pomocnik.Tlacitko(h, "Přehled tras"));
        PrehledTrasView p = h.prehledTras;
        // In the overview, column 2 holds 1 for the route's one order; selecting the route lists
        // the customer, address, GPS as latitude and longitude, and state.
        assertEquals(1, p.tblTrasy.getValueAt(1, 2));
        p.tblTrasy.setRowSelectionInterval(1, 1);
        assertEquals(1, p.tblObjednavky.getRowCount());
        assertEquals("Jan Novák(Novák s.r.o.)", p.tblObjednavky.getValueAt(0, 0));
        assertTrue(p.tblObjednavky.getValueAt(0, 1).toString().startsWith("Údolní"));
        assertEquals("49.2, 16.6", p.tblObjednavky.getValueAt(0, 2));
        assertEquals("přijatá", p.tblObjednavky.getValueAt(0, 3));

        Pomocnik.Klik(Pomocnik.Tlacitko(h, "Plánování tras"));
        v.tblTrasy.setRowSelectionInterval(1, 1);
        // Selecting the route fills its date back in as dd.MM.yyyy.
        assertEquals("20.12.2026", v.txtDatum.getText());
        v.tblObjednavky.setRowSelectionInterval(0, 0);
        // Taking the order off the route clears its route and returns it to the unplanned table.
        assertNull(Pomocnik.Klik(v.btnZTrasy));
        assertNull(Pomocnik.Hodnota("select id_trasy from objednavky where id_objednavky = 2"));
        assertEquals(1, v.tblNenaplanovane.getRowCount());
        assertNull(Pomocnik.Klik(v.btnSmazat));
        assertNull(Pomocnik.Hodnota("select den from trasy where id_trasy = 2"));
        assertEquals(1, v.tblTrasy.getRowCount());
    }

    @Test
    void wrongInputOrNoSelectionIsRefused() throws Exception {
        TrasyView v = Pomocnik.Otevri("Plánování tras").trasyView;
        // An impossible date and then a missing driver are each refused; without a selected route,
        // edit, delete, assign and remove are refused too.
        v.txtDatum.setText("31.02.2026");
        assertNotNull(Pomocnik.Klik(v.btnPridat));
        v.txtDatum.setText("20.12.2026");
        v.cmbRidic.setSelectedIndex(-1);
        assertNotNull(Pomocnik.Klik(v.btnPridat));
        assertNotNull(Pomocnik.Klik(v.btnUpravit));
        assertNotNull(Pomocnik.Klik(v.btnSmazat));
        assertNotNull(Pomocnik.Klik(v.btnNaTrasu));
        assertNotNull(Pomocnik.Klik(v.btnZTrasy));
        v.tblTrasy.setRowSelectionInterval(0, 0);
        // 1.1 is not a full dd.MM.yyyy date, and the assign is refused with no unplanned order
        // selected.
        v.txtDatum.setText("1.1");
        assertNotNull(Pomocnik.Klik(v.btnUpravit));
        assertNotNull(Pomocnik.Klik(v.btnNaTrasu));
        // None of the refusals changed route 1, its day or order 1 on it.
        assertEquals("1", Pomocnik.Hodnota("select count(*) from trasy"));
        assertEquals("2026-12-14", Pomocnik.Hodnota("select den from trasy where id_trasy = 1"));
        assertEquals("1", Pomocnik.Hodnota("select id_trasy from objednavky where id_objednavky = 1"));

        // the only route is deleted; the next one gets no id and the database refuses it
        assertNull(Pomocnik.Klik(v.btnSmazat));
        v.txtDatum.setText("20.12.2026");
        v.cmbRidic.setSelectedIndex(0);
        assertTrue(Pomocnik.Klik(v.btnPridat).startsWith("Změna se nezdařila: "));
    }
}
