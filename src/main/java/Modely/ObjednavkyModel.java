/*
 * Mutable record of one order: price, postal code, GPS coordinates, order and delivery dates,
 * address parts, a state id with its name, a customer id and a route id. The constructor sets
 * every field, and each field has a getter and a setter, so the object can be built whole and then
 * updated field by field. getFullAddress is the only method that combines fields, joining the
 * address parts into one display line.
 */
package Modely;

import java.sql.Date;

public class ObjednavkyModel {
    private int idObjednavky;
    private int cena;
    private int adresaPsc;
    private double gpsLat;
    private double gpsLng;
    private Date datumDoruceni;
    private Date datumObjednani;
    private String stat;
    private String ulice;
    private String cisloPopisne;
    private String mesto;
    private int idStavu;
    private int idZakaznika;
    private String nazevStavu;
    private int idTrasy;

    /**
     * Every argument is stored as given; the coordinates get no range check, and nazevStavu is not
     * checked against idStavu.
     */
    public ObjednavkyModel(int idObjednavky, int cena, int adresaPsc, double gpsLat, double gpsLng, Date datumDoruceni, Date datumObjednani, String stat, String ulice, String cisloPopisne, String mesto, int idStavu, int idZakaznika, String nazevStavu, int idTrasy) {
        this.idObjednavky = idObjednavky;
        this.cena = cena;
        this.adresaPsc = adresaPsc;
        this.gpsLat = gpsLat;
        this.gpsLng = gpsLng;
        this.datumDoruceni = datumDoruceni;
        this.datumObjednani = datumObjednani;
        this.stat = stat;
        this.ulice = ulice;
        this.cisloPopisne = cisloPopisne;
        this.mesto = mesto;
        this.idStavu = idStavu;
        this.idZakaznika = idZakaznika;
        this.nazevStavu=nazevStavu;
        this.idTrasy = idTrasy;
    }

    public int getIdObjednavky() {
        return idObjednavky;
    }

    public int getCena() {
        return cena;
    }

    public int getAdresaPsc() {
        return adresaPsc;
    }

    public double getGpsLat() {
        return gpsLat;
    }

    public double getGpsLng() {
        return gpsLng;
    }

    public Date getDatumDoruceni() {
        return datumDoruceni;
    }

    public Date getDatumObjednani() {
        return datumObjednani;
    }

    public String getStat() {
        return stat;
    }

    public String getUlice() {
        return ulice;
    }

    public String getCisloPopisne() {
        return cisloPopisne;
    }

    public String getMesto() {
        return mesto;
    }

    public int getIdStavu() {
        return idStavu;
    }

    public int getIdZakaznika() {
        return idZakaznika;
    }

    public String getNazevStavu() {
        return nazevStavu;
    }

    public int getIdTrasy() {
        return idTrasy;
    }

    /**
     * Builds a one-line address from whichever parts are non-null. A house number of "0" counts as
     * absent. For example, ulice "Main", cisloPopisne "12", mesto "Brno", stat "CZ" gives "Main,
     * č.p. 12 (Brno, CZ)". With stat null it gives "Main, č.p. 12 (Brno)". With cisloPopisne "0"
     * it gives "Main (Brno, CZ)". With mesto null it gives "Main, č.p. 12 (CZ)".
     */
    public String getFullAddress(){
        // Starts empty, so an order with street, house number, city and state all null yields an
        // empty string.
        String adresa="";
        if(this.ulice!=null) adresa+= this.ulice;
        // A null house number is skipped just like "0". With street null and house number "12",
        // the result starts with ", č.p. 12" because nothing precedes the comma.
        if(this.cisloPopisne!=null && !this.cisloPopisne.equals("0")) adresa+=", č.p. "+this.cisloPopisne;
        // Opens the bracket only when a city exists. The state step then either adds a comma
        // inside that bracket or opens one itself, and closes it in both cases.
        if(this.mesto!=null) adresa+=" ("+this.mesto;
        if(this.stat!=null) adresa+= (this.mesto!=null ? ", " : " (")+this.stat+")";
        else if(this.mesto!=null) adresa+=")";
        return adresa;
    }

    /**
     * The setters change fields in place, so every holder of this object sees each update.
     */
    public void setIdObjednavky(int idObjednavky) {
        this.idObjednavky = idObjednavky;
    }

    public void setCena(int cena) {
        this.cena = cena;
    }

    public void setAdresaPsc(int adresaPsc) {
        this.adresaPsc = adresaPsc;
    }

    public void setGpsLat(double gpsLat) {
        this.gpsLat = gpsLat;
    }

    public void setGpsLng(double gpsLng) {
        this.gpsLng = gpsLng;
    }

    public void setDatumDoruceni(Date datumDoruceni) {
        this.datumDoruceni = datumDoruceni;
    }

    public void setDatumObjednani(Date datumObjednani) {
        this.datumObjednani = datumObjednani;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setUlice(String ulice) {
        this.ulice = ulice;
    }

    public void setCisloPopisne(String cisloPopisne) {
        this.cisloPopisne = cisloPopisne;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public void setIdStavu(int idStavu) {
        this.idStavu = idStavu;
    }

    public void setIdZakaznika(int idZakaznika) {
        this.idZakaznika = idZakaznika;
    }

    public void setNazevStavu(String nazevStavu) {
        this.nazevStavu = nazevStavu;
    }

    public void setIdTrasy(int idTrasy) {
        this.idTrasy = idTrasy;
    }
}
