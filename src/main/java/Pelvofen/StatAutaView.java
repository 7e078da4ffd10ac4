/*
 * Car statistics panel: each time it is shown, it reloads all cars into a read-only table and
 * writes the count, total kilometres and average consumption into the label below.
 */
package Pelvofen;

import DorsaBex.Repositare.AutomobilyRepository;

import Modely.AutomobilyModel;

import java.awt.BorderLayout;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Statistika automobilů: údaje každého vozu a celkový počet vozů, najeté kilometry a průměrná spotřeba.
 */
public class StatAutaView extends JPanel {

    JTable tblAuta = Vstupy.Tabulka("Automobil", "Kapacita", "Spotřeba (l/100 km)", "Rychlost (km/h)",
            "Najeté kilometry", "Poslední revize");
    private final DefaultTableModel modelAuta = (DefaultTableModel) tblAuta.getModel();
    JLabel lblCelkem = new JLabel();

    public StatAutaView() {
        setLayout(new BorderLayout(5, 5));
        add(new JScrollPane(tblAuta), BorderLayout.CENTER);
        add(lblCelkem, BorderLayout.SOUTH);
        Vstupy.PriZobrazeni(this, this::Nacti);
    }

    /**
     * Načte automobily znovu a spočítá součty; průměrná spotřeba je přes všechny vozy (neuvedená spotřeba je 0).
     */
    private void Nacti() {
        int pocet = 0;
        long kilometry = 0;
        long spotreba = 0;
        // The rows are cleared first, so a repeated showing replaces them rather than appending.
        modelAuta.setRowCount(0);
        for (AutomobilyModel a : new AutomobilyRepository().GetAll()) {
            // The last revision is shown as dd.MM.yyyy text, or empty when it is missing.
            modelAuta.addRow(new Object[] {a.getNazevAuta(), a.getKapacita(), a.getSpotreba(), a.getRychlost(),
                    a.getNajetychKilometru(), Vstupy.Datum(a.getPosledniRevize())});
            pocet++;
            kilometry += a.getNajetychKilometru();
            spotreba += a.getSpotreba();
        }
        // With no cars the average is 0 instead of a division by zero; consumptions 6, 8 and 0
        // give 14 / 3, shown as 4.67 by the "0.##" format.
        double prumer = pocet == 0 ? 0 : (double) spotreba / pocet;
        lblCelkem.setText("Počet vozů: " + pocet + ", najeto celkem: " + kilometry + " km, průměrná spotřeba: "
                + new DecimalFormat("0.##").format(prumer) + " l/100 km");
    }
}
