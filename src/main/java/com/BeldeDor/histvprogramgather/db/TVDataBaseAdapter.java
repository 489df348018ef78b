/*
 * Owns the SQLite file holding two tables keyed by TV name: one for version strings and one for
 * EPG channel rows that map server channel ids to a TV's channel id and name. open must run before
 * any data method, because it creates the helper and obtains the writable database that all
 * queries, inserts and deletes use. The nested helper creates both tables on first use and
 * rebuilds them when the schema version changes. Fetch methods return cursors already moved to the
 * first row; closing them is the caller's job.
 */
package com.BeldeDor.histvprogramgather.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.BeldeDor.histvprogramgather.model.DBTableChannelInfo;

import java.util.ArrayList;

public class TVDataBaseAdapter {

	/**
	 * 数据库名字
	 */
	private static final String DB_NAME = "MyDataBaseAdapter.db";
	/**
	 * 数据库版本号
	 */
	private static final int DB_VERSION = 1;
	/**
	 * 上下文
	 */
	private Context mContext = null;
	/**
	 * 数据库
	 */
	private SQLiteDatabase mSQLiteDatabase = null;
	/**
	 * 数据库帮助类
	 */
	private DatabaseHelper mDatabaseHelper = null;

	 
	 /***************************数据库表*************************/
	       
	           
	 
	/** EPG列表表名 */
	public static final String TABLE_EPGLIST = "epglist";
	 
	
    /** 版本信息表名 */
	public static final String TABLE_VERSION = "version";
	
	/**
	 * 主键ID
	 */
	public static final String PRIMARY_ID = "_id";
	
	/**
	 * 对应的tv名字
	 */
	public static final String TV_NAME = "tv_name";
	
	/**
	 * 对应TV的channel id
	 */
	public static final String TV_CHANNEL_ID = "tv_channel_id";
	
	/**
	 * 对应TV的channel name
	 */
	public static final String TV_CHANNEL_NAME = "tv_channel_name";
	
	/**
	 * 服务器端对应的channelid
	 */
	public static final String SERVER_CHANNEL_ID = "server_channel_id";
	
	/**
	 * tv节目版本号
	 */
	public static final String TV_VERSION = "tv_version";

	/**
	 * Stores the context only; the database stays null until open is called.
	 */
	public TVDataBaseAdapter(Context context) {
		this.mContext = context;
	}
	
	
	/**
	 * open数据库（可读可写）
	 * @throws SQLException
	 */
	public void open() throws SQLException {
		mDatabaseHelper = new DatabaseHelper(mContext);
		mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
	}
	
	/**
	 * 关闭数据库
	 */
	public void close() {
		// Closing the helper also closes the database it handed out, so the adapter needs open
		// again before further use.
		mDatabaseHelper.close();
	}

// ==========版本信息表 version==============
	/** Table create:sql */
	private static final String DB_CREATE_VERSION = "CREATE TABLE version ( _id INTEGER PRIMARY KEY,"
			+ "tv_name TEXT," + "tv_version TEXT )";

	/**
	 * Adds a row without removing older ones, so a TV keeps several version rows unless
	 * deleteVersionData runs first; returns the new row id, or -1 if the insert fails.
	 */
	public long insertVersionData(String name,String versionValue) {
        
		ContentValues initialValues = new ContentValues();
		initialValues.put(TV_NAME, name);
		initialValues.put(TV_VERSION, versionValue);
		// The null-column hack is only consulted for empty values, which cannot happen here since
		// two columns are always put.
		return mSQLiteDatabase.insert(TABLE_VERSION, PRIMARY_ID, initialValues);
	}

	/**
	 * 删除version表的数据.
	 * <p>
	 * 
	 * @param name
	 *            tv名字
	 * @return 是否删除了数据
	 */
	public boolean deleteVersionData(String name) {
		// String.valueOf turns a null name into the text "null", so the match is against that
		// literal string, not SQL NULL.
		return mSQLiteDatabase.delete(TABLE_VERSION,
				TV_NAME + "=?", new String[] { String.valueOf(name) }) > 0;
	}

	/**
	 * 获得version表所有数据.
	 * <p>
	 * 
	 * @return 返回cursor
	 */
	public Cursor fetchVersionAllData() {
		return mSQLiteDatabase.query(TABLE_VERSION, new String[] { PRIMARY_ID,
				TV_NAME, TV_VERSION }, null, null, null, null, null);
	}

