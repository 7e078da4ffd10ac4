package Pelvofen;

public class PrehledTrasView extends javax.swing.JPanel {
}
