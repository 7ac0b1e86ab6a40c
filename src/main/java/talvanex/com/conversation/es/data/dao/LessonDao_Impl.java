/*
 * Reads and updates rows of the lessons table as Lesson objects. Each query acquires a
 * RoomSQLiteQuery, runs it through DBUtil and maps rows using column indices looked up by name. It
 * then closes the cursor and releases the statement in finally. update writes a whole Lesson back
 * through an update adapter inside a transaction. The four counting methods share one private
 * helper, and every method that touches the database first asserts it is not inside a suspending
 * transaction.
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

import talvanex.com.conversation.es.data.model.Lesson;

public final class LessonDao_Impl implements LessonDao {
    /**
     * The database every query runs on; it also owns the transaction that update opens.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every update call.
     */
    private final EntityDeletionOrUpdateAdapter<Lesson> __updateAdapterOfLesson;

    public LessonDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // bind fills the eight placeholders of the UPDATE. Positions 1 to 7 take the new column
        // values in table order, and position 8 takes the Id used in WHERE.
        this.__updateAdapterOfLesson = new EntityDeletionOrUpdateAdapter<Lesson>(__db) {
            @Override
            protected String createQuery() {
                // Every column is written back. The last ? is the primary key of the row to match.
                return "UPDATE OR ABORT `lessons` SET `Id` = ?,`name` = ?,`slow_audio` = ?,`normal_audio` = ?,`Learning` = ?,`Speaking` = ?,`Listening` = ? WHERE `Id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Lesson value) {
                // Id is bound at both position 1 and position 8, so the row keeps its key. For a
                // Lesson with Id 3 the statement sets Id = 3 WHERE Id = 3.
                stmt.bindLong(1, value.getId());
                // A null field binds SQL NULL rather than being skipped, so an update clears any
                // column whose field is null.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getSlowAudio() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSlowAudio());
                }
                if (value.getNormalAudio() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNormalAudio());
                }
                // A progress value is unboxed with intValue and stored as an INTEGER; a null value
                // stays NULL.
                if (value.getLearning() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getLearning().intValue());
                }
                if (value.getSpeaking() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getSpeaking().intValue());
                }
                if (value.getListening() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getListening().intValue());
                }
                stmt.bindLong(8, value.getId());
            }
        };
    }

    @Override
    public List<Lesson> all() {
        // There is no ORDER BY, so the list follows the order SQLite returns. An empty table gives
        // an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM lessons", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indices are looked up by name once, before the loop. A missing column throws here
            // instead of mapping wrong data.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfSlowAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "slow_audio");
            int _cursorIndexOfNormalAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "normal_audio");
            int _cursorIndexOfLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "Learning");
            int _cursorIndexOfSpeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "Speaking");
            int _cursorIndexOfListening = CursorUtil.getColumnIndexOrThrow(_cursor, "Listening");
            // Sizing the list to the row count avoids regrowing it as rows are added.
            List<Lesson> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Id is the NOT NULL key, so it is read straight into an int. Every other column
                // is checked first, so a NULL integer becomes null rather than 0.
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpName = null;
                if (!_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                String _tmpSlow_audio = null;
                if (!_cursor.isNull(_cursorIndexOfSlowAudio)) {
                    _tmpSlow_audio = _cursor.getString(_cursorIndexOfSlowAudio);
                }
                String _tmpNormal_audio = null;
                if (!_cursor.isNull(_cursorIndexOfNormalAudio)) {
                    _tmpNormal_audio = _cursor.getString(_cursorIndexOfNormalAudio);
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
                _result.add(new Lesson(_tmpId, _tmpName, _tmpSlow_audio, _tmpNormal_audio, _tmpLearning, _tmpSpeaking, _tmpListening));
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement in finally happens even when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Lesson find(final int id) {
        // LIMIT 1 stops at the first match. When no row has this Id the method returns null.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM lessons WHERE Id=? LIMIT 1", 1);
        // The id is bound as a parameter rather than joined into the SQL text.
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Lesson _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfSlowAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "slow_audio");
            int _cursorIndexOfNormalAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "normal_audio");
            int _cursorIndexOfLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "Learning");
            int _cursorIndexOfSpeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "Speaking");
            int _cursorIndexOfListening = CursorUtil.getColumnIndexOrThrow(_cursor, "Listening");
            // moveToFirst is false when nothing matches, which leaves _result null.
            if (_cursor.moveToFirst()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpName = null;
                if (!_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                String _tmpSlow_audio = null;
                if (!_cursor.isNull(_cursorIndexOfSlowAudio)) {
                    _tmpSlow_audio = _cursor.getString(_cursorIndexOfSlowAudio);
                }
                String _tmpNormal_audio = null;
                if (!_cursor.isNull(_cursorIndexOfNormalAudio)) {
                    _tmpNormal_audio = _cursor.getString(_cursorIndexOfNormalAudio);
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
                _result = new Lesson(_tmpId, _tmpName, _tmpSlow_audio, _tmpNormal_audio, _tmpLearning, _tmpSpeaking, _tmpListening);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int learning() {
        // Counts rows whose Learning value equals the text 'Yes'. speaking and listening apply the
        // same test to their own columns.
        return count("SELECT COUNT(*) FROM lessons WHERE Learning = 'Yes'");
    }

    @Override
    public int speaking() {
        return count("SELECT COUNT(*) FROM lessons WHERE Speaking = 'Yes'");
    }

    @Override
    public int listening() {
        return count("SELECT COUNT(*) FROM lessons WHERE Listening = 'Yes'");
    }

    @Override
    public int total() {
        // Counts every row, whatever its progress values.
        return count("SELECT COUNT(*) FROM lessons");
    }

    @Override
    public void update(final Lesson lesson) {
        // The UPDATE runs inside a transaction that commits only if setTransactionSuccessful is
        // reached, so an exception leaves the row unchanged. A Lesson whose Id matches no row
        // changes nothing and raises no error, because the affected-row count from handle is
        // discarded.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfLesson.handle(lesson);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Runs a COUNT(*) query. The first column of the single row is the result; no row gives 0.
    private int count(String _sql) {
        // The statement is acquired with zero parameters, so only fixed SQL without placeholders
        // can pass through here.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _result = 0;
            // COUNT(*) with no GROUP BY yields one row, so the 0 default only guards an empty
            // cursor.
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
     * An empty list: none of the lessons columns needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
