package DorsaBex;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;

/**
 * Process-wide single connection holder. All repositories and the logged-in user share it through
 * GetInstance.
 */
public class Databaze { 
    private static Databaze instance;
    
    private final String host = System.getProperty("db.host", "jdbc:oracle:thin:@db.example:1521:ee11");
    private final String userName = System.getProperty("db.userName", "dbuser");
    private final String password = System.getProperty("db.password", "<password>");
    
    /**
     * Static, so every statement created below comes from this one connection.
     */
    private static Connection connection; 
    private static Statement statement; 
    private String query; 
    private Savepoint savePoint; 
    /**
     * Holds only the most recently prepared statement. The Set* and ExecutePrepared* methods act
     * on it, so a caller must create, bind and execute without another CreatePreparedStatement in
     * between.
     */
    private static PreparedStatement preparedStatement; 
    
    /**
     * If connecting fails, the message is printed and the instance is created with no connection
     * set; GetInstance then tries to connect again on its next call.
     */
    private Databaze(){
        try{
            connection = DriverManager.getConnection(host, userName, password);  
        }catch(Exception ex){
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Created lazily on the first call; every later call returns the same object, unless there is
     * still no connection.
     */
    public static Databaze GetInstance(){
        if(instance == null || connection == null)
        { 
            instance=new Databaze();
        }
        return instance;
    }
    
    /**
     * Must be called before ExecuteQuery, Execute or ExecuteUpdate, which run on the statement
     * stored here. The previous statement is closed, together with its result set.
     */
    public Statement CreateStatement() throws SQLException
    {
        if(statement != null) statement.close();
        statement = connection.createStatement();
        return statement;
    }
    
    /**
     * Closes the previous prepared statement, together with its result set.
     */
    public PreparedStatement CreatePreparedStatement(String query) throws SQLException
    {
        if(preparedStatement != null) preparedStatement.close();
        preparedStatement = connection.prepareStatement(query);
        return preparedStatement;
    }
    
    /**
     * Parameter positions are 1-based, as in JDBC.
     */
    public void SetString(int pozice, String hodnota) throws SQLException
    {
        preparedStatement.setString(pozice, hodnota);
    }
    
    public void SetInt(int pozice, int hodnota) throws SQLException
    {
        preparedStatement.setInt(pozice, hodnota);
    }
    public void SetDate(int pozice, Date hodnota) throws SQLException
    {
        preparedStatement.setDate(pozice, hodnota);
    }
    
    /**
     * typ is a java.sql.Types constant, e.g. Types.VARCHAR.
     */
    public void SetNull(int pozice, int typ) throws SQLException
    {
        preparedStatement.setNull(pozice, typ);
    }
    
    public void SetDouble(int pozice, double hodnota) throws SQLException
    {
        preparedStatement.setDouble(pozice, hodnota);
    }
    
    public ResultSet ExecuteQuery(String query) throws SQLException
    {
        return statement.executeQuery(query);
    }
    
    public boolean Execute(String query) throws SQLException
    {
        return statement.execute(query);
    }
    
    public int ExecuteUpdate(String query) throws SQLException
    {
        return statement.executeUpdate(query);
    }
    
    public ResultSet ExecutePreparedQuery() throws SQLException
    {
        return preparedStatement.executeQuery();
    }
    
    public boolean ExecutePrepared() throws SQLException
    {
       return preparedStatement.execute();
    }
    
    public int ExecutePreparedUpdate() throws SQLException
    {
       return preparedStatement.executeUpdate();
    }
    
    public boolean IsClosed() throws SQLException
    {
        return connection.isClosed();
    }
    
    public void Close() throws SQLException
    {
        connection.close();
    }
    
    /**
     * In auto-commit mode every statement is already committed, so there is nothing to commit.
     */
    public void Commit() throws SQLException
    {
        if(!connection.getAutoCommit()) connection.commit();
    }
    
    public void SetAutoCommit(boolean autoCommit) throws SQLException
    {
        connection.setAutoCommit(autoCommit);
    }
    
    /**
     * Rolls back only to the point recorded by the last SetSavePoint, so that must be called
     * first.
     */
    public void RollBack() throws SQLException
    {
        connection.rollback(savePoint);
    }    
    
    /**
     * JDBC refuses savepoints in auto-commit mode, so SetAutoCommit(false) has to come first.
     */
    public void SetSavePoint() throws SQLException
    {
        savePoint = connection.setSavepoint();
    }
}
