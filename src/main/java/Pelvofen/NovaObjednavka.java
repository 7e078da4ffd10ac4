package Pelvofen;

public class NovaObjednavka extends javax.swing.JPanel {
}
