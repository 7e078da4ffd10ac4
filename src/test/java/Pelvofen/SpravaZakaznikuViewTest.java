/*
 * Works three management views, for customers, vehicles and drivers, through their forms and
 * buttons. Selecting a row fills the form. Add saves the form as a new row, so fields kept from
 * the selected row are copied into it, while Edit overwrites the selected row. Each change is
 * checked in the view's table and with SQL, and empty fields must be stored as null. Refused or
 * failing changes must leave the tables as they were.
 */
package Pelvofen;

import static org.junit.jupiter.api.Assertions.*;

import DorsaBex.Repositare.RidiciRepository;

import Modely.RidiciModel;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/** Správa zákazníků, automobilů a řidičů. */
class SpravaZakaznikuViewTest extends Pomocnik {

    /** Selects the row with the id and returns its index; -1 when the table has no such row. */
    private static int Vyber(JTable tabulka, int id) {
        // getValueAt must return an Integer for equals to match the boxed id; an id held as text
        // would never be found.
        for (int i = 0; i < tabulka.getRowCount(); i++) {
            if (tabulka.getValueAt(i, 0).equals(id)) {
                tabulka.setRowSelectionInterval(i, i);
                return i;
            }
        }
        return -1;
    }

    /** Deletes the selected row through the button; the row leaves the table and the database. */
    private static void Smaz(JTable tabulka, AbstractButton smazat, int id, String pocet, String sql) throws Exception {
        // No message may appear, the id must be gone from the table and the count must match.
        assertNull(Pomocnik.Klik(smazat));
        assertEquals(-1, Vyber(tabulka, id));
        assertEquals(pocet, Pomocnik.Hodnota(sql));
    }

    @Test
    void customersAreAddedEditedAndDeleted() throws Exception {
        SpravaZakaznikuView v = Pomocnik.Otevri("Správa zákazníků").spravaZakaznikuView;
        JTable t = v.tblZakaznici;
        // Id 1 is the seeded customer; its fields fill the form.
        Vyber(t, 1);
        assertEquals("Novák 603123456", v.txtPrijmeni.getText() + " " + v.txtTelefon.getText());
        v.txtJmeno.setText("Eva");
        v.txtNazev.setText("");
        v.txtTelefon.setText("777111222");
        // Only name, company and phone were changed, so the new customer, id 2, keeps the surname
        // Novák from the selected row, and its empty company is stored as null.
        assertNull(Pomocnik.Klik(v.btnPridat));
        assertEquals("Eva", t.getValueAt(Vyber(t, 2), 1));
        assertEquals("Eva Novák - 777111222", Pomocnik.Hodnota("select jmeno || ' ' || prijmeni || ' ' || "
                + "coalesce(nazev, '-') || ' ' || telefon from zakaznici where id_zakaznika = 2"));

        // The selection stays on id 2, so the edit goes to the new customer, and the emptied phone
        // becomes null.
        v.txtEmail.setText("eva@firma.cz");
        v.txtTelefon.setText("");
        assertNull(Pomocnik.Klik(v.btnUpravit));
        assertEquals("eva@firma.cz", t.getValueAt(Vyber(t, 2), 4));
        assertEquals("1", Pomocnik.Hodnota("select count(*) from zakaznici where id_zakaznika = 2 "
                + "and email = 'eva@firma.cz' and nazev is null and telefon is null"));

        // A name this long fails on save; the message starts with Změna se nezdařila and the row
        // keeps Eva.
        v.txtJmeno.setText("Bartoloměj Kristián Sebastián Maximilián Jaroslav Josef");
        assertTrue(Pomocnik.Klik(v.btnUpravit).startsWith("Změna se nezdařila: "));
        assertEquals("Eva", t.getValueAt(Vyber(t, 2), 1));

        Smaz(t, v.btnSmazat, 2, "1", "select count(*) from zakaznici");
    }

