/*
 * Read-only parcel record holding an id, width, height, length and weight as whole numbers, plus
 * the id of the order the parcel belongs to.
 */
package Modely;

public class BalikyModel {
    private int id;
    private int sirka, vyska, delka, hmotnost;
    private int idObjednavky;

    /**
     * Values are stored without checks, so zero or negative dimensions pass through unchanged.
     */
    public BalikyModel(int id, int sirka, int vyska, int delka, int hmotnost, int idObjednavky) {
        this.id = id;
        this.sirka = sirka;
        this.vyska = vyska;
        this.delka = delka;
        this.hmotnost = hmotnost;
        this.idObjednavky = idObjednavky;
    }

    public int getId() {
        return id;
    }

    public int getSirka() {
        return sirka;
    }

    public int getVyska() {
        return vyska;
    }

    public int getDelka() {
        return delka;
    }

    public int getHmotnost() {
        return hmotnost;
    }

    public int getIdObjednavky() {
        return idObjednavky;
    }
}
