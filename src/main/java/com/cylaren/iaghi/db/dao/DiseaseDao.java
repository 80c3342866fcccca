/*
 * Maps DISEASE rows to Disease objects. Unlike the other DAOs it keeps the session, so that every
 * Disease it attaches can load its child lists.
 */
package com.cylaren.iaghi.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table DISEASE. */
public class DiseaseDao extends AbstractDao<Disease, Long> {

	public static final String TABLENAME = "DISEASE";

	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
	}

	private DaoSession daoSession;

	public DiseaseDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	@Override
	protected Disease readEntity(Cursor cursor, int offset) {
		// Cursor offset 0 is _id and offset 1 is TITLE, matching the Property ordinals.
		return new Disease(cursor.getLong(offset), cursor.getString(offset + 1));
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		return cursor.getLong(offset);
	}

	@Override
	protected void readEntity(Cursor cursor, Disease entity, int offset) {
		entity.id = cursor.getLong(offset);
		entity.title = cursor.getString(offset + 1);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Disease entity) {
		stmt.clearBindings();
		stmt.bindLong(1, entity.id);
		// A null title stays unbound, so after clearBindings it is stored as SQL NULL.
		if (entity.title != null) stmt.bindString(2, entity.title);
	}

	@Override
	protected Long updateKeyAfterInsert(Disease entity, long rowId) {
		entity.id = rowId;
		return rowId;
	}

	@Override
	protected Long getKey(Disease entity) {
		return entity.id;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	/**
	 * greenDAO calls this when the entity is attached to the session, so every Disease this DAO
	 * hands out can reach the child DAOs.
	 */
	@Override
	protected void attachEntity(Disease entity) {
		super.attachEntity(entity);
		entity.__setDaoSession(daoSession);
	}
}
