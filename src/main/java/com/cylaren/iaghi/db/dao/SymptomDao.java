/*
 * Maps SYMPTOM rows to Symptom objects using the three columns of Properties. It serves
 * Disease.getSymptoms with one reusable query filtered on DISEASE_ID.
 */
package com.cylaren.iaghi.db.dao;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;

/** DAO for table SYMPTOM. */
public class SymptomDao extends AbstractDao<Symptom, Long> {

	public static final String TABLENAME = "SYMPTOM";

	/**
	 * There is no description column here, unlike Cure and Overview, so DISEASE_ID is ordinal 2,
	 * cursor offset 2 and bind index 3.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
		public final static Property DiseaseId = new Property(2, long.class, "diseaseId", false, "DISEASE_ID");
	}

	/**
	 * Compiled on the first call and kept for later ones.
	 */
	private Query<Symptom> disease_SymptomsQuery;

	public SymptomDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	protected Symptom readEntity(Cursor cursor, int offset) {
		return new Symptom(cursor.getLong(offset), cursor.getString(offset + 1), cursor.getLong(offset + 2));
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		return cursor.getLong(offset);
	}

	@Override
	protected void readEntity(Cursor cursor, Symptom entity, int offset) {
		entity.id = cursor.getLong(offset);
		entity.text = cursor.getString(offset + 1);
		entity.diseaseId = cursor.getLong(offset + 2);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Symptom entity) {
		stmt.clearBindings();
		stmt.bindLong(1, entity.id);
		if (entity.text != null) stmt.bindString(2, entity.text);
		// The disease id is a primitive long, so it is always bound, unlike the nullable text.
		stmt.bindLong(3, entity.diseaseId);
	}

	@Override
	protected Long updateKeyAfterInsert(Symptom entity, long rowId) {
		entity.id = rowId;
		return rowId;
	}

	@Override
	protected Long getKey(Symptom entity) {
		return entity.id;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	/** Resolves the to-many list symptoms of Disease. */
	public List<Symptom> _queryDisease_Symptoms(long diseaseId) {
		if (disease_SymptomsQuery == null) {
			// eq(null) leaves a placeholder at parameter 0, which is filled in below on each call.
			disease_SymptomsQuery = queryBuilder().where(Properties.DiseaseId.eq(null)).build();
		}
		// forCurrentThread hands this thread its own query instance, so concurrent calls with
		// different ids do not mix; diseaseId 2 lists the symptoms whose DISEASE_ID is 2.
		Query<Symptom> query = disease_SymptomsQuery.forCurrentThread();
		query.setParameter(0, diseaseId);
		return query.list();
	}
}
