/*
 * Maps rows of the conversations table to Conversation objects in three ways: the whole table, one
 * row by Id, and all rows whose lesson_id matches. Each method takes a pooled statement, binds its
 * id if it has one, makes Room's transaction check, then opens a cursor through the shared
 * database handle. Seven column positions are resolved by name, each row is copied field by field,
 * and a finally block closes the cursor and releases the statement. Apart from Id, any column may
 * be NULL and is then passed on as null.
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

import talvanex.com.conversation.es.data.model.Conversation;

public final class ConversationDao_Impl implements ConversationDao {
    /**
     * Database handle given at construction and used by all three queries.
     */
    private final RoomDatabase __db;

    public ConversationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns all conversation rows; an empty table yields an empty list rather than null.
     */
    @Override
    public List<Conversation> all() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM conversations", 0);
        // Room throws here if a suspending transaction is open on the database and this blocking
        // call is not on that transaction's thread, before any cursor is opened.
        this.__db.assertNotSuspendingTransaction();
        // The false argument asks for the cursor as returned rather than a copied one, and null
        // passes no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
            int _cursorIndexOfSpeaker = CursorUtil.getColumnIndexOrThrow(_cursor, "speaker");
            int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
            int _cursorIndexOfSlowAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "slow_audio");
            int _cursorIndexOfNormalAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "normal_audio");
            List<Conversation> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Id is read with getInt and no null check, unlike the other columns, so it
                // reaches the Conversation as a primitive int.
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                // lesson_id is kept as an Integer so a row with no lesson gives null rather than
                // 0.
                Integer _tmpLesson_id = null;
                if (!_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmpLesson_id = _cursor.getInt(_cursorIndexOfLessonId);
                }
                String _tmpSpeaker = null;
                if (!_cursor.isNull(_cursorIndexOfSpeaker)) {
                    _tmpSpeaker = _cursor.getString(_cursorIndexOfSpeaker);
                }
                String _tmpOrigin = null;
                if (!_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
                }
                String _tmpEnglish = null;
                if (!_cursor.isNull(_cursorIndexOfEnglish)) {
                    _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
                }
                String _tmpSlow_audio = null;
                if (!_cursor.isNull(_cursorIndexOfSlowAudio)) {
                    _tmpSlow_audio = _cursor.getString(_cursorIndexOfSlowAudio);
                }
                String _tmpNormal_audio = null;
                if (!_cursor.isNull(_cursorIndexOfNormalAudio)) {
                    _tmpNormal_audio = _cursor.getString(_cursorIndexOfNormalAudio);
                }
                _result.add(new Conversation(_tmpId, _tmpLesson_id, _tmpSpeaker, _tmpOrigin, _tmpEnglish, _tmpSlow_audio, _tmpNormal_audio));
            }
            return _result;
        } finally {
            // Runs whether the loop finishes or a column lookup throws, so the pooled statement
            // goes back even on failure.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads at most one row because of LIMIT 1 and moveToFirst; the result stays null when no row
     * has that Id, so find(42) with no row 42 returns null.
     */
    @Override
    public Conversation find(final int id) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM conversations WHERE Id=? LIMIT 1", 1);
        // Placeholder indices start at 1, and the int id is widened to a long for binding.
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Conversation _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
            int _cursorIndexOfSpeaker = CursorUtil.getColumnIndexOrThrow(_cursor, "speaker");
            int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
            int _cursorIndexOfSlowAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "slow_audio");
            int _cursorIndexOfNormalAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "normal_audio");
            if (_cursor.moveToFirst()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                Integer _tmpLesson_id = null;
                if (!_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmpLesson_id = _cursor.getInt(_cursorIndexOfLessonId);
                }
                String _tmpSpeaker = null;
                if (!_cursor.isNull(_cursorIndexOfSpeaker)) {
                    _tmpSpeaker = _cursor.getString(_cursorIndexOfSpeaker);
                }
                String _tmpOrigin = null;
                if (!_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
                }
                String _tmpEnglish = null;
                if (!_cursor.isNull(_cursorIndexOfEnglish)) {
                    _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
                }
                String _tmpSlow_audio = null;
                if (!_cursor.isNull(_cursorIndexOfSlowAudio)) {
                    _tmpSlow_audio = _cursor.getString(_cursorIndexOfSlowAudio);
                }
                String _tmpNormal_audio = null;
                if (!_cursor.isNull(_cursorIndexOfNormalAudio)) {
                    _tmpNormal_audio = _cursor.getString(_cursorIndexOfNormalAudio);
                }
                _result = new Conversation(_tmpId, _tmpLesson_id, _tmpSpeaker, _tmpOrigin, _tmpEnglish, _tmpSlow_audio, _tmpNormal_audio);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The id argument is compared with lesson_id, not Id, so findByLesson(3) returns every
     * conversation whose lesson_id is 3 in query order, and an empty list if none match.
     */
    @Override
    public List<Conversation> findByLesson(final int id) {
        // There is no LIMIT, so all matching rows are read; a row whose lesson_id is NULL never
        // equals a bound value and is never returned.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM conversations WHERE lesson_id=?", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
            int _cursorIndexOfSpeaker = CursorUtil.getColumnIndexOrThrow(_cursor, "speaker");
            int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
            int _cursorIndexOfSlowAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "slow_audio");
            int _cursorIndexOfNormalAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "normal_audio");
            // The count comes from the open cursor, so the list is sized for exactly the matching
            // rows.
            List<Conversation> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                Integer _tmpLesson_id = null;
                if (!_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmpLesson_id = _cursor.getInt(_cursorIndexOfLessonId);
                }
                String _tmpSpeaker = null;
                if (!_cursor.isNull(_cursorIndexOfSpeaker)) {
                    _tmpSpeaker = _cursor.getString(_cursorIndexOfSpeaker);
                }
                String _tmpOrigin = null;
                if (!_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
                }
                String _tmpEnglish = null;
                if (!_cursor.isNull(_cursorIndexOfEnglish)) {
                    _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
                }
                String _tmpSlow_audio = null;
                if (!_cursor.isNull(_cursorIndexOfSlowAudio)) {
                    _tmpSlow_audio = _cursor.getString(_cursorIndexOfSlowAudio);
                }
                String _tmpNormal_audio = null;
                if (!_cursor.isNull(_cursorIndexOfNormalAudio)) {
                    _tmpNormal_audio = _cursor.getString(_cursorIndexOfNormalAudio);
                }
                _result.add(new Conversation(_tmpId, _tmpLesson_id, _tmpSpeaker, _tmpOrigin, _tmpEnglish, _tmpSlow_audio, _tmpNormal_audio));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports no type converters, since all seven columns map straight to int, Integer or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
