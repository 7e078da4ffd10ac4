package Pelvofen;

import DorsaBex.Repositare.IRepository;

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
 * Společný základ správy jedné tabulky (zákazníci, automobily, řidiči): tabulka všech řádků repozitáře,
 * formulář s polem pro každý sloupec kromě id a tlačítka Přidat, Upravit a Smazat.
 */
abstract class SpravaView<T> extends JPanel {

    final DefaultTableModel data;
    final JTable tbl;
    final JTextField[] pole;
    JButton btnPridat = new JButton("Přidat"), btnUpravit = new JButton("Upravit"), btnSmazat = new JButton("Smazat");
    private final String bezVyberu;
    private IRepository<T> repozitar;

    /**
     * První sloupec je id; každý další dostane ve formuláři pole pojmenované podle sloupce.
     */
    SpravaView(String[] sloupce, String bezVyberu) {
        super(new BorderLayout());
        this.bezVyberu = bezVyberu;
        tbl = Vstupy.Tabulka(sloupce);
        data = (DefaultTableModel) tbl.getModel();
        // Column 0 is the id and has no field, so field i shows column i + 1.
        pole = new JTextField[sloupce.length - 1];
        JPanel formular = new JPanel(new GridLayout(0, 2, 5, 5));
        for (int i = 0; i < pole.length; i++) {
            pole[i] = new JTextField();
            formular.add(new JLabel(sloupce[i + 1] + ":"));
            formular.add(pole[i]);
        }
        JPanel dole = new JPanel(new BorderLayout());
        dole.add(formular, BorderLayout.CENTER);
        JPanel tlacitka = new JPanel();
        tlacitka.add(btnPridat);
        tlacitka.add(btnUpravit);
        tlacitka.add(btnSmazat);
        dole.add(tlacitka, BorderLayout.SOUTH);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        add(dole, BorderLayout.SOUTH);
        // This also fires when a reload clears the selection. VyplnVybrany then leaves the fields
        // as they were.
        tbl.getSelectionModel().addListSelectionListener(e -> VyplnVybrany());
        btnPridat.addActionListener(this::btnPridatActionPerformed);
        btnUpravit.addActionListener(this::btnUpravitActionPerformed);
        btnSmazat.addActionListener(this::btnSmazatActionPerformed);
        Vstupy.PriZobrazeni(this, this::Nacti);
    }

    /** Nový repozitář, který si data načte z databáze. */
    abstract IRepository<T> Repozitar();

    /** Řádek tabulky: id a pak hodnoty polí formuláře. */
    abstract Object[] Radek(T model);

    /** Model z formuláře s daným id; null (po hlášení chyby), když číslo nebo datum nejde přečíst. */
    abstract T Model(int id);

    private void Nacti() {
        // A new repository on every showing, so the table always comes from the database.
        repozitar = Repozitar();
        Zobraz();
    }

    private void Zobraz() {
        data.setRowCount(0);
        for (T model : repozitar.GetAll()) {
            data.addRow(Radek(model));
        }
    }

    private void VyplnVybrany() {
        int radek = tbl.getSelectedRow();
        for (int i = 0; radek >= 0 && i < pole.length; i++) {
            // A null cell becomes an empty field rather than the text "null".
            pole[i].setText(Objects.toString(data.getValueAt(radek, i + 1), ""));
        }
    }

    /** Id vybraného řádku; bez výběru ohlásí chybu a vrátí -1. */
    private int VybraneId() {
        int radek = tbl.getSelectedRow();
        if (radek < 0) {
            JOptionPane.showMessageDialog(this, bezVyberu);
            return -1;
        }
        // The cast relies on Radek putting an Integer id into column 0.
        return (Integer) data.getValueAt(radek, 0);
    }

    private void btnPridatActionPerformed(java.awt.event.ActionEvent evt) {
        // A new record gets id 0.
        T model = Model(0);
        if (model != null) {
            Vstupy.Zapis(this, () -> repozitar.Add(model));
            // The table reloads even when Zapis reported a failure, so it shows what the database
            // holds.
            Zobraz();
        }
    }

    private void btnUpravitActionPerformed(java.awt.event.ActionEvent evt) {
        int id = VybraneId();
        // Model is not called without a selection, so the user sees only the "no selection"
        // message.
        T model = id < 0 ? null : Model(id);
        if (model != null) {
            Vstupy.Zapis(this, () -> repozitar.Edit(model));
            Zobraz();
        }
    }

    private void btnSmazatActionPerformed(java.awt.event.ActionEvent evt) {
        int id = VybraneId();
        if (id >= 0) {
            Vstupy.Zapis(this, () -> repozitar.Delete(id));
            Zobraz();
        }
    }
}
