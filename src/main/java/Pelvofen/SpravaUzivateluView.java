/*
 * User management: a table of users in the centre and a form with buttons on the right. Nacti
 * loads the roles into cmbRole and the parallel idRoli list, creates the repository and fills the
 * table. Selecting a row copies that user, password included, into the form. Add, edit and delete
 * each build their data from the form or the selection, write through Vstupy.Zapis and reload the
 * table. The list uzivatele follows table row order, so a selected row index maps directly to a
 * user.
 */
package Pelvofen;

import DorsaBex.Repositare.UzivateleRepository;

import Modely.UzivateleModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Správa uživatelů: seznam uživatelů s rolí, přidání, úprava a smazání uživatele.
 */
public class SpravaUzivateluView extends JPanel {

    JTable tblUzivatele = Vstupy.Tabulka("Login", "Jméno", "Příjmení", "Email", "Telefon", "Role");
    /**
     * The cast holds because Vstupy.Tabulka builds the table; rows are cleared and added through
     * this model.
     */
    private final DefaultTableModel modelUzivatele = (DefaultTableModel) tblUzivatele.getModel();
    JTextField txtLogin = new JTextField(15);
    JPasswordField txtHeslo = new JPasswordField(15);
    JTextField txtJmeno = new JTextField(15);
    JTextField txtPrijmeni = new JTextField(15);
    JTextField txtEmail = new JTextField(15);
    JTextField txtTelefon = new JTextField(15);
    JComboBox<String> cmbRole = new JComboBox<String>();
    JButton btnPridat = new JButton("Přidat");
    JButton btnUpravit = new JButton("Upravit");
    JButton btnSmazat = new JButton("Smazat");

    private UzivateleRepository uzivateleRepository;
    /**
     * Snapshot of users in table row order, replaced on every reload.
     */
    private List<UzivateleModel> uzivatele = new ArrayList<UzivateleModel>();
    /**
     * Role ids at the same indexes as the cmbRole items, used to convert between a combo index and
     * a role id.
     */
    private List<Integer> idRoli = new ArrayList<Integer>();

    public SpravaUzivateluView() {
        setLayout(new BorderLayout(5, 5));
        add(new JScrollPane(tblUzivatele), BorderLayout.CENTER);

        // Seven rows of two cells, one row for each label/field pair added below.
        JPanel pnlFormular = new JPanel(new GridLayout(7, 2, 5, 5));
        Vstupy.Pole(pnlFormular, "Login:", txtLogin);
        Vstupy.Pole(pnlFormular, "Heslo:", txtHeslo);
        Vstupy.Pole(pnlFormular, "Jméno:", txtJmeno);
        Vstupy.Pole(pnlFormular, "Příjmení:", txtPrijmeni);
        Vstupy.Pole(pnlFormular, "Email:", txtEmail);
        Vstupy.Pole(pnlFormular, "Telefon:", txtTelefon);
        Vstupy.Pole(pnlFormular, "Role:", cmbRole);

        JPanel pnlTlacitka = new JPanel(new FlowLayout());
        pnlTlacitka.add(btnPridat);
        pnlTlacitka.add(btnUpravit);
        pnlTlacitka.add(btnSmazat);

        JPanel pnlVpravo = new JPanel(new BorderLayout());
        pnlVpravo.add(pnlFormular, BorderLayout.NORTH);
        pnlVpravo.add(pnlTlacitka, BorderLayout.SOUTH);
        add(pnlVpravo, BorderLayout.EAST);

        // The listener has no getValueIsAdjusting filter, so it may run several times per click;
        // each run only copies the same values again.
        tblUzivatele.getSelectionModel().addListSelectionListener(e -> VyplnVybrany());
        btnPridat.addActionListener(this::btnPridatActionPerformed);
        btnUpravit.addActionListener(this::btnUpravitActionPerformed);
        btnSmazat.addActionListener(this::btnSmazatActionPerformed);
        Vstupy.PriZobrazeni(this, this::Nacti);
    }

