package Pelvofen;

public class SpravaZakaznikuView extends javax.swing.JPanel {
}
