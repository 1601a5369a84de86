/*
 * Connects to a MySQL server over JDBC and manages a database with the tables uzivatel, tema and
 * prispevek. It creates and drops the database and tables, counts rows, reads rows into Uzivatel,
 * Tema and Prispevek objects, and inserts, updates and deletes them. The constructor opens one
 * connection and one shared Statement, which every literal-SQL method reuses; the parameterised
 * methods prepare their own statements on the same connection. Table names are unqualified, so a
 * database must be selected, normally with createAndUseDatabase, before any table method runs.
 * Every query text is printed to standard output, and after close the object cannot be used again.
 */
package melmevia;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class Database {

    /**
     * Names the server but no database, so after connecting no schema is selected until
     * createAndUseDatabase runs USE.
     */
    private static final String DB_URL = "jdbc:mysql://localhost/";
    private static final String USER = "";
    private static final String PASSWORD = "";
    /**
     * Loaded and instantiated by the three-argument constructor before DriverManager is asked for
     * a connection.
     */
    private static final String DRIVER = "com.mysql.jdbc.Driver";
    private Connection connection = null;
    /**
     * Shared by every method that runs literal SQL; JDBC closes a statement's open ResultSet
     * whenever that statement executes again, so a result from one call does not survive the next
     * such call.
     */
    private Statement statement = null;
    /**
     * Database name used by the no-argument createAndUseDatabase and dropDatabase.
     */
    private final String DEFAULTNI_JMENO_DATABAZE = "Melmevia";

    public Database() throws ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException {
        this(DB_URL, USER, PASSWORD);
    }

    /**
     * Keeps the class default user and password but takes another URL, for example one that
     * already names a database, which makes createAndUseDatabase optional.
     */
    public Database(String dbURL) throws ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException {
        this(dbURL, USER, PASSWORD);
    }

    public Database(String dbURL, String user, String password) throws ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException {
        // Registrace JDBC zprostředkovatele
        Class.forName(DRIVER).newInstance();

        // Navázání spojení
        connection = DriverManager.getConnection(dbURL, user, password); // throws SQLException
        // Created once and kept in a field; it is usable only while connection stays open.
        statement = connection.createStatement(); // throws SQLException
        tisk("Spojení s MySQL bylo navázáno.");
    }
    
    /**
     * Closing the connection also closes the shared statement. The field is then null, so any
     * later call that uses connection, including a second close, throws NullPointerException.
     */
    public void close() throws SQLException {
        connection.close();
        connection = null;
        tisk("Spojení s MySQL bylo ukončeno.");
    }
    
    /**
     * The USE changes the default database of the whole session, so the prepared statements in
     * later methods see it too. IF NOT EXISTS lets repeat calls pass, and each query is printed
     * only after it succeeds.
     */
    public void createAndUseDatabase() throws SQLException {
        String query = "CREATE DATABASE IF NOT EXISTS " + DEFAULTNI_JMENO_DATABAZE;
        statement.executeUpdate(query);
        tisk(query);
        
        query = "USE " + DEFAULTNI_JMENO_DATABAZE;
        statement.executeUpdate(query);
        tisk(query);
    }
    
    public void createAndUseDatabase(String nazev) throws SQLException {
        // nazev is appended verbatim as an identifier: "Test" gives CREATE DATABASE IF NOT EXISTS
        // Test.
        String query = new StringBuffer("CREATE DATABASE IF NOT EXISTS ").append(nazev).toString();
        statement.executeUpdate(query);
        tisk(query);
        
        query = new StringBuffer("USE ").append(nazev).toString();
        statement.executeUpdate(query);
        tisk(new StringBuffer("USE").append(nazev).toString());
    }
    
    public void createTablePrispevek() throws SQLException {
        String query = "CREATE TABLE IF NOT EXISTS prispevek (";
        query += "tema_id int(6) NOT NULL,";
        query += "id int(6) NOT NULL AUTO_INCREMENT,";
        query += "autor varchar(20),";
        query += "text blob,";
        // Under MyISAM, an AUTO_INCREMENT column that is the second part of a multi-column primary
        // key is numbered separately within each tema_id. If rows with tema_id 1 hold ids 1 and 2,
        // the next one gets 3, while the first row with tema_id 2 gets 1.
        query += "PRIMARY KEY(tema_id, id)) ENGINE=MyISAM";
        
        tisk(query);
        statement.executeUpdate(query);
    }
    
    public void createTableTema() throws SQLException {
        String query = "CREATE TABLE IF NOT EXISTS tema (";
        query += "id int(6) NOT NULL PRIMARY KEY AUTO_INCREMENT,";
        query += "nazev varchar(30) NOT NULL,";
        query += "autor varchar(20),";
        // prispevku is a stored number; nothing here recomputes it from the prispevek table.
        query += "prispevku int(6))";
        
        tisk(query);
        statement.executeUpdate(query);
    }
    
    public void createTableUzivatel() throws SQLException {
        String query = "CREATE TABLE IF NOT EXISTS uzivatel (";
        query += "nick varchar(20) NOT NULL PRIMARY KEY,";
        query += "email varchar(30) NOT NULL,";
        query += "jmeno varchar(20),";
        query += "prijmeni varchar(20),";
        query += "pohlavi varchar(4),";
        query += "vek tinyint)";
        
        tisk(query);
        statement.executeUpdate(query);
    }
    
    /**
     * Each CREATE uses IF NOT EXISTS, so tables that already exist keep their structure and rows.
     */
    public void createTables() throws SQLException {
        createTableUzivatel();
        createTableTema();
        createTablePrispevek();
    }
    
    public void deletePrispevek() throws SQLException {
        String query = "DELETE FROM prispevek";
        tisk(query);
        statement.executeUpdate(query);
    }
    
    public void deletePrispevek(int idTematu, int id) throws SQLException {
        String query = "DELETE FROM prispevek WHERE ";
        // Both keys are needed because id is unique only within one tema_id; tema 4 and id 2 give
        // DELETE FROM prispevek WHERE tema_id=4 AND id=2.
        query += "tema_id=" + idTematu + " AND id=" + id;
        tisk(query);
        statement.executeUpdate(query);
    }
    
    public void deletePrispevek(Prispevek p) throws SQLException {
        String query = "DELETE FROM prispevek WHERE ";
        query += "tema_id=" + p.getIdTematu() + " AND id=" + p.getId();
        tisk(query);
        statement.executeUpdate(query);
    }

    public void deleteTema() throws SQLException {
        String query = "DELETE FROM tema";
        tisk(query);
        statement.executeUpdate(query);
    }

    /**
     * Only the tema row is removed; prispevek rows carrying that tema_id stay in place.
     */
    public void deleteTema(int id) throws SQLException {
        String query = new StringBuffer("DELETE FROM tema WHERE id=").append(id).toString();
        tisk(query);
        statement.executeUpdate(query);
    }
    
    public void deleteTema(Tema tema) throws SQLException {
        String query = new StringBuffer("DELETE FROM tema WHERE id=").append(tema.getId()).toString();
        tisk(query);
        statement.executeUpdate(query);
    }
    
    public void deleteUzivatel() throws SQLException {
        String query = "DELETE FROM uzivatel";
        tisk(query);
        statement.executeUpdate(query);
    }
    
    /**
     * The nick is bound as a parameter rather than concatenated. A nick with no match deletes
     * nothing and raises no error.
     */
    public void deleteUzivatel(String nick) throws SQLException {
        String query = "DELETE FROM uzivatel WHERE nick=?";
        tisk(query);
        try (PreparedStatement ps = connection.prepareStatement(query)) {
            ps.setString(1, nick);
            ps.executeUpdate();
        }
    }
    
    public void deleteUzivatel(Uzivatel u) throws SQLException {
        String query = "DELETE FROM uzivatel WHERE nick=?";
        tisk(query);
        try (PreparedStatement ps = connection.prepareStatement(query)) {
            ps.setObject(1, u.getNick());
            ps.executeUpdate();
        }
    }
    
    /**
     * Removes the default database with all its tables; IF EXISTS makes it a no-op when the
     * database is absent.
     */
    public void dropDatabase() throws SQLException {
        String query = "DROP DATABASE IF EXISTS " + DEFAULTNI_JMENO_DATABAZE;
        tisk(query);
        statement.executeUpdate(query);
    }
    
    public void dropDatabase(String nazev) throws SQLException {
        String query = new StringBuffer("DROP DATABASE IF EXISTS ").append(nazev).toString();
        tisk(query);
        statement.executeUpdate(query);
    }
    
    /**
     * Without IF EXISTS, dropping a missing table throws SQLException.
     */
    public void dropTablePrispevek() throws SQLException {
        String query = "DROP TABLE prispevek";
        tisk(query);
        statement.executeUpdate(query);
    }
    
    public void dropTableTema() throws SQLException {
        String query = "DROP TABLE tema";
        tisk(query);
        statement.executeUpdate(query);
    }
    
    public void dropTableUzivatel() throws SQLException {
        String query = "DROP TABLE uzivatel";
        tisk(query);
        statement.executeUpdate(query);
    }
    
    /**
     * A failure stops the sequence, and earlier drops are already done: if tema is missing,
     * uzivatel is gone but prispevek is kept.
     */
    public void dropTables() throws SQLException {
        dropTableUzivatel();
        dropTableTema();
        dropTablePrispevek();
    }
    
    /**
     * The garbage collector calls this at most once. Any exception from close is swallowed,
     * including the NullPointerException that follows an explicit close.
     */
    protected void finalize() {
        try {
            close();
        } catch(Exception e) {}
    }

    public int getPocetPrispevku() throws SQLException {
        String query = "SELECT * FROM prispevek";
        tisk(query);
        ResultSet rs = statement.executeQuery(query);
        // last() moves to the final row, and getRow gives its 1-based number, which equals the row
        // count; with no rows last() returns false and getRow returns 0.
        rs.last();
        int pocet = rs.getRow();
        rs.close();
        return pocet;
    }

    /**
     * podminka is a raw SQL condition copied after WHERE; an empty string counts all rows, and
     * null throws NullPointerException at equals. "autor='x'" gives SELECT * FROM prispevek WHERE
     * autor='x'.
     */
    public int getPocetPrispevku(String podminka) throws SQLException {
        String query = "SELECT * FROM prispevek";
        if (!podminka.equals("")) {
            query += " WHERE " + podminka;
        }
        tisk(query);
        ResultSet rs = statement.executeQuery(query);
        rs.last();
        int pocet = rs.getRow();
        rs.close();
        return pocet;
    }
    
    public int getPocetTemat() throws SQLException {
        String query = "SELECT * FROM tema";
        tisk(query);
        ResultSet rs = statement.executeQuery(query);
        rs.last();
        int pocet = rs.getRow();
        rs.close();
        return pocet;
    }

    /**
     * Builds the query and counts rows the same way as getPocetPrispevku(String), on tema.
     */
    public int getPocetTemat(String podminka) throws SQLException {
        String query = "SELECT * FROM tema";
        if (!podminka.equals("")) {
            query += " WHERE " + podminka;
        }
        tisk(query);
        ResultSet rs = statement.executeQuery(query);
        rs.last();
        int pocet = rs.getRow();
        rs.close();
        return pocet;
    }
    
    public int getPocetUzivatelu() throws SQLException {
        String query = "SELECT * FROM uzivatel";
        tisk(query);
        ResultSet rs = statement.executeQuery(query);
        rs.last();
        int pocet = rs.getRow();
        rs.close();
        return pocet;
    }

    /**
     * Builds the query and counts rows the same way as getPocetPrispevku(String), on uzivatel.
     */
    public int getPocetUzivatelu(String podminka) throws SQLException {
        String query = "SELECT * FROM uzivatel";
        if (!podminka.equals("")) {
            query += " WHERE " + podminka;
        }
        tisk(query);
        ResultSet rs = statement.executeQuery(query);
        rs.last();
        int pocet = rs.getRow();
        rs.close();
        return pocet;
    }
    
    /**
     * Returns a raw ArrayList of Prispevek, or null rather than an empty list when nothing
     * matches. podminka and trideni are raw SQL fragments, and an empty string leaves out its
     * clause.
     */
    public ArrayList getPrispevek(String podminka, String trideni, boolean vzestupne) throws SQLException {
        ArrayList list = new ArrayList();

        String query = "SELECT * FROM prispevek";
        if (!podminka.equals("")) {
            query += " WHERE " + podminka;
        }
        if (!trideni.equals("")) {
            // vzestupne only matters when trideni is given: ("tema_id=3", "id", false) gives
            // SELECT * FROM prispevek WHERE tema_id=3 ORDER BY id DESC.
            query += " ORDER BY " + trideni + (vzestupne ? "" : " DESC");
        }
        tisk(query);

        ResultSet rs = statement.executeQuery(query);
        // last() doubles as the empty check, and beforeFirst rewinds so the loop's first next()
        // lands on row one.
        if (rs.last()) {
            rs.beforeFirst();
            while (rs.next()) {
                Prispevek p = new Prispevek(
                        rs.getInt("tema_id"),
                        rs.getInt("id"),
                        rs.getString("autor"),
                        rs.getString("text")
                );
                list.add(p);
            }

            return list;
        } else {
            // Callers must test for null here, not for an empty list.
            return null;
        }
    }
    
    /**
     * The returned ResultSet belongs to the shared statement, so it stays valid only until this
     * object next executes on that statement; the caller closes it.
     */
    public ResultSet getResultSet(String query) throws SQLException {
        tisk(query);
        return statement.executeQuery(query);
    }
    
    /**
     * Same query building, empty check and null result as getPrispevek, but rows become Tema
     * objects, each built with true as the last argument.
     */
    public ArrayList getTema(String podminka, String trideni, boolean vzestupne) throws SQLException {
        ArrayList list = new ArrayList();

        String query = "SELECT * FROM tema";
        if (!podminka.equals("")) {
            query += " WHERE " + podminka;
        }
        if (!trideni.equals("")) {
            query += " ORDER BY " + trideni + (vzestupne ? "" : " DESC");
        }
        tisk(query);
        
        ResultSet rs = statement.executeQuery(query);
        if (rs.last()) { // existují data?
            rs.beforeFirst();
            while (rs.next()) {
                Tema t = new Tema(
                        rs.getInt("id"),
                        rs.getString("nazev"),
                        rs.getString("autor"),
                        rs.getInt("prispevku"),
                        true
                );
                list.add(t);
            }

            return list;
        } else {
            return null;
        }
    }

    /**
     * Returns an array sized from the row count instead of a list, or null when nothing matches.
     * No descending option exists, so trideni sorts in MySQL's default ascending order.
     */
    public Tema[] getTemaJakoPole(String podminka, String trideni) throws SQLException {
        int pocitadlo = 0;
        
        String query = "SELECT * FROM tema";
        if (!podminka.equals("")) {
            // The semicolon goes after WHERE only when no ORDER BY follows. ("id>2", "") gives
            // SELECT * FROM tema WHERE id>2; and ("", "nazev") gives SELECT * FROM tema ORDER BY
            // nazev; but two empty strings give the query with no semicolon.
            query += " WHERE " + podminka + (trideni.equals("") ? ";" : "");
        }
        if (!trideni.equals("")) {
            query += " ORDER BY " + trideni + ";";
        }
        tisk(query);
        
        ResultSet rs = statement.executeQuery(query);
        if (rs.last()) { // existují data?
            // The last row's number is the row count, so pocitadlo runs from 0 to exactly the
            // array length in the loop below.
            Tema[] poleTemat = new Tema[rs.getRow()]; // nastavení velikosti pole
            rs.beforeFirst(); // ukazatel na začátek pro další procházení
            while (rs.next()) { // cyklus
                Tema t = new Tema(
                        rs.getInt("id"),
                        rs.getString("nazev"),
                        rs.getString("autor"),
                        rs.getInt("prispevku"),
                        true
                );
                poleTemat[pocitadlo] = t;
                pocitadlo++;
            }

            return poleTemat;
        } else {
            return null;
        }
    }
    
    /**
     * Same pattern as getPrispevek and getTema, mapping the six uzivatel columns into Uzivatel.
     */
    public ArrayList getUzivatel(String podminka, String trideni, boolean vzestupne) throws SQLException {
        ArrayList list = new ArrayList();

        String query = "SELECT * FROM uzivatel";
        if (!podminka.equals("")) {
            query += " WHERE " + podminka;
        }
        if (!trideni.equals("")) {
            query += " ORDER BY " + trideni + (vzestupne ? "" : " DESC");
        }
        tisk(query);
        
        ResultSet rs = statement.executeQuery(query);
        if (rs.last()) { // existují data?
            rs.beforeFirst();
            while (rs.next()) {
                Uzivatel u = new Uzivatel(
                        rs.getString("nick"),
                        rs.getString("email"),
                        rs.getString("jmeno"),
                        rs.getString("prijmeni"),
                        rs.getString("pohlavi"),
                        rs.getInt("vek")
                );
                list.add(u);
            }

            return list;
        } else {
            return null;
        }
    }
    
    /**
     * Unlike getTemaJakoPole, every branch ends the query with a semicolon: ("", "") gives SELECT
     * * FROM uzivatel; and ("vek>18", "nick") gives SELECT * FROM uzivatel WHERE vek>18 ORDER BY
     * nick;.
     */
    public Uzivatel[] getUzivatele(String podminka, String trideni) throws SQLException {
        int pocitadlo = 0;
        
        String query = "SELECT * FROM uzivatel";
        if(!podminka.equals("")) {
            query += " WHERE " + podminka;
            
            if(!trideni.equals("")) {
                query += " ORDER BY " + trideni + ";";
            } else { // mimo tŕiděních
                query += ";";
            }
        } else { // mimo podmínek
            query += (trideni.equals("") ? ";" : " ORDER BY " + trideni + ";");
        }
        tisk(query);
        
        ResultSet rs = statement.executeQuery(query);
        if (rs.last()) { // existují data?
            // Sized from the row count, which the loop fills exactly, as in getTemaJakoPole.
            Uzivatel[] poleUzivatelu = new Uzivatel[rs.getRow()];
            rs.beforeFirst();
            while (rs.next()) { // cyklus
                Uzivatel u = new Uzivatel(
                        rs.getString("nick"),
                        rs.getString("email"),
                        rs.getString("jmeno"),
                        rs.getString("prijmeni"),
                        rs.getString("pohlavi"),
                        rs.getInt("vek")
                );
                poleUzivatelu[pocitadlo] = u;
                pocitadlo++;
            }
            
            return poleUzivatelu;
        } else {
            return null;
        }
    }
    
    /**
     * All four columns are bound from the object, including id. Under MySQL's default SQL mode, a
     * NULL or 0 id makes the server generate the next number within that tema_id.
     */
    public void insertPrispevek(Prispevek p) throws SQLException {
        String query = "INSERT INTO prispevek ";
        query += "(tema_id,id,autor,text) ";
        query += "VALUES (?,?,?,?)";
        
        tisk(query);
        try (PreparedStatement ps = connection.prepareStatement(query)) {
            ps.setObject(1, p.getIdTematu());
            ps.setObject(2, p.getId());
            ps.setObject(3, p.getAutor());
            ps.setObject(4, p.getObsah());
            ps.executeUpdate();
        }
    }
    
    /**
     * The id is written as given; the AUTO_INCREMENT rule for NULL or 0 applies here as in
     * insertPrispevek.
     */
    public void insertTema(Tema tema) throws SQLException {
        String query = "INSERT INTO tema ";
        query += "(id,nazev,autor,prispevku) ";
        query += "VALUES (?,?,?,?)";

        tisk(query);
        try (PreparedStatement ps = connection.prepareStatement(query)) {
            ps.setObject(1, tema.getId());
            ps.setObject(2, tema.getNazev());
            ps.setObject(3, tema.getAutor());
            ps.setObject(4, tema.getPocetPrispevku());
            ps.executeUpdate();
        }
    }
    
    /**
     * Returns false and inserts nothing when the nick is already taken. Without this check, the
     * primary key on nick would reject the duplicate with an SQLException instead.
     */
    public boolean insertUzivatel(Uzivatel u) throws SQLException {
        if (isUnikatniNick(u.getNick())) { // existuje uživatel s daným nickem?
            String query = "INSERT INTO uzivatel ";
            query += "(nick, email, jmeno, prijmeni, pohlavi, vek) ";
            query += "VALUES (?,?,?,?,?,?)";

            tisk(query);
            try (PreparedStatement ps = connection.prepareStatement(query)) {
                ps.setObject(1, u.getNick());
                ps.setObject(2, u.getEmail());
                ps.setObject(3, u.getJmeno());
                ps.setObject(4, u.getPrijmeni());
                ps.setObject(5, u.getPohlavi());
                ps.setObject(6, u.getVek());
                ps.executeUpdate();
            }
            return true; // podařilo se
        } else {
            return false; // nepodařilo se
        }
    }
    
    /**
     * Returns true when no uzivatel row has this nick. Closing the PreparedStatement also closes
     * the ResultSet it produced.
     */
    public boolean isUnikatniNick(String nick) throws SQLException {
        String query = "SELECT * FROM uzivatel WHERE nick=?";
        tisk(query);
        try (PreparedStatement ps = connection.prepareStatement(query)) {
            ps.setString(1, nick);
            ResultSet rs = ps.executeQuery();
            // last() is false only for an empty result, so its negation means the nick is free.
            return !rs.last(); // existuje nějaký nick?
        }
    }
    
    /**
     * Single output point for the query log; every query in this class passes through here.
     */
    private void tisk(String message) {
        System.out.println(message);    
    }
    
    /**
     * Only autor and text change; tema_id and id select the row and cannot be changed with this
     * method.
     */
    public void updatePrispevek(Prispevek p) throws SQLException {
        String query = "UPDATE prispevek SET ";
        query += "autor=?, ";
        query += "text=? ";
        query += "WHERE tema_id=? AND ";
        query += "id=?";

        tisk(query);
        try (PreparedStatement ps = connection.prepareStatement(query)) {
            ps.setObject(1, p.getAutor());
            ps.setObject(2, p.getObsah());
            ps.setObject(3, p.getIdTematu());
            ps.setObject(4, p.getId());
            ps.executeUpdate();
        }
    }

    /**
     * prispevku is written exactly as the object holds it, so the caller keeps it in step with the
     * prispevek rows.
     */
    public void updateTema(Tema tema) throws SQLException {
        String query = "UPDATE tema SET ";
        query += "nazev=?, ";
        query += "autor=?, ";
        query += "prispevku=? ";
        query += "WHERE id=?";

        tisk(query);
        try (PreparedStatement ps = connection.prepareStatement(query)) {
            ps.setObject(1, tema.getNazev());
            ps.setObject(2, tema.getAutor());
            ps.setObject(3, tema.getPocetPrispevku());
            ps.setObject(4, tema.getId());
            ps.executeUpdate();
        }
    }
    
    /**
     * The WHERE uses getPuvodniNick, so a user can be renamed: the row found under the old nick
     * gets the new one. If the old nick matches nothing, no row changes. A new nick that another
     * row already holds violates the primary key and throws SQLException.
     */
    public void updateUzivatel(Uzivatel u) throws SQLException {
        String query = "UPDATE uzivatel SET ";
        query += "nick=?, ";
        query += "email=?, ";
        query += "jmeno=?, ";
        query += "prijmeni=?, ";
        query += "pohlavi=?, ";
        query += "vek=? ";
        query += "WHERE nick=?";

        tisk(query);
        try (PreparedStatement ps = connection.prepareStatement(query)) {
            ps.setObject(1, u.getNick());
            ps.setObject(2, u.getEmail());
            ps.setObject(3, u.getJmeno());
            ps.setObject(4, u.getPrijmeni());
            ps.setObject(5, u.getPohlavi());
            ps.setObject(6, u.getVek());
            ps.setObject(7, u.getPuvodniNick());
            ps.executeUpdate();
        }
    }

}
