package telriro.conversation.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens a prebuilt SQLite file shipped in assets and copies it to the device on first use. The
 * helper never creates or migrates tables itself, so every query relies on the copied schema.
 */
public class DatabaseHandler_Mix extends SQLiteOpenHelper {

	// The app's own database folder, taken from the context when createDataBase runs.
	private static String DB_PATH;

	/**
	 * The asset and the device file share this name, so renaming one means renaming the other.
	 */
	private static final String DATABASE_NAME = "conversation_english_v20022016.sqlite";

	/**
	 * onUpgrade is empty and createDataBase copies only when no file exists, so raising this
	 * number never replaces an existing copy.
	 */
	private static final int DATABASE_VERSION = 1;

	// Table Names
	private static final String TABLE_MIX = "german_book";

	/**
	 * Only openDataBase sets this. The query methods use getWritableDatabase instead.
	 */
	private SQLiteDatabase myDataBase;

	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */

	public DatabaseHandler_Mix(Context context) {

		// The superclass opens DATABASE_NAME in the app's database directory. DB_PATH must name
		// that same directory, or the copied file is not the one the queries read.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */

	public void createDataBase() throws IOException {
		DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
		// Any SQLiteException, including one from an unreadable file, counts as absent and leads
		// to a fresh copy.
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {

			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			// The empty connection is closed first, or it would keep seeing the empty file.
			this.getReadableDatabase().close();
			// Runs after getReadableDatabase has created the databases directory and an empty
			// file. The asset bytes then overwrite that file.
			copyDataBase();

		}
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DATABASE_NAME;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// Each pass writes only the bytes actually read. A 2500-byte asset goes out as 1024, 1024
		// and 452 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	// Check that the database exists here: /data/data/your package/databases/Da
	// Name
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DATABASE_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// database does't exist yet.
		}
		if (checkDB != null) {
			// The connection was opened only to test existence, so it is closed at once.
			checkDB.close();
		}

		return checkDB != null ? true : false;
	}

