/*
 * Mutable route record holding its id, its date and the id of the assigned driver, all set by the
 * constructor and each changeable through its setter.
 */
package Modely;

import java.sql.Date;

public class TrasyModel {

    private int idTrasy;
    private Date datum;
    private int idRidice;

    public TrasyModel(int idTrasy, Date datum, int idRidice) {
        this.idTrasy = idTrasy;
        this.datum = datum;
        this.idRidice = idRidice;
    }

    public void setIdTrasy(int idTrasy) {
        this.idTrasy = idTrasy;
    }

    /**
     * The Date is kept by reference, so later changes to the object passed in show through
     * getDatum.
     */
    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public void setIdRidice(int idRidice) {
        this.idRidice = idRidice;
    }

    public int getIdRidice() {
        return idRidice;
    }

    public int getIdTrasy(){
        return idTrasy;
    }
    public Date getDatum(){
        return datum;
    }
}
