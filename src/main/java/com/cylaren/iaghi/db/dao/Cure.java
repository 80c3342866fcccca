/*
 * Holds one cure row as plain fields, which CureDao fills and reads directly because they are
 * package-private.
 */
package com.cylaren.iaghi.db.dao;

/** A cure advice for a disease. */
public class Cure {

	/**
	 * Null until the row is inserted; CureDao then writes the new row id back here.
	 */
	Long id;
	String text;
	String description;
	long diseaseId;

	public Cure(Long id, String text, String description, long diseaseId) {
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

	public void setText(String text) {
		this.text = text;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiseaseId(long diseaseId) {
		this.diseaseId = diseaseId;
	}
}
