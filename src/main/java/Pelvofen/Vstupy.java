package Pelvofen;

import DorsaBex.Databaze;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Společné pomůcky pohledů: převody textu z formulářů na čísla a data a zpět (datum ve tvaru dd.MM.yyyy),
 * tabulky, pole formulářů a načítání dat při zobrazení.
 */
class Vstupy {

    /**
     * Prázdný text dává 0; text, který není celé číslo, vyhodí NumberFormatException.
     */
    static int Cislo(String text) {
        // Trimmed before both the test and the parse: " 12 " gives 12, and spaces only give 0.
        return text.trim().isEmpty() ? 0 : Integer.parseInt(text.trim());
    }

    /**
     * Prázdný text dává 0; text, který není číslo, vyhodí NumberFormatException.
     */
    static double DesetinneCislo(String text) {
        // Double.parseDouble needs a dot: "1,5" throws, "1.5" gives 1.5.
        return text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
    }

    /**
     * Prázdný text dává null; text, který není datum dd.MM.yyyy, vyhodí ParseException.
     */
    static Date Datum(String text) throws ParseException {
        if (text.trim().isEmpty()) {
            return null;
        }
        // A new format on each call, because SimpleDateFormat is not thread-safe and must not be
        // shared.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        // Non-lenient parsing rejects an out-of-range day instead of rolling it into the next
        // month.
        format.setLenient(false);
        // Returns java.sql.Date so the value can go straight to JDBC.
        return new Date(format.parse(text.trim()).getTime());
    }

    static String Datum(java.util.Date datum) {
        // Empty text for null mirrors Datum(String), which reads empty text back as null.
        return datum == null ? "" : new SimpleDateFormat("dd.MM.yyyy").format(datum);
    }

    /**
     * Naplní combo názvy z číselníku (dotaz vrací id a název) a seznam jejich id ve stejném pořadí. Číselník
     * se dočte celý dřív, než sdílený Statement použije repozitář.
     */
    static void NactiCiselnik(String dotaz, JComboBox<String> cmb, List<Integer> idcka) {
        // Both lists are cleared together, so combo index i matches idcka.get(i).
        cmb.removeAllItems();
        idcka.clear();
        try {
            Databaze db = Databaze.GetInstance();
            db.CreateStatement();
            ResultSet rs = db.ExecuteQuery(dotaz);
            // All rows are read here, before the repository reuses the shared Statement, which
            // would close this ResultSet.
            while (rs.next()) {
                idcka.add(rs.getInt(1));
                cmb.addItem(rs.getString(2));
            }
        } catch (SQLException ex) {
            Logger.getLogger(Vstupy.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Provede zápis repozitáře; když ho databáze odmítne, ohlásí chybu a vrátí false.
     */
    static boolean Zapis(JComponent pohled, Runnable zapis) {
        try {
            zapis.run();
            return true;
        } catch (RuntimeException ex) {
            JOptionPane.showMessageDialog(pohled, "Změna se nezdařila: " + ex.getMessage());
            return false;
        }
    }

    /** Tabulka jen pro čtení s výběrem jednoho řádku. */
    static JTable Tabulka(String... sloupce) {
        JTable tabulka = new JTable(new DefaultTableModel(sloupce, 0) {
            @Override
            public boolean isCellEditable(int radek, int sloupec) {
                // Cells cannot be edited, so rows change only when they are reloaded.
                return false;
            }
        });
        tabulka.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        return tabulka;
    }

    /** Přidá do formuláře popisek a jeho pole. */
    static void Pole(JPanel formular, String popis, JComponent pole) {
        formular.add(new JLabel(popis));
        formular.add(pole);
    }

    /**
     * HlavniView pohledy jen skrývá a zobrazuje, proto si pohled při každém zobrazení načte data znovu.
     */
    static void PriZobrazeni(JComponent pohled, final Runnable nacti) {
        pohled.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                nacti.run();
            }
        });
    }
}
