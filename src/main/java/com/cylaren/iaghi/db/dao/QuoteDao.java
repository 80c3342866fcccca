/*
 * Maps QUOTE rows, each an id and a text, to Quote objects, reading and binding the columns in the
 * order given by Properties.
 */
package com.cylaren.iaghi.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table QUOTE. */
public class QuoteDao extends AbstractDao<Quote, Long> {

	public static final String TABLENAME = "QUOTE";

	/**
	 * Ordinal 0 is _id and ordinal 1 is TEXT; they serve as cursor offsets and, plus one, as bind
	 * indexes.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
	}

	public QuoteDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	protected Quote readEntity(Cursor cursor, int offset) {
		return new Quote(cursor.getLong(offset), cursor.getString(offset + 1));
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		return cursor.getLong(offset);
	}

	@Override
	protected void readEntity(Cursor cursor, Quote entity, int offset) {
		entity.id = cursor.getLong(offset);
		entity.text = cursor.getString(offset + 1);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Quote entity) {
		stmt.clearBindings();
		stmt.bindLong(1, entity.id);
		// A null text is left unbound, so after clearBindings it is inserted as SQL NULL.
		if (entity.text != null) stmt.bindString(2, entity.text);
	}

	/**
	 * Stores the new row id in the entity and returns it as the key.
	 */
	@Override
	protected Long updateKeyAfterInsert(Quote entity, long rowId) {
		entity.id = rowId;
		return rowId;
	}

	@Override
	protected Long getKey(Quote entity) {
		return entity.id;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
