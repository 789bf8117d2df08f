/*
 * Holds one person's account data as plain fields with getters and setters and no checks. The
 * repository tests use userid as the key for lookup, update and delete.
 */
package domain.model;

public class Person {

	/**
	 * Key field: the tests treat two ids that differ only in letter case as two separate people.
	 */
	private String userid;
	private String email;
	private String password;
	private String firstName;
	private String lastName;

	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
}
