/*
 * Two stacked parts: orders with an edit form on top, and the packages of the selected order with
 * their own form below. Nacti loads the order states into cmbStav and the parallel stavy list,
 * creates the three repositories and fills the order table. Selecting an order fills its form and
 * reloads its packages; selecting a package fills the package form. The lists objednavky and
 * baliky hold models in table-row order, so selected row indexes map straight to them. Each write
 * goes through Vstupy.Zapis, and the affected table is reloaded afterwards.
 */
package Pelvofen;

import DorsaBex.Repositare.BalikyRepository;
import DorsaBex.Repositare.ObjednavkyRepository;
import DorsaBex.Repositare.ZakazniciRepository;

import Modely.BalikyModel;
import Modely.ObjednavkyModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Date;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Správa objednávek: úprava a mazání objednávek a správa balíků vybrané objednávky.
 */
public class SpravaObjednavekView extends JPanel {

    JTable tblObjednavky = Vstupy.Tabulka("ID", "Zákazník", "Adresa", "PSČ", "Cena", "Datum objednání",
            "Datum doručení", "Stav", "Trasa");
    JTable tblBaliky = Vstupy.Tabulka("ID", "Šířka", "Výška", "Délka", "Hmotnost");
    JTextField txtUlice = new JTextField(12), txtCisloPopisne = new JTextField(12), txtMesto = new JTextField(12),
            txtPsc = new JTextField(12), txtStat = new JTextField(12), txtGpsLat = new JTextField(12),
            txtGpsLng = new JTextField(12), txtCena = new JTextField(12), txtDatumObjednani = new JTextField(12),
            txtDatumDoruceni = new JTextField(12);
    JComboBox<String> cmbStav = new JComboBox<String>();
    JTextField txtSirka = new JTextField(8), txtVyska = new JTextField(8), txtDelka = new JTextField(8),
            txtHmotnost = new JTextField(8);
    JButton btnUpravit = new JButton("Upravit"), btnSmazat = new JButton("Smazat");
    JButton btnPridatBalik = new JButton("Přidat"), btnUpravitBalik = new JButton("Upravit"),
            btnSmazatBalik = new JButton("Smazat");

    /**
     * The casts hold because Vstupy.Tabulka builds these tables; the models are kept so rows can
     * be cleared and added directly.
     */
    private final DefaultTableModel modelObjednavky = (DefaultTableModel) tblObjednavky.getModel();
    private final DefaultTableModel modelBaliky = (DefaultTableModel) tblBaliky.getModel();
    /**
     * Created in Nacti, so any handler or refresh that uses them needs Nacti to have run first.
     */
    private ObjednavkyRepository objednavkyRepository;
    private BalikyRepository balikyRepository;
    private ZakazniciRepository zakazniciRepository;
    /**
     * Same order as the rows of tblObjednavky; cleared and refilled together in ZobrazObjednavky.
     */
    private final List<ObjednavkyModel> objednavky = new ArrayList<ObjednavkyModel>();
    /**
     * Packages of the selected order, in the same order as the rows of tblBaliky.
     */
    private final List<BalikyModel> baliky = new ArrayList<BalikyModel>();
    /**
     * State ids at the same indexes as the cmbStav items, so a combo index turns into an id and
     * indexOf turns an id back into an index.
     */
    private final List<Integer> stavy = new ArrayList<Integer>();

