/*
 * Read-only driver record of id, first name and surname. getFullName joins the two names with one
 * space, so jmeno "X" and prijmeni "Y" give "X Y", and a null name prints as null.
 */
package Modely;

public class RidiciModel {

    private int idRidice;
    private String jmeno;
    private String prijmeni;
    public RidiciModel(int idRidice, String jmeno, String prijmeni) {
        this.idRidice = idRidice;
        this.jmeno = jmeno;
        this.prijmeni = prijmeni;
    }

    public int getIdRidice() {
        return idRidice;
    }

    public String getJmeno() {
        return jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public String getFullName(){
        return jmeno+" "+prijmeni;
    }
}
