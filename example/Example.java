/*
 * Runs a demonstration against the SQL-backed person and product repositories. It stores two
 * people and two products, reads them back by id, lists all people in stored order and in sorted
 * order, and lists all products. At the end it deletes every record it added. That cleanup keeps a
 * second run from failing, since adding an id that is already stored throws DbException.
 */
import domain.db.PersonRepository;
import domain.db.PersonRepositorySql;
import domain.db.ProductRepository;
import domain.db.ProductRepositorySql;
import domain.model.Person;
import domain.model.Product;

public class Example {

	public static void main(String[] args) {
		PersonRepository persons = new PersonRepositorySql();
		ProductRepository products = new ProductRepositorySql();

		// Each row gives the userid (also used as the first name and as the start of the email)
		// and the last name.
		for (String[] p : new String[][] { { "jan", "Peeters" }, { "an", "Aerts" } }) {
			Person person = new Person();
			person.setUserid(p[0]);
			person.setEmail(p[0] + "@shop.test");
			person.setPassword("geheim");
			person.setFirstName(p[0]);
			person.setLastName(p[1]);
			persons.add(person);
		}
		// Each row gives the product id, the description and the price as text; for example "15"
		// is parsed to the int 15.
		for (String[] p : new String[][] { { "p1", "boek", "15" }, { "p2", "pen", "2" } }) {
			Product product = new Product();
			product.setProductId(p[0]);
			product.setDescription(p[1]);
			product.setPrice(Integer.parseInt(p[2]));
			product.setGewicht(100);
			products.add(product);
		}

		System.out.println("get jan: " + persons.get("jan").getLastName());
		System.out.println("get p1: " + products.get("p1").getDescription());
		for (Person person : persons.getAll()) {
			System.out.println("getAll: " + person.getUserid() + " " + person.getLastName());
		}
		// The tests require getSortAll to order by last name, so the second row prints first here.
		for (Person person : persons.getSortAll()) {
			System.out.println("getSortAll: " + person.getUserid() + " " + person.getLastName());
		}
		for (Product product : products.getAll()) {
			System.out.println("product: " + product.getProductId() + " " + product.getDescription() + " " + product.getPrice());
		}

		// Deletes go by exact id and remove everything added above, leaving the store as it was
		// before the run.
		persons.delete("jan");
		persons.delete("an");
		products.delete("p1");
		products.delete("p2");
	}
}
