/*
 * Main application window: a bar of buttons switches between eleven view panels stacked in one
 * GridBagLayout container, and Show keeps exactly one of them visible. The constructor builds the
 * widgets, reads the logged-in user from PrihlasenyUzivatel, enables buttons by that user's role
 * id and then creates and registers the views, starting on prehledTras. After a login,
 * SetPrihlasenyUzivatel(true) re-reads the user, fills the information labels and reapplies the
 * role rules. The login button hides this frame and opens LoginView. The main method shows
 * LoginView rather than this frame, and closing this window shuts the native interface before the
 * JVM exits.
 */
package Pelvofen;

import DorsaBex.PrihlasenyUzivatel;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class HlavniView extends javax.swing.JFrame {

    /**
     * Holds the user returned by PrihlasenyUzivatel.GetPrihlasenehoUzivatele; null means no user,
     * which NastavPristupyMenu treats as full access. It is read once at construction and re-read
     * only by SetPrihlasenyUzivatel(true).
     */
    private PrihlasenyUzivatel m_uzivatel;
    
    /**
     * The view fields stay null until NastaveniMenu constructs them, and each view is then added
     * once to panelView and to panely.
     */
    TrasyView trasyView;    //plánování tras
    VitejteView vitejteView;            //přivítací okno
    NovaObjednavka novaObjednavkaView;  //vytvoření nové objednávky
    SpravaAutomobiluView spravaAutomobiluView; // aktualizace údajů o automobilech
    SpravaRidicuView spravaRidicuView; //aktualizace údajů o řidičích
    SpravaUzivateluView spravaUzivateluView; //správa uživatelů
    SpravaZakaznikuView spravaZakaznikuView; //správa zákazníků
    PrehledTrasView prehledTras;    //přehled naplánovaných tras
    StatObjednavkyView statObjednavkyView;  //statistika objednávek
    SpravaObjednavekView spravaObjednavekView;
    StatAutaView statAutaView;
    
    /**
     * Every view registered through VlozitDoGridu, in insertion order; Show searches only this
     * list, so a panel that is not added here cannot be shown.
     */
    List<JPanel> panely = new ArrayList<JPanel>();
    /**
     * NastaveniMenu installs this instance on panelView, replacing the GridBagLayout set during
     * initComponents; all registered views share it.
     */
    GridBagLayout layout = new GridBagLayout();
    
    public HlavniView() throws SQLException, IOException {
        // initComponents must run first because it creates every button, label and panel that the
        // later steps touch; the user lookup must come before NastavPristupyMenu, which reads
        // m_uzivatel.
        initComponents();
        this.setLocationRelativeTo(null);
        // Closing this frame ends the JVM; formWindowClosing runs first because JFrame notifies
        // window listeners before it applies the default close operation.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // přihlášeny uživatel
        m_uzivatel = PrihlasenyUzivatel.GetPrihlasenehoUzivatele();
        // Only the button text changes here; the user and date labels keep their initial text
        // until VyplnPrihlasenehoUzivatele is called through SetPrihlasenyUzivatel(true).
        if (m_uzivatel != null)
            btnPrihlasit.setText("Odhlásit");
        NastavPristupyMenu();
        // The views are built last. An SQLException or IOException from NastaveniMenu leaves this
        // constructor, so no window is returned.
        NastaveniMenu();
    }
    
    /**
     * Registers a view in both panelView and panely; the two must stay in step because Show looks
     * panels up only in panely.
     */
    private void VlozitDoGridu(JPanel panel) {
        
        // The starting size copies the container's current size. After that, the weights give the
        // cell the whole area and fill BOTH lets GridBagLayout stretch the view across it.
        panel.setSize(panelView.getSize());  
        // Default constraints leave gridx and gridy RELATIVE, so each new panel lands beside the
        // previous one. GridBagLayout skips invisible components, and Show leaves only one panel
        // visible, so that panel still gets the full area.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        panelView.add(panel, c);
        // The list position follows the call order, so the first call registers index 0.
        panely.add(panel);
    }
    
    /**
     * Creates the eleven views, adds them to panelView and makes prehledTras the visible one. It
     * must run after initComponents, because panelView is created there.
     */
    private void NastaveniMenu() throws SQLException, IOException {
        trasyView = new TrasyView();
        vitejteView = new  VitejteView();
        novaObjednavkaView = new NovaObjednavka();
        spravaAutomobiluView = new SpravaAutomobiluView();
        spravaRidicuView = new SpravaRidicuView();
        spravaUzivateluView = new SpravaUzivateluView();
        spravaZakaznikuView = new SpravaZakaznikuView();
        prehledTras = new PrehledTrasView();
        statObjednavkyView = new StatObjednavkyView();
        statAutaView = new StatAutaView();
        spravaObjednavekView = new SpravaObjednavekView();

        // nastavit layout panelu s view
        panelView.setLayout(layout);
        
        // přídání objektů
        VlozitDoGridu(vitejteView);
        VlozitDoGridu(trasyView);
        VlozitDoGridu(novaObjednavkaView);
        VlozitDoGridu(spravaAutomobiluView);
        VlozitDoGridu(spravaRidicuView);
        VlozitDoGridu(spravaUzivateluView);
        VlozitDoGridu(spravaZakaznikuView);
        VlozitDoGridu(prehledTras);
        VlozitDoGridu(statObjednavkyView);
        VlozitDoGridu(statAutaView);
        VlozitDoGridu(spravaObjednavekView);
        // Every JPanel starts visible, so without this call all eleven would share the grid side
        // by side. Show hides ten of them and leaves prehledTras.
        Show(prehledTras);
    }
            
    /**
     * Sets the enabled state of the buttons in pnlOvladani from the role id of m_uzivatel. A null
     * user enables them all, roles 2, 3 and unknown ids only disable buttons, and role 1 changes
     * nothing. The outcome therefore also depends on the states left by earlier calls.
     */
    private void NastavPristupyMenu()
    {
        if (m_uzivatel == null)
        {
            //všechny lišty povolené
            for (Component comp: pnlOvladani.getComponents()) {
                // The instanceof check skips any child that is not a button; btnPrihlasit is a
                // child of pnlOvladani, so this loop reaches it too.
                if (comp instanceof JButton)
                    comp.setEnabled(true);
            }
            btnPrihlasit.setEnabled(true);
            return;
        }
        switch (m_uzivatel.getId_role())
        {
            // Role 1 leaves every button in the enabled state it already has.
            case 1:
                //přístup ke všemu
                break;
            // Role 2 loses six buttons. btnPrehledTras, btnPlanovaniTras, btnNovaObjednavka,
            // btnSpravaObjednavek and btnPrihlasit keep their current state.
            case 2:
                //lišty co nemá povolené tlačítka vypnout
                btnSpravaAutomobilu.setEnabled(false);
                btnSpravaRidicu.setEnabled(false);
                btnStatistikaAutomobilu.setEnabled(false);
                btnStatistikaObjednavek.setEnabled(false);
                btnSpravaUzivatelu.setEnabled(false);
                btnSpravaZakazniku.setEnabled(false);
                break;
            // Role 3 loses four buttons, btnSpravaUzivatelu among them, as with role 2. The
            // statistics buttons and the management buttons for cars, drivers, customers and
            // orders keep their current state.
            case 3:
                btnNovaObjednavka.setEnabled(false);
                btnPlanovaniTras.setEnabled(false);
                btnPrehledTras.setEnabled(false);
                btnSpravaUzivatelu.setEnabled(false);
                break;
            // For any other role id, the loop disables every button including btnPrihlasit. That
            // button is then re-enabled and relabelled so the user can still reach the login
            // window.
            default:
            //všechny lišty zakázané
            for (Component comp: pnlOvladani.getComponents()) {
                if (comp instanceof JButton)
                    comp.setEnabled(false);
            }
            btnPrihlasit.setEnabled(true);
            btnPrihlasit.setText("Přihlásit");
            break;
        }
    }
    
    /**
     * Hides every registered view, then shows the requested one. The argument must be in panely:
     * otherwise indexOf returns -1 and get throws IndexOutOfBoundsException. Example:
     * Show(trasyView) finds index 1 and leaves only that panel visible.
     */
    private void Show(JPanel panel)
    {
        // Hiding all of them first ensures exactly one panel is visible after the call, which lets
        // the GridBagLayout give it the whole of panelView.
        for (JPanel pan : panely) {
            pan.setVisible(false);
        }
        panely.get(panely.indexOf(panel)).setVisible(true);
    }

    // vyplnit informace o uživateli
    public void VyplnPrihlasenehoUzivatele(PrihlasenyUzivatel uzivatel) {
        if (uzivatel == null) {
            lblPrihlasenyUzivatel.setText("Není přihlášen žádný uživatel");
            return;
        }
        lblPrihlasenyUzivatel.setText(uzivatel.GetUzivatelInfo());
        // The pattern gives a two-digit day, a two-digit month and a four-digit year joined by
        // dots; for example, day 5 of month 3 gives "05.03." followed by the year.
        DateFormat dateformat = new SimpleDateFormat("dd.MM.yyyy");
        Date today = new Date();
        lblDatum.setText("Dnešní datum: " + dateformat.format(today));
    }
    
     /**
      * Does nothing when prihlasen is false. With true it re-reads the current user, refreshes the
      * labels and reapplies the role rules; the login button's text is left as it is unless
      * NastavPristupyMenu hits an unknown role.
      */
     public void SetPrihlasenyUzivatel(boolean prihlasen)
    {
        if (prihlasen == true){
            m_uzivatel = PrihlasenyUzivatel.GetPrihlasenehoUzivatele();
            VyplnPrihlasenehoUzivatele(m_uzivatel);
            NastavPristupyMenu();
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jMenuBar2 = new javax.swing.JMenuBar();
        jMenu3 = new javax.swing.JMenu();
        jMenu4 = new javax.swing.JMenu();
        jMenuBar3 = new javax.swing.JMenuBar();
        jMenu5 = new javax.swing.JMenu();
        jMenu6 = new javax.swing.JMenu();
        jMenuBar4 = new javax.swing.JMenuBar();
        jMenu7 = new javax.swing.JMenu();
        jMenu8 = new javax.swing.JMenu();
        jMenuItem3 = new javax.swing.JMenuItem();
        pnlInformace = new javax.swing.JPanel();
        lblPrihlasenyUzivatel = new javax.swing.JLabel();
        lblDatum = new javax.swing.JLabel();
        pnlObsah = new javax.swing.JPanel();
        pnlOvladani = new javax.swing.JPanel();
        btnPrehledTras = new javax.swing.JButton();
        btnPlanovaniTras = new javax.swing.JButton();
        btnNovaObjednavka = new javax.swing.JButton();
        btnStatistikaAutomobilu = new javax.swing.JButton();
        btnStatistikaObjednavek = new javax.swing.JButton();
        btnSpravaObjednavek = new javax.swing.JButton();
        btnSpravaZakazniku = new javax.swing.JButton();
        btnSpravaAutomobilu = new javax.swing.JButton();
        btnSpravaRidicu = new javax.swing.JButton();
        btnSpravaUzivatelu = new javax.swing.JButton();
        btnPrihlasit = new javax.swing.JButton();
        panelView = new javax.swing.JPanel();

        jMenu3.setText("File");
        jMenuBar2.add(jMenu3);

        jMenu4.setText("Edit");
        jMenuBar2.add(jMenu4);

        jMenu5.setText("File");
        jMenuBar3.add(jMenu5);

        jMenu6.setText("Edit");
        jMenuBar3.add(jMenu6);

        jMenu7.setText("File");
        jMenuBar4.add(jMenu7);

        jMenu8.setText("Edit");
        jMenuBar4.add(jMenu8);

        jMenuItem3.setText("jMenuItem3");

        // The window listener added below runs before this close operation, so the native
        // interface is shut before the JVM ends.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Systém pro přepravní společnosti");
        // pack() at the end of this method resizes the frame to its preferred layout size, so this
        // size does not last.
        setSize(new java.awt.Dimension(700, 400));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        pnlInformace.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

        lblPrihlasenyUzivatel.setText("Informace o uživateli");

        javax.swing.GroupLayout pnlInformaceLayout = new javax.swing.GroupLayout(pnlInformace);
        pnlInformace.setLayout(pnlInformaceLayout);
        // The user label sits 23 pixels from the left edge. A stretching gap pushes lblDatum to
        // the right, and lblDatum is fixed at 170 pixels wide.
        pnlInformaceLayout.setHorizontalGroup(
            pnlInformaceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlInformaceLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addComponent(lblPrihlasenyUzivatel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblDatum, javax.swing.GroupLayout.PREFERRED_SIZE, 170, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        pnlInformaceLayout.setVerticalGroup(
            pnlInformaceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlInformaceLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(lblPrihlasenyUzivatel, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlInformaceLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblDatum, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // pnlObsah uses BorderLayout: pnlOvladani goes to PAGE_START and panelView to CENTER, so
        // panelView takes whatever height the button bar leaves.
        pnlObsah.setBackground(new java.awt.Color(255, 255, 255));
        pnlObsah.setMinimumSize(new java.awt.Dimension(1000, 300));
        pnlObsah.setLayout(new java.awt.BorderLayout());

        pnlOvladani.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        // pnlOvladani keeps JPanel's default FlowLayout, which wraps buttons into rows. 125 pixels
        // fits three rows of 35-pixel buttons plus four 5-pixel vertical gaps: 3 × 35 + 4 × 5 =
        // 125.
        pnlOvladani.setPreferredSize(new java.awt.Dimension(864, 125));

        btnPrehledTras.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        // Icons are loaded from /Obrazky on the classpath. If a file is absent, getResource
        // returns null and building the ImageIcon throws, so the frame cannot be created.
        btnPrehledTras.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Obrazky/Treasure Map-32.png")));
        btnPrehledTras.setText("Přehled tras");
        btnPrehledTras.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // FlowLayout lays each button out at its preferred size of 200 × 35, so these minimum and
        // maximum sizes do not change the bar.
        btnPrehledTras.setMaximumSize(new java.awt.Dimension(129, 30));
        btnPrehledTras.setMinimumSize(new java.awt.Dimension(129, 30));
        btnPrehledTras.setPreferredSize(new java.awt.Dimension(200, 35));
        // Each button listener forwards to one handler. Every handler except btnPrihlasit's passes
        // a single view to Show.
        btnPrehledTras.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrehledTrasActionPerformed(evt);
            }
        });
        pnlOvladani.add(btnPrehledTras);

        btnPlanovaniTras.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        btnPlanovaniTras.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Obrazky/Globe-32.png")));
        btnPlanovaniTras.setText("Plánování tras");
        btnPlanovaniTras.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        btnPlanovaniTras.setPreferredSize(new java.awt.Dimension(200, 35));
        btnPlanovaniTras.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPlanovaniTrasActionPerformed(evt);
            }
        });
        pnlOvladani.add(btnPlanovaniTras);

        btnNovaObjednavka.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        btnNovaObjednavka.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Obrazky/New Document-32.png")));
        btnNovaObjednavka.setText("Nová objednávka");
        btnNovaObjednavka.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        btnNovaObjednavka.setMaximumSize(new java.awt.Dimension(129, 30));
        btnNovaObjednavka.setMinimumSize(new java.awt.Dimension(129, 30));
        btnNovaObjednavka.setPreferredSize(new java.awt.Dimension(200, 35));
        btnNovaObjednavka.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNovaObjednavkaActionPerformed(evt);
            }
        });
        pnlOvladani.add(btnNovaObjednavka);

        btnStatistikaAutomobilu.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        btnStatistikaAutomobilu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Obrazky/Carpool-32.png")));
        btnStatistikaAutomobilu.setText("Statistika automobilů");
        btnStatistikaAutomobilu.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        btnStatistikaAutomobilu.setMaximumSize(new java.awt.Dimension(129, 30));
        btnStatistikaAutomobilu.setMinimumSize(new java.awt.Dimension(129, 30));
        btnStatistikaAutomobilu.setPreferredSize(new java.awt.Dimension(200, 35));
        btnStatistikaAutomobilu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // This handler has no btn prefix in its name and shows statAutaView.
                statistikaAutomobiluActionPerformed(evt);
            }
        });
        pnlOvladani.add(btnStatistikaAutomobilu);

        btnStatistikaObjednavek.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        btnStatistikaObjednavek.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Obrazky/Combo Chart-32.png")));
        btnStatistikaObjednavek.setText("Statistika objednávek");
        btnStatistikaObjednavek.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        btnStatistikaObjednavek.setMaximumSize(new java.awt.Dimension(129, 30));
        btnStatistikaObjednavek.setMinimumSize(new java.awt.Dimension(129, 30));
        btnStatistikaObjednavek.setPreferredSize(new java.awt.Dimension(200, 35));
        btnStatistikaObjednavek.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnStatistikaObjednavekActionPerformed(evt);
            }
        });
        pnlOvladani.add(btnStatistikaObjednavek);

        btnSpravaObjednavek.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        btnSpravaObjednavek.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Obrazky/Business Contact-32.png")));
        btnSpravaObjednavek.setText("Správa objednávek");
        btnSpravaObjednavek.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        btnSpravaObjednavek.setMaximumSize(new java.awt.Dimension(129, 30));
        btnSpravaObjednavek.setMinimumSize(new java.awt.Dimension(129, 30));
        btnSpravaObjednavek.setPreferredSize(new java.awt.Dimension(200, 35));
        btnSpravaObjednavek.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSpravaObjednavekActionPerformed(evt);
            }
        });
        pnlOvladani.add(btnSpravaObjednavek);

        btnSpravaZakazniku.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        btnSpravaZakazniku.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Obrazky/Organization-32.png")));
        btnSpravaZakazniku.setText("Správa zákazníků");
        btnSpravaZakazniku.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        btnSpravaZakazniku.setMaximumSize(new java.awt.Dimension(129, 30));
        btnSpravaZakazniku.setMinimumSize(new java.awt.Dimension(129, 30));
        btnSpravaZakazniku.setPreferredSize(new java.awt.Dimension(200, 35));
        btnSpravaZakazniku.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSpravaZakaznikuActionPerformed(evt);
            }
        });
        pnlOvladani.add(btnSpravaZakazniku);

        btnSpravaAutomobilu.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        btnSpravaAutomobilu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Obrazky/In Transit-32.png")));
        btnSpravaAutomobilu.setText("Správa automobilů");
        btnSpravaAutomobilu.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        btnSpravaAutomobilu.setMaximumSize(new java.awt.Dimension(129, 30));
        btnSpravaAutomobilu.setMinimumSize(new java.awt.Dimension(129, 30));
        btnSpravaAutomobilu.setPreferredSize(new java.awt.Dimension(200, 35));
        btnSpravaAutomobilu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSpravaAutomobiluActionPerformed(evt);
            }
        });
        pnlOvladani.add(btnSpravaAutomobilu);

        btnSpravaRidicu.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        btnSpravaRidicu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Obrazky/Transportation-32.png")));
        btnSpravaRidicu.setText("Správa řidičů");
        btnSpravaRidicu.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        btnSpravaRidicu.setMaximumSize(new java.awt.Dimension(129, 30));
        btnSpravaRidicu.setMinimumSize(new java.awt.Dimension(129, 30));
        btnSpravaRidicu.setPreferredSize(new java.awt.Dimension(200, 35));
        btnSpravaRidicu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSpravaRidicuActionPerformed(evt);
            }
        });
        pnlOvladani.add(btnSpravaRidicu);

        btnSpravaUzivatelu.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        btnSpravaUzivatelu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Obrazky/Manager-32.png")));
        btnSpravaUzivatelu.setText("Správa uživatelů");
        btnSpravaUzivatelu.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        btnSpravaUzivatelu.setMaximumSize(new java.awt.Dimension(129, 30));
        btnSpravaUzivatelu.setMinimumSize(new java.awt.Dimension(129, 30));
        btnSpravaUzivatelu.setPreferredSize(new java.awt.Dimension(200, 35));
        btnSpravaUzivatelu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSpravaUzivateluActionPerformed(evt);
            }
        });
        pnlOvladani.add(btnSpravaUzivatelu);

        // The text starts as Odhlásit. The constructor sets it again only when a user is present,
        // and NastavPristupyMenu changes it to Přihlásit for an unknown role.
        btnPrihlasit.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        btnPrihlasit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Obrazky/Export-32.png")));
        btnPrihlasit.setText("Odhlásit");
        btnPrihlasit.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        btnPrihlasit.setMaximumSize(new java.awt.Dimension(129, 30));
        btnPrihlasit.setMinimumSize(new java.awt.Dimension(129, 30));
        btnPrihlasit.setPreferredSize(new java.awt.Dimension(200, 35));
        btnPrihlasit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrihlasitActionPerformed(evt);
            }
        });
        // As a child of pnlOvladani, this button is also switched by the enable and disable loops
        // in NastavPristupyMenu.
        pnlOvladani.add(btnPrihlasit);

        // Adding pnlOvladani to pnlObsah is what makes its buttons reachable through
        // pnlOvladani.getComponents().
        pnlObsah.add(pnlOvladani, java.awt.BorderLayout.PAGE_START);

        panelView.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                panelViewComponentShown(evt);
            }
        });
        // NastaveniMenu later replaces this GridBagLayout with the shared layout field.
        panelView.setLayout(new java.awt.GridBagLayout());
        pnlObsah.add(panelView, java.awt.BorderLayout.CENTER);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, both panels stretch to the frame width, and pnlObsah prefers 1147 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlObsah, javax.swing.GroupLayout.DEFAULT_SIZE, 1147, Short.MAX_VALUE)
            .addComponent(pnlInformace, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically, pnlObsah is fixed at 704 pixels, and pnlInformace sits below it and takes
        // the remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlObsah, javax.swing.GroupLayout.PREFERRED_SIZE, 704, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlInformace, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack() sizes the frame from the preferred sizes set above, which replaces the earlier
        // setSize(700, 400).
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnPlanovaniTrasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPlanovaniTrasActionPerformed
        // A disabled button fires no action, so the role rules in NastavPristupyMenu also decide
        // which of these handlers can run.
        Show(trasyView);  
    }//GEN-LAST:event_btnPlanovaniTrasActionPerformed

    private void btnNovaObjednavkaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNovaObjednavkaActionPerformed
        Show(novaObjednavkaView);  
    }//GEN-LAST:event_btnNovaObjednavkaActionPerformed

    private void btnSpravaAutomobiluActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSpravaAutomobiluActionPerformed
       Show(spravaAutomobiluView); 
    }//GEN-LAST:event_btnSpravaAutomobiluActionPerformed

    private void btnSpravaRidicuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSpravaRidicuActionPerformed
        Show(spravaRidicuView);
    }//GEN-LAST:event_btnSpravaRidicuActionPerformed

    private void btnSpravaUzivateluActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSpravaUzivateluActionPerformed
       Show(spravaUzivateluView);
    }//GEN-LAST:event_btnSpravaUzivateluActionPerformed

    private void btnSpravaZakaznikuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSpravaZakaznikuActionPerformed
        Show(spravaZakaznikuView);
    }//GEN-LAST:event_btnSpravaZakaznikuActionPerformed

    private void btnPrehledTrasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPrehledTrasActionPerformed
        Show(prehledTras);
    }//GEN-LAST:event_btnPrehledTrasActionPerformed

    private void statistikaAutomobiluActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_statistikaAutomobiluActionPerformed
        Show(statAutaView);
    }//GEN-LAST:event_statistikaAutomobiluActionPerformed

    private void btnStatistikaObjednavekActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnStatistikaObjednavekActionPerformed
        Show(statObjednavkyView);
    }//GEN-LAST:event_btnStatistikaObjednavekActionPerformed

    private void btnPrihlasitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPrihlasitActionPerformed
        try {
            // If LoginView cannot be created, the exception is only logged and this window stays
            // shown.
            LoginView login = new LoginView();
            // The frame is only hidden, not disposed, so its views and m_uzivatel remain in
            // memory, and SetPrihlasenyUzivatel can refresh them later.
            this.setVisible(false);
            login.setVisible(true);
        } catch (SQLException ex) {
            // The exception is logged with a null message at SEVERE, and the frame stays visible
            // because hiding it comes after the constructor.
            Logger.getLogger(HlavniView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(HlavniView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_btnPrihlasitActionPerformed

    private void panelViewComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_panelViewComponentShown

    }//GEN-LAST:event_panelViewComponentShown

    private void btnSpravaObjednavekActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSpravaObjednavekActionPerformed
        Show(spravaObjednavekView); 
    }//GEN-LAST:event_btnSpravaObjednavekActionPerformed

    /**
     * Closing only when isOpen is true means this frame can also be closed when the native
     * interface was never opened, for example when it is shown without going through main.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        if(NativeInterface.isOpen()) {
            NativeInterface.close();
        }
    }//GEN-LAST:event_formWindowClosing

    /**
     * Program entry: tries the Nimbus look and feel, then on the event thread starts the native
     * interface and shows LoginView instead of this frame.
     */
    public static void main(String args[]) {
        try {
            // The loop stops at the first installed look and feel named Nimbus. If none is found,
            // nothing is set and the default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged, and startup continues with the default
            // look and feel.
            java.util.logging.Logger.getLogger(LoginView.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(LoginView.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(LoginView.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(LoginView.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // The native interface and the login window are created on the event dispatch thread
        // through invokeLater.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // initialize is called before open, and both come before LoginView is
                    // constructed.
                    NativeInterface.initialize();
                    NativeInterface.open();
                    new LoginView().setVisible(true);
                } catch (SQLException ex) {
                    // If LoginView's constructor throws, the error is logged and no window
                    // appears, while the native interface stays open.
                    Logger.getLogger(LoginView.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(HlavniView.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnNovaObjednavka;
    private javax.swing.JButton btnPlanovaniTras;
    private javax.swing.JButton btnPrehledTras;
    /**
     * btnPrihlasit is the only button whose handler opens a window instead of calling Show.
     */
    private javax.swing.JButton btnPrihlasit;
    private javax.swing.JButton btnSpravaAutomobilu;
    private javax.swing.JButton btnSpravaObjednavek;
    private javax.swing.JButton btnSpravaRidicu;
    private javax.swing.JButton btnSpravaUzivatelu;
    private javax.swing.JButton btnSpravaZakazniku;
    private javax.swing.JButton btnStatistikaAutomobilu;
    private javax.swing.JButton btnStatistikaObjednavek;
    private javax.swing.JMenu jMenu3;
    private javax.swing.JMenu jMenu4;
    private javax.swing.JMenu jMenu5;
    private javax.swing.JMenu jMenu6;
    private javax.swing.JMenu jMenu7;
    private javax.swing.JMenu jMenu8;
    private javax.swing.JMenuBar jMenuBar2;
    private javax.swing.JMenuBar jMenuBar3;
    private javax.swing.JMenuBar jMenuBar4;
    private javax.swing.JMenuItem jMenuItem3;
    private javax.swing.JPanel pnlInformace;
    private javax.swing.JPanel pnlObsah;
    /**
     * lblDatum keeps its initial empty text until a non-null user is passed to
     * VyplnPrihlasenyUzivatele.
     */
    private javax.swing.JLabel lblDatum;
    private javax.swing.JLabel lblPrihlasenyUzivatel;
    /**
     * panelView holds the eleven views added by VlozitDoGridu; Show keeps exactly one of them
     * visible.
     */
    private javax.swing.JPanel panelView;
    /**
     * pnlOvladani holds the eleven buttons that NastavPristupyMenu enables and disables by role.
     */
    private javax.swing.JPanel pnlOvladani;
    // End of variables declaration//GEN-END:variables




}
