/*
 * Read-only overview of routes. Nacti reads routes, drivers, orders and customers once. It fills
 * the upper table with each route's date, driver name and the number of orders whose idTrasy
 * equals the route id, then refreshes the lower table. Selecting a route row refills the lower
 * table with that route's orders, taken from the cached lists without querying again. Rows are
 * added in the order of trasy, so a selected row index is used directly as an index into it.
 */
package Pelvofen;

import DorsaBex.Repositare.ObjednavkyRepository;
import DorsaBex.Repositare.RidiciRepository;
import DorsaBex.Repositare.TrasyRepository;
import DorsaBex.Repositare.ZakazniciRepository;

import Modely.ObjednavkyModel;
import Modely.RidiciModel;
import Modely.TrasyModel;
import Modely.ZakaznikModel;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Přehled naplánovaných tras, jen pro čtení: trasy s datem, řidičem a počtem objednávek, u vybrané trasy její objednávky.
 */
public class PrehledTrasView extends javax.swing.JPanel {

    JTable tblTrasy = Vstupy.Tabulka("Datum", "Řidič", "Počet objednávek");
    JTable tblObjednavky = Vstupy.Tabulka("Zákazník", "Adresa", "GPS", "Stav");
    /**
     * These three lists cache the data from the last Nacti so selection changes work without new
     * database reads.
     */
    private List<TrasyModel> trasy = new ArrayList<TrasyModel>();
    private List<ObjednavkyModel> objednavky = new ArrayList<ObjednavkyModel>();
    private List<ZakaznikModel> zakaznici = new ArrayList<ZakaznikModel>();

    public PrehledTrasView() {
        setLayout(new GridLayout(2, 1, 5, 5));
        add(Posuvnik("Trasy", tblTrasy));
        add(Posuvnik("Objednávky na trase", tblObjednavky));
        // The listener also reacts to adjusting events, so VyplnObjednavky may run several times
        // per click; each run rebuilds the lower table from scratch.
        tblTrasy.getSelectionModel().addListSelectionListener(e -> VyplnObjednavky());
        Vstupy.PriZobrazeni(this, this::Nacti);
    }

    private void Nacti() {
        trasy = new TrasyRepository().GetAll();
        List<RidiciModel> ridici = new RidiciRepository().GetAll();
        objednavky = new ObjednavkyRepository().GetAll();
        zakaznici = new ZakazniciRepository().GetAll();
        DefaultTableModel model = (DefaultTableModel) tblTrasy.getModel();
        model.setRowCount(0);
        for (TrasyModel t : trasy) {
            // The count column is the size of the filtered list, for example 3 when three cached
            // orders carry this route's id.
            model.addRow(new Object[] {Vstupy.Datum(t.getDatum()), Ridic(ridici, t.getIdRidice()),
                NaTrase(objednavky, t.getIdTrasy()).size()});
        }
        // Refreshes the lower table against the new lists; with no route selected it simply ends
        // up empty.
        VyplnObjednavky();
    }

    private void VyplnObjednavky() {
        DefaultTableModel model = (DefaultTableModel) tblObjednavky.getModel();
        model.setRowCount(0);
        // Valid only while table rows stay in the same order as trasy.
        int radek = tblTrasy.getSelectedRow();
        if (radek < 0) {
            return;
        }
        for (ObjednavkyModel o : NaTrase(objednavky, trasy.get(radek).getIdTrasy())) {
            model.addRow(new Object[] {Zakaznik(zakaznici, o.getIdZakaznika()), o.getFullAddress(),
                o.getGpsLat() + ", " + o.getGpsLng(), o.getNazevStavu()});
        }
    }

    /** Objednávky s daným idTrasy (0 = objednávky bez trasy). */
    static List<ObjednavkyModel> NaTrase(List<ObjednavkyModel> objednavky, int idTrasy) {
        // A linear scan keeps the input order. For idTrasy 5 and orders on routes 5, 0 and 5, it
        // returns the first and third.
        List<ObjednavkyModel> vybrane = new ArrayList<ObjednavkyModel>();
        for (ObjednavkyModel o : objednavky) {
            if (o.getIdTrasy() == idTrasy) {
                vybrane.add(o);
            }
        }
        return vybrane;
    }

    static String Ridic(List<RidiciModel> ridici, int idRidice) {
        // Returns the full name of the first driver with a matching id, or an empty string when
        // none matches, which leaves that table cell blank.
        for (RidiciModel r : ridici) {
            if (r.getIdRidice() == idRidice) {
                return r.getFullName();
            }
        }
        return "";
    }

    static String Zakaznik(List<ZakaznikModel> zakaznici, int idZakaznika) {
        // Also called from SpravaObjednavekView. An unknown customer id yields an empty string
        // instead of an exception.
        for (ZakaznikModel z : zakaznici) {
            if (z.getId() == idZakaznika) {
                return z.getInfo();
            }
        }
        return "";
    }

    static JScrollPane Posuvnik(String titulek, JTable tabulka) {
        // Wraps the table in a scroll pane whose border carries the given title.
        JScrollPane posuvnik = new JScrollPane(tabulka);
        posuvnik.setBorder(BorderFactory.createTitledBorder(titulek));
        return posuvnik;
    }
}
