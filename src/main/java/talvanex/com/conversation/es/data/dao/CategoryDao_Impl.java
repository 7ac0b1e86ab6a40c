/*
 * Reads category rows from a Room database and turns each into a Category object. Both queries
 * follow one pattern: take a pooled statement, bind any id, run it as a cursor, look up the four
 * column positions by name, copy each row into a Category, then close the cursor and hand the
 * statement back in a finally block. Text and count columns that hold SQL NULL reach the Category
 * as null, while the Id column is read as a plain int.
 */
package talvanex.com.conversation.es.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import talvanex.com.conversation.es.data.model.Category;

public final class CategoryDao_Impl implements CategoryDao {
    /**
     * Database handle shared by both queries in this class; it is supplied by the caller and never
     * replaced.
     */
    private final RoomDatabase __db;

    public CategoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns every category row in the order the query yields them, or an empty list when the
     * table has none.
     */
    @Override
    public List<Category> all() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM categories", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are found by name once before the loop, so a missing column throws
            // here rather than filling the wrong fields.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfCountWords = CursorUtil.getColumnIndexOrThrow(_cursor, "count_words");
            int _cursorIndexOfCountPhrases = CursorUtil.getColumnIndexOrThrow(_cursor, "count_phrases");
            // The list is presized to the cursor's row count, so a table of 12 rows fills it
            // without regrowth.
            List<Category> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpName = null;
                if (!_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                Integer _tmpCount_words = null;
                if (!_cursor.isNull(_cursorIndexOfCountWords)) {
                    _tmpCount_words = _cursor.getInt(_cursorIndexOfCountWords);
                }
                Integer _tmpCount_phrases = null;
                if (!_cursor.isNull(_cursorIndexOfCountPhrases)) {
                    _tmpCount_phrases = _cursor.getInt(_cursorIndexOfCountPhrases);
                }
                _result.add(new Category(_tmpId, _tmpName, _tmpCount_words, _tmpCount_phrases));
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement run even when a column lookup throws,
            // so neither stays held.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one category by Id. LIMIT 1 with moveToFirst means at most one row is read, and an
     * Id with no row, such as find(999) on an empty table, returns null.
     */
    @Override
    public Category find(final int id) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM categories WHERE Id=? LIMIT 1", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Category _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfCountWords = CursorUtil.getColumnIndexOrThrow(_cursor, "count_words");
            int _cursorIndexOfCountPhrases = CursorUtil.getColumnIndexOrThrow(_cursor, "count_phrases");
            if (_cursor.moveToFirst()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpName = null;
                if (!_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                Integer _tmpCount_words = null;
                if (!_cursor.isNull(_cursorIndexOfCountWords)) {
                    _tmpCount_words = _cursor.getInt(_cursorIndexOfCountWords);
                }
                Integer _tmpCount_phrases = null;
                if (!_cursor.isNull(_cursorIndexOfCountPhrases)) {
                    _tmpCount_phrases = _cursor.getInt(_cursorIndexOfCountPhrases);
                }
                _result = new Category(_tmpId, _tmpName, _tmpCount_words, _tmpCount_phrases);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports no type converters, since every column maps straight to an int, Integer or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
