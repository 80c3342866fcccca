/*
 * Maps OVERVIEW rows to Overview objects in the column order of Properties. It answers
 * Disease.getOverviews through a query that is compiled once and rebound for each disease id.
 */
package com.cylaren.iaghi.db.dao;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;

/** DAO for table OVERVIEW. */
public class OverviewDao extends AbstractDao<Overview, Long> {

	public static final String TABLENAME = "OVERVIEW";

	/**
	 * Ordinal n is cursor offset n in readEntity and bind index n + 1 in bindValues; a new column
	 * must be added at the same position in all three.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
		public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
		public final static Property DiseaseId = new Property(3, long.class, "diseaseId", false, "DISEASE_ID");
	}

	/**
	 * Stays null until the first call of _queryDisease_Overviews.
	 */
	private Query<Overview> disease_OverviewsQuery;

	public OverviewDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	protected Overview readEntity(Cursor cursor, int offset) {
		return new Overview(cursor.getLong(offset), cursor.getString(offset + 1), cursor.getString(offset + 2), cursor.getLong(offset + 3));
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		return cursor.getLong(offset);
	}

	@Override
	protected void readEntity(Cursor cursor, Overview entity, int offset) {
		entity.id = cursor.getLong(offset);
		entity.text = cursor.getString(offset + 1);
		entity.description = cursor.getString(offset + 2);
		entity.diseaseId = cursor.getLong(offset + 3);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Overview entity) {
		stmt.clearBindings();
		stmt.bindLong(1, entity.id);
		// Null strings are skipped, so after clearBindings those columns are written as SQL NULL.
		if (entity.text != null) stmt.bindString(2, entity.text);
		if (entity.description != null) stmt.bindString(3, entity.description);
		stmt.bindLong(4, entity.diseaseId);
	}

	@Override
	protected Long updateKeyAfterInsert(Overview entity, long rowId) {
		entity.id = rowId;
		return rowId;
	}

	@Override
	protected Long getKey(Overview entity) {
		return entity.id;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	/** Resolves the to-many list overviews of Disease. */
	public List<Overview> _queryDisease_Overviews(long diseaseId) {
		if (disease_OverviewsQuery == null) {
			// eq(null) only reserves parameter slot 0, which each call fills.
			disease_OverviewsQuery = queryBuilder().where(Properties.DiseaseId.eq(null)).build();
		}
		// A per-thread copy keeps one thread's parameter from leaking into another thread's list;
		// with diseaseId 5 the result holds every overview whose DISEASE_ID is 5.
		Query<Overview> query = disease_OverviewsQuery.forCurrentThread();
		query.setParameter(0, diseaseId);
		return query.list();
	}
}
