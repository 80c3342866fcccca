/*
 * Maps PRODUCT rows, each an id and an integer status, to Product objects; InAppUpgrateClass loads
 * product 1 through it and updates its status.
 */
package com.cylaren.iaghi.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table PRODUCT. */
public class ProductDao extends AbstractDao<Product, Long> {

	public static final String TABLENAME = "PRODUCT";

	/**
	 * The ordinals give the cursor offsets and, plus one, the bind indexes.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Status = new Property(1, Integer.class, "status", false, "STATUS");
	}

	public ProductDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	protected Product readEntity(Cursor cursor, int offset) {
		// Column 1 is read as an int and boxed into the Integer status.
		return new Product(cursor.getLong(offset), cursor.getInt(offset + 1));
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		return cursor.getLong(offset);
	}

	@Override
	protected void readEntity(Cursor cursor, Product entity, int offset) {
		entity.id = cursor.getLong(offset);
		entity.status = cursor.getInt(offset + 1);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Product entity) {
		stmt.clearBindings();
		stmt.bindLong(1, entity.id);
		// A null status is left unbound and so stored as SQL NULL; any other value is bound as a
		// long.
		if (entity.status != null) stmt.bindLong(2, entity.status);
	}

	@Override
	protected Long updateKeyAfterInsert(Product entity, long rowId) {
		entity.id = rowId;
		return rowId;
	}

	@Override
	protected Long getKey(Product entity) {
		return entity.id;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
