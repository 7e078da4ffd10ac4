/*
 * Order statistics panel: on each showing it reads all orders, groups them by state id into count
 * and price-sum rows, and shows the overall total and average price below the table.
 */
package Pelvofen;

import DorsaBex.Repositare.ObjednavkyRepository;

import Modely.ObjednavkyModel;

import java.awt.BorderLayout;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Statistika objednávek: počet a součet cen objednávek podle stavu a celkový součet s průměrnou cenou.
 */
public class StatObjednavkyView extends JPanel {

    JTable tblStavy = Vstupy.Tabulka("Stav", "Počet objednávek", "Součet cen (Kč)");
    private final DefaultTableModel modelStavy = (DefaultTableModel) tblStavy.getModel();
    JLabel lblCelkem = new JLabel();

    public StatObjednavkyView() {
        setLayout(new BorderLayout(5, 5));
        add(new JScrollPane(tblStavy), BorderLayout.CENTER);
        add(lblCelkem, BorderLayout.SOUTH);
        Vstupy.PriZobrazeni(this, this::Nacti);
    }

    /**
     * Spočítá statistiku znovu z aktuálních objednávek; stavy jsou seřazené podle svého id.
     */
    private void Nacti() {
        // TreeMap keys are state ids, so rows come out ascending by id, not in order of first
        // appearance; each value is the table row itself and is updated in place.
        Map<Integer, Object[]> stavy = new TreeMap<Integer, Object[]>();
        int pocet = 0;
        long soucet = 0;
        for (ObjednavkyModel o : new ObjednavkyRepository().GetAll()) {
            Object[] radek = stavy.get(o.getIdStavu());
            if (radek == null) {
                // The state name comes from the first order seen in that state; the count starts
                // as Integer and the sum as Long, matching the casts below.
                radek = new Object[] {o.getNazevStavu(), 0, 0L};
                stavy.put(o.getIdStavu(), radek);
            }
            radek[1] = (Integer) radek[1] + 1;
            radek[2] = (Long) radek[2] + o.getCena();
            pocet++;
            soucet += o.getCena();
        }
        modelStavy.setRowCount(0);
        for (Object[] radek : stavy.values()) {
            modelStavy.addRow(radek);
        }
        // Prices 100, 250 and 0 give 350 / 3 = 116.67; with no orders the average is 0.
        double prumer = pocet == 0 ? 0 : (double) soucet / pocet;
        lblCelkem.setText("Celkem objednávek: " + pocet + ", součet cen: " + soucet + " Kč, průměrná cena: "
                + new DecimalFormat("0.##").format(prumer) + " Kč");
    }
}
