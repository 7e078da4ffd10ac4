package Pelvofen;

import DorsaBex.Repositare.AutomobilyRepository;

import Modely.AutomobilyModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.ParseException;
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
 * Správa automobilů: tabulka všech automobilů, formulář vybraného automobilu a jeho přidání, úprava a smazání.
 */
public class SpravaAutomobiluView extends JPanel {

    JTextField txtSpz = new JTextField(), txtModel = new JTextField(), txtKapacita = new JTextField(),
            txtSpotreba = new JTextField(), txtRychlost = new JTextField(), txtNajeteKilometry = new JTextField(),
            txtPosledniRevize = new JTextField(), txtPopis = new JTextField();
    private final JTextField[] pole = {txtSpz, txtModel, txtKapacita, txtSpotreba, txtRychlost, txtNajeteKilometry,
            txtPosledniRevize, txtPopis};
    private final DefaultTableModel data = new DefaultTableModel(new Object[] {"Id", "SPZ", "Model", "Kapacita",
            "Spotřeba", "Rychlost", "Najeté kilometry", "Poslední revize (dd.MM.yyyy)", "Popis"}, 0);
    JTable tblAutomobily = new JTable(data);
    JButton btnPridat = new JButton("Přidat"), btnUpravit = new JButton("Upravit"), btnSmazat = new JButton("Smazat");
    private AutomobilyRepository automobily;

    public SpravaAutomobiluView() {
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
        add(new JScrollPane(tblAutomobily), BorderLayout.CENTER);
        add(dole, BorderLayout.SOUTH);
        tblAutomobily.setDefaultEditor(Object.class, null);
        tblAutomobily.getSelectionModel().addListSelectionListener(e -> VyplnVybrany());
        btnPridat.addActionListener(this::btnPridatActionPerformed);
        btnUpravit.addActionListener(this::btnUpravitActionPerformed);
        btnSmazat.addActionListener(this::btnSmazatActionPerformed);
        Vstupy.PriZobrazeni(this, this::Nacti);
    }

    private void Nacti() {
        automobily = new AutomobilyRepository();
        Zobraz();
    }

    private void Zobraz() {
        data.setRowCount(0);
        for (AutomobilyModel a : automobily.GetAll()) {
            data.addRow(new Object[] {a.getIdVozu(), a.getSpz(), a.getModel(), a.getKapacita(), a.getSpotreba(),
                    a.getRychlost(), a.getNajetychKilometru(), Vstupy.Datum(a.getPosledniRevize()), a.getPopis()});
        }
    }

    private void VyplnVybrany() {
        int radek = tblAutomobily.getSelectedRow();
        for (int i = 0; radek >= 0 && i < pole.length; i++) {
            pole[i].setText(Objects.toString(data.getValueAt(radek, i + 1), ""));
        }
    }

    /** Id vybraného řádku; bez výběru ohlásí chybu a vrátí -1. */
    private int VybraneId() {
        int radek = tblAutomobily.getSelectedRow();
        if (radek < 0) {
            JOptionPane.showMessageDialog(this, "Vyberte automobil v tabulce.");
            return -1;
        }
        return (Integer) data.getValueAt(radek, 0);
    }

    /** Automobil z formuláře; null (po hlášení chyby), když číslo nebo datum nejde přečíst. */
    private AutomobilyModel Automobil(int id) {
        try {
            return new AutomobilyModel(id, txtSpz.getText(), txtModel.getText(), Vstupy.Cislo(txtKapacita.getText()),
                    Vstupy.Cislo(txtSpotreba.getText()), Vstupy.Cislo(txtRychlost.getText()),
                    Vstupy.Cislo(txtNajeteKilometry.getText()), Vstupy.Datum(txtPosledniRevize.getText()), txtPopis.getText());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Kapacita, spotřeba, rychlost a najeté kilometry musí být celá čísla.");
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(this, "Datum poslední revize musí být ve tvaru dd.MM.yyyy.");
        }
        return null;
    }

    private void btnPridatActionPerformed(java.awt.event.ActionEvent evt) {
        AutomobilyModel a = Automobil(0);
        if (a != null) {
            automobily.Add(a);
            Zobraz();
        }
    }

    private void btnUpravitActionPerformed(java.awt.event.ActionEvent evt) {
        int id = VybraneId();
        AutomobilyModel a = id < 0 ? null : Automobil(id);
        if (a != null) {
            automobily.Edit(a);
            Zobraz();
        }
    }

    private void btnSmazatActionPerformed(java.awt.event.ActionEvent evt) {
        int id = VybraneId();
        if (id >= 0) {
            automobily.Delete(id);
            Zobraz();
        }
    }
}
