/*
 * Each list getter needs the session that DiseaseDao sets when the entity is attached, so a
 * Disease must come from that DAO and not from the constructor alone. The lists are fetched by the
 * disease's own id through the matching child DAO.
 */
package com.cylaren.iaghi.db.dao;

import java.util.List;

/** A disease; its overviews, symptoms and cures are queried on first use, then kept. */
public class Disease {

	Long id;
	String title;
	/**
	 * Null until __setDaoSession runs.
	 */
	private DaoSession daoSession;
	private List<Cure> cures;
	private List<Symptom> symptoms;
	private List<Overview> overviews;

	public Disease(Long id, String title) {
		this.id = id;
		this.title = title;
	}

	/** Called by DiseaseDao when the entity is attached to the session. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
	}

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public List<Cure> getCures() {
		if (cures == null) {
			cures = daoSession.getCureDao()._queryDisease_Cures(id);
		}
		return cures;
	}

	public List<Symptom> getSymptoms() {
		if (symptoms == null) {
			symptoms = daoSession.getSymptomDao()._queryDisease_Symptoms(id);
		}
		return symptoms;
	}

	public List<Overview> getOverviews() {
		if (overviews == null) {
			overviews = daoSession.getOverviewDao()._queryDisease_Overviews(id);
		}
		return overviews;
	}
}
