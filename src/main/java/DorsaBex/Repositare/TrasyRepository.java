/*
 * Mirrors the trasy table, which pairs a day with a driver id, in a list ordered by day. Add and
 * Edit bind the date and driver id, writing NULL for a null date or a negative driver id, and then
 * commit. Every write reloads the list in finally, whether or not it succeeded. GetAll returns the
 * cached list without a new query.
 */
package DorsaBex.Repositare;

import DorsaBex.Databaze;

import Modely.TrasyModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

/**
 * Třída pro práci s repositáří tras
 */
public class TrasyRepository implements IRepository<TrasyModel>
{
	/**
	 * LoadTrasy clears and refills this same instance, so a list obtained from GetAll changes
	 * after every write.
	 */
	private ArrayList<TrasyModel> trasy;
	private Databaze db = Databaze.GetInstance();
	
	public TrasyRepository()
	{
		trasy = new ArrayList<TrasyModel>();
		
		LoadTrasy();
	}

	@Override
	public void Add(TrasyModel model)
	{
		try
		{
			if(model != null)
			{
				// The database computes id_trasy as max(id_trasy)+1, so 3 gives 4. On an empty
				// table max is NULL, so the new id is NULL.
				db.CreatePreparedStatement("insert into trasy(id_trasy, den,id_ridice) values((select max(id_trasy)+1 from trasy),?,?)");
				
				if(model.getDatum() == null) 
				{
					db.SetNull(1, Types.DATE);
				} 
				else
				{
					db.SetDate(1, model.getDatum());
				}
				
				// A negative driver id means no driver. On load, rs.getInt turns a NULL back into
				// 0, so re-saving a loaded row writes driver 0.
				if(model.getIdRidice() < 0) 
				{
					db.SetNull(2, Types.INTEGER);
				} 
				else
				{
					db.SetInt(2, model.getIdRidice());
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
			LoadTrasy();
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
				db.CreatePreparedStatement("delete from trasy where id_trasy = ?");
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
			LoadTrasy();
		}
	}

	@Override
	public void Edit(TrasyModel model)
	{
		try
		{
			if(model != null)
			{
				db.CreatePreparedStatement("update trasy set den=?, id_ridice=? where id_trasy =?");
				
				if(model.getDatum() == null) 
				{
					db.SetNull(1, Types.DATE);
				} 
				else 
				{
					db.SetDate(1, model.getDatum());
				}
				
				if(model.getIdRidice() < 0) 
				{
					db.SetNull(2, Types.INTEGER);
				} 
				else 
				{
					db.SetInt(2, model.getIdRidice());
				}
				
				// This is the key of the row to update. An id that matches no row changes nothing.
				db.SetInt(3, model.getIdTrasy());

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
			LoadTrasy();
		}
	}

	@Override
	public ArrayList<TrasyModel> GetAll()
	{
		return trasy;
	}
	
	private void LoadTrasy()
	{
		try
		{
			trasy.clear();
			
			TrasyModel model;
			ResultSet rs;
			db.CreateStatement();
			// The order by den asc sets the list order by date. Rows with a NULL den land wherever
			// the database sorts NULLs.
			rs = db.ExecuteQuery("select id_trasy, den, id_ridice from trasy order by den asc");
			
			while(rs.next())
			{
				model = new TrasyModel(
						rs.getInt("id_trasy"), 
						rs.getDate("den"), 
						rs.getInt("id_ridice"));
				
				trasy.add(model);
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
