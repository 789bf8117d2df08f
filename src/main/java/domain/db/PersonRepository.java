/*
 * Persistence contract for Person records keyed by string id: lookup, listings, insert, update and
 * delete.
 */
package domain.db;

import domain.model.Person;

import java.util.List;

public interface PersonRepository {

		Person get (String personId);
		List<Person> getAll(); 
		void add (Person person); 
		void update(Person person);
		void delete(String personId);
		List<Person> getSortAll();
	}
