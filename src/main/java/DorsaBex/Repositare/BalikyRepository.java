/*
 * Works like the automobily repository, for the baliky table. The constructor loads every row into
 * a list. Each Add, Delete or Edit writes through the Databaze singleton's shared prepared
 * statement and then rereads the whole table in its finally block, and GetAll returns that list.
 * Negative dimensions, weight or order id are stored as SQL NULL, while zero is kept as 0.
 */
package DorsaBex.Repositare;

import DorsaBex.Databaze;

import Modely.BalikyModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

public class BalikyRepository implements IRepository<BalikyModel>{
    
    /**
     * Cleared and refilled in place by LoadBaliky, so a list that GetAll returned earlier reflects
     * later reloads.
     */
    private ArrayList<BalikyModel> baliky;
    private Databaze db = Databaze.GetInstance();

    public BalikyRepository() {
        baliky = new ArrayList<>();
        LoadBaliky();
    }

    @Override
    public void Add(BalikyModel model) {
        try {
            if(model == null){
                return;
            }
            // The id is the highest id_baliku plus one at insert time; if the largest id is 40,
            // the new parcel gets 41.
            db.CreatePreparedStatement("insert into baliky(id_baliku, sirka, vyska, delka, hmotnost, id_objednavky) values((select max(id_baliku)+1 from baliky),?,?,?,?,?)");
            
            // Only values below zero become NULL here. A width of 0 is inserted as 0, unlike the
            // car repository, which also turns zero into NULL.
            if(model.getSirka()< 0)
            {
                db.SetNull(1, Types.NUMERIC);
            }
            else
            {
                db.SetInt(1,model.getSirka());
            }
            
            if(model.getVyska()< 0)
            {
                db.SetNull(2, Types.NUMERIC);
            }
            else
            {
                db.SetInt(2,model.getVyska());
            }
            
            if(model.getDelka()< 0)
            {
                db.SetNull(3, Types.NUMERIC);
            }
            else
            {
                db.SetInt(3,model.getDelka());
            }
            
            if(model.getHmotnost()< 0)
            {
                db.SetNull(4, Types.NUMERIC);
            }
            else
            {
                db.SetInt(4,model.getHmotnost());
            }
            
            // A negative order id is stored as NULL, which LoadBaliky reads back as 0.
            if(model.getIdObjednavky()< 0)
            {
                db.SetNull(5, Types.NUMERIC);
            }
            else
            {
                db.SetInt(5,model.getIdObjednavky());
            } 
            
            db.ExecutePrepared();
            // Commit acts only when auto-commit is off. Delete and Edit do not call it.
            db.Commit();
            
        } catch (SQLException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } finally{
            LoadBaliky();
        }
    }

    @Override
    public void Delete(int id) {
        try {
            // For a negative id nothing is deleted, yet the finally block reloads the list anyway.
            // Only SQLException is wrapped here; other exceptions pass through unchanged.
            if(id < 0){
                return;
            }
            db.CreatePreparedStatement("delete from baliky where id_baliku = ?");
            db.SetInt(1,id);
            db.ExecutePreparedUpdate();
        } catch (SQLException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } finally{
            LoadBaliky();
        }
    }

    @Override
    public void Edit(BalikyModel model) {
        try {
            if(model == null){
                return;
            }
            db.CreatePreparedStatement("update baliky set sirka = ?, vyska = ?, delka = ?, hmotnost =? , id_objednavky=? where id_baliku = ?");
            
            if(model.getSirka()< 0)
            {
                db.SetNull(1, Types.NUMERIC);
            }
            else
            {
                db.SetInt(1,model.getSirka());
            }
            
            if(model.getVyska()< 0)
            {
                db.SetNull(2, Types.NUMERIC);
            }
            else
            {
                db.SetInt(2,model.getVyska());
            }
            
            if(model.getDelka()< 0)
            {
                db.SetNull(3, Types.NUMERIC);
            }
            else
            {
                db.SetInt(3,model.getDelka());
            }
            
            if(model.getHmotnost()< 0)
            {
                db.SetNull(4, Types.NUMERIC);
            }
            else
            {
                db.SetInt(4,model.getHmotnost());
            }
            
            if(model.getIdObjednavky()< 0)
            {
                db.SetNull(5, Types.NUMERIC);
            }
            else
            {
                db.SetInt(5,model.getIdObjednavky());
            }

            // Parameter 6 selects the row to change; the other five parameters follow the same
            // NULL rules as Add.
            db.SetInt(6,model.getId());
            db.ExecutePreparedUpdate();
        } catch (SQLException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } finally{
            LoadBaliky();
        }
    }

    @Override
    public ArrayList<BalikyModel> GetAll() {
        return baliky;
    }

    /**
     * Any read failure is swallowed, so the list may end up empty or partial. getInt turns NULL
     * columns into 0, so a width stored as NULL and one stored as 0 look the same once loaded.
     */
    private void LoadBaliky() {
        try {
            this.baliky.clear();
            db.CreateStatement();
            ResultSet rs = db.ExecuteQuery("select id_baliku, sirka, vyska, delka, hmotnost, id_objednavky from baliky");

            while(rs.next()){
                baliky.add(new BalikyModel(rs.getInt("id_baliku"), rs.getInt("sirka"), rs.getInt("vyska")
                                                 , rs.getInt("delka"), rs.getInt("hmotnost"), rs.getInt("id_objednavky")
                                                 ));
            }
        } catch (SQLException ex) {
        } catch (Exception ex) {
        } 
    }
    
}
