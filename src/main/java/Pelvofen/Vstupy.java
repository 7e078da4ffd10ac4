package Pelvofen;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JComponent;

/**
 * Převody textu z formulářů pohledů na čísla a data a zpět (datum ve tvaru dd.MM.yyyy).
 */
class Vstupy {

    /**
     * Prázdný text dává 0; text, který není celé číslo, vyhodí NumberFormatException.
     */
    static int Cislo(String text) {
        return text.trim().isEmpty() ? 0 : Integer.parseInt(text.trim());
    }

    /**
     * Prázdný text dává 0; text, který není číslo, vyhodí NumberFormatException.
     */
    static double DesetinneCislo(String text) {
        return text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
    }

    /**
     * Prázdný text dává null; text, který není datum dd.MM.yyyy, vyhodí ParseException.
     */
    static Date Datum(String text) throws ParseException {
        if (text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        format.setLenient(false);
        return new Date(format.parse(text.trim()).getTime());
    }

    static String Datum(java.util.Date datum) {
        return datum == null ? "" : new SimpleDateFormat("dd.MM.yyyy").format(datum);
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
