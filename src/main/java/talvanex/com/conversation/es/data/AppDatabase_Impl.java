/*
 * Builds and opens the app's SQLite database for Room with five tables: categories, lessons,
 * words, phrases and conversations. It hands out one DAO per table. createOpenHelper passes a
 * delegate that can create, drop and validate those tables to the configured open-helper factory.
 * onValidateSchema compares each table's live columns with the expected ones and returns a failed
 * result for the first table that differs. The invalidation tracker watches the same five tables,
 * clearAllTables empties them in one transaction, and each DAO accessor builds its DAO once and
 * then reuses it.
 */
package talvanex.com.conversation.es.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import talvanex.com.conversation.es.data.dao.CategoryDao;
import talvanex.com.conversation.es.data.dao.CategoryDao_Impl;
import talvanex.com.conversation.es.data.dao.ConversationDao;
import talvanex.com.conversation.es.data.dao.ConversationDao_Impl;
import talvanex.com.conversation.es.data.dao.LessonDao;
import talvanex.com.conversation.es.data.dao.LessonDao_Impl;
import talvanex.com.conversation.es.data.dao.PhraseDao;
import talvanex.com.conversation.es.data.dao.PhraseDao_Impl;
import talvanex.com.conversation.es.data.dao.WordDao;
import talvanex.com.conversation.es.data.dao.WordDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is filled on first request. It is volatile so that the
     * unlocked null check in its accessor sees an instance fully built by another thread.
     */
    private volatile CategoryDao _categoryDao;

    private volatile LessonDao _lessonDao;

    private volatile WordDao _wordDao;

    private volatile PhraseDao _phraseDao;

    private volatile ConversationDao _conversationDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate carries schema version 15 and the SQL for each table. RoomOpenHelper calls
        // createAllTables on a new database, dropAllTables when the tables are rebuilt, and
        // onValidateSchema before the database is used. The two strings passed after the delegate
        // are the identity and legacy hashes Room records for this schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(15) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Every table keys on an INTEGER Id with no autoincrement, so each row must arrive
                // with its own Id. category_id and lesson_id are plain columns with no foreign
                // key, which matches the empty foreign-key sets used in validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`Id` INTEGER NOT NULL, `name` TEXT, `count_words` INTEGER, `count_phrases` INTEGER, PRIMARY KEY(`Id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `lessons` (`Id` INTEGER NOT NULL, `name` TEXT, `slow_audio` TEXT, `normal_audio` TEXT, `Learning` INTEGER, `Speaking` INTEGER, `Listening` INTEGER, PRIMARY KEY(`Id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `words` (`Id` INTEGER NOT NULL, `category_id` INTEGER, `origin` TEXT, `english` TEXT, `audio` TEXT, `Learning` INTEGER, `Speaking` INTEGER, `Listening` INTEGER, PRIMARY KEY(`Id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `phrases` (`Id` INTEGER NOT NULL, `category_id` INTEGER, `origin` TEXT, `english` TEXT, `slow_audio` TEXT, `normal_audio` TEXT, `Learning` INTEGER, `Speaking` INTEGER, `Listening` INTEGER, PRIMARY KEY(`Id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`Id` INTEGER NOT NULL, `lesson_id` INTEGER, `speaker` TEXT, `origin` TEXT, `english` TEXT, `slow_audio` TEXT, `normal_audio` TEXT, PRIMARY KEY(`Id`))");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // No table references another, so the drop order has no effect on whether the
                // drops succeed.
                db.execSQL("DROP TABLE IF EXISTS `categories`");
                db.execSQL("DROP TABLE IF EXISTS `lessons`");
                db.execSQL("DROP TABLE IF EXISTS `words`");
                db.execSQL("DROP TABLE IF EXISTS `phrases`");
                db.execSQL("DROP TABLE IF EXISTS `conversations`");
            }

            // Nothing runs after creation: no seed rows or triggers are added here.
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {}

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The open database is stored in mDatabase and the invalidation tracker is started
                // on it, so queries and change notifications work as soon as the open completes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // No migration steps are defined, so this hook and onPostMigrate are both left empty.
            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {}

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {}

            // Also run on the copied asset database, which has no room_master_table yet. Only Id is
            // NOT NULL; every other column is nullable.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Each block builds the expected TableInfo for one table, reads the live one with
                // TableInfo.read and compares the two. A difference in any column's name, type,
                // NOT NULL flag or primary-key position returns a failed result naming the model
                // class, with both shapes printed. For example, an asset database whose
                // categories.name was NOT NULL fails here, before lessons is read.
                final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<>(4);
                // The arguments are, in order: column name, SQL type, NOT NULL, position in the
                // primary key (1 for Id, 0 elsewhere), default value (none) and the origin of the
                // definition.
                _columnsCategories.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategories.put("count_words", new TableInfo.Column("count_words", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategories.put("count_phrases", new TableInfo.Column("count_phrases", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The two empty sets mean the expected table has no foreign keys and no indices,
                // so a live table that has either one also fails the comparison.
                final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingCategories = TableInfo.read(db, "categories");
                if (!_infoCategories.equals(_existingCategories)) {
                    return new RoomOpenHelper.ValidationResult(false, "categories(talvanex.com.conversation.es.data.model.Category).\n Expected:\n" + _infoCategories + "\n Found:\n" + _existingCategories);
                }
                // Lessons have seven columns: the name, two audio paths and three nullable INTEGER
                // progress columns.
                final HashMap<String, TableInfo.Column> _columnsLessons = new HashMap<>(7);
                _columnsLessons.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLessons.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLessons.put("slow_audio", new TableInfo.Column("slow_audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLessons.put("normal_audio", new TableInfo.Column("normal_audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLessons.put("Learning", new TableInfo.Column("Learning", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLessons.put("Speaking", new TableInfo.Column("Speaking", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLessons.put("Listening", new TableInfo.Column("Listening", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoLessons = new TableInfo("lessons", _columnsLessons, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingLessons = TableInfo.read(db, "lessons");
                if (!_infoLessons.equals(_existingLessons)) {
                    return new RoomOpenHelper.ValidationResult(false, "lessons(talvanex.com.conversation.es.data.model.Lesson).\n Expected:\n" + _infoLessons + "\n Found:\n" + _existingLessons);
                }
                // Words keep a single audio column, where lessons and phrases keep both slow_audio
                // and normal_audio.
                final HashMap<String, TableInfo.Column> _columnsWords = new HashMap<>(8);
                _columnsWords.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWords.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWords.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWords.put("english", new TableInfo.Column("english", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWords.put("audio", new TableInfo.Column("audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWords.put("Learning", new TableInfo.Column("Learning", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWords.put("Speaking", new TableInfo.Column("Speaking", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWords.put("Listening", new TableInfo.Column("Listening", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoWords = new TableInfo("words", _columnsWords, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingWords = TableInfo.read(db, "words");
                if (!_infoWords.equals(_existingWords)) {
                    return new RoomOpenHelper.ValidationResult(false, "words(talvanex.com.conversation.es.data.model.Word).\n Expected:\n" + _infoWords + "\n Found:\n" + _existingWords);
                }
                // Phrases combine the category_id link used by words with the two audio columns
                // used by lessons, which makes nine columns.
                final HashMap<String, TableInfo.Column> _columnsPhrases = new HashMap<>(9);
                _columnsPhrases.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhrases.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhrases.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhrases.put("english", new TableInfo.Column("english", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhrases.put("slow_audio", new TableInfo.Column("slow_audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhrases.put("normal_audio", new TableInfo.Column("normal_audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhrases.put("Learning", new TableInfo.Column("Learning", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhrases.put("Speaking", new TableInfo.Column("Speaking", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhrases.put("Listening", new TableInfo.Column("Listening", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoPhrases = new TableInfo("phrases", _columnsPhrases, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingPhrases = TableInfo.read(db, "phrases");
                if (!_infoPhrases.equals(_existingPhrases)) {
                    return new RoomOpenHelper.ValidationResult(false, "phrases(talvanex.com.conversation.es.data.model.Phrase).\n Expected:\n" + _infoPhrases + "\n Found:\n" + _existingPhrases);
                }
                // Conversations link to a lesson through lesson_id rather than to a category, and
                // they carry speaker but no progress columns.
                final HashMap<String, TableInfo.Column> _columnsConversations = new HashMap<>(7);
                _columnsConversations.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("speaker", new TableInfo.Column("speaker", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("english", new TableInfo.Column("english", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("slow_audio", new TableInfo.Column("slow_audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("normal_audio", new TableInfo.Column("normal_audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoConversations = new TableInfo("conversations", _columnsConversations, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingConversations = TableInfo.read(db, "conversations");
                if (!_infoConversations.equals(_existingConversations)) {
                    return new RoomOpenHelper.ValidationResult(false, "conversations(talvanex.com.conversation.es.data.model.Conversation).\n Expected:\n" + _infoConversations + "\n Found:\n" + _existingConversations);
                }
                // Reached only after all five tables have matched their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4f6c2a9e81d05b37c2e94a1f6b8d3e70", "9a3e1c7b5d2f48e06b1a9c3d7e5f2084");
        // The open helper is built from the caller's configuration, using its context, its
        // database name and the callback above. The factory in that configuration chooses the
        // SQLite implementation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. The tracker watches
        // only the five base tables, so a write to one of them notifies observers of that table.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "categories", "lessons", "words", "phrases", "conversations");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, then deletes every row of all five tables inside one
        // transaction. If any DELETE throws, endTransaction runs without setTransactionSuccessful,
        // so the whole clear rolls back. The tables themselves remain.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `categories`");
            _db.execSQL("DELETE FROM `lessons`");
            _db.execSQL("DELETE FROM `words`");
            _db.execSQL("DELETE FROM `phrases`");
            _db.execSQL("DELETE FROM `conversations`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public CategoryDao categoryDao() {
        // Double-checked lazy creation: once the DAO is built the fast path returns it without
        // locking. The second check inside the lock stops two threads that both passed the first
        // check from each creating a CategoryDao_Impl.
        if (_categoryDao != null) return _categoryDao;
        synchronized (this) {
            if (_categoryDao == null) _categoryDao = new CategoryDao_Impl(this);
            return _categoryDao;
        }
    }

    @Override
    public LessonDao lessonDao() {
        // Same pattern as categoryDao, so this database holds at most one LessonDao_Impl.
        if (_lessonDao != null) return _lessonDao;
        synchronized (this) {
            if (_lessonDao == null) _lessonDao = new LessonDao_Impl(this);
            return _lessonDao;
        }
    }

    @Override
    public WordDao wordDao() {
        // Same pattern, so this database holds at most one WordDao_Impl.
        if (_wordDao != null) return _wordDao;
        synchronized (this) {
            if (_wordDao == null) _wordDao = new WordDao_Impl(this);
            return _wordDao;
        }
    }

    @Override
    public PhraseDao phraseDao() {
        // Same pattern, so this database holds at most one PhraseDao_Impl.
        if (_phraseDao != null) return _phraseDao;
        synchronized (this) {
            if (_phraseDao == null) _phraseDao = new PhraseDao_Impl(this);
            return _phraseDao;
        }
    }

    @Override
    public ConversationDao conversationDao() {
        // Same pattern, so this database holds at most one ConversationDao_Impl.
        if (_conversationDao != null) return _conversationDao;
        synchronized (this) {
            if (_conversationDao == null) _conversationDao = new ConversationDao_Impl(this);
            return _conversationDao;
        }
    }
}
