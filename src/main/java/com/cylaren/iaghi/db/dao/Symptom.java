/*
 * Holds one symptom row with the id of its disease, filled directly by SymptomDao.
 */
package com.cylaren.iaghi.db.dao;

/** A symptom of a disease. */
public class Symptom {

	Long id;
	String text;
	long diseaseId;

	public Symptom(Long id, String text, long diseaseId) {
		this.id = id;
		this.text = text;
		this.diseaseId = diseaseId;
	}

	public String getText() {
		return text;
	}
}