    public SpravaObjednavekView() {
        setLayout(new GridLayout(2, 1, 5, 5));
        tblObjednavky.getSelectionModel().addListSelectionListener(e -> {
            // Skipping intermediate events while the selection is still changing refills the form
            // and packages once per selection.
            if (!e.getValueIsAdjusting()) {
                VyplnVybranou();
            }
        });
        tblBaliky.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                VyplnBalik();
            }
        });

        JPanel formular = new JPanel(new GridLayout(0, 4, 5, 5));
        Vstupy.Pole(formular, "Ulice:", txtUlice);
        Vstupy.Pole(formular, "Číslo popisné:", txtCisloPopisne);
        Vstupy.Pole(formular, "Město:", txtMesto);
        Vstupy.Pole(formular, "PSČ:", txtPsc);
        Vstupy.Pole(formular, "Stát:", txtStat);
        Vstupy.Pole(formular, "GPS lat:", txtGpsLat);
        Vstupy.Pole(formular, "GPS lng:", txtGpsLng);
        Vstupy.Pole(formular, "Cena:", txtCena);
        Vstupy.Pole(formular, "Datum objednání:", txtDatumObjednani);
        Vstupy.Pole(formular, "Datum doručení:", txtDatumDoruceni);
        Vstupy.Pole(formular, "Stav:", cmbStav);
        add(Cast(tblObjednavky, formular, btnUpravit, btnSmazat));

        JPanel formularBaliku = new JPanel(new GridLayout(0, 2, 5, 5));
        Vstupy.Pole(formularBaliku, "Šířka:", txtSirka);
        Vstupy.Pole(formularBaliku, "Výška:", txtVyska);
        Vstupy.Pole(formularBaliku, "Délka:", txtDelka);
        Vstupy.Pole(formularBaliku, "Hmotnost:", txtHmotnost);
        add(Cast(tblBaliky, formularBaliku, btnPridatBalik, btnUpravitBalik, btnSmazatBalik));

        btnUpravit.addActionListener(this::btnUpravitActionPerformed);
        btnSmazat.addActionListener(this::btnSmazatActionPerformed);
        btnPridatBalik.addActionListener(this::btnPridatBalikActionPerformed);
        btnUpravitBalik.addActionListener(this::btnUpravitBalikActionPerformed);
        btnSmazatBalik.addActionListener(this::btnSmazatBalikActionPerformed);
        Vstupy.PriZobrazeni(this, this::Nacti);
    }

    /**
     * Builds one half of the panel: the scrolled table in the centre, with the form and a row of
     * buttons stacked on the right.
     */
    private static JPanel Cast(JTable tabulka, JPanel formular, JButton... tlacitka) {
        JPanel tlacitkaPanel = new JPanel(new FlowLayout());
        for (JButton b : tlacitka) {
            tlacitkaPanel.add(b);
        }
        JPanel prava = new JPanel(new BorderLayout());
        prava.add(formular, BorderLayout.NORTH);
        prava.add(tlacitkaPanel, BorderLayout.CENTER);
        JPanel cast = new JPanel(new BorderLayout(5, 5));
        cast.add(new JScrollPane(tabulka), BorderLayout.CENTER);
        cast.add(prava, BorderLayout.EAST);
        return cast;
    }

    void Nacti() {
        // The state list is loaded before the repositories are created and the orders are read.
        Vstupy.NactiCiselnik("select id_stavu_objednavky, nazev from stavy_objednavek order by id_stavu_objednavky",
                cmbStav, stavy);
        zakazniciRepository = new ZakazniciRepository();
        objednavkyRepository = new ObjednavkyRepository();
        balikyRepository = new BalikyRepository();
        ZobrazObjednavky();
    }

    private void ZobrazObjednavky() {
        modelObjednavky.setRowCount(0);
        objednavky.clear();
        objednavky.addAll(objednavkyRepository.GetAll());
        for (ObjednavkyModel o : objednavky) {
            modelObjednavky.addRow(new Object[] {o.getIdObjednavky(),
                PrehledTrasView.Zakaznik(zakazniciRepository.GetAll(), o.getIdZakaznika()), o.getFullAddress(),
                o.getAdresaPsc(), o.getCena(), Vstupy.Datum(o.getDatumObjednani()), Vstupy.Datum(o.getDatumDoruceni()),
                o.getNazevStavu(), o.getIdTrasy() == 0 ? "" : o.getIdTrasy()});
        }
    }

    private void ZobrazBaliky() {
        modelBaliky.setRowCount(0);
        baliky.clear();
        // With no selected order the package table and list stay empty.
        ObjednavkyModel o = Vybrana();
        if (o == null) {
            return;
        }
        // All packages are read and only those with the selected order's id are kept, in
        // repository order.
        for (BalikyModel b : balikyRepository.GetAll()) {
            if (b.getIdObjednavky() == o.getIdObjednavky()) {
                baliky.add(b);
                modelBaliky.addRow(new Object[] {b.getId(), b.getSirka(), b.getVyska(), b.getDelka(), b.getHmotnost()});
            }
        }
    }

    private ObjednavkyModel Vybrana() {
        int radek = tblObjednavky.getSelectedRow();
        // The row index works as a list index because rows were added in the order of objednavky.
        return radek < 0 ? null : objednavky.get(radek);
    }

    private BalikyModel VybranyBalik() {
        int radek = tblBaliky.getSelectedRow();
        return radek < 0 ? null : baliky.get(radek);
    }

    private void VyplnVybranou() {
        ObjednavkyModel o = Vybrana();
        // A null order or null text field shows as an empty string; numbers and dates go through
        // String.valueOf and Vstupy.Datum.
        txtUlice.setText(o == null || o.getUlice() == null ? "" : o.getUlice());
        txtCisloPopisne.setText(o == null || o.getCisloPopisne() == null ? "" : o.getCisloPopisne());
        txtMesto.setText(o == null || o.getMesto() == null ? "" : o.getMesto());
        txtPsc.setText(o == null ? "" : String.valueOf(o.getAdresaPsc()));
        txtStat.setText(o == null || o.getStat() == null ? "" : o.getStat());
        txtGpsLat.setText(o == null ? "" : String.valueOf(o.getGpsLat()));
        txtGpsLng.setText(o == null ? "" : String.valueOf(o.getGpsLng()));
        txtCena.setText(o == null ? "" : String.valueOf(o.getCena()));
        txtDatumObjednani.setText(o == null ? "" : Vstupy.Datum(o.getDatumObjednani()));
        txtDatumDoruceni.setText(o == null ? "" : Vstupy.Datum(o.getDatumDoruceni()));
        // indexOf gives -1 when the order's state id is not in stavy, which leaves no state
        // selected.
        cmbStav.setSelectedIndex(o == null ? -1 : stavy.indexOf(o.getIdStavu()));
        // Reloading packages here keeps the lower table tied to whichever order the form shows.
        ZobrazBaliky();
    }

    private void VyplnBalik() {
        BalikyModel b = VybranyBalik();
        txtSirka.setText(b == null ? "" : String.valueOf(b.getSirka()));
        txtVyska.setText(b == null ? "" : String.valueOf(b.getVyska()));
        txtDelka.setText(b == null ? "" : String.valueOf(b.getDelka()));
        txtHmotnost.setText(b == null ? "" : String.valueOf(b.getHmotnost()));
    }

    private void btnUpravitActionPerformed(java.awt.event.ActionEvent evt) {
        ObjednavkyModel o = Vybrana();
        if (o == null) {
            JOptionPane.showMessageDialog(this, "Vyberte objednávku.");
            return;
        }
        int psc, cena;
        double lat, lng;
        Date objednani, doruceni;
        try {
            // All six values are parsed before anything is built, so one bad field aborts the
            // whole edit with a single message.
            psc = Vstupy.Cislo(txtPsc.getText());
            cena = Vstupy.Cislo(txtCena.getText());
            lat = Vstupy.DesetinneCislo(txtGpsLat.getText());
            lng = Vstupy.DesetinneCislo(txtGpsLng.getText());
            objednani = Vstupy.Datum(txtDatumObjednani.getText());
            doruceni = Vstupy.Datum(txtDatumDoruceni.getText());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "PSČ, GPS a cena musí být čísla.");
            return;
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(this, "Zadejte datum ve tvaru dd.MM.yyyy.");
            return;
        }
        // No selected state is sent as -1.
        int stav = cmbStav.getSelectedIndex() < 0 ? -1 : stavy.get(cmbStav.getSelectedIndex());
        // The constructor takes the delivery date before the order date, the same argument order
        // NovaObjednavka uses. A route id of 0 as read is passed back as -1, the value
        // NovaObjednavka uses for an order without a route.
        ObjednavkyModel upravena = new ObjednavkyModel(o.getIdObjednavky(), cena, psc, lat, lng, doruceni, objednani,
                txtStat.getText(), txtUlice.getText(), txtCisloPopisne.getText(), txtMesto.getText(), stav,
                o.getIdZakaznika(), (String) cmbStav.getSelectedItem(), o.getIdTrasy() == 0 ? -1 : o.getIdTrasy());
        // The boolean from Vstupy.Zapis is ignored, so the table is reloaded whether or not the
        // edit was stored.
        Vstupy.Zapis(this, () -> objednavkyRepository.Edit(upravena));
        ZobrazObjednavky();
    }

    private void btnSmazatActionPerformed(java.awt.event.ActionEvent evt) {
        ObjednavkyModel o = Vybrana();
        if (o == null) {
            JOptionPane.showMessageDialog(this, "Vyberte objednávku.");
            return;
        }
        Vstupy.Zapis(this, () -> {
            // Iterates over a copy of baliky, the packages loaded for the selected order, deleting
            // each one before the order itself.
            for (BalikyModel b : new ArrayList<BalikyModel>(baliky)) {
                balikyRepository.Delete(b.getId());
            }
            objednavkyRepository.Delete(o.getIdObjednavky());
        });
        ZobrazObjednavky();
    }

    /**
     * Returns width, height, length and weight in that order, or null after a message if any of
     * them is not an integer.
     */
    private int[] RozmeryBaliku() {
        try {
            return new int[] {Vstupy.Cislo(txtSirka.getText()), Vstupy.Cislo(txtVyska.getText()),
                Vstupy.Cislo(txtDelka.getText()), Vstupy.Cislo(txtHmotnost.getText())};
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Rozměry a hmotnost musí být celá čísla.");
            return null;
        }
    }

    private void btnPridatBalikActionPerformed(java.awt.event.ActionEvent evt) {
        ObjednavkyModel o = Vybrana();
        if (o == null) {
            JOptionPane.showMessageDialog(this, "Vyberte objednávku.");
            return;
        }
        int[] r = RozmeryBaliku();
        if (r != null) {
            // The new package gets id 0 and the selected order's id, then the package table is
            // reloaded for the still-selected order.
            Vstupy.Zapis(this, () -> balikyRepository.Add(new BalikyModel(0, r[0], r[1], r[2], r[3], o.getIdObjednavky())));
            ZobrazBaliky();
        }
    }

    private void btnUpravitBalikActionPerformed(java.awt.event.ActionEvent evt) {
        BalikyModel b = VybranyBalik();
        if (b == null) {
            JOptionPane.showMessageDialog(this, "Vyberte balík.");
            return;
        }
        int[] r = RozmeryBaliku();
        if (r != null) {
            // Keeps the package's id and order id; only the four measurements come from the form.
            Vstupy.Zapis(this, () -> balikyRepository.Edit(new BalikyModel(b.getId(), r[0], r[1], r[2], r[3], b.getIdObjednavky())));
            ZobrazBaliky();
        }
    }

    private void btnSmazatBalikActionPerformed(java.awt.event.ActionEvent evt) {
        BalikyModel b = VybranyBalik();
        if (b == null) {
            JOptionPane.showMessageDialog(this, "Vyberte balík.");
            return;
        }
        // Deletes by id only; the reload right after drops the row from the table and from baliky.
        Vstupy.Zapis(this, () -> balikyRepository.Delete(b.getId()));
        ZobrazBaliky();
    }
}
