/*
 * Keeps an in-memory list of every row of the automobily table. The list is filled when the
 * repository is built and refilled after each Add, Delete or Edit, so GetAll reflects the table as
 * read after the last write. Writes go through the Databaze singleton's shared prepared statement
 * and reads through its shared plain statement; creating either one closes the previous statement
 * of that kind and its result set. Before writing, empty text, zero or negative numbers and a
 * missing date are turned into SQL NULL.
 */
package DorsaBex.Repositare;

import DorsaBex.Databaze;

import Modely.AutomobilyModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

public class AutomobilyRepository implements IRepository<AutomobilyModel>{
    
    /**
     * The list that GetAll hands out. It is cleared and refilled in place and never replaced, so a
     * reference taken earlier sees each reload.
     */
    private ArrayList<AutomobilyModel> automobily;
    private Databaze db = Databaze.GetInstance();

    public AutomobilyRepository() {
        automobily = new ArrayList<>();
        LoadAutomobily();
    }
    
    /**
     * Any error while reading is swallowed, leaving the list empty or holding only the rows read
     * before the failure. getInt returns 0 for NULL numeric columns, so a value stored as NULL by
     * Add or Edit reads back as 0; text and date columns come back as null.
     */
    private void LoadAutomobily(){
        try {
            this.automobily.clear();
            db.CreateStatement();
            ResultSet rs = db.ExecuteQuery("select id_vozu, spz, model, kapacita, spotreba, rychlost, pocet_najetych_kilometru, datum_posledni_revize, popis from automobily");

            while(rs.next()){
                automobily.add(new AutomobilyModel(rs.getInt("id_vozu"), rs.getString("spz"), rs.getString("model")
                                                 , rs.getInt("kapacita"), rs.getInt("spotreba"), rs.getInt("rychlost")
                                                 , rs.getInt("pocet_najetych_kilometru"), rs.getDate("datum_posledni_revize")
                                                 , rs.getString("popis")));
            }
        } catch (SQLException ex) {
        } catch (Exception ex) {}        
    }

    @Override
    public void Add(AutomobilyModel model) {
        // If a text getter returns null, isEmpty throws and the general catch ends the call
        // without writing. The list is still reloaded, then the failure reaches the caller.
        try {
            if(model == null){
                return;
            }
            
            
            // The new id is the current highest id_vozu plus one, computed inside the insert
            // itself; with ids 3, 7 and 12 present, the new car gets 13.
            db.CreatePreparedStatement("insert into automobily(id_vozu,spz,model,kapacita,spotreba,rychlost,pocet_najetych_kilometru, datum_posledni_revize, popis) values((select max(id_vozu)+1 from automobily),?,?,?,?,?,?,?,?)");
            if(model.getSpz().isEmpty())
            {
                db.SetNull(1, Types.VARCHAR);
            }
            else
            {
                db.SetString(1,model.getSpz());
            }
            
            if(model.getModel().isEmpty())
            {
                db.SetNull(2, Types.VARCHAR);
            }
            else
            {
                db.SetString(2,model.getModel());
            }
            
            // Zero and negative counts are all stored as NULL. A capacity of 0 is therefore
            // written as NULL and read back by LoadAutomobily as 0.
            if(model.getKapacita()<= 0)
            {
                db.SetNull(3, Types.NUMERIC);
            }   
            else
            {
                db.SetInt(3,model.getKapacita());
            }
            
            if(model.getSpotreba()<= 0)
            {
                db.SetNull(4, Types.NUMERIC);
            }
            else
            {
                db.SetInt(4,model.getSpotreba());
            }
            
            if(model.getRychlost()<= 0)
            {
                 db.SetNull(5, Types.NUMERIC);      
            }
            else
            {
                db.SetInt(5,model.getRychlost());
            }
            
            if(model.getNajetychKilometru()<= 0)
            {
                 db.SetNull(6, Types.NUMERIC);
            }
            else
            {
                db.SetInt(6,model.getNajetychKilometru());
            }
            
            if(model.getPosledniRevize() == null)
            {
                 db.SetNull(7, Types.DATE);
            }
            else
            {
                db.SetDate(7,model.getPosledniRevize());
            }
            
            if(model.getPopis().isEmpty()){
                db.SetNull(8, Types.VARCHAR);
            }
            else
            {
                db.SetString(8,model.getPopis());
            }
            
            db.ExecutePrepared();
            // Commit only acts when auto-commit is off; with auto-commit on, ExecutePrepared has
            // already committed the insert.
            db.Commit();

        } catch (SQLException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }finally{
            // Runs even after the early return for a null model and after a failure, so the list
            // is reread on every call.
            LoadAutomobily();
        }
    }

