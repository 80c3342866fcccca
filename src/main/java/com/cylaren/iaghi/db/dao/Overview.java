/*
 * Holds one overview row; OverviewDao fills and reads the package-private fields directly.
 */
package com.cylaren.iaghi.db.dao;

/** An overview point of a disease. */
public class Overview {

	/**
	 * Null before insert, then set to the new row id.
	 */
	Long id;
	String text;
	String description;
	long diseaseId;

	public Overview(Long id, String text, String description, long diseaseId) {
		this.id = id;
		this.text = text;
		this.description = description;
		this.diseaseId = diseaseId;
	}

	public String getText() {
		return text;
	}

	public String getDescription() {
		return description;
	}
}
