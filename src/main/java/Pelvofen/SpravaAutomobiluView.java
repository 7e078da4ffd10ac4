package Pelvofen;

public class SpravaAutomobiluView extends javax.swing.JPanel {
}
