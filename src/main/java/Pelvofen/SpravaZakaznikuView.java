package Pelvofen;

import DorsaBex.Repositare.ZakazniciRepository;

import Modely.ZakaznikModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Správa zákazníků: tabulka všech zákazníků, formulář vybraného zákazníka a jeho přidání, úprava a smazání.
 */
public class SpravaZakaznikuView extends JPanel {

    JTextField txtJmeno = new JTextField(), txtPrijmeni = new JTextField(), txtNazev = new JTextField(),
            txtEmail = new JTextField(), txtTelefon = new JTextField();
    private final JTextField[] pole = {txtJmeno, txtPrijmeni, txtNazev, txtEmail, txtTelefon};
    private final DefaultTableModel data = new DefaultTableModel(
            new Object[] {"Id", "Jméno", "Příjmení", "Název", "Email", "Telefon"}, 0);
    JTable tblZakaznici = new JTable(data);
    JButton btnPridat = new JButton("Přidat"), btnUpravit = new JButton("Upravit"), btnSmazat = new JButton("Smazat");
    private ZakazniciRepository zakaznici;

    public SpravaZakaznikuView() {
        super(new BorderLayout());
        JPanel formular = new JPanel(new GridLayout(0, 2, 5, 5));
        for (int i = 0; i < pole.length; i++) {
            formular.add(new JLabel(data.getColumnName(i + 1) + ":"));
            formular.add(pole[i]);
        }
        JPanel dole = new JPanel(new BorderLayout());
        dole.add(formular, BorderLayout.CENTER);
        JPanel tlacitka = new JPanel();
        tlacitka.add(btnPridat);
        tlacitka.add(btnUpravit);
        tlacitka.add(btnSmazat);
        dole.add(tlacitka, BorderLayout.SOUTH);
        add(new JScrollPane(tblZakaznici), BorderLayout.CENTER);
        add(dole, BorderLayout.SOUTH);
        tblZakaznici.setDefaultEditor(Object.class, null);
        tblZakaznici.getSelectionModel().addListSelectionListener(e -> VyplnVybrany());
        btnPridat.addActionListener(this::btnPridatActionPerformed);
        btnUpravit.addActionListener(this::btnUpravitActionPerformed);
        btnSmazat.addActionListener(this::btnSmazatActionPerformed);
        Vstupy.PriZobrazeni(this, this::Nacti);
    }

    private void Nacti() {
        zakaznici = new ZakazniciRepository();
        Zobraz();
    }

    private void Zobraz() {
        data.setRowCount(0);
        for (ZakaznikModel z : zakaznici.GetAll()) {
            data.addRow(new Object[] {z.getId(), z.getJmeno(), z.getPrijmeni(), z.getNazev(), z.getEmail(), z.getTelefon()});
        }
    }

    private void VyplnVybrany() {
        int radek = tblZakaznici.getSelectedRow();
        for (int i = 0; radek >= 0 && i < pole.length; i++) {
            pole[i].setText(Objects.toString(data.getValueAt(radek, i + 1), ""));
        }
    }

    /** Id vybraného řádku; bez výběru ohlásí chybu a vrátí -1. */
    private int VybraneId() {
        int radek = tblZakaznici.getSelectedRow();
        if (radek < 0) {
            JOptionPane.showMessageDialog(this, "Vyberte zákazníka v tabulce.");
            return -1;
        }
        return (Integer) data.getValueAt(radek, 0);
    }

    /** Zákazník z formuláře; null (po hlášení chyby), když telefon není číslo. */
    private ZakaznikModel Zakaznik(int id) {
        try {
            return new ZakaznikModel(id, txtJmeno.getText(), txtPrijmeni.getText(), txtNazev.getText(),
                    txtEmail.getText(), Vstupy.Cislo(txtTelefon.getText()));
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Telefon musí být číslo.");
            return null;
        }
    }

    private void btnPridatActionPerformed(java.awt.event.ActionEvent evt) {
        ZakaznikModel z = Zakaznik(0);
        if (z != null) {
            zakaznici.Add(z);
            Zobraz();
        }
    }

    private void btnUpravitActionPerformed(java.awt.event.ActionEvent evt) {
        int id = VybraneId();
        ZakaznikModel z = id < 0 ? null : Zakaznik(id);
        if (z != null) {
            zakaznici.Edit(z);
            Zobraz();
        }
    }

    private void btnSmazatActionPerformed(java.awt.event.ActionEvent evt) {
        int id = VybraneId();
        if (id >= 0) {
            zakaznici.Delete(id);
            Zobraz();
        }
    }
}