	/**
	 * 获得指定tv的版本信息数据.
	 * 
	 * @return 返回cursor
	 */
	public Cursor fetchVersionData(String name) throws SQLException {
		// distinct is true, so identical name and version rows collapse to one row in the cursor.
		Cursor mCursor =
			mSQLiteDatabase.query(true, TABLE_VERSION, new String[] { TV_NAME,
				TV_VERSION }, TV_NAME + "=?", new String[] { String.valueOf(name) },
				null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * <p>
	 * 更新version表.
	 * <p>
	 * 
	 * @param name
	 *            tv名字
	 * @param data
	 *            新的版本号
	 * @return boolean
	 */
	public boolean updateversionData(String name,String data) {
		ContentValues args = new ContentValues();
		args.put(TV_VERSION, data);
		// Only changes existing rows: if the TV has no version row, nothing is inserted and the
		// result is false.
		return mSQLiteDatabase.update(TABLE_VERSION, args, TV_NAME + "=?",
				new String[] { String.valueOf(name) }) > 0;
	}
	
// =========EPG列表 epglist==============
	/** Table create:sql */
	private static final String DB_CREATE_EPG_LIST = "CREATE TABLE epglist( _id INTEGER PRIMARY KEY,"
			+ "tv_name TEXT," 
			+ "tv_channel_id TEXT," 
			+ "tv_channel_name TEXT ,"
			+ "server_channel_id TEXT )";

	/**
	 * 插入
	 */
	public void insertEpglistData(String name,ArrayList<DBTableChannelInfo> channelInfoList) {
		
		DBTableChannelInfo DBchannelInfoTemp;
		// Each list element becomes its own insert with no surrounding transaction, so a failure
		// midway leaves the earlier rows stored; an empty list inserts nothing.
		for(int i=0;i<channelInfoList.size();i++){
			ContentValues initialValues = new ContentValues();
			DBchannelInfoTemp=channelInfoList.get(i);
			initialValues.put(TV_NAME, name);
			initialValues.put(TV_CHANNEL_ID, DBchannelInfoTemp.tvChannelID);
			initialValues.put(TV_CHANNEL_NAME, DBchannelInfoTemp.tvChannelName);
			initialValues.put(SERVER_CHANNEL_ID, DBchannelInfoTemp.ServerChannelID);
			mSQLiteDatabase.insert(TABLE_EPGLIST, PRIMARY_ID,
					initialValues);
		}
		
	}

	/**
	 * 删除
	 * 
	 * @param name
	 *            tv名字
	 * @return boolean
	 */
	public boolean deleteEPGListData(String name) {
		// Removes every channel row for the TV, which lets a new list replace the old one without
		// duplicates.
		return mSQLiteDatabase.delete(TABLE_EPGLIST, TV_NAME + "=?",
				new String[] { String.valueOf(name) }) > 0;
	}

	/**
	 * 查询
	 */
	public Cursor fetchOneChannelId(String name,String serverChannelID)
			throws SQLException {
		// Distinct on tv_channel_id only; if one server id maps to two different TV channel ids,
		// the cursor holds both and callers read the first.
		Cursor mCursor =
			mSQLiteDatabase.query(true, TABLE_EPGLIST, new String[] {TV_CHANNEL_ID },
				SERVER_CHANNEL_ID + "=? and "+TV_NAME+"=?"
				, new String[] { String.valueOf(serverChannelID), String.valueOf(name) }, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	/**
	 * 查询TV的EPG数据
	 */
	public Cursor fetchTVEPGInfo(String name)
			throws SQLException {
		// Distinct over the name and id pair, so rows repeated by inserting the same list twice
		// show up once.
		Cursor mCursor =
			mSQLiteDatabase.query(true, TABLE_EPGLIST, new String[] {TV_CHANNEL_NAME,TV_CHANNEL_ID },
				 TV_NAME + "=?"
				, new String[] { String.valueOf(name) }, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}


	/**
	 * 数据库升级帮助类.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * Passing DB_VERSION makes the helper compare it with the version stored in the file; a
		 * higher value triggers onUpgrade.
		 */
		DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet, creating both tables.
			db.execSQL(DB_CREATE_VERSION);
			db.execSQL(DB_CREATE_EPG_LIST);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Upgrading drops both tables, discarding all stored versions and channels, then
			// recreates them empty.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_VERSION);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_EPGLIST);
			onCreate(db);
		}
	}

}
