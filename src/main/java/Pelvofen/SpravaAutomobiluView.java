/*
 * Car management on top of SpravaView. The constructor passes the column headers and the prompt
 * text to the base class. The three methods supply a car repository, convert a car into a table
 * row and build a car from the form fields. The form fields and the table come from the inherited
 * pole array and tbl field.
 */
package Pelvofen;

import DorsaBex.Repositare.AutomobilyRepository;
import DorsaBex.Repositare.IRepository;

import Modely.AutomobilyModel;

import java.text.ParseException;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Správa automobilů: tabulka všech automobilů, formulář vybraného automobilu a jeho přidání, úprava a smazání.
 */
public class SpravaAutomobiluView extends SpravaView<AutomobilyModel> {

    /**
     * The names are bound by position to the inherited pole array, in the same order as the
     * headers after Id.
     */
    JTextField txtSpz = pole[0], txtModel = pole[1], txtKapacita = pole[2], txtSpotreba = pole[3],
            txtRychlost = pole[4], txtNajeteKilometry = pole[5], txtPosledniRevize = pole[6], txtPopis = pole[7];
    JTable tblAutomobily = tbl;

    public SpravaAutomobiluView() {
        super(new String[] {"Id", "SPZ", "Model", "Kapacita", "Spotřeba", "Rychlost", "Najeté kilometry",
                "Poslední revize (dd.MM.yyyy)", "Popis"}, "Vyberte automobil v tabulce.");
    }

    IRepository<AutomobilyModel> Repozitar() {
        return new AutomobilyRepository();
    }

    Object[] Radek(AutomobilyModel a) {
        // Values follow the header order. The revision date is formatted through Vstupy.Datum to
        // match the dd.MM.yyyy text the form expects.
        return new Object[] {a.getIdVozu(), a.getSpz(), a.getModel(), a.getKapacita(), a.getSpotreba(),
                a.getRychlost(), a.getNajetychKilometru(), Vstupy.Datum(a.getPosledniRevize()), a.getPopis()};
    }

    AutomobilyModel Model(int id) {
        try {
            // Four integer fields and one date are parsed; the id is supplied by the caller.
            return new AutomobilyModel(id, txtSpz.getText(), txtModel.getText(), Vstupy.Cislo(txtKapacita.getText()),
                    Vstupy.Cislo(txtSpotreba.getText()), Vstupy.Cislo(txtRychlost.getText()),
                    Vstupy.Cislo(txtNajeteKilometry.getText()), Vstupy.Datum(txtPosledniRevize.getText()), txtPopis.getText());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Kapacita, spotřeba, rychlost a najeté kilometry musí být celá čísla.");
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(this, "Datum poslední revize musí být ve tvaru dd.MM.yyyy.");
        }
        // Reached only after a parse error and its message; null tells the caller there is no
        // valid car.
        return null;
    }
}