    @Override
    public void Delete(int idAutomobilu) {
        try {
            // A negative id skips the delete, but the finally block still reloads the list. No
            // Commit follows, so with auto-commit off the delete waits for a later Commit or
            // RollBack on the connection.
            if(idAutomobilu < 0){
                return;
            }
            db.CreatePreparedStatement("delete from automobily where id_vozu = ?");
            db.SetInt(1,idAutomobilu);            
            db.ExecutePreparedUpdate();
        } catch (SQLException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } finally{
            LoadAutomobily();
        } 
    }

    @Override
    public void Edit(AutomobilyModel model) {
        try {
            if(model == null){
                return;
            }
            
            // The rules that turn fields into NULL match those in Add, and the id bound as
            // parameter 9 picks the row. An id that matches no row updates nothing and raises no
            // error, because the returned count is ignored.
            db.CreatePreparedStatement("update automobily set spz= ?,model= ?,kapacita= ?,spotreba= ?,rychlost= ?,pocet_najetych_kilometru= ?, datum_posledni_revize= ?, popis= ? where id_vozu = ?");
            
            if(model.getSpz().isEmpty())
            {
                db.SetNull(1, Types.VARCHAR);
            }
            else
            {
                db.SetString(1,model.getSpz());
            }
            
            if(model.getModel().isEmpty())
            {
                db.SetNull(2, Types.VARCHAR);
            }
            else
            {
                db.SetString(2,model.getModel());
            }
            
            if(model.getKapacita()<= 0)
            {
                db.SetNull(3, Types.NUMERIC);
            }   
            else
            {
                db.SetInt(3,model.getKapacita());
            }
            
            if(model.getSpotreba()<= 0)
            {
                db.SetNull(4, Types.NUMERIC);
            }
            else
            {
                db.SetInt(4,model.getSpotreba());
            }
            
            if(model.getRychlost()<= 0)
            {
                 db.SetNull(5, Types.NUMERIC);      
            }
            else
            {
                db.SetInt(5,model.getRychlost());
            }
            
            if(model.getNajetychKilometru()<= 0)
            {
                 db.SetNull(6, Types.NUMERIC);
            }
            else
            {
                db.SetInt(6,model.getNajetychKilometru());
            }
            
            if(model.getPosledniRevize() == null)
            {
                 db.SetNull(7, Types.DATE);
            }
            else
            {
                db.SetDate(7,model.getPosledniRevize());
            }
            
            if(model.getPopis().isEmpty()){
                db.SetNull(8, Types.VARCHAR);
            }
            else
            {
                db.SetString(8,model.getPopis());
            }
                       
            db.SetInt(9,model.getIdVozu());
            // No Commit follows, so with auto-commit off the change stays pending on the shared
            // connection.
            db.ExecutePreparedUpdate();
        } catch (SQLException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } finally{
            LoadAutomobily();
        }   
    }

    @Override
    public ArrayList<AutomobilyModel> GetAll() {
        // Returns the cached list itself rather than running a fresh query. The list changes only
        // when this repository reloads it.
        return automobily;
    }
    
}
