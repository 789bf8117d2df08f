/*
 * Tests the product repository against its SQL store in the same way as the person tests. The
 * store is emptied before each test, and a helper builds products with fixed description and
 * weight patterns. Tests cover exact-id lookup, listing, deletion, update and null arguments. The
 * last test checks that construction fails when the db.url system property points at an
 * unreachable database.
 */
package domain.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import domain.model.Product;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProductRepositorySqlTest {

	/**
	 * This instance is created with the db.url that is in effect when the test object is built,
	 * before the last test changes it.
	 */
	private final ProductRepository repository = new ProductRepositorySql();

	@BeforeEach
	void clear() {
		for (Product product : repository.getAll()) {
			repository.delete(product.getProductId());
		}
	}

	/**
	 * The description is derived from the id, so "p1" gives "boek p1". Every product gets weight
	 * 300.
	 */
	private static Product product(String productId, int price) {
		Product product = new Product();
		product.setProductId(productId);
		product.setDescription("boek " + productId);
		product.setPrice(price);
		product.setGewicht(300);
		return product;
	}

	/**
	 * Getting "P1" must return 20, not 15, which proves the lookup does not ignore letter case.
	 */
	@Test
	void addThenGetMatchesExactId() {
		repository.add(product("p1", 15));
		repository.add(product("P1", 20));
		assertEquals(20, repository.get("P1").getPrice());
		Product found = repository.get("p1");
		assertEquals("boek p1", found.getDescription());
		assertEquals(15, found.getPrice());
		assertEquals(300, found.getGewicht());
	}

	@Test
	void getAllReturnsEveryProduct() {
		repository.add(product("p1", 15));
		repository.add(product("p2", 20));
		assertEquals(2, repository.getAll().size());
	}

	/**
	 * The underscore would match any single character in a SQL LIKE pattern, so this checks that
	 * delete removes only the exact id.
	 */
	@Test
	void deleteRemovesOnlyThatProduct() {
		repository.add(product("p1", 15));
		repository.add(product("p_", 20));
		repository.delete("p_");
		assertEquals(List.of("p1"), repository.getAll().stream().map(Product::getProductId).toList());
	}

	/**
	 * The update changes description, price and weight for "p1", and the product whose id differs
	 * only in case keeps its price of 20.
	 */
	@Test
	void updateStoresNewValues() {
		repository.add(product("p1", 15));
		repository.add(product("P1", 20));
		Product changed = product("p1", 25);
		changed.setDescription("pen");
		changed.setGewicht(20);
		repository.update(changed);
		Product found = repository.get("p1");
		assertEquals("pen", found.getDescription());
		assertEquals(25, found.getPrice());
		assertEquals(20, found.getGewicht());
		assertEquals(20, repository.get("P1").getPrice());
	}

	/**
	 * These cover get, add and delete with a null id, with their exact messages.
	 */
	@Test
	void nullGivesDbExceptionWithMessage() {
		assertEquals("er werd geen productid meegegeven", assertThrows(DbException.class, () -> repository.get(null)).getMessage());
		assertEquals("Nothing to add.", assertThrows(DbException.class, () -> repository.add(null)).getMessage());
		assertEquals("No id given.", assertThrows(DbException.class, () -> repository.delete(null)).getMessage());
	}

	@Test
	void addingIdTwiceFails() {
		repository.add(product("p1", 15));
		assertThrows(DbException.class, () -> repository.add(product("p1", 20)));
	}

	/**
	 * The test requires that the constructor fails with DbException for this URL. It builds a new
	 * repository through the constructor reference so that db.url is read after the property is
	 * changed.
	 */
	@Test
	void unreachableUrlFailsInConstructor() {
		String url = System.getProperty("db.url");
		System.setProperty("db.url", "jdbc:postgresql://localhost:1/1TX37");
		try {
			assertThrows(DbException.class, ProductRepositorySql::new);
		} finally {
			// Restores the previous db.url in a finally block, so later tests connect normally
			// even if the assertion fails.
			System.setProperty("db.url", url);
		}
	}
}
