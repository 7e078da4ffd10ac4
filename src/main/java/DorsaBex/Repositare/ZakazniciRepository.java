/*
 * Keeps an in-memory list of customer rows from the zakaznici table in step with the database
 * through the shared Databaze instance. The constructor loads that list, and Add, Delete and Edit
 * each reload the whole table in a finally block, so the reload runs whether the statement
 * succeeds, throws or returns early. GetAll hands out that same list without running a query.
 */
package DorsaBex.Repositare;

import DorsaBex.Databaze;

import Modely.ZakaznikModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

public class ZakazniciRepository implements IRepository<ZakaznikModel> {

    /**
     * The same list object lasts for the repository's lifetime, because LoadZakazniky clears and
     * refills it in place. A list obtained earlier from GetAll therefore shows later reloads.
     */
    private ArrayList<ZakaznikModel> _zakaznici;
    private Databaze _db;

    public ZakazniciRepository() {
        _db = Databaze.GetInstance();
        _zakaznici = new ArrayList<ZakaznikModel>();
        // Fills the list at construction, so GetAll has rows before any write happens.
        LoadZakazniky();
    }

    @Override
    public void Add(ZakaznikModel model) {
        try {
            if (model == null) {
                return;
            }

            // The new id is computed inside the statement as the current largest id_zakaznika plus
            // one, so the model's own id is not used. Parameters 1 to 5 follow the column order
            // jmeno, prijmeni, nazev, email, telefon.
            _db.CreatePreparedStatement("insert into zakaznici(id_zakaznika, jmeno, prijmeni, nazev, email, telefon) values((select max(id_zakaznika)+1 from zakaznici),?,?,?,?,?)");

            // An empty string is stored as SQL NULL. A null field makes isEmpty throw, and the
            // generic catch below wraps that in a RuntimeException.
            if (model.getJmeno().isEmpty()) {
                _db.SetNull(1, Types.VARCHAR);
            } else {
                _db.SetString(1, model.getJmeno());
            }

            if (model.getPrijmeni().isEmpty()) {
                _db.SetNull(2, Types.VARCHAR);
            } else {
                _db.SetString(2, model.getPrijmeni());
            }

            if (model.getNazev().isEmpty()) {
                _db.SetNull(3, Types.VARCHAR);
            } else {
                _db.SetString(3, model.getNazev());
            }

            if (model.getEmail().isEmpty()) {
                _db.SetNull(4, Types.VARCHAR);
            } else {
                _db.SetString(4, model.getEmail());
            }

            // A phone of zero or below is stored as NULL. This matches LoadZakazniky, where getInt
            // reads a NULL telefon back as 0.
            if (model.getTelefon() <= 0) {
                _db.SetNull(5, Types.NUMERIC);
            } else {
                _db.SetInt(5, model.getTelefon());
            }

            _db.ExecutePrepared();
            _db.Commit();

        } catch (SQLException e) {
            throw new RuntimeException(e.getMessage(), e);
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } finally {
            // Also runs after the early return for a null model and after an exception, so the
            // cached list is refreshed in every case.
            LoadZakazniky();
        }
    }

    @Override
    public void Delete(int id) {
        try {
            // Only negative ids are skipped; an id of 0 is sent to the database like any other.
            if (id < 0) {
                return;
            }

            _db.CreatePreparedStatement("delete from zakaznici where id_zakaznika = ?");
            _db.SetInt(1, id);
            _db.ExecutePreparedUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            LoadZakazniky();
        }

    }

    @Override
    public void Edit(ZakaznikModel model) {
        try {
            if (model == null) {
                return;
            }

            // Uses the same empty-to-NULL and phone mapping as Add. Parameter 6 is the id of the
            // row to update, taken from the model.
            _db.CreatePreparedStatement("update zakaznici set jmeno = ?, prijmeni = ?, nazev=?, email=?,telefon=? where id_zakaznika = ?");

            if (model.getJmeno().isEmpty()) {
                _db.SetNull(1, Types.VARCHAR);
            } else {
                _db.SetString(1, model.getJmeno());
            }

            if (model.getPrijmeni().isEmpty()) {
                _db.SetNull(2, Types.VARCHAR);
            } else {
                _db.SetString(2, model.getPrijmeni());
            }

            if (model.getNazev().isEmpty()) {
                _db.SetNull(3, Types.VARCHAR);
            } else {
                _db.SetString(3, model.getNazev());
            }

            if (model.getEmail().isEmpty()) {
                _db.SetNull(4, Types.VARCHAR);
            } else {
                _db.SetString(4, model.getEmail());
            }

            if (model.getTelefon() <= 0) {
                _db.SetNull(5, Types.NUMERIC);
            } else {
                _db.SetInt(5, model.getTelefon());
            }

            _db.SetInt(6, model.getId());

            _db.ExecutePreparedUpdate();

        } catch (SQLException e) {
            throw new RuntimeException(e.getMessage(), e);
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } finally {
            LoadZakazniky();
        }
    }

    @Override
    public ArrayList<ZakaznikModel> GetAll() {
        // Returns the cached list itself, not a copy.
        return _zakaznici;
    }

    private void LoadZakazniky() {
        try {
            // Clearing comes first. If the query fails, both catch blocks discard the exception
            // and the list is left empty or holding only the rows read before the failure.
            _zakaznici.clear();
            _db.CreateStatement();
            ResultSet rs = _db.ExecuteQuery("select id_zakaznika, jmeno, prijmeni, nazev, email, telefon from zakaznici");

            while (rs.next()) {
                // JDBC getString gives null for a NULL text column and getInt gives 0 for a NULL
                // number, so a customer without a phone comes back with telefon 0.
                _zakaznici.add(new ZakaznikModel(
                        rs.getInt("id_zakaznika"),
                        rs.getString("jmeno"),
                        rs.getString("prijmeni"),
                        rs.getString("nazev"),
                        rs.getString("email"),
                        rs.getInt("telefon")
                ));
            }
        } catch (SQLException ex) {

        } catch (Exception ex) {

        }
    }

}
