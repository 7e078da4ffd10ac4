/*
 * Customer management on top of the shared table-and-form view: Radek turns a customer into a
 * table row, Model reads the form back into a customer, and ZakazniciRepository supplies the data.
 */
package Pelvofen;

import DorsaBex.Repositare.IRepository;
import DorsaBex.Repositare.ZakazniciRepository;

import Modely.ZakaznikModel;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Správa zákazníků: tabulka všech zákazníků, formulář vybraného zákazníka a jeho přidání, úprava a smazání.
 */
public class SpravaZakaznikuView extends SpravaView<ZakaznikModel> {

    /**
     * These initializers run after the base constructor has built pole in header order after Id,
     * so pole[4] is Telefon.
     */
    JTextField txtJmeno = pole[0], txtPrijmeni = pole[1], txtNazev = pole[2], txtEmail = pole[3], txtTelefon = pole[4];
    JTable tblZakaznici = tbl;

    public SpravaZakaznikuView() {
        super(new String[] {"Id", "Jméno", "Příjmení", "Název", "Email", "Telefon"}, "Vyberte zákazníka v tabulce.");
    }

    IRepository<ZakaznikModel> Repozitar() {
        return new ZakazniciRepository();
    }

    Object[] Radek(ZakaznikModel z) {
        return new Object[] {z.getId(), z.getJmeno(), z.getPrijmeni(), z.getNazev(), z.getEmail(), z.getTelefon()};
    }

    /**
     * A blank Telefon becomes 0; text such as "12a" shows a message and returns null, so nothing
     * is written.
     */
    ZakaznikModel Model(int id) {
        try {
            return new ZakaznikModel(id, txtJmeno.getText(), txtPrijmeni.getText(), txtNazev.getText(),
                    txtEmail.getText(), Vstupy.Cislo(txtTelefon.getText()));
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Telefon musí být číslo.");
            return null;
        }
    }
}
