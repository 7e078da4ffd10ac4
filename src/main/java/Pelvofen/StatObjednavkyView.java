package Pelvofen;

public class StatObjednavkyView extends javax.swing.JPanel {
}
