/*
 * Keeps the list of drivers from the ridici table in step with the database. Each Add, Edit or
 * Delete binds a prepared statement through the Databaze handle and then reloads the list in a
 * finally block, even when the write fails. GetAll returns that cached list without querying.
 */
package DorsaBex.Repositare;

import DorsaBex.Databaze;

import Modely.RidiciModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

public class RidiciRepository implements IRepository<RidiciModel>
{
	/**
	 * LoadRidice clears and refills this same instance, so callers holding it see later changes.
	 */
	private ArrayList<RidiciModel> ridici;
	private Databaze db = Databaze.GetInstance();
		
	public RidiciRepository()
	{
		ridici = new ArrayList<RidiciModel>();
		
		LoadRidice();
	}
	
	@Override
	public void Add(RidiciModel model)
	{
		try
		{
			if(model != null)
			{
				// The database computes the id as max(id_ridice)+1, so 7 gives 8. jmeno and
				// prijmeni are placeholders 1 and 2.
				db.CreatePreparedStatement("insert into ridici(id_ridice,jmeno,prijmeni) values((select max(id_ridice)+1 from ridici),?,?)");
				
				// An empty name is stored as NULL. A null name throws NullPointerException, which
				// is rethrown wrapped in RuntimeException.
				if(model.getJmeno().isEmpty()) 
				{
					db.SetNull(1, Types.VARCHAR);
				} 
				else
				{
					db.SetString(1, model.getJmeno());
				}
				
				if(model.getPrijmeni().isEmpty())
				{
					db.SetNull(2, Types.VARCHAR);
				} 
				else 
				{
					db.SetString(2, model.getPrijmeni());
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
			LoadRidice();
		}
	}

	@Override
	public void Delete(int id)
	{
		try
		{
			// A negative id skips the delete but still triggers the reload.
			if(id >= 0)
			{
				db.CreatePreparedStatement("delete from ridici where id_ridice = ?");
				db.SetInt(1, id);
				db.ExecutePreparedUpdate();
			}
		}
		catch (SQLException ex)
		{
			throw new RuntimeException(ex.getMessage(), ex);
		}
		finally
		{
			LoadRidice();
		}
	}

	@Override
	public void Edit(RidiciModel model)
	{
		try
		{
			if(model != null)
			{
				db.CreatePreparedStatement("update ridici set jmeno = ?, prijmeni = ? where id_ridice = ?");
				
				if(model.getJmeno().isEmpty())
				{
					db.SetNull(1, Types.VARCHAR);
				} 
				else 
				{
					db.SetString(1, model.getJmeno());
				}
				
				if(model.getPrijmeni().isEmpty())
				{
					db.SetNull(2, Types.VARCHAR);
				} 
				else 
				{
					db.SetString(2, model.getPrijmeni());
				}
				
				db.SetInt(3, model.getIdRidice());
				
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
			LoadRidice();
		}
	}

	@Override
	public ArrayList<RidiciModel> GetAll()
	{
		return ridici;
	}
	
	private void LoadRidice()
	{
		try
		{
			// Any exception after this clear is ignored, which leaves the list empty or partly
			// filled.
			ridici.clear();
			
			ResultSet rs;
			db.CreateStatement();
			rs = db.ExecuteQuery("select id_ridice, jmeno, prijmeni from ridici");
			
			while(rs.next())
			{
				ridici.add(new RidiciModel(
						rs.getInt("id_ridice"),
						rs.getString("jmeno"), 
						rs.getString("prijmeni")));
			}			
		}
		catch (SQLException ex) 
		{
		}
		catch (Exception ex) 
		{
		}
	}
}
