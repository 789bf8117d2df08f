/*
 * Persistence contract for Product records keyed by string id: lookup, listing, insert, update and
 * delete.
 */
package domain.db;

import domain.model.Product;

import java.util.List;

public interface ProductRepository {
	
	Product get (String productId);
	List<Product> getAll(); 
	void add (Product product); 
	void update(Product product);
	void delete(String productId);
}
