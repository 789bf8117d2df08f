/*
 * Tests the person repository against its SQL store. Before each test it empties the store by
 * deleting every listed person, so counts and duplicate checks start from nothing. Each test adds
 * people built by a helper, then checks exact-id lookup, listing, sorting, deletion, update, null
 * handling and duplicate ids through the repository's public methods.
 */
package domain.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import domain.model.Person;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PersonRepositorySqlTest {

	/**
	 * The data lives in the store rather than in this object, so it outlives each test; that is
	 * why the clear step runs before every test.
	 */
	private final PersonRepository repository = new PersonRepositorySql();

	@BeforeEach
	void clear() {
		for (Person person : repository.getAll()) {
			repository.delete(person.getUserid());
		}
	}

	private static Person person(String userid, String lastName) {
		Person person = new Person();
		person.setUserid(userid);
		person.setEmail(userid + "@shop.test");
		person.setPassword("geheim");
		person.setFirstName("Jan");
		person.setLastName(lastName);
		return person;
	}

	/**
	 * The two ids differ only in letter case, so this passes only if lookup matches the exact id
	 * and returns the matching row's data.
	 */
	@Test
	void addThenGetMatchesExactId() {
		repository.add(person("jan", "Peeters"));
		repository.add(person("Jan", "Aerts"));
		Person found = repository.get("jan");
		assertEquals("jan", found.getUserid());
		assertEquals("jan@shop.test", found.getEmail());
		assertEquals("Peeters", found.getLastName());
		assertEquals("Aerts", repository.get("Jan").getLastName());
	}

	@Test
	void getAllReturnsEveryPerson() {
		repository.add(person("jan", "Peeters"));
		repository.add(person("piet", "Aerts"));
		assertEquals(2, repository.getAll().size());
	}

	/**
	 * People are added in reverse alphabetical order, so the expected order cannot come from the
	 * insertion order.
	 */
	@Test
	void getSortAllOrdersByLastName() {
		repository.add(person("jan", "Zeeman"));
		repository.add(person("piet", "Aerts"));
		assertEquals(List.of("Aerts", "Zeeman"), repository.getSortAll().stream().map(Person::getLastName).toList());
	}

	/**
	 * The deleted id contains an underscore, which matches any single character in a SQL LIKE
	 * pattern. The assertion requires that only the exact id is removed.
	 */
	@Test
	void deleteRemovesOnlyThatPerson() {
		repository.add(person("jan", "Peeters"));
		repository.add(person("j_n", "Aerts"));
		repository.delete("j_n");
		assertEquals(List.of("jan"), repository.getAll().stream().map(Person::getUserid).toList());
	}

	/**
	 * The update is keyed on userid and replaces the email and last name. The other id that
	 * differs only in case must keep its old last name.
	 */
	@Test
	void updateStoresNewValues() {
		repository.add(person("jan", "Peeters"));
		repository.add(person("Jan", "Aerts"));
		Person changed = person("jan", "Janssens");
		changed.setEmail("nieuw@shop.test");
		repository.update(changed);
		Person found = repository.get("jan");
		assertEquals("nieuw@shop.test", found.getEmail());
		assertEquals("Janssens", found.getLastName());
		assertEquals("Aerts", repository.get("Jan").getLastName());
	}

	/**
	 * Each method rejects a null argument with DbException, and the message texts are compared
	 * exactly.
	 */
	@Test
	void nullGivesDbExceptionWithMessage() {
		assertEquals("er werd geen personid meegegeven", assertThrows(DbException.class, () -> repository.get(null)).getMessage());
		assertEquals("Nothing to add.", assertThrows(DbException.class, () -> repository.add(null)).getMessage());
		assertEquals("No person given.", assertThrows(DbException.class, () -> repository.update(null)).getMessage());
		assertEquals("No id given.", assertThrows(DbException.class, () -> repository.delete(null)).getMessage());
	}

	/**
	 * A second add with the same userid must throw, even when the other fields differ.
	 */
	@Test
	void addingIdTwiceFails() {
		repository.add(person("jan", "Peeters"));
		assertThrows(DbException.class, () -> repository.add(person("jan", "Aerts")));
	}
}
