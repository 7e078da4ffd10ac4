/*
 * Holds the users from the uzivatele table, joined with role for the role name, in a cached list
 * that each write refreshes from a finally block. Passwords pass through SifrovaniHesla: they are
 * decrypted when loaded and encrypted before an insert or update. As a result, models in the list
 * carry the decrypted form and the table holds only the encrypted one. Empty strings and negative
 * role ids are written as SQL NULL. GetAll returns the cached list without querying.
 */
package DorsaBex.Repositare;

import DorsaBex.Databaze;

import Modely.UzivateleModel;

import Utility.SifrovaniHesla;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

public class UzivateleRepository implements IRepository<UzivateleModel>
{
	/**
	 * This instance is shared with callers of GetAll. LoadUzivatele clears and refills it in
	 * place.
	 */
	private ArrayList<UzivateleModel> uzivatele;
	private Databaze db = Databaze.GetInstance();
	
	public UzivateleRepository()
	{
		uzivatele = new ArrayList<UzivateleModel>();
		
		LoadUzivatele();
	}
	
	/**
	 * Načte data z databáze a uloží je do listu
	 */
	private void LoadUzivatele() 
	{
		ResultSet rs;
		
		try 
		{
			// The list is cleared before the query and exceptions below are ignored, so a failed
			// load leaves it empty or partly filled.
			uzivatele.clear();
			
			db.CreateStatement();
			// The inner join leaves out users whose id_role has no row in role. nazev is the
			// role's name.
			rs = db.ExecuteQuery("select a.id_uzivatele, a.login, a.heslo, a.jmeno, a.prijmeni, a.email, a.telefon, a.id_role, b.nazev from uzivatele a join role b on a.id_role = b.id_role");
			
			while(rs.next()) 
			{
				// If decrypt throws on one row, the catch below ends the loop. Only the users read
				// before that row stay in the list.
				uzivatele.add(new UzivateleModel(
						rs.getInt("id_uzivatele"), 
						rs.getString("login"), 
						SifrovaniHesla.decrypt(rs.getString("heslo")), 
						rs.getString("jmeno"), 
						rs.getString("prijmeni"), 
						rs.getString("email"), 
						rs.getString("telefon"), 
						rs.getInt("id_role"), 
						rs.getString("nazev")));
			}
		}
		catch (SQLException ex) 
		{
		}
		catch (Exception ex) 
		{
		}
	}

	@Override
	public void Add(UzivateleModel model)
	{
		try
		{
			if(model != null)
			{
				// The database computes the new id as max(id_uzivatele)+1, so 15 gives 16.
				// Placeholder 1 is login.
				db.CreatePreparedStatement("insert into uzivatele(id_uzivatele,login,heslo,jmeno,prijmeni,email,telefon,id_role) values((select max(id_uzivatele)+1 from uzivatele),?,?,?,?,?,?,?)");
				
				if(model.getLogin().isEmpty()) 
				{
					db.SetNull(1, Types.VARCHAR);
				} 
				else
				{
					db.SetString(1, model.getLogin());
				}
				
				// An empty password is stored as NULL rather than encrypted. A null one throws and
				// is rethrown wrapped in RuntimeException.
				if(model.getHeslo().isEmpty()) 
				{
					db.SetNull(2, Types.VARCHAR);
				} 
				else 
				{
					db.SetString(2, SifrovaniHesla.encrypt(model.getHeslo()));
				}
				
				if(model.getJmeno().isEmpty()) 
				{
					db.SetNull(3, Types.VARCHAR);
				} 
				else 
				{
					db.SetString(3, model.getJmeno());
				}
				
				if(model.getPrijmeni().isEmpty()) 
				{
					db.SetNull(4, Types.VARCHAR);
				} 
				else 
				{
					db.SetString(4, model.getPrijmeni());
				}
				
				if(model.getEmail().isEmpty()) 
				{
					db.SetNull(5, Types.VARCHAR);
				} 
				else 
				{
					db.SetString(5, model.getEmail());
				}
				
				// telefon is bound as a string; only its empty case uses NUMERIC as the NULL type.
				if(model.getTelefon().isEmpty()) 
				{
					db.SetNull(6, Types.NUMERIC);
				} 
				else 
				{
					db.SetString(6, model.getTelefon());
				}
				
				if(model.getIdRole() < 0) 
				{
					db.SetNull(7, Types.NUMERIC);
				} 
				else 
				{
					db.SetInt(7, model.getIdRole());
				}
							
				db.ExecutePrepared();
				db.Commit();
			}
		}
		catch (SQLException ex)
		{
			throw new RuntimeException(ex.getMessage(), ex);
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex.getMessage(), ex);
		}
		finally
		{
			LoadUzivatele();
		}
	}

	@Override
	public void Delete(int idUzivatele)
	{
		try 
		{
			// A negative id skips the delete, but the list is still reloaded.
			if(idUzivatele >= 0) 
			{
				db.CreatePreparedStatement("delete from uzivatele where id_uzivatele = ?");
				db.SetInt(1, idUzivatele);
				db.ExecutePreparedUpdate();
			}
		}
		catch (SQLException ex) 
		{
			throw new RuntimeException(ex.getMessage(), ex);
		}
		finally
		{
			LoadUzivatele();
		}
	}

	@Override
	public void Edit(UzivateleModel model)
	{
		try
		{
			if(model != null)
			{
				db.CreatePreparedStatement("update uzivatele set login = ?, heslo = ?, jmeno = ?, prijmeni = ?, email = ?, telefon = ?, id_role = ? where id_uzivatele = ?");
				
				if(model.getLogin().isEmpty())
				{
					db.SetNull(1, Types.VARCHAR);
				}
				else
				{
					db.SetString(1, model.getLogin());
				}
				
				// The model's password is encrypted on every edit. A model taken from GetAll holds
				// the decrypted value, so it is written back encrypted once, not double-encrypted.
				if(model.getHeslo().isEmpty())
				{
					db.SetNull(2, Types.VARCHAR);
				}
				else
				{
					db.SetString(2, SifrovaniHesla.encrypt(model.getHeslo()));
				}
				
				if(model.getJmeno().isEmpty())
				{
					db.SetNull(3, Types.VARCHAR);
				}
				else 
				{
					db.SetString(3, model.getJmeno());
				}
				
				if(model.getPrijmeni().isEmpty())
				{
					db.SetNull(4, Types.VARCHAR);
				}
				else 
				{
					db.SetString(4, model.getPrijmeni());
				}
				
				if(model.getEmail().isEmpty())
				{
					db.SetNull(5, Types.VARCHAR);
				} 
				else 
				{
					db.SetString(5, model.getEmail());
				}
				
				if(model.getTelefon().isEmpty())
				{
					db.SetNull(6, Types.NUMERIC);
				}
				else 
				{
					db.SetString(6, model.getTelefon());
				}
				
				if(model.getIdRole() < 0) 
				{
					db.SetNull(7, Types.NUMERIC);
				}
				else 
				{
					db.SetInt(7, model.getIdRole());
				}
				
				// This is the key of the row, bound with no negative check. A missing id updates
				// nothing.
				db.SetInt(8, model.getIdUzivatele());
				
				// Edit runs through ExecutePreparedUpdate and makes no Commit call, while Add
				// commits.
				db.ExecutePreparedUpdate();
			}
		}
		catch (SQLException ex)
		{
			throw new RuntimeException(ex.getMessage(), ex);
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex.getMessage(), ex);
		}
		finally
		{
			LoadUzivatele();
		}
	}

	@Override
	public ArrayList<UzivateleModel> GetAll()
	{
		return uzivatele;
	}
}
