/*
 * Checks the two statistics views against orders and vehicles added through the repositories,
 * comparing each table's data vector as text. Each view computes its rows and summary when shown.
 * So after new rows are added, the test switches to the route overview and back to see them.
 */
package Pelvofen;

import static org.junit.jupiter.api.Assertions.*;

import DorsaBex.Repositare.AutomobilyRepository;
import DorsaBex.Repositare.ObjednavkyRepository;

import Modely.AutomobilyModel;
import Modely.ObjednavkyModel;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class StatObjednavkyViewTest extends Pomocnik {

    /**
     * Rows as the data vector's text, such as [[přijatá, 1, 2500], [naplánovaná, 2, 2000]].
     */
    private static String Radky(JTable t) {
        return ((DefaultTableModel) t.getModel()).getDataVector().toString();
    }

    private static void Objednavka(int cena, int stav) {
        new ObjednavkyRepository().Add(new ObjednavkyModel(0, cena, 0, 0, 0, null, null, "", "", "", "", stav, 1, "", 1));
    }

    private static void Znovu(HlavniView h, String t) throws Exception {
        Pomocnik.Klik(Pomocnik.Tlacitko(h, "Přehled tras"));
        Pomocnik.Klik(Pomocnik.Tlacitko(h, t));
    }

    @Test
    void orderStatistics() throws Exception {
        Objednavka(2500, 1);
        Objednavka(500, 2);
        HlavniView h = Pomocnik.Otevri("Statistika objednávek");
        StatObjednavkyView v = h.statObjednavkyView;
        // The seeded order, price 1500, falls in naplánovaná with the 500 one: count 2, sum 2000.
        // Totals are 3 orders and 4500, with average 4500 / 3 = 1500. A state with no orders gets
        // no row, so doručená appears only after the 3500 order.
        assertEquals("[[přijatá, 1, 2500], [naplánovaná, 2, 2000]]", Radky(v.tblStavy));
        assertEquals("Celkem objednávek: 3, součet cen: 4500 Kč, průměrná cena: 1500 Kč", v.lblCelkem.getText());

        Objednavka(3500, 3);
        Znovu(h, "Statistika objednávek");
        assertTrue(Radky(v.tblStavy).endsWith("2000], [doručená, 1, 3500]]"));
        assertEquals("Celkem objednávek: 4, součet cen: 8000 Kč, průměrná cena: 2000 Kč", v.lblCelkem.getText());
    }

    @Test
    void vehicleStatistics() throws Exception {
        AutomobilyRepository a = new AutomobilyRepository();
        a.Add(new AutomobilyModel(0, "2BC3456", "Avia D120", 5000, 15, 90, 80000, java.sql.Date.valueOf("2025-03-15"), ""));
        HlavniView h = Pomocnik.Otevri("Statistika automobilů");
        StatAutaView v = h.statAutaView;
        assertEquals("[[Iveco Daily (1AB2345), 3500, 11, 110, 120000, 01.06.2026], [Avia D120 (2BC3456), 5000, 15, 90, 80000, 15.03.2025]]",
                Radky(v.tblAuta));
        // Kilometres are 120000 + 80000 = 200000 and consumption is (11 + 15) / 2 = 13. With the
        // Ford they become 230000 and (11 + 15 + 10) / 3 = 12, and its missing revision date shows
        // empty.
        assertEquals("Počet vozů: 2, najeto celkem: 200000 km, průměrná spotřeba: 13 l/100 km", v.lblCelkem.getText());

        a.Add(new AutomobilyModel(0, "3CD4567", "Ford Transit", 1200, 10, 130, 30000, null, ""));
        Znovu(h, "Statistika automobilů");
        assertTrue(Radky(v.tblAuta).endsWith("], [Ford Transit (3CD4567), 1200, 10, 130, 30000, ]]"));
        assertEquals("Počet vozů: 3, najeto celkem: 230000 km, průměrná spotřeba: 12 l/100 km", v.lblCelkem.getText());
    }

    @Test
    void emptyListsAverageZero() throws Exception {
        new ObjednavkyRepository().Delete(1);
        new AutomobilyRepository().Delete(1);
        HlavniView h = Pomocnik.Otevri("Statistika objednávek");
        // With no orders or vehicles left, every total and average is 0.
        assertEquals("Celkem objednávek: 0, součet cen: 0 Kč, průměrná cena: 0 Kč", h.statObjednavkyView.lblCelkem.getText());
        Znovu(h, "Statistika automobilů");
        assertEquals("Počet vozů: 0, najeto celkem: 0 km, průměrná spotřeba: 0 l/100 km", h.statAutaView.lblCelkem.getText());
    }
}
