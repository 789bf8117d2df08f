/*
 * Stores Product objects as rows of the appuser.product table over JDBC, with the same structure
 * as the person repository. The constructor opens one connection and a shared Statement. getAll
 * queries through that Statement, while the keyed methods prepare parameterized statements on its
 * connection. Price and gewicht are read with getInt and bound with setObject, so the driver picks
 * the SQL type from the runtime type of each value. SQLExceptions are rethrown as the unchecked
 * DbException.
 */
package domain.db;

import domain.model.Product;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ProductRepositorySql implements ProductRepository{
	
	/**
	 * Created by the constructor; getAll queries through it, and the other methods use it only to
	 * reach its connection.
	 */
	private Statement statement;
	@SuppressWarnings("unused")
	private ResultSet result;

	public ProductRepositorySql() {
		Properties properties = new Properties();
		String url = System.getProperty("db.url", "jdbc:postgresql://db.school.example:51617/1TX37");
		properties.setProperty("user", System.getProperty("db.user", "appuser"));
		properties.setProperty("password", System.getProperty("db.password", "CHANGE_ME"));
		properties.setProperty("ssl", "true");

		
		try {
			// Registers the PostgreSQL driver; a missing class or a failed connection surfaces as
			// DbException from the constructor.
			Class.forName("org.postgresql.Driver");
			Connection connection = DriverManager.getConnection(url, properties);
			statement = connection.createStatement();
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	@Override
	public Product get(String productId) {
		// A null id is rejected before any SQL runs.
		if (productId == null) {
			throw new DbException("er werd geen productid meegegeven");
		}
		// Returned even when nothing matches, so an unknown id gives a Product with default fields
		// instead of null.
		Product uitvoer = new Product();
		String sql = "SELECT * from appuser.product where productid = ?";
		try (PreparedStatement query = statement.getConnection().prepareStatement(sql)) {
		query.setString(1, productId);
		ResultSet resultaat = query.executeQuery();
		while (resultaat.next()) {
			uitvoer.setProductId(resultaat.getString("productid"));
			uitvoer.setDescription(resultaat.getString("description"));
			// Under JDBC, getInt returns 0 for a SQL NULL, so a missing price or gewicht reads as
			// 0.
			uitvoer.setPrice(resultaat.getInt("price"));
			uitvoer.setGewicht(resultaat.getInt("gewicht"));

		}
		}
		catch(SQLException e) {
			throw new DbException(e);
		}
		return uitvoer;
	}

	@Override
	public List<Product> getAll() {
		ArrayList<Product> lijst = new ArrayList<Product>();
		// An empty table yields an empty list; the rows come in no guaranteed order, because there
		// is no ORDER BY.
		String sql = "SELECT * from appuser.product ";
	 	try{
	ResultSet resultaat = statement.executeQuery(sql);
	while (resultaat.next()) {
		Product uitvoer = new Product();
		uitvoer.setProductId(resultaat.getString("productid"));
		uitvoer.setDescription(resultaat.getString("description"));
		uitvoer.setPrice(resultaat.getInt("price"));
		uitvoer.setGewicht(resultaat.getInt("gewicht"));

		lijst.add(uitvoer);
	}
	 	}
	 	catch (SQLException e) {
	 		throw new DbException(e);
	 	}
		return lijst;
	}

	@Override
	public void add(Product product) {
		if (product==null) {
			throw new DbException("Nothing to add.");
		}
		// The placeholder order must match the indexes bound below: productid, description, price,
		// gewicht.
		String sql = "INSERT INTO appuser.product (productid, description, price , gewicht) VALUES (?, ?, ?, ?)";
	try (PreparedStatement query = statement.getConnection().prepareStatement(sql)) {
		query.setString(1, product.getProductId());
		query.setString(2, product.getDescription());
		// setObject passes the getter's value unchanged, and the driver infers the column type
		// from its runtime type.
		query.setObject(3, product.getPrice());
		query.setObject(4, product.getGewicht());
		query.executeUpdate();
	}
	catch(SQLException e){
		throw new DbException(e);
	}
	}

	@Override
	public void update(Product product) {
		String sql = "UPDATE appuser.product SET description = ?, price = ?, gewicht = ? WHERE productid = ?";
	try (PreparedStatement query = statement.getConnection().prepareStatement(sql)) {
		query.setString(1, product.getDescription());
		query.setObject(2, product.getPrice());
		query.setObject(3, product.getGewicht());
		// productid is bound last, as the WHERE key; if no row has it, nothing changes and no
		// error is raised.
		query.setString(4, product.getProductId());
		query.executeUpdate();
	}
	catch(SQLException e){
		throw new DbException(e);
	}
	}

	@Override
	public void delete(String productId) {
		if (productId==null) {
			throw new DbException("No id given."); }
		
		// An id that is not present deletes zero rows without error.
		String sql = "DELETE from appuser.product where productid = ?";
		
		try (PreparedStatement query = statement.getConnection().prepareStatement(sql)) {
		query.setString(1, productId);
		query.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DbException(e);
		}
		
	}
		
}