    /**
     * Načte role a uživatele znovu z databáze. Role se dočtou celé dřív, než repozitář použije sdílený Statement.
     */
    private void Nacti() {
        Vstupy.NactiCiselnik("select id_role, nazev from role order by id_role", cmbRole, idRoli);
        uzivateleRepository = new UzivateleRepository();
        ZobrazUzivatele();
    }

    private void ZobrazUzivatele() {
        // The returned list is copied into a new ArrayList that this panel holds until the next
        // reload.
        uzivatele = new ArrayList<UzivateleModel>(uzivateleRepository.GetAll());
        modelUzivatele.setRowCount(0);
        for (UzivateleModel u : uzivatele) {
            modelUzivatele.addRow(new Object[] {u.getLogin(), u.getJmeno(), u.getPrijmeni(), u.getEmail(),
                u.getTelefon(), u.getNazevRole()});
        }
    }

    private void VyplnVybrany() {
        int radek = tblUzivatele.getSelectedRow();
        // With no row selected the form keeps its previous contents rather than being cleared.
        if (radek < 0) {
            return;
        }
        UzivateleModel u = uzivatele.get(radek);
        txtLogin.setText(u.getLogin());
        // The stored password is placed into the password field, so editing without retyping it
        // keeps the old value.
        txtHeslo.setText(u.getHeslo());
        txtJmeno.setText(u.getJmeno());
        txtPrijmeni.setText(u.getPrijmeni());
        txtEmail.setText(u.getEmail());
        txtTelefon.setText(u.getTelefon());
        // If the user's role id is not in idRoli, indexOf gives -1 and no role is selected.
        cmbRole.setSelectedIndex(idRoli.indexOf(u.getIdRole()));
    }

    /**
     * Uživatel z formuláře, nebo null (se zprávou), když chybí login nebo heslo.
     */
    private UzivateleModel UzivatelZFormulare(int idUzivatele) {
        String login = txtLogin.getText();
        String heslo = new String(txtHeslo.getPassword());
        // Only login and password are required; name, email and phone may be empty.
        if (login.isEmpty() || heslo.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Vyplňte login i heslo.");
            return null;
        }
        int role = cmbRole.getSelectedIndex();
        // No selected role becomes -1, and the role name argument is passed as null.
        return new UzivateleModel(idUzivatele, login, heslo, txtJmeno.getText(), txtPrijmeni.getText(),
                txtEmail.getText(), txtTelefon.getText(), role < 0 ? -1 : idRoli.get(role), null);
    }

    private UzivateleModel Vybrany() {
        int radek = tblUzivatele.getSelectedRow();
        if (radek < 0) {
            JOptionPane.showMessageDialog(this, "Vyberte uživatele.");
            return null;
        }
        return uzivatele.get(radek);
    }

    private void btnPridatActionPerformed(java.awt.event.ActionEvent evt) {
        // Id 0 is passed for a new user; the table is reloaded only when the form passed the login
        // and password check.
        UzivateleModel novy = UzivatelZFormulare(0);
        if (novy != null) {
            Vstupy.Zapis(this, () -> uzivateleRepository.Add(novy));
            ZobrazUzivatele();
        }
    }

    private void btnUpravitActionPerformed(java.awt.event.ActionEvent evt) {
        UzivateleModel vybrany = Vybrany();
        if (vybrany == null) {
            return;
        }
        // Keeps the selected user's id while every other value, login included, comes from the
        // form.
        UzivateleModel upraveny = UzivatelZFormulare(vybrany.getIdUzivatele());
        if (upraveny != null) {
            Vstupy.Zapis(this, () -> uzivateleRepository.Edit(upraveny));
            ZobrazUzivatele();
        }
    }

    private void btnSmazatActionPerformed(java.awt.event.ActionEvent evt) {
        UzivateleModel vybrany = Vybrany();
        if (vybrany != null) {
            // The delete uses the id of the user at the selected row; the reload follows
            // regardless of the write result.
            Vstupy.Zapis(this, () -> uzivateleRepository.Delete(vybrany.getIdUzivatele()));
            ZobrazUzivatele();
        }
    }
}