	/**
	 * Open the database, so we can query it
	 */
	public void openDataBase() throws SQLException {
		// Open the database
		String myPath = DB_PATH + DATABASE_NAME;
		// Adding the flags works like OR only because they are distinct bits. The file is opened
		// for writing and created empty if it is missing.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS
						+ SQLiteDatabase.CREATE_IF_NECESSARY);
	}

	/**
	 * Left empty because the tables come from the copied asset.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * Left empty, so a version change leaves the stored file as it is.
	 */
	@Override
	// Upgrading database
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	// Add your public helper methods to access and get content from the
	// database. You could return cursors by doing "return myDataBase.query(....)" so
	// it'd be easy for you to create adapters for your views.

	@Override
	public synchronized void close() {
		// The connection from openDataBase is separate from the helper's own one, so both are
		// closed.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	/**
	 * Never returns null. If no row matches, every field is null. If several rows share the
	 * row_id, the last one read wins, because the same object is overwritten.
	 */
	public Books get_books(String row_id) {
		Books iTem = new Books();
		SQLiteDatabase db = this.getWritableDatabase();
		// Column order here must match the getString indexes 0 to 11 below. The same holds for
		// each query of this shape.
		String sql = "select row_id, "
				+ "     id_story, " 
				+ "     title, " 
				+ "     author, " 
				+ "     desc, "
				+ "     chappter, " 
				+ "     link_img, " 
				+ "     link_img_to, "
				+ "     name_mp3, " 
				+ "     link_mp3, " 
				+ "     thich, " 
				+ "     them " 
				+ "from "
				+ TABLE_MIX + " where row_id = ?";
		// String.valueOf turns a null id into the text "null", so the bind argument itself is
		// never null.
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(row_id) });
		if (cursor.moveToFirst()) {
			do {
				
				iTem.setRow_id(cursor.getString(0));
				iTem.setId_story(cursor.getString(1));
				iTem.setTitle(cursor.getString(2));
				iTem.setAuthor(cursor.getString(3));
				iTem.setDesc(cursor.getString(4));
				iTem.setChappter(cursor.getString(5));
				iTem.setLink_img(cursor.getString(6));
				iTem.setLink_img_to(cursor.getString(7));
				iTem.setName_mp3(cursor.getString(8));
				iTem.setLink_mp3(cursor.getString(9));
				iTem.setThich(cursor.getString(10));
				iTem.setThem(cursor.getString(11));

			} while (cursor.moveToNext());
		}
		cursor.close();
		return iTem;
	}
	
	/**
	 * Returns an empty list when no row has thich equal to '1'.
	 */
	public ArrayList<Books> get_book_list_thich(){
		ArrayList<Books> arr_books = new ArrayList<Books>();
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "select row_id, "
				+ "     id_story, " 
				+ "     title, " 
				+ "     author, " 
				+ "     desc, "
				+ "     chappter, " 
				+ "     link_img, " 
				+ "     link_img_to, "
				+ "     name_mp3, " 
				+ "     link_mp3, " 
				+ "     thich, " 
				+ "     them " 
				+ "from "
				+ TABLE_MIX + " where thich = '1'";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				Books iTem = new Books();
				iTem.setRow_id(cursor.getString(0));
				iTem.setId_story(cursor.getString(1));
				iTem.setTitle(cursor.getString(2));
				iTem.setAuthor(cursor.getString(3));
				iTem.setDesc(cursor.getString(4));
				iTem.setChappter(cursor.getString(5));
				iTem.setLink_img(cursor.getString(6));
				iTem.setLink_img_to(cursor.getString(7));
				iTem.setName_mp3(cursor.getString(8));
				iTem.setLink_mp3(cursor.getString(9));
				iTem.setThich(cursor.getString(10));
				iTem.setThem(cursor.getString(11));
				// Adding book to list
				arr_books.add(iTem);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return arr_books;
	}
	
	/**
	 * Returns each chapter value of one story once, in the order SQLite yields them, since there
	 * is no ORDER BY. An unknown id gives an empty list.
	 */
	public ArrayList<String> getChappter(String id){
		ArrayList<String> chappter = new ArrayList<String>();
		SQLiteDatabase db = this.getWritableDatabase();
		String sql_id_story = "SELECT distinct chappter from "+ TABLE_MIX + " where id_story = ?";
		Cursor cursor_id_story = db.rawQuery(sql_id_story, new String[] { String.valueOf(id) });
		if (cursor_id_story.moveToFirst()) {
			do {
				chappter.add(cursor_id_story.getString(0));
			} while (cursor_id_story.moveToNext());
		}
		cursor_id_story.close();
		return chappter;	
	}
	
	/**
	 * Both values are bound and compared as text.
	 */
	public ArrayList<Books> get_book_from(String id, String chapter){
		ArrayList<Books> arr_books = new ArrayList<Books>();
		SQLiteDatabase db = this.getWritableDatabase();
		String sql_list = "select row_id, "
				+ "     id_story, " 
				+ "     title, " 
				+ "     author, " 
				+ "     desc, "
				+ "     chappter, " 
				+ "     link_img, " 
				+ "     link_img_to, "
				+ "     name_mp3, " 
				+ "     link_mp3, " 
				+ "     thich, " 
				+ "     them " 
				+ "from "
				+ TABLE_MIX + " where id_story = ? and chappter = ?";

		Cursor cursor_list = db.rawQuery(sql_list, new String[] { String.valueOf(id), String.valueOf(chapter) });
		if (cursor_list.moveToFirst()) {
			do {
				Books iTem = new Books();
				iTem.setRow_id(cursor_list.getString(0));
				iTem.setId_story(cursor_list.getString(1));
				iTem.setTitle(cursor_list.getString(2));
				iTem.setAuthor(cursor_list.getString(3));
				iTem.setDesc(cursor_list.getString(4));
				iTem.setChappter(cursor_list.getString(5));
				iTem.setLink_img(cursor_list.getString(6));
				iTem.setLink_img_to(cursor_list.getString(7));
				iTem.setName_mp3(cursor_list.getString(8));
				iTem.setLink_mp3(cursor_list.getString(9));
				iTem.setThich(cursor_list.getString(10));
				iTem.setThem(cursor_list.getString(11));
				// Adding book to list
				arr_books.add(iTem);

			} while (cursor_list.moveToNext());
		}
		cursor_list.close();
		return arr_books;
	}
	public ArrayList<Books> get_book_list_all(){
		ArrayList<Books> arr_books = new ArrayList<Books>();
		ArrayList<String> array_ids = new ArrayList<String>();
		SQLiteDatabase db = this.getWritableDatabase();
		String sql_list = "select row_id, "
				+ "     id_story, " 
				+ "     title, " 
				+ "     author, " 
				+ "     desc, "
				+ "     chappter, " 
				+ "     link_img, " 
				+ "     link_img_to, "
				+ "     name_mp3, " 
				+ "     link_mp3, " 
				+ "     thich, " 
				+ "     them " 
				+ "from "
				+ TABLE_MIX;

		Cursor cursor_list = db.rawQuery(sql_list, null);
		if (cursor_list.moveToFirst()) {
			do {
				Books iTem = new Books();
				iTem.setRow_id(cursor_list.getString(0));
				iTem.setId_story(cursor_list.getString(1));
				iTem.setTitle(cursor_list.getString(2));
				iTem.setAuthor(cursor_list.getString(3));
				iTem.setDesc(cursor_list.getString(4));
				iTem.setChappter(cursor_list.getString(5));
				iTem.setLink_img(cursor_list.getString(6));
				iTem.setLink_img_to(cursor_list.getString(7));
				iTem.setName_mp3(cursor_list.getString(8));
				iTem.setLink_mp3(cursor_list.getString(9));
				iTem.setThich(cursor_list.getString(10));
				iTem.setThem(cursor_list.getString(11));
				// Adding book to list
				arr_books.add(iTem);

			} while (cursor_list.moveToNext());
		}
		cursor_list.close();
		return arr_books;
	}
	
	/**
	 * Keeps one 'top' row per id_story. Without ORDER BY, which row counts as first follows
	 * SQLite's return order.
	 */
	public ArrayList<Books> get_book_list_all_100(){
		ArrayList<Books> arr_books = new ArrayList<Books>();
		ArrayList<String> array_ids = new ArrayList<String>();
		SQLiteDatabase db = this.getWritableDatabase();
		String sql_list = "select row_id, "
				+ "     id_story, " 
				+ "     title, " 
				+ "     author, " 
				+ "     desc, "
				+ "     chappter, " 
				+ "     link_img, " 
				+ "     link_img_to, "
				+ "     name_mp3, " 
				+ "     link_mp3, " 
				+ "     thich, " 
				+ "     them " 
				+ "from "
				+ TABLE_MIX + " where them = 'top' ";

		Cursor cursor_list = db.rawQuery(sql_list, null);
		if (cursor_list.moveToFirst()) {
			do {
				// Only the first row of each story is kept
				if(!array_ids.contains(cursor_list.getString(1))){
					Books iTem = new Books();
					iTem.setRow_id(cursor_list.getString(0));
					iTem.setId_story(cursor_list.getString(1));
					iTem.setTitle(cursor_list.getString(2));
					iTem.setAuthor(cursor_list.getString(3));
					iTem.setDesc(cursor_list.getString(4));
					iTem.setChappter(cursor_list.getString(5));
					iTem.setLink_img(cursor_list.getString(6));
					iTem.setLink_img_to(cursor_list.getString(7));
					iTem.setName_mp3(cursor_list.getString(8));
					iTem.setLink_mp3(cursor_list.getString(9));
					iTem.setThich(cursor_list.getString(10));
					iTem.setThem(cursor_list.getString(11));
					// Adding book to list
					arr_books.add(iTem);
					// contains is a linear scan, so cost grows with the square of the number of
					// stories kept.
					array_ids.add(cursor_list.getString(1));
				}
				

			} while (cursor_list.moveToNext());
		}
		cursor_list.close();
		return arr_books;
	}
	
	
	/**
	 * Updates the thich value of the given row.
	 * 
	 * @return false if the update failed
	 */
	public boolean set_thich(String row_id, String value) {
		// Stays true when no row matches, because the count returned by update is not checked.
		boolean result = true;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			ContentValues cv = new ContentValues();
			cv.put("thich", value);
			db.update(TABLE_MIX, cv, "row_id = ?", new String[] { String.valueOf(row_id) });
		} catch (Exception ex) {
			result = false;
		}
		return result;
	}

}
