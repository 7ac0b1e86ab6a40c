/*
 * Reads and updates rows of the `words` table through Room. Three queries map each row's eight
 * columns to `Word` objects, four counters share one COUNT helper, and `update` writes a whole
 * `Word` back inside a transaction. Every read follows the same order: acquire a
 * `RoomSQLiteQuery`, run Room's transaction guard, query through `DBUtil`, then close the cursor
 * and release the statement in `finally`. Column indexes are looked up by name once per query,
 * before any row is read. The update adapter is built once in the constructor and reused by every
 * `update` call.
 */
package talvanex.com.conversation.es.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import talvanex.com.conversation.es.data.model.Word;

public final class WordDao_Impl implements WordDao {
    /**
     * The database that every query and the update run on, passed in by the caller.
     */
    private final RoomDatabase __db;

    /**
     * Holds the UPDATE statement and its binding. `update()` runs it for one `Word` through
     * `handle`.
     */
    private final EntityDeletionOrUpdateAdapter<Word> __updateAdapterOfWord;

    public WordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__updateAdapterOfWord = new EntityDeletionOrUpdateAdapter<Word>(__db) {
            @Override
            protected String createQuery() {
                // Every column is written back. The last ? is the primary key of the row to match.
                return "UPDATE OR ABORT `words` SET `Id` = ?,`category_id` = ?,`origin` = ?,`english` = ?,`audio` = ?,`Learning` = ?,`Speaking` = ?,`Listening` = ? WHERE `Id` = ?";
            }

            // Parameters 1 to 8 follow the SET list in order. The Id is bound twice, as the new
            // value at 1 and as the WHERE key at 9, so the row keeps its key. For example, a
            // `Word` with Id 7 rewrites only the row whose Id is 7.
            @Override
            protected void bind(SupportSQLiteStatement stmt, Word value) {
                stmt.bindLong(1, value.getId());
                // Each nullable field binds SQL NULL when it is null. Otherwise the boxed value is
                // unboxed with `intValue`, which would throw on null, so the check has to come
                // first.
                if (value.getCategoryId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getCategoryId().intValue());
                }
                if (value.getOrigin() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOrigin());
                }
                if (value.getEnglish() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEnglish());
                }
                if (value.getAudio() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAudio());
                }
                if (value.getLearning() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getLearning().intValue());
                }
                if (value.getSpeaking() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getSpeaking().intValue());
                }
                if (value.getListening() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getListening().intValue());
                }
                // The same Id again, this time as the key that the WHERE clause matches.
                stmt.bindLong(9, value.getId());
            }
        };
    }

    @Override
    public List<Word> all() {
        // The count of 0 means the query has no placeholders to bind.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM words", 0);
        // Room's guard against running this blocking read inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // The cursor stays open until the `finally` block below closes it.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each lookup throws if its column is missing, so a table without any of the eight
            // columns fails before a row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
            int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
            int _cursorIndexOfLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "Learning");
            int _cursorIndexOfSpeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "Speaking");
            int _cursorIndexOfListening = CursorUtil.getColumnIndexOrThrow(_cursor, "Listening");
            // The capacity is set to the row count, so the list never has to grow. An empty table
            // gives an empty list.
            List<Word> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Id is read as a plain int with no NULL check, since it is the key every `Word`
                // needs.
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                Integer _tmpCategory_id = null;
                // Nullable columns are tested with `isNull` first because `getInt` and `getString`
                // cannot report NULL. Testing first keeps "no value" distinct from 0.
                if (!_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategory_id = _cursor.getInt(_cursorIndexOfCategoryId);
                }
                String _tmpOrigin = null;
                if (!_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
                }
                String _tmpEnglish = null;
                if (!_cursor.isNull(_cursorIndexOfEnglish)) {
                    _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
                }
                String _tmpAudio = null;
                if (!_cursor.isNull(_cursorIndexOfAudio)) {
                    _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
                }
                // The three progress columns stay null when NULL, as in a fresh database.
                Integer _tmpLearning = null;
                if (!_cursor.isNull(_cursorIndexOfLearning)) {
                    _tmpLearning = _cursor.getInt(_cursorIndexOfLearning);
                }
                Integer _tmpSpeaking = null;
                if (!_cursor.isNull(_cursorIndexOfSpeaking)) {
                    _tmpSpeaking = _cursor.getInt(_cursorIndexOfSpeaking);
                }
                Integer _tmpListening = null;
                if (!_cursor.isNull(_cursorIndexOfListening)) {
                    _tmpListening = _cursor.getInt(_cursorIndexOfListening);
                }
                // The argument order must match `Word`'s constructor, which is also the column
                // order used by `bind`.
                _result.add(new Word(_tmpId, _tmpCategory_id, _tmpOrigin, _tmpEnglish, _tmpAudio, _tmpLearning, _tmpSpeaking, _tmpListening));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Word find(final int id) {
        // LIMIT 1 stops at the first match. When no row has this Id the method returns null.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM words WHERE Id=? LIMIT 1", 1);
        // Binds the id to the single placeholder.
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Word _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
            int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
            int _cursorIndexOfLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "Learning");
            int _cursorIndexOfSpeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "Speaking");
            int _cursorIndexOfListening = CursorUtil.getColumnIndexOrThrow(_cursor, "Listening");
            // `moveToFirst` is false when no row matches, so `_result` keeps its null.
            if (_cursor.moveToFirst()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                Integer _tmpCategory_id = null;
                if (!_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategory_id = _cursor.getInt(_cursorIndexOfCategoryId);
                }
                String _tmpOrigin = null;
                if (!_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
                }
                String _tmpEnglish = null;
                if (!_cursor.isNull(_cursorIndexOfEnglish)) {
                    _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
                }
                String _tmpAudio = null;
                if (!_cursor.isNull(_cursorIndexOfAudio)) {
                    _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
                }
                Integer _tmpLearning = null;
                if (!_cursor.isNull(_cursorIndexOfLearning)) {
                    _tmpLearning = _cursor.getInt(_cursorIndexOfLearning);
                }
                Integer _tmpSpeaking = null;
                if (!_cursor.isNull(_cursorIndexOfSpeaking)) {
                    _tmpSpeaking = _cursor.getInt(_cursorIndexOfSpeaking);
                }
                Integer _tmpListening = null;
                if (!_cursor.isNull(_cursorIndexOfListening)) {
                    _tmpListening = _cursor.getInt(_cursorIndexOfListening);
                }
                _result = new Word(_tmpId, _tmpCategory_id, _tmpOrigin, _tmpEnglish, _tmpAudio, _tmpLearning, _tmpSpeaking, _tmpListening);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Word> findByCategory(final int id) {
        // Filters on category_id, not on Id. A category with no words gives an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM words WHERE category_id=?", 1);
        // Binds the category id to the single placeholder.
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
            int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
            int _cursorIndexOfLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "Learning");
            int _cursorIndexOfSpeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "Speaking");
            int _cursorIndexOfListening = CursorUtil.getColumnIndexOrThrow(_cursor, "Listening");
            List<Word> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                Integer _tmpCategory_id = null;
                if (!_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategory_id = _cursor.getInt(_cursorIndexOfCategoryId);
                }
                String _tmpOrigin = null;
                if (!_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
                }
                String _tmpEnglish = null;
                if (!_cursor.isNull(_cursorIndexOfEnglish)) {
                    _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
                }
                String _tmpAudio = null;
                if (!_cursor.isNull(_cursorIndexOfAudio)) {
                    _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
                }
                Integer _tmpLearning = null;
                if (!_cursor.isNull(_cursorIndexOfLearning)) {
                    _tmpLearning = _cursor.getInt(_cursorIndexOfLearning);
                }
                Integer _tmpSpeaking = null;
                if (!_cursor.isNull(_cursorIndexOfSpeaking)) {
                    _tmpSpeaking = _cursor.getInt(_cursorIndexOfSpeaking);
                }
                Integer _tmpListening = null;
                if (!_cursor.isNull(_cursorIndexOfListening)) {
                    _tmpListening = _cursor.getInt(_cursorIndexOfListening);
                }
                _result.add(new Word(_tmpId, _tmpCategory_id, _tmpOrigin, _tmpEnglish, _tmpAudio, _tmpLearning, _tmpSpeaking, _tmpListening));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows whose `Learning` column equals the text 'Yes'. The other two progress counters
     * below work the same way on their own columns.
     */
    @Override
    public int learning() {
        return count("SELECT COUNT(*) FROM words WHERE Learning = 'Yes'");
    }

    @Override
    public int speaking() {
        return count("SELECT COUNT(*) FROM words WHERE Speaking = 'Yes'");
    }

    @Override
    public int listening() {
        return count("SELECT COUNT(*) FROM words WHERE Listening = 'Yes'");
    }

    @Override
    public int total() {
        // Counts every row, whatever its column values.
        return count("SELECT COUNT(*) FROM words");
    }

    @Override
    public void update(final Word word) {
        // The guard runs first, then the transaction opens. `setTransactionSuccessful` is reached
        // only if `handle` returns without throwing, so `endTransaction` commits on success and
        // rolls back otherwise.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Binds the word and runs the UPDATE. A word whose Id matches no row changes nothing.
            this.__updateAdapterOfWord.handle(word);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Runs a COUNT(*) query. The first column of the single row is the result; no row gives 0.
    private int count(String _sql) {
        // The SQL passed in has no placeholders, so the count is 0.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Room asks each DAO which type converters it needs. This one needs none, so the list is
     * empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
