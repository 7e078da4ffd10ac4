/*
 * Keeps one shared record of the logged-in user in a static field. The eight-argument
 * GetPrihlasenehoUzivatele creates it on the first call and overwrites it in place on later calls.
 * The no-argument form returns whatever was stored last, or null before any login. Each set-up
 * also looks up the role name by id_role through the shared Databaze connection, so every field
 * except role comes from the caller and role comes from the database.
 */
package DorsaBex;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PrihlasenyUzivatel {
    
    /**
     * The single instance returned to every caller. A later login changes this same object, so
     * references already held elsewhere see the new user's data.
     */
    private static PrihlasenyUzivatel uzivatel;
        
    private int id_uzivatele;
    private String login;
    private String heslo;
    private String jmeno;
    private String prijmeni;
    private String email;
    private String telefon;
    private int id_role; 
    private String role;
    private static Databaze db;

    private PrihlasenyUzivatel(int id_uzivatele, String login, String heslo, String jmeno, String prijmeni, String email, String telefon, int id_role) {
        this.id_uzivatele = id_uzivatele;
        this.login = login;
        this.heslo = heslo;
        this.jmeno = jmeno;
        this.prijmeni = prijmeni;
        this.email = email;
        this.telefon = telefon;
        this.id_role = id_role;
        LoadRole();
    }
    
    /**
     * Runs on Databaze's shared prepared statement, so it closes any prepared statement and result
     * set a caller still had open there. If no role row matches, or the query fails (the error is
     * only logged), role keeps its earlier value, which is null for a newly created instance.
     */
    private void LoadRole(){
        db = Databaze.GetInstance();
        try {
            db.CreatePreparedStatement("select nazev from role where id_role = ? ");
            db.SetInt(1, id_role);
            ResultSet rs = db.ExecutePreparedQuery();
            if(rs.next()){
                role = rs.getString("nazev");
            }    
            
        } catch (SQLException ex) {
            Logger.getLogger(PrihlasenyUzivatel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
    public static PrihlasenyUzivatel GetPrihlasenehoUzivatele(int id_uzivatele, String login, String heslo, String jmeno, String prijmeni, String email, String telefon, int id_role)
    {
        // Reuse keeps the object's identity: the fields are overwritten one by one and the role is
        // reloaded, rather than a new object replacing the old one.
        if(uzivatel == null){
            uzivatel = new PrihlasenyUzivatel(id_uzivatele, login, heslo, jmeno, prijmeni, email, telefon, id_role);
        }
        else{
            uzivatel.id_uzivatele = id_uzivatele;
            uzivatel.heslo = heslo;
            uzivatel.login = login;
            uzivatel.jmeno = jmeno;
            uzivatel.prijmeni = prijmeni;
            uzivatel.email = email;
            uzivatel.telefon = telefon;
            uzivatel.id_role = id_role;
            uzivatel.LoadRole();
        }
        return uzivatel;
    }
    
     public static PrihlasenyUzivatel GetPrihlasenehoUzivatele() {
        if(uzivatel != null){
            return uzivatel;
        }
        else
        {
            return null;
        }
        
    }
    
    /**
     * A role that was never loaded appears as the text null, for example "... -  Role uživatele:
     * null".
     */
    public String GetUzivatelInfo(){
        return "Přihlášený uživatel: " + login + " (" + jmeno + " " + prijmeni + ") -  Role uživatele: " + role;  
    }

    public int getId_uzivatele() {
        return id_uzivatele;
    }

    public String getLogin() {
        return login;
    }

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

    public int getId_role() {
        return id_role;
    }
    
    @Override
    public String toString() {
        return "PrihlasenyUzivatel{" + "id_uzivatele=" + id_uzivatele + ", login=" + login + ", heslo=" + heslo + ", jmeno=" + jmeno + ", prijmeni=" + prijmeni + ", email=" + email + ", telefon=" + telefon + ", id_role=" + id_role + '}';
    }
    
    
    
}
