/*
 * Stores Person objects as rows of the appuser.person table in a PostgreSQL database over JDBC.
 * The constructor opens one connection and keeps a single Statement on it. The two list methods
 * run their SQL directly on that shared Statement. The keyed methods borrow its connection to
 * prepare parameterized statements, which try-with-resources closes. Connection settings come from
 * the db.url, db.user and db.password system properties, with built-in defaults, and SSL is always
 * requested. Every SQLException reaches callers as the unchecked DbException.
 */
package domain.db;

import domain.model.Person;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class PersonRepositorySql implements PersonRepository {

	/**
	 * Set once by the constructor and used by every method, either to run queries or to reach the
	 * one connection this repository opens.
	 */
	private Statement statement;
	@SuppressWarnings("unused")
	private ResultSet result;

	/**
	 * If the driver class is missing or the connection fails, the cause is wrapped in DbException
	 * and no repository object is returned.
	 */
	public PersonRepositorySql() {
		Properties properties = new Properties();
		String url = System.getProperty("db.url", "jdbc:postgresql://db.school.example:51617/1TX37");
		properties.setProperty("user", System.getProperty("db.user", "appuser"));
		properties.setProperty("password", System.getProperty("db.password", "CHANGE_ME"));
		properties.setProperty("ssl", "true");

		try {
			// Loads the PostgreSQL driver so DriverManager can resolve the jdbc:postgresql URL.
			Class.forName("org.postgresql.Driver");
			Connection connection = DriverManager.getConnection(url, properties);
			statement = connection.createStatement();
		} catch (Exception e) {
			throw new DbException(e);
		}
	}
	
	@Override
	public Person get(String personId) { 
	// A null id is rejected before any SQL runs.
	if (personId == null) {
		throw new DbException("er werd geen personid meegegeven");
	}
	// This object is returned even when no row matches, so an unknown id yields a Person with
	// unset fields rather than null.
	Person uitvoer = new Person();
	String sql = "SELECT * from appuser.person where userid = ?";
	try (PreparedStatement query = statement.getConnection().prepareStatement(sql)) {
	query.setString(1, personId);
	ResultSet resultaat = query.executeQuery();
	// If several rows shared the userid, each would overwrite the fields in turn and the last row
	// read would win.
	while (resultaat.next()) {
		uitvoer.setUserid(resultaat.getString("userid"));
		uitvoer.setEmail(resultaat.getString("Email"));
		uitvoer.setPassword(resultaat.getString("Password"));
		uitvoer.setFirstName(resultaat.getString("FirstName"));
		uitvoer.setLastName(resultaat.getString("LastName"));
	}
	}
	catch(SQLException e) {
		throw new DbException(e);
	}
	return uitvoer;
	}

	@Override
	public List<Person> getAll() {
		// An empty table gives an empty list, never null.
		ArrayList<Person> lijst = new ArrayList<Person>();
		String sql = "SELECT * from appuser.person";
	 	try{
	// Runs on the shared Statement; under JDBC, executing another query on that Statement closes
	// this ResultSet, so the read loop must finish before the next query on it.
	ResultSet resultaat = statement.executeQuery(sql);
	while (resultaat.next()) {
		Person uitvoer = new Person();
		uitvoer.setUserid(resultaat.getString("userid"));
		uitvoer.setEmail(resultaat.getString("email"));
		uitvoer.setPassword(resultaat.getString("password"));
		uitvoer.setFirstName(resultaat.getString("firstname"));
		uitvoer.setLastName(resultaat.getString("lastname"));
		lijst.add(uitvoer);
	}
		 	}
		 	catch (SQLException e) {
		 		throw new DbException(e);
		 	}
		return lijst;
	}

	@Override
	public void add(Person person) {
		if (person==null) {
			throw new DbException("Nothing to add.");
		}
		// The placeholder order must match the setString indexes below: userid, email, password,
		// firstname, lastname.
		String sql = "INSERT INTO appuser.person (userid, email, password, firstname,lastname) VALUES (?, ?, ?, ?, ?)";
	try (PreparedStatement query = statement.getConnection().prepareStatement(sql)) {
		query.setString(1, person.getUserid());
		query.setString(2, person.getEmail());
		query.setString(3, person.getPassword());
		query.setString(4, person.getFirstName());
		query.setString(5, person.getLastName());
		query.executeUpdate();
	}
	catch(SQLException e){
		throw new DbException(e);
	}
	}

	@Override
	public void update(Person person) {
		// A null person is rejected before any SQL runs.
		if (person==null) {
			throw new DbException("No person given.");
		}
		// The userid is bound last, as the WHERE key, after the four updated columns; an id that
		// matches no row changes nothing and raises no error.
		String sql = "UPDATE appuser.person SET email = ?, password = ?, firstname = ?, lastname = ? WHERE userid = ?";
	try (PreparedStatement query = statement.getConnection().prepareStatement(sql)) {
		query.setString(1, person.getEmail());
		query.setString(2, person.getPassword());
		query.setString(3, person.getFirstName());
		query.setString(4, person.getLastName());
		query.setString(5, person.getUserid());
		query.executeUpdate();
	}
	catch(SQLException e){
		throw new DbException(e);
	}
	}

	@Override
	public void delete(String personId) {
		if (personId==null) {
			throw new DbException("No id given."); }
		
		// Deleting an id that is not present affects zero rows and does not raise an error.
		String sql = "DELETE from appuser.person where userid = ?";
		
		try (PreparedStatement query = statement.getConnection().prepareStatement(sql)) {
		query.setString(1, personId);
		query.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DbException(e);
		}
	}

	@Override
	public List<Person> getSortAll() {
		ArrayList<Person> lijst = new ArrayList<Person>();
		// Same row mapping as getAll, but the rows arrive ordered by lastname, ascending by SQL
		// default.
		String sql = "SELECT * from appuser.person order by lastname";
	 	try{
	ResultSet resultaat = statement.executeQuery(sql);
	while (resultaat.next()) {
		Person uitvoer = new Person();
		uitvoer.setUserid(resultaat.getString("userid"));
		uitvoer.setEmail(resultaat.getString("email"));
		uitvoer.setPassword(resultaat.getString("password"));
		uitvoer.setFirstName(resultaat.getString("firstname"));
		uitvoer.setLastName(resultaat.getString("lastname"));
		lijst.add(uitvoer);
	}
		 	}
		 	catch (SQLException e) {
		 		throw new DbException(e);
		 	}
		return lijst;
	}
}
