/*
 * Keeps an in-memory list of orders in step with the objednavky table through the Databaze handle.
 * Add, Edit and Delete each build a prepared statement, bind its parameters by position and
 * execute it. Each then reloads the whole list in a finally block, so the list reflects the table
 * even after a failed write. GetAll also reloads before returning, and it hands out the same list
 * object that later calls clear and refill. Negative numbers, null dates and empty strings in a
 * model are written as SQL NULL.
 */
package DorsaBex.Repositare;

import DorsaBex.Databaze;

import Modely.ObjednavkyModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

/**
 * Třída pro práci s repositáří objednávek
 */
public class ObjednavkyRepository implements IRepository<ObjednavkyModel> 
{
	/**
	 * Cache of all orders. The constructor and every Add, Edit, Delete and GetAll clear and refill
	 * this same instance rather than replacing it, so a caller holding it sees later changes.
	 */
	private ArrayList<ObjednavkyModel> objednavky;
	/**
	 * Each method calls CreateStatement or CreatePreparedStatement on this handle before it
	 * queries or binds parameters.
	 */
	private Databaze db = Databaze.GetInstance();
	
	public ObjednavkyRepository()
	{
		objednavky = new ArrayList<ObjednavkyModel>();
		
		LoadObjednavky();
	}
	
	/**
	 * Načte data z databáze a uloží je do listu
	 */
	private void LoadObjednavky()
	{
		ObjednavkyModel model;
		ResultSet rs;
		
		try
		{
			// The list is cleared first and both catch blocks below ignore the exception, so a
			// failed query leaves the list empty or only partly filled.
			objednavky.clear();
			db.CreateStatement();
			// The inner join with stavy_objednavek leaves out orders whose id_stavu_objednavky has
			// no matching row there. nazev comes from that joined table.
			rs = db.ExecuteQuery("select a.id_objednavky, a.cena, a.ADRESA_PSC,a.GPS_LAT,a.GPS_LNG,a.DATUM_DORUCENI,a.DATUM_OBEDNANI,a.ADRESA_STAT,a.ADRESA_ULICE,a.ADRESA_CP,a.ADRESA_MESTO,a.id_stavu_objednavky,a.id_zakaznika,nazev,a.id_trasy from objednavky a join stavy_objednavek b on b.id_stavu_objednavky = a.id_stavu_objednavky");
			
			while(rs.next())
			{
				// Under JDBC, getInt and getDouble return 0 for SQL NULL. An order with no route
				// therefore loads with idTrasy 0, not a negative number, and a later Edit of that
				// model writes 0 back instead of NULL.
				model = new ObjednavkyModel(
						rs.getInt("id_objednavky"), 
						rs.getInt("cena"), 
						rs.getInt("ADRESA_PSC"), 
						rs.getDouble("GPS_LAT"), 
						rs.getDouble("GPS_LNG"), 
						rs.getDate("DATUM_DORUCENI"), 
						rs.getDate("DATUM_OBEDNANI"), 
						rs.getString("ADRESA_STAT"), 
						rs.getString("ADRESA_ULICE"), 
						rs.getString("ADRESA_CP"), 
						rs.getString("ADRESA_MESTO"),
						rs.getInt("id_stavu_objednavky"), 
						rs.getInt("id_zakaznika"), 
						rs.getString("nazev"), 
						rs.getInt("id_trasy"));
				
				objednavky.add(model);
			}
		}
		catch (SQLException ex)		
		{
		}
		catch (Exception ex)
		{
		}
	}
	
