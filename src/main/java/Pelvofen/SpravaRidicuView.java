/*
 * Driver management on top of SpravaView: it supplies the headers and prompt, binds the first two
 * inherited form fields to first and last name, and converts between drivers, table rows and the
 * form.
 */
package Pelvofen;

import DorsaBex.Repositare.IRepository;
import DorsaBex.Repositare.RidiciRepository;

import Modely.RidiciModel;

import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Správa řidičů: tabulka všech řidičů, formulář vybraného řidiče a jeho přidání, úprava a smazání.
 */
public class SpravaRidicuView extends SpravaView<RidiciModel> {

    JTextField txtJmeno = pole[0], txtPrijmeni = pole[1];
    JTable tblRidici = tbl;

    public SpravaRidicuView() {
        super(new String[] {"Id", "Jméno", "Příjmení"}, "Vyberte řidiče v tabulce.");
    }

    IRepository<RidiciModel> Repozitar() {
        return new RidiciRepository();
    }

    Object[] Radek(RidiciModel r) {
        return new Object[] {r.getIdRidice(), r.getJmeno(), r.getPrijmeni()};
    }

    RidiciModel Model(int id) {
        // The id comes from the caller and both names are taken exactly as typed, with no check
        // for empty text.
        return new RidiciModel(id, txtJmeno.getText(), txtPrijmeni.getText());
    }
}
