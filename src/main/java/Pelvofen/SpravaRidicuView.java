package Pelvofen;

public class SpravaRidicuView extends javax.swing.JPanel {
}
