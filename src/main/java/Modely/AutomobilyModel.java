/*
 * Read-only holder for one vehicle record: identifier, registration plate, model, capacity,
 * consumption, speed, mileage, last inspection date and a description. Every field is set once by
 * the constructor and has a getter but no setter.
 */
package Modely;

import java.sql.Date;

public class AutomobilyModel {
    private int idVozu;
    private String spz;
    private String model;
    private int kapacita;
    private int spotreba;
    private int rychlost;
    private int najetychKilometru;
    private Date posledniRevize;
    private String popis;

    /**
     * The SPZ argument is stored in the field spz. All arguments are kept as given, with no
     * checks.
     */
    public AutomobilyModel(int idVozu, String SPZ, String model, int kapacita, int spotreba, int rychlost, int najetychKilometru, Date posledniRevize, String popis) {
        this.idVozu = idVozu;
        spz = SPZ;
        this.model = model;
        this.kapacita = kapacita;
        this.spotreba = spotreba;
        this.rychlost = rychlost;
        this.najetychKilometru = najetychKilometru;
        this.posledniRevize = posledniRevize;
        this.popis = popis;
    }

    public int getIdVozu() {
        return idVozu;
    }

    public String getSpz() {
        return spz;
    }

    public String getModel() {
        return model;
    }

    public int getKapacita() {
        return kapacita;
    }

    public int getSpotreba() {
        return spotreba;
    }

    public int getRychlost() {
        return rychlost;
    }

    public int getNajetychKilometru() {
        return najetychKilometru;
    }

    public Date getPosledniRevize() {
        return posledniRevize;
    }

    public String getPopis() {
        return popis;
    }

    /**
     * Builds a display label from model and plate; for example, model "Avia" with spz "1AB2345"
     * gives "Avia (1AB2345)". A null part prints as the text null.
     */
    public String getNazevAuta(){
        return model+" ("+spz+")";
    }
}
