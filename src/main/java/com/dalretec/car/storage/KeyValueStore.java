/*
 * Persists string pairs as KeyValueRecord rows in an xUtils SQLite database, keyed by keyStr. One
 * static DbManager is shared by all instances and opened lazily; getInstance, getValue, saveValue,
 * deleteValue and updateValue each reopen it through buildDaoConfig while it is still null, so a
 * failed open is retried on the next call. saveValue asks hasRow whether the key exists and then
 * either inserts a row or rewrites valueStr through updateValue.
 */
package com.dalretec.car.storage;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

import com.dalretec.car.contants.AppConstants;

public class KeyValueStore {

    private static KeyValueStore instance;
    private static DbManager db;
    private static DbManager.DaoConfig daoConfig;

    public KeyValueStore() {
    }

    /**
     * Creates the instance once, then tries to open the database; on DbException the trace is
     * printed, db stays null and the instance is still returned.
     */
    public static KeyValueStore getInstance() {
        if(instance == null) {
            instance = new KeyValueStore();
        }

        if(db == null) {
            try {
                db = x.getDb(buildDaoConfig());
            } catch (DbException ex) {
                ex.printStackTrace();
            }
        }

        return instance;
    }

    /**
     * Makes sure AppConstants.DB_DIR exists and builds the config only once, reusing it
     * afterwards; the directory is set on each call, but only when it exists after mkdirs.
     */
    private static DbManager.DaoConfig buildDaoConfig() {
        File dir = new File(AppConstants.DB_DIR);
        if(!dir.exists()) {
            dir.mkdirs();
        }

        if(daoConfig == null) {
            daoConfig = new DbManager.DaoConfig().setDbName(AppConstants.DB_NAME).setDbVersion(AppConstants.DB_VERSION).setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // Write-ahead logging is switched on at every open, so reads need not wait for
                    // a write.
                    db.getDatabase().enableWriteAheadLogging();
                }
            }).setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });
        }

        if(dir.exists()) {
            daoConfig.setDbDir(dir);
        }

        return daoConfig;
    }

    /**
     * Returns valueStr of the first row matching key; after saveValue("a","1") it returns "1",
     * while an unknown key or a database error both give "".
     */
    public String  getValue(String key) {
        try {
            if(db == null) {
                db = x.getDb(buildDaoConfig());
            }

            KeyValueRecord record = db.selector(KeyValueRecord.class).where("keyStr", "=", key).findFirst();
            if(record!=null){
                return record.getValueStr();
            }
            return "";
        } catch (DbException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public void saveValue(String key, String value) {
        // A row is inserted only when no row has this key; a stored empty string is updated.
        if(!hasRow(key)){
            try {
                KeyValueRecord record = new KeyValueRecord();
                record.setValueStr(value);
                record.setKeyStr(key);
                // Only a fallback, since hasRow has normally opened the database already.
                if(db == null) {
                    db = x.getDb(buildDaoConfig());
                }

                // On DbException the trace is printed and the value is not stored.
                db.save(record);
            } catch (DbException ex) {
                ex.printStackTrace();
            }
        }else{
            updateValue(key,value);
        }
    }

    /**
     * True when a row has this key, and on a database error, so that no second row is inserted.
     */
    private boolean hasRow(String key) {
        try {
            if(db == null) {
                db = x.getDb(buildDaoConfig());
            }
            return db.selector(KeyValueRecord.class).where("keyStr", "=", key).count() > 0;
        } catch (DbException ex) {
            ex.printStackTrace();
            return true;
        }
    }

    /**
     * Removes every row whose keyStr equals key; a missing key simply matches no rows.
     */
    public void deleteValue(String key) {
        WhereBuilder wb = WhereBuilder.b("keyStr", "=", key);
        try {
            if(db == null) {
                db = x.getDb(buildDaoConfig());
            }

            db.delete(KeyValueRecord.class, wb);
        } catch (DbException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sets only the valueStr column on rows matching key; it catches any Exception, not just
     * DbException, and only prints it.
     */
    private void updateValue(String key,String value){
        try{
            WhereBuilder wb = WhereBuilder.b("keyStr", "=", key);
            KeyValue kv = new KeyValue("valueStr",value);
            if(db == null) {
                db = x.getDb(buildDaoConfig());
            }
            db.update(KeyValueRecord.class,wb,kv);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
