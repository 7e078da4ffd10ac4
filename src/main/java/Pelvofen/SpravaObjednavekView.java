package Pelvofen;

public class SpravaObjednavekView extends javax.swing.JPanel {
}
