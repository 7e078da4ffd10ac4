/*
 * Read-only application user record holding an id, login and heslo strings, first name, surname,
 * email, phone, role id and role name. All values are fixed by the constructor and exposed through
 * getters.
 */
package Modely;

public class UzivateleModel {
    private int idUzivatele;
    private String login;
    private String heslo;
    private String jmeno;
    private String prijmeni;
    private String email;
    /**
     * The phone is a String here, unlike the int telefon in ZakaznikModel, so leading zeros or a
     * plus sign are kept.
     */
    private String telefon;
    private int idRole;
    /**
     * Stored separately from idRole; the class does not derive either value from the other.
     */
    private String nazevRole;

    public UzivateleModel(int idUzivatele, String login, String heslo, String jmeno, String prijmeni, String email, String telefon, int idRole, String nazevRole) {
        this.idUzivatele = idUzivatele;
        this.login = login;
        this.heslo = heslo;
        this.jmeno = jmeno;
        this.prijmeni = prijmeni;
        this.email = email;
        this.telefon = telefon;
        this.idRole = idRole;
        this.nazevRole = nazevRole;
    }

    public int getIdUzivatele() {
        return idUzivatele;
    }

    public String getLogin() {
        return login;
    }

    /**
     * Returns heslo exactly as it was passed to the constructor.
     */
    public String getHeslo() {
        return heslo;
    }

    public String getJmeno() {
        return jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public String getEmail() {
        return email;
    }

    public String getTelefon() {
        return telefon;
    }

    public int getIdRole() {
        return idRole;
    }

    public String getNazevRole(){
        return nazevRole;
    }
}
