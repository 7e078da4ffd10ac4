package Pelvofen;

public class StatAutaView extends javax.swing.JPanel {
}