	/**
	 * Přidání nového modelu do databáze
	 * @param Zadaný model typu ObjednavkyModel
	 */
	@Override
	public void Add(ObjednavkyModel model) 
	{
		try
		{
			if(model != null)
			{
				// The database computes the new id as max(id_objednavky)+1, so 41 becomes 42. On
				// an empty table max is NULL, which makes the id NULL. Because the id is not a
				// placeholder, placeholder 1 is cena.
				db.CreatePreparedStatement("insert into objednavky(id_objednavky, cena, ADRESA_PSC,GPS_LAT,GPS_LNG,DATUM_DORUCENI,DATUM_OBEDNANI,ADRESA_STAT,ADRESA_ULICE,ADRESA_CP,ADRESA_MESTO,id_stavu_objednavky,id_zakaznika,id_trasy) values((select max(id_objednavky)+1 from objednavky),?,?,?,?,?,?,?,?,?,?,?,?,?)");
				
				// A negative value means no value: cena -1 is stored as NULL, while 0 is stored as
				// 0.
				if(model.getCena() < 0) 
				{
					db.SetNull(1, Types.INTEGER);
				} 
				else 
				{
					db.SetInt(1, model.getCena());
				}
				
				if(model.getAdresaPsc() < 0) 
				{
					db.SetNull(2, Types.INTEGER);
				} 
				else 
				{
					db.SetInt(2, model.getAdresaPsc());
				}
				
				// The same negative test applies to coordinates, so a latitude of -12.5 is also
				// stored as NULL.
				if(model.getGpsLat() < 0) 
				{
					db.SetNull(3, Types.INTEGER);
				} 
				else 
				{
					db.SetDouble(3, model.getGpsLat());
				}
				
				if(model.getGpsLng() < 0)
				{
					db.SetNull(4, Types.VARCHAR);
				} 
				else
				{
					db.SetDouble(4, model.getGpsLng());
				}
				
				if(model.getDatumDoruceni() == null)
				{
					db.SetNull(5, Types.DATE);
				} 
				else 
				{
					db.SetDate(5, model.getDatumDoruceni());
				}
				
				if(model.getDatumObjednani() == null)
				{
					db.SetNull(6, Types.DATE);
				} 
				else
				{
					db.SetDate(6, model.getDatumObjednani());
				}
				
				// Unlike cisloPopisne, the strings stat, ulice and mesto are not null-checked
				// here. A null one throws NullPointerException, which the catch below wraps in
				// RuntimeException.
				if(model.getStat().isEmpty())
				{
					db.SetNull(7, Types.VARCHAR);
				} 
				else 
				{
					db.SetString(7, model.getStat());
				}
				
				if(model.getUlice().isEmpty())
				{
					db.SetNull(8, Types.VARCHAR);
				} 
				else 
				{
					db.SetString(8, model.getUlice());
				}
				
				if(model.getCisloPopisne() == null || model.getCisloPopisne().isEmpty()) 
				{
					db.SetNull(9, Types.VARCHAR);
				} 
				else 
				{
					db.SetString(9, model.getCisloPopisne());
				}
				
				if(model.getMesto().isEmpty()) 
				{
					db.SetNull(10, Types.VARCHAR);
				} 
				else
				{
					db.SetString(10, model.getMesto());
				}
				
				if(model.getIdStavu() < 0)
				{
					db.SetNull(11, Types.INTEGER);
				} 
				else
				{
					db.SetInt(11, model.getIdStavu());
				}
				
				if(model.getIdZakaznika() < 0) 
				{
					db.SetNull(12, Types.INTEGER);
				} 
				else 
				{
					db.SetInt(12, model.getIdZakaznika());
				}
				
				if(model.getIdTrasy() < 0) 
				{
					db.SetNull(13, Types.INTEGER);
				} 
				else
				{
					db.SetInt(13, model.getIdTrasy());
				}
				
				db.ExecutePrepared();
				db.Commit();
			}
		}
		catch (SQLException ex) 
		{
			// Both catch blocks rethrow the error unchecked with the original as its cause. The
			// finally reload still runs before the exception leaves the method.
			throw new RuntimeException(ex.getMessage(), ex);
		}
		catch (Exception ex) 
		{
			throw new RuntimeException(ex.getMessage(), ex);
		}
		finally
		{
			LoadObjednavky();
		}
	}

	/**
	 * Výmaz zadaného ID ze základní entity - ObjednavkyModel
	 * @param Id objednávky
	 */
	@Override
	public void Delete(int idObjednavky) 
	{	
		try 
		{
			// A negative id skips the delete without any query, yet the list is still reloaded.
			if(idObjednavky >= 0) 
			{
				db.CreatePreparedStatement("delete from objednavky where id_objednavky = ?");
				db.SetInt(1, idObjednavky);
				db.ExecutePreparedUpdate();
			}
		}
		catch (SQLException ex)
		{
			throw new RuntimeException(ex.getMessage(), ex);
		}
		finally
		{
			LoadObjednavky();
		}
	}
	
