/*
 * Route planning panel: the top form and buttons create, edit and delete routes (date plus
 * driver), and three tables show all routes, the orders on the selected route and the orders
 * without a route. On each showing Nacti reloads repositories, drivers, customers and orders;
 * selecting a route fills the form and the order tables. The lists trasy, naTrase and
 * nenaplanovane hold the models behind each table row in the same order, so a selected row index
 * maps straight to a model. Moving an order writes it through the order repository and rereads all
 * orders.
 */
package Pelvofen;

import DorsaBex.Repositare.ObjednavkyRepository;
import DorsaBex.Repositare.RidiciRepository;
import DorsaBex.Repositare.TrasyRepository;
import DorsaBex.Repositare.ZakazniciRepository;

import Modely.ObjednavkyModel;
import Modely.RidiciModel;
import Modely.TrasyModel;
import Modely.ZakaznikModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Date;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Plánování tras: trasy (datum, řidič) a objednávky na vybrané trase; nenaplánované objednávky lze na trasu přidat.
 */
public class TrasyView extends javax.swing.JPanel {

    JTable tblTrasy = Vstupy.Tabulka("Id", "Datum", "Řidič");
    JTable tblObjednavky = Vstupy.Tabulka("Id", "Zákazník", "Adresa");
    JTable tblNenaplanovane = Vstupy.Tabulka("Id", "Zákazník", "Adresa");
    JTextField txtDatum = new JTextField(10);
    JComboBox<String> cmbRidic = new JComboBox<String>();
    JButton btnPridat = new JButton("Přidat");
    JButton btnUpravit = new JButton("Upravit");
    JButton btnSmazat = new JButton("Smazat");
    JButton btnNaTrasu = new JButton("Přidat na trasu");
    JButton btnZTrasy = new JButton("Odebrat z trasy");
    /**
     * Both repositories are created on each showing in Nacti, not in the constructor.
     */
    private TrasyRepository trasyRepository;
    private ObjednavkyRepository objednavkyRepository;
    /**
     * Each list is parallel to its table: element i is the model behind row i, which Vybrana,
     * VyplnVybrany and the move buttons rely on.
     */
    private List<TrasyModel> trasy = new ArrayList<TrasyModel>();
    private List<RidiciModel> ridici = new ArrayList<RidiciModel>();
    private List<ZakaznikModel> zakaznici = new ArrayList<ZakaznikModel>();
    private List<ObjednavkyModel> objednavky = new ArrayList<ObjednavkyModel>();
    private List<ObjednavkyModel> naTrase = new ArrayList<ObjednavkyModel>();
    private List<ObjednavkyModel> nenaplanovane = new ArrayList<ObjednavkyModel>();

    public TrasyView() {
        setLayout(new BorderLayout(5, 5));
        JPanel formular = new JPanel(new GridLayout(2, 2, 5, 5));
        formular.add(new JLabel("Datum (dd.MM.yyyy):"));
        formular.add(txtDatum);
        formular.add(new JLabel("Řidič:"));
        formular.add(cmbRidic);
        JPanel tlacitka = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tlacitka.add(btnPridat);
        tlacitka.add(btnUpravit);
        tlacitka.add(btnSmazat);
        JPanel horni = new JPanel(new BorderLayout());
        horni.add(formular, BorderLayout.WEST);
        horni.add(tlacitka, BorderLayout.CENTER);
        add(horni, BorderLayout.NORTH);

        JPanel tabulky = new JPanel(new GridLayout(1, 3, 5, 5));
        tabulky.add(PrehledTrasView.Posuvnik("Trasy", tblTrasy));
        tabulky.add(STlacitkem(PrehledTrasView.Posuvnik("Objednávky na trase", tblObjednavky), btnZTrasy));
        tabulky.add(STlacitkem(PrehledTrasView.Posuvnik("Nenaplánované objednávky", tblNenaplanovane), btnNaTrasu));
        add(tabulky, BorderLayout.CENTER);

        btnPridat.addActionListener(this::btnPridatActionPerformed);
        btnUpravit.addActionListener(this::btnUpravitActionPerformed);
        btnSmazat.addActionListener(this::btnSmazatActionPerformed);
        btnNaTrasu.addActionListener(this::btnNaTrasuActionPerformed);
        btnZTrasy.addActionListener(this::btnZTrasyActionPerformed);
        tblTrasy.getSelectionModel().addListSelectionListener(e -> VyplnVybrany());
        Vstupy.PriZobrazeni(this, this::Nacti);
    }

