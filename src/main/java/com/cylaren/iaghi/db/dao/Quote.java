/*
 * Holds one quote row, filled directly by QuoteDao through the package-private fields.
 */
package com.cylaren.iaghi.db.dao;

/** A health saying shown on the main screen. */
public class Quote {

	Long id;
	String text;

	public Quote(Long id, String text) {
		this.id = id;
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