    @Test
    void vehiclesAreAddedEditedAndDeleted() throws Exception {
        SpravaAutomobiluView v = Pomocnik.Otevri("Správa automobilů").spravaAutomobiluView;
        JTable t = v.tblAutomobily;
        Vyber(t, 1);
        assertEquals("01.06.2026", v.txtPosledniRevize.getText());
        // The new vehicle copies model, consumption, speed and kilometres from vehicle 1, and the
        // date typed as 15.03.2027 is stored as 2027-03-15.
        v.txtSpz.setText("2BC3456");
        v.txtKapacita.setText("5000");
        v.txtPosledniRevize.setText("15.03.2027");
        assertNull(Pomocnik.Klik(v.btnPridat));
        assertEquals("15.03.2027", t.getValueAt(Vyber(t, 2), 7));
        assertEquals("2BC3456 Iveco Daily 5000 11 110 120000 2027-03-15", Pomocnik.Hodnota("select concat_ws(' ', spz, "
                + "model, kapacita, spotreba, rychlost, pocet_najetych_kilometru, datum_posledni_revize) from automobily where id_vozu = 2"));

        // Cleared capacity and date are saved as null, a null date shows as an empty string in
        // column 7, and consumption stays 11.
        v.txtKapacita.setText("");
        v.txtPosledniRevize.setText("");
        assertNull(Pomocnik.Klik(v.btnUpravit));
        assertEquals("", t.getValueAt(Vyber(t, 2), 7));
        assertEquals("1", Pomocnik.Hodnota("select count(*) from automobily where id_vozu = 2 "
                + "and kapacita is null and datum_posledni_revize is null and spotreba = 11"));

        Smaz(t, v.btnSmazat, 2, "1", "select count(*) from automobily");
    }

    @Test
    void driversAreReadOnShowAddedEditedAndDeleted() throws Exception {
        HlavniView h = Pomocnik.Otevri("Správa řidičů");
        SpravaRidicuView v = h.spravaRidicuView;
        JTable t = v.tblRidici;
        // Inserted behind the view with id 2; switching away and back makes the view read the
        // drivers again.
        new RidiciRepository().Add(new RidiciModel(0, "Karel", "Dvořák"));
        Pomocnik.Klik(Pomocnik.Tlacitko(h, "Správa zákazníků"));
        Pomocnik.Klik(Pomocnik.Tlacitko(h, "Správa řidičů"));
        assertEquals("Dvořák", t.getValueAt(Vyber(t, 2), 2));

        v.txtJmeno.setText("Jana");
        // Jana is added with the surname Dvořák taken from the selected row and gets id 3.
        assertNull(Pomocnik.Klik(v.btnPridat));
        assertEquals("Jana", t.getValueAt(Vyber(t, 3), 1));
        assertEquals("Jana Dvořák", Pomocnik.Hodnota("select jmeno || ' ' || prijmeni from ridici where id_ridice = 3"));

        v.txtPrijmeni.setText("");
        assertNull(Pomocnik.Klik(v.btnUpravit));
        // Unlike the vehicle date, an empty surname shows as null in the table.
        assertNull(t.getValueAt(Vyber(t, 3), 2));
        assertEquals("1", Pomocnik.Hodnota("select count(*) from ridici where id_ridice = 3 and prijmeni is null"));

        Smaz(t, v.btnSmazat, 3, "2", "select count(*) from ridici");

        // A too-long name also fails on add and leaves the two drivers.
        v.txtJmeno.setText("Bartoloměj Kristián Sebastián Maximilián Jaroslav Josef");
        assertTrue(Pomocnik.Klik(v.btnPridat).startsWith("Změna se nezdařila: "));
        assertEquals("2", Pomocnik.Hodnota("select count(*) from ridici"));
    }

    @Test
    void badNumberOrDateAndNoSelectionAreRefused() throws Exception {
        HlavniView h = Pomocnik.Otevri("Správa zákazníků");
        // A phone with a space is not a number and is refused before saving.
        h.spravaZakaznikuView.txtTelefon.setText("603 123");
        assertEquals("Telefon musí být číslo.", Pomocnik.Klik(h.spravaZakaznikuView.btnPridat));
        assertEquals("Vyberte zákazníka v tabulce.", Pomocnik.Klik(h.spravaZakaznikuView.btnUpravit));
        assertEquals("1", Pomocnik.Hodnota("select count(*) from zakaznici"));

        Pomocnik.Klik(Pomocnik.Tlacitko(h, "Správa automobilů"));
        SpravaAutomobiluView a = h.spravaAutomobiluView;
        Vyber(a.tblAutomobily, 1);
        a.txtRychlost.setText("rychle");
        // Speed 90 is valid, but the bad date refuses the second edit too, so the seeded speed 110
        // stays.
        assertNotNull(Pomocnik.Klik(a.btnUpravit));
        a.txtRychlost.setText("90");
        a.txtPosledniRevize.setText("31.02.2026");
        assertNotNull(Pomocnik.Klik(a.btnUpravit));
        assertEquals("1 110", Pomocnik.Hodnota("select count(*) || ' ' || max(rychlost) from automobily"));

        Pomocnik.Klik(Pomocnik.Tlacitko(h, "Správa řidičů"));
        assertEquals("Vyberte řidiče v tabulce.", Pomocnik.Klik(h.spravaRidicuView.btnSmazat));
        assertEquals("1", Pomocnik.Hodnota("select count(*) from ridici"));
    }
}