	/**
	 * Editace zadaného modelu - ObjednavkyModel
	 * @param Zadaný model typu ObjednavkyModel
	 */
	@Override
	public void Edit(ObjednavkyModel model) 
	{
		try
		{
			if(model != null) 
			{
				// The parameter order differs from Add: id_trasy is placeholder 11 and
				// id_stavu_objednavky is 12. id_zakaznika is not in the update, so a changed
				// customer in the model has no effect.
				db.CreatePreparedStatement("update objednavky set cena=?, ADRESA_PSC=?,GPS_LAT=?,GPS_LNG=?,DATUM_DORUCENI=?,DATUM_OBEDNANI=?,ADRESA_STAT=?,ADRESA_ULICE=?,ADRESA_CP=?,ADRESA_MESTO=?,id_trasy=?,id_stavu_objednavky=? where id_objednavky =?");
				
				if(model.getCena() < 0)
				{
					db.SetNull(1, Types.INTEGER);
				} 
				else
				{
					db.SetInt(1, model.getCena());
				}
				
				if(model.getAdresaPsc() < 0)
				{
					db.SetNull(2, Types.INTEGER);
				} 
				else 
				{
					db.SetInt(2, model.getAdresaPsc());
				}
				
				if(model.getGpsLat() < 0) 
				{
					db.SetNull(3, Types.INTEGER);
				} 
				else
				{
					db.SetDouble(3, model.getGpsLat());
				}
				
				if(model.getGpsLng() < 0)
				{
					db.SetNull(4, Types.VARCHAR);
				} 
				else
				{
					db.SetDouble(4, model.getGpsLng());
				}
				
				if(model.getDatumDoruceni() == null) 
				{
					db.SetNull(5, Types.DATE);
				} 
				else
				{
					db.SetDate(5, model.getDatumDoruceni());
				}
				
				if(model.getDatumObjednani() == null) 
				{
					db.SetNull(6, Types.DATE);
				} 
				else 
				{
					db.SetDate(6, model.getDatumObjednani());
				}
				
				// Here the string fields are null-checked, so null and empty both become NULL.
				if(model.getStat() == null || model.getStat().isEmpty()) 
				{
					db.SetNull(7, Types.VARCHAR);
				} 
				else
				{
					db.SetString(7, model.getStat());
				}
				
				if(model.getUlice() == null || model.getUlice().isEmpty()) 
				{
					db.SetNull(8, Types.VARCHAR);
				} 
				else
				{
					db.SetString(8, model.getUlice());
				}
				
				if(model.getCisloPopisne() == null || model.getCisloPopisne().isEmpty()) 
				{
					db.SetNull(9, Types.VARCHAR);
				} 
				else 
				{
					db.SetString(9, model.getCisloPopisne());
				}
				
				if(model.getMesto() == null || model.getMesto().isEmpty())
				{
					db.SetNull(10, Types.VARCHAR);
				} 
				else 
				{
					db.SetString(10, model.getMesto());
				}
				
				if(model.getIdTrasy() < 0) 
				{
					db.SetNull(11, Types.VARCHAR);
				}
				else 
				{
					db.SetInt(11, model.getIdTrasy());
				}
				
				if(model.getIdStavu() < 0)
				{
					db.SetNull(12, Types.VARCHAR);
				} 
				else 
				{
					db.SetInt(12, model.getIdStavu());
				}
				
				// The key is bound without the negative check. An id that matches no row updates
				// nothing.
				db.SetInt(13, model.getIdObjednavky());
				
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
			LoadObjednavky();
		}
	}
	
	/**
	 * Vrací obsah listu - v podobě kolekce
	 * @return Vrací celý list typu ObjednavkyModel
	 */
	@Override
	public ArrayList<ObjednavkyModel> GetAll()
	{
		// Unlike GetAll in the other repositories here, this one re-queries the table on every
		// call.
		LoadObjednavky();
		
		return objednavky;
	}
}
