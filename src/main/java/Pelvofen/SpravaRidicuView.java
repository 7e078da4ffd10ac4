package Pelvofen;

import DorsaBex.Repositare.RidiciRepository;

import Modely.RidiciModel;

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
 * Správa řidičů: tabulka všech řidičů, formulář vybraného řidiče a jeho přidání, úprava a smazání.
 */
public class SpravaRidicuView extends JPanel {

    JTextField txtJmeno = new JTextField(), txtPrijmeni = new JTextField();
    private final JTextField[] pole = {txtJmeno, txtPrijmeni};
    private final DefaultTableModel data = new DefaultTableModel(new Object[] {"Id", "Jméno", "Příjmení"}, 0);
    JTable tblRidici = new JTable(data);
    JButton btnPridat = new JButton("Přidat"), btnUpravit = new JButton("Upravit"), btnSmazat = new JButton("Smazat");
    private RidiciRepository ridici;

    public SpravaRidicuView() {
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
        add(new JScrollPane(tblRidici), BorderLayout.CENTER);
        add(dole, BorderLayout.SOUTH);
        tblRidici.setDefaultEditor(Object.class, null);
        tblRidici.getSelectionModel().addListSelectionListener(e -> VyplnVybrany());
        btnPridat.addActionListener(this::btnPridatActionPerformed);
        btnUpravit.addActionListener(this::btnUpravitActionPerformed);
        btnSmazat.addActionListener(this::btnSmazatActionPerformed);
        Vstupy.PriZobrazeni(this, this::Nacti);
    }

    private void Nacti() {
        ridici = new RidiciRepository();
        Zobraz();
    }

    private void Zobraz() {
        data.setRowCount(0);
        for (RidiciModel r : ridici.GetAll()) {
            data.addRow(new Object[] {r.getIdRidice(), r.getJmeno(), r.getPrijmeni()});
        }
    }

    private void VyplnVybrany() {
        int radek = tblRidici.getSelectedRow();
        for (int i = 0; radek >= 0 && i < pole.length; i++) {
            pole[i].setText(Objects.toString(data.getValueAt(radek, i + 1), ""));
        }
    }

    /** Id vybraného řádku; bez výběru ohlásí chybu a vrátí -1. */
    private int VybraneId() {
        int radek = tblRidici.getSelectedRow();
        if (radek < 0) {
            JOptionPane.showMessageDialog(this, "Vyberte řidiče v tabulce.");
            return -1;
        }
        return (Integer) data.getValueAt(radek, 0);
    }

    private void btnPridatActionPerformed(java.awt.event.ActionEvent evt) {
        ridici.Add(new RidiciModel(0, txtJmeno.getText(), txtPrijmeni.getText()));
        Zobraz();
    }

    private void btnUpravitActionPerformed(java.awt.event.ActionEvent evt) {
        int id = VybraneId();
        if (id >= 0) {
            ridici.Edit(new RidiciModel(id, txtJmeno.getText(), txtPrijmeni.getText()));
            Zobraz();
        }
    }

    private void btnSmazatActionPerformed(java.awt.event.ActionEvent evt) {
        int id = VybraneId();
        if (id >= 0) {
            ridici.Delete(id);
            Zobraz();
        }
    }
}
