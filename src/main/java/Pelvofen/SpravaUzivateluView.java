package Pelvofen;

public class SpravaUzivateluView extends javax.swing.JPanel {
}
