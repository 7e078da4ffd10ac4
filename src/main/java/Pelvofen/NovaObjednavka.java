/*
 * Collects a new order: a customer picked from a combo box, delivery address, price, GPS, delivery
 * date and a list of packages held in memory until saving. Nacti is handed to Vstupy.PriZobrazeni
 * and rebuilds the customer list, so combo index i always refers to zakaznici.get(i). Packages
 * live in two parallel collections, baliky for the models and modelBaliku for the displayed text.
 * Every add or remove touches both at the same index. Creating the order parses and checks the
 * inputs, then writes the order followed by its packages inside one Vstupy.Zapis call. The form is
 * cleared only when that call reports success.
 */
package Pelvofen;

import DorsaBex.Repositare.BalikyRepository;
import DorsaBex.Repositare.ObjednavkyRepository;
import DorsaBex.Repositare.ZakazniciRepository;

import Modely.BalikyModel;
import Modely.ObjednavkyModel;
import Modely.ZakaznikModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Date;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Vytvoření nové objednávky pro zákazníka i s jejími balíky.
 */
public class NovaObjednavka extends javax.swing.JPanel {

    /**
     * Items are customer info strings in the same order as zakaznici; the selected index is used
     * to fetch the customer id from that list.
     */
    JComboBox<String> cmbZakaznik = new JComboBox<String>();
    JTextField txtUlice = new JTextField(), txtCisloPopisne = new JTextField(), txtMesto = new JTextField(),
            txtPsc = new JTextField(), txtStat = new JTextField(), txtGpsLat = new JTextField(),
            txtGpsLng = new JTextField(), txtCena = new JTextField(), txtDatumDoruceni = new JTextField();
    JTextField txtSirka = new JTextField(4), txtVyska = new JTextField(4), txtDelka = new JTextField(4),
            txtHmotnost = new JTextField(4);
    JButton btnPridatBalik = new JButton("Přidat balík");
    JButton btnOdebratBalik = new JButton("Odebrat balík");
    JButton btnVytvorit = new JButton("Vytvořit objednávku");
    /**
     * One display string per entry of baliky, at the same index, so a list selection index is also
     * an index into baliky.
     */
    DefaultListModel<String> modelBaliku = new DefaultListModel<String>();
    JList<String> lstBaliky = new JList<String>(modelBaliku);

    private List<ZakaznikModel> zakaznici = new ArrayList<ZakaznikModel>();
    /**
     * Pending packages carry order id -1 because the order does not exist yet. They are copied
     * with the real id when the order is saved.
     */
    private final List<BalikyModel> baliky = new ArrayList<BalikyModel>();

    public NovaObjednavka() {
        setLayout(new BorderLayout(5, 5));
        JPanel pnlObjednavka = new JPanel(new GridLayout(0, 4, 5, 5));
        pnlObjednavka.setBorder(BorderFactory.createTitledBorder("Objednávka"));
        Vstupy.Pole(pnlObjednavka, "Zákazník:", cmbZakaznik);
        Vstupy.Pole(pnlObjednavka, "Datum doručení (dd.MM.yyyy):", txtDatumDoruceni);
        Vstupy.Pole(pnlObjednavka, "Ulice:", txtUlice);
        Vstupy.Pole(pnlObjednavka, "Číslo popisné:", txtCisloPopisne);
        Vstupy.Pole(pnlObjednavka, "Město:", txtMesto);
        Vstupy.Pole(pnlObjednavka, "PSČ:", txtPsc);
        Vstupy.Pole(pnlObjednavka, "Stát:", txtStat);
        Vstupy.Pole(pnlObjednavka, "Cena:", txtCena);
        Vstupy.Pole(pnlObjednavka, "GPS lat:", txtGpsLat);
        Vstupy.Pole(pnlObjednavka, "GPS lng:", txtGpsLng);
        add(pnlObjednavka, BorderLayout.NORTH);

        JPanel pnlBaliky = new JPanel(new BorderLayout(5, 5));
        pnlBaliky.setBorder(BorderFactory.createTitledBorder("Balíky"));
        JPanel pnlBalik = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Vstupy.Pole(pnlBalik, "Šířka:", txtSirka);
        Vstupy.Pole(pnlBalik, "Výška:", txtVyska);
        Vstupy.Pole(pnlBalik, "Délka:", txtDelka);
        Vstupy.Pole(pnlBalik, "Hmotnost:", txtHmotnost);
        pnlBalik.add(btnPridatBalik);
        pnlBalik.add(btnOdebratBalik);
        pnlBaliky.add(pnlBalik, BorderLayout.NORTH);
        pnlBaliky.add(new JScrollPane(lstBaliky), BorderLayout.CENTER);
        add(pnlBaliky, BorderLayout.CENTER);

        JPanel pnlTlacitka = new JPanel(new FlowLayout());
        pnlTlacitka.add(btnVytvorit);
        add(pnlTlacitka, BorderLayout.SOUTH);

        btnPridatBalik.addActionListener(this::btnPridatBalikActionPerformed);
        btnOdebratBalik.addActionListener(this::btnOdebratBalikActionPerformed);
        btnVytvorit.addActionListener(this::btnVytvoritActionPerformed);
        Vstupy.PriZobrazeni(this, this::Nacti);
    }

