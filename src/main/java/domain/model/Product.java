/*
 * Holds one product as plain fields with getters and setters. productId is the key the repository
 * tests store and look up by.
 */
package domain.model;

public class Product {

	private String productId;
	private String description;
	/**
	 * Whole numbers only; the example parses price text with Integer.parseInt.
	 */
	private int price;
	/**
	 * The tests check that this value survives add, get and update unchanged.
	 */
	private int gewicht;

	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public int getGewicht() {
		return gewicht;
	}
	public void setGewicht(int gewicht) {
		this.gewicht = gewicht;
	}
}
