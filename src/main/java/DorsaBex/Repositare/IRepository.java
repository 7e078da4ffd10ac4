package DorsaBex.Repositare;

import java.util.ArrayList;

/**
 * Common contract for the table repositories; Delete takes the row id.
 * A failed Add, Delete or Edit throws a RuntimeException with the database's message.
 */
public interface IRepository<T> {
    public void Add(T value);
    public void Delete(int id);
    public void Edit(T value);
    public ArrayList<T> GetAll();
}
