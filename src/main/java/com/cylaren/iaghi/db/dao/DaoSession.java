/*
 * Creates one DAO per entity on a shared database and registers each one under its entity class,
 * so the session can route generic calls to the right DAO. Every DAO gets a session-scoped
 * identity cache, so a row loaded twice by key comes back as the same object. DiseaseDao also
 * keeps the session and hands it to each Disease.
 */
package com.cylaren.iaghi.db.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The DAOs of all entities on one database, each entity loaded once per session. DaoConfig reads
 * the columns from each DAO's Properties by reflection.
 */
public class DaoSession extends AbstractDaoSession {

	private final QuoteDao quoteDao;
	private final DiseaseDao diseaseDao;
	private final OverviewDao overviewDao;
	private final SymptomDao symptomDao;
	private final CureDao cureDao;
	private final ProductDao productDao;

	public DaoSession(SQLiteDatabase db) {
		super(db);
		quoteDao = new QuoteDao(config(db, QuoteDao.class), this);
		diseaseDao = new DiseaseDao(config(db, DiseaseDao.class), this);
		overviewDao = new OverviewDao(config(db, OverviewDao.class), this);
		symptomDao = new SymptomDao(config(db, SymptomDao.class), this);
		cureDao = new CureDao(config(db, CureDao.class), this);
		productDao = new ProductDao(config(db, ProductDao.class), this);
		// registerDao maps the entity class to its DAO; an entity type left out here cannot be
		// used through the session's generic methods.
		registerDao(Quote.class, quoteDao);
		registerDao(Disease.class, diseaseDao);
		registerDao(Overview.class, overviewDao);
		registerDao(Symptom.class, symptomDao);
		registerDao(Cure.class, cureDao);
		registerDao(Product.class, productDao);
	}

	private static DaoConfig config(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
		DaoConfig config = new DaoConfig(db, daoClass);
		// Session scope caches entities by key for as long as this session lives.
		config.initIdentityScope(IdentityScopeType.Session);
		return config;
	}

	public QuoteDao getQuoteDao() {
		return quoteDao;
	}

	public DiseaseDao getDiseaseDao() {
		return diseaseDao;
	}

	public OverviewDao getOverviewDao() {
		return overviewDao;
	}

	public SymptomDao getSymptomDao() {
		return symptomDao;
	}

	public CureDao getCureDao() {
		return cureDao;
	}

	public ProductDao getProductDao() {
		return productDao;
	}
}
