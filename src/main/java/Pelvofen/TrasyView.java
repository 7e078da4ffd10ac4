package Pelvofen;

public class TrasyView extends javax.swing.JPanel {
}