    /**
     * Znovu načte zákazníky; žádný není vybraný.
     */
    void Nacti() {
        // Replacing the list and refilling the combo from it in the same loop keeps combo indexes
        // aligned with zakaznici.
        zakaznici = new ZakazniciRepository().GetAll();
        cmbZakaznik.removeAllItems();
        for (ZakaznikModel z : zakaznici) {
            cmbZakaznik.addItem(z.getInfo());
        }
        // Leaves no customer selected, so btnVytvorit refuses to save until one is explicitly
        // chosen.
        cmbZakaznik.setSelectedIndex(-1);
    }

    private void btnPridatBalikActionPerformed(java.awt.event.ActionEvent evt) {
        BalikyModel balik;
        try {
            // Id 0 and order id -1 are placeholders for a package not yet stored. A
            // NumberFormatException from any of the four fields aborts the add and nothing is
            // appended.
            balik = new BalikyModel(0, Vstupy.Cislo(txtSirka.getText()), Vstupy.Cislo(txtVyska.getText()),
                    Vstupy.Cislo(txtDelka.getText()), Vstupy.Cislo(txtHmotnost.getText()), -1);
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Rozměry a hmotnost balíku musí být celá čísla.");
            return;
        }
        baliky.add(balik);
        // Example: width 30, height 20, length 10 and weight 5 display as "30 × 20 × 10, 5 kg".
        modelBaliku.addElement(balik.getSirka() + " × " + balik.getVyska() + " × " + balik.getDelka() + ", "
                + balik.getHmotnost() + " kg");
        // The inputs are cleared only after a successful add, so a failed parse keeps the typed
        // values for correction.
        for (JTextField t : new JTextField[] {txtSirka, txtVyska, txtDelka, txtHmotnost}) {
            t.setText("");
        }
    }

    private void btnOdebratBalikActionPerformed(java.awt.event.ActionEvent evt) {
        int i = lstBaliky.getSelectedIndex();
        if (i < 0) {
            JOptionPane.showMessageDialog(this, "Vyberte balík.");
            return;
        }
        // Removing the same index from both collections keeps the model list and the displayed
        // list aligned.
        baliky.remove(i);
        modelBaliku.remove(i);
    }

    private void btnVytvoritActionPerformed(java.awt.event.ActionEvent evt) {
        int i = cmbZakaznik.getSelectedIndex();
        if (i < 0) {
            JOptionPane.showMessageDialog(this, "Vyberte zákazníka.");
            return;
        }
        // City is the only text field checked for emptiness; street, number and state may be
        // blank.
        if (txtMesto.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Vyplňte město.");
            return;
        }
        ObjednavkyModel objednavka;
        try {
            // Price and PSČ are parsed as integers and GPS as decimals. The order date is the
            // current time. The customer id comes from zakaznici at the combo index. A fixed state
            // id of 1, an empty state name and route -1 are passed as given.
            objednavka = new ObjednavkyModel(0, Vstupy.Cislo(txtCena.getText()), Vstupy.Cislo(txtPsc.getText()),
                    Vstupy.DesetinneCislo(txtGpsLat.getText()), Vstupy.DesetinneCislo(txtGpsLng.getText()),
                    Vstupy.Datum(txtDatumDoruceni.getText()),
                    new Date(System.currentTimeMillis()), txtStat.getText().trim(), txtUlice.getText().trim(),
                    txtCisloPopisne.getText().trim(), txtMesto.getText().trim(), 1, zakaznici.get(i).getId(), "", -1);
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Cena, PSČ a GPS musí být čísla.");
            return;
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(this, "Datum doručení musí být ve tvaru dd.MM.yyyy.");
            return;
        }
        // Both writes run inside the lambda given to Vstupy.Zapis, whose boolean result decides
        // below whether the form is reset.
        boolean ulozeno = Vstupy.Zapis(this, () -> {
            ObjednavkyRepository objednavky = new ObjednavkyRepository();
            objednavky.Add(objednavka);
            // The new order's id is taken as the largest id among all orders read back after Add.
            // For example, ids 3, 7 and 12 give 12. With an empty list it stays 0.
            int idObjednavky = 0;
            for (ObjednavkyModel o : objednavky.GetAll()) {
                idObjednavky = Math.max(idObjednavky, o.getIdObjednavky());
            }
            BalikyRepository balikyRepository = new BalikyRepository();
            for (BalikyModel b : baliky) {
                // Each pending package is copied with id 0 and the found order id; the objects in
                // baliky themselves are left unchanged.
                balikyRepository.Add(new BalikyModel(0, b.getSirka(), b.getVyska(), b.getDelka(), b.getHmotnost(), idObjednavky));
            }
        });
        // After a failed write nothing is cleared, so the user can retry with the same input.
        if (!ulozeno) {
            return;
        }
        for (JTextField t : new JTextField[] {txtUlice, txtCisloPopisne, txtMesto, txtPsc, txtStat, txtGpsLat,
                txtGpsLng, txtCena, txtDatumDoruceni}) {
            t.setText("");
        }
        // Resets the form to the same state Nacti leaves it in, including the pending package list
        // and its display.
        cmbZakaznik.setSelectedIndex(-1);
        baliky.clear();
        modelBaliku.clear();
    }
}