    private static JPanel STlacitkem(java.awt.Component obsah, JButton tlacitko) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(obsah, BorderLayout.CENTER);
        panel.add(tlacitko, BorderLayout.SOUTH);
        return panel;
    }

    private void Nacti() {
        trasyRepository = new TrasyRepository();
        objednavkyRepository = new ObjednavkyRepository();
        // Orders, drivers and customers are read once per showing and serve as lookup lists;
        // routes are reread by VyplnTrasy after every route change.
        objednavky = objednavkyRepository.GetAll();
        ridici = new RidiciRepository().GetAll();
        zakaznici = new ZakazniciRepository().GetAll();
        cmbRidic.removeAllItems();
        // Combo items are added in ridici order, so combo index i corresponds to ridici.get(i),
        // which Formular and VyplnVybrany depend on.
        for (RidiciModel r : ridici) {
            cmbRidic.addItem(r.getFullName());
        }
        txtDatum.setText("");
        VyplnTrasy();
    }

    private void VyplnTrasy() {
        // Clearing the rows drops any selection, so VyplnObjednavky then finds no selected route
        // and shows an empty on-route table.
        trasy = trasyRepository.GetAll();
        DefaultTableModel model = (DefaultTableModel) tblTrasy.getModel();
        model.setRowCount(0);
        for (TrasyModel t : trasy) {
            model.addRow(new Object[] {t.getIdTrasy(), Vstupy.Datum(t.getDatum()),
                PrehledTrasView.Ridic(ridici, t.getIdRidice())});
        }
        VyplnObjednavky();
    }

    private void VyplnVybrany() {
        int radek = tblTrasy.getSelectedRow();
        if (radek >= 0) {
            TrasyModel trasa = trasy.get(radek);
            txtDatum.setText(Vstupy.Datum(trasa.getDatum()));
            // The driver is cleared first so that a route whose driver is not in the list leaves
            // the combo empty rather than showing the previous driver.
            cmbRidic.setSelectedIndex(-1);
            for (int i = 0; i < ridici.size(); i++) {
                if (ridici.get(i).getIdRidice() == trasa.getIdRidice()) {
                    cmbRidic.setSelectedIndex(i);
                }
            }
        }
        // This runs even when the selection was cleared, so the on-route table empties along with
        // it.
        VyplnObjednavky();
    }

    private void VyplnObjednavky() {
        int radek = tblTrasy.getSelectedRow();
        naTrase = radek < 0 ? new ArrayList<ObjednavkyModel>()
                : PrehledTrasView.NaTrase(objednavky, trasy.get(radek).getIdTrasy());
        // Unplanned orders are those that NaTrase returns for route id 0.
        nenaplanovane = PrehledTrasView.NaTrase(objednavky, 0);
        Vypln(tblObjednavky, naTrase);
        Vypln(tblNenaplanovane, nenaplanovane);
    }

    private void Vypln(JTable tabulka, List<ObjednavkyModel> seznam) {
        DefaultTableModel model = (DefaultTableModel) tabulka.getModel();
        model.setRowCount(0);
        for (ObjednavkyModel o : seznam) {
            model.addRow(new Object[] {o.getIdObjednavky(), PrehledTrasView.Zakaznik(zakaznici, o.getIdZakaznika()),
                o.getFullAddress()});
        }
    }

    /** Vybraná trasa, nebo zpráva a null. */
    private TrasyModel Vybrana() {
        int radek = tblTrasy.getSelectedRow();
        if (radek < 0) {
            JOptionPane.showMessageDialog(this, "Vyberte trasu.");
            return null;
        }
        return trasy.get(radek);
    }

    /** Trasa z formuláře, nebo zpráva a null, když datum nebo řidič chybí. */
    private TrasyModel Formular(int idTrasy) {
        // A badly formed date and an empty field both end as null here, so one message covers
        // both; non-lenient parsing also rejects impossible days such as the 31st of February.
        Date datum;
        try {
            datum = Vstupy.Datum(txtDatum.getText());
        } catch (ParseException ex) {
            datum = null;
        }
        if (datum == null) {
            JOptionPane.showMessageDialog(this, "Zadejte datum ve tvaru dd.MM.yyyy.");
            return null;
        }
        if (cmbRidic.getSelectedIndex() < 0) {
            JOptionPane.showMessageDialog(this, "Vyberte řidiče.");
            return null;
        }
        // The driver id is taken from the ridici list at the combo index, not from the displayed
        // name.
        return new TrasyModel(idTrasy, datum, ridici.get(cmbRidic.getSelectedIndex()).getIdRidice());
    }

    private void btnPridatActionPerformed(java.awt.event.ActionEvent evt) {
        // New routes are built with id 0; after the write the whole route table is reread whether
        // or not the write succeeded, since Zapis reports a failure itself.
        TrasyModel trasa = Formular(0);
        if (trasa != null) {
            Vstupy.Zapis(this, () -> trasyRepository.Add(trasa));
            VyplnTrasy();
        }
    }

    private void btnUpravitActionPerformed(java.awt.event.ActionEvent evt) {
        TrasyModel vybrana = Vybrana();
        // Formular is reached only when a route is selected, so a missing selection shows one
        // message, not two.
        TrasyModel trasa = vybrana == null ? null : Formular(vybrana.getIdTrasy());
        if (trasa != null) {
            Vstupy.Zapis(this, () -> trasyRepository.Edit(trasa));
            VyplnTrasy();
        }
    }

    private void btnSmazatActionPerformed(java.awt.event.ActionEvent evt) {
        TrasyModel vybrana = Vybrana();
        if (vybrana != null) {
            Vstupy.Zapis(this, () -> trasyRepository.Delete(vybrana.getIdTrasy()));
            VyplnTrasy();
        }
    }

    private void btnNaTrasuActionPerformed(java.awt.event.ActionEvent evt) {
        TrasyModel trasa = Vybrana();
        if (trasa == null) {
            return;
        }
        // Both a route and an unplanned order must be selected; the route check comes first and
        // shows its own message.
        int radek = tblNenaplanovane.getSelectedRow();
        if (radek < 0) {
            JOptionPane.showMessageDialog(this, "Vyberte nenaplánovanou objednávku.");
            return;
        }
        Presun(nenaplanovane.get(radek), trasa.getIdTrasy());
    }

    private void btnZTrasyActionPerformed(java.awt.event.ActionEvent evt) {
        int radek = tblObjednavky.getSelectedRow();
        if (radek < 0) {
            JOptionPane.showMessageDialog(this, "Vyberte objednávku na trase.");
            return;
        }
        // Removing needs no route selection, because the order itself carries its route.
        Presun(naTrase.get(radek), -1);
    }

    /** Přesune objednávku na trasu (-1 = bez trasy, uloží se NULL). */
    private void Presun(ObjednavkyModel objednavka, int idTrasy) {
        // The model is changed in place before the write; all orders are then reread so that both
        // tables reflect what the database holds, even if the write was refused.
        objednavka.setIdTrasy(idTrasy);
        Vstupy.Zapis(this, () -> objednavkyRepository.Edit(objednavka));
        objednavky = objednavkyRepository.GetAll();
        VyplnObjednavky();
    }
}
