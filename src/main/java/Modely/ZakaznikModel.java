/*
 * Read-only customer record that ZakazniciRepository builds from each table row: id, first name,
 * surname, nazev, email and a numeric phone.
 */
package Modely;

public class ZakaznikModel {

    private int id;
    private String jmeno;
    private String prijmeni;
    private String nazev;
    private String email;
    /**
     * Because the phone is an int, 0 stands for no phone, and the repository writes any value of 0
     * or below as NULL.
     */
    private int telefon;

    public ZakaznikModel(int id, String jmeno, String prijmeni, String nazev, String email, int telefon) {
        this.id = id;
        this.jmeno = jmeno;
        this.prijmeni = prijmeni;
        this.nazev = nazev;
        this.email = email;
        this.telefon = telefon;
    }

    public int getId() {
        return id;
    }

    public String getJmeno() {
        return jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public String getNazev() {
        return nazev;
    }

    public String getEmail() {
        return email;
    }

    public int getTelefon() {
        return telefon;
    }

    /**
     * Puts nazev in brackets with no space before them, so "A", "B" and "C" give "A B(C)". Null
     * parts print as null.
     */
    public String getInfo() {
        return jmeno + " " + prijmeni + "(" + nazev + ")";
    }
}
