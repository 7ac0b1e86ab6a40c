/*
 * Room database that ties together the five entity tables (categories, lessons, words, phrases,
 * conversations) and hands out one DAO per table. Callers get the DAOs from a built instance, and
 * each DAO runs its queries against this shared database.
 */
package talvanex.com.conversation.es.data

import androidx.room.Database
import androidx.room.RoomDatabase
import talvanex.com.conversation.es.data.dao.CategoryDao
import talvanex.com.conversation.es.data.dao.ConversationDao
import talvanex.com.conversation.es.data.dao.LessonDao
import talvanex.com.conversation.es.data.dao.PhraseDao
import talvanex.com.conversation.es.data.dao.WordDao
import talvanex.com.conversation.es.data.model.Category
import talvanex.com.conversation.es.data.model.Conversation
import talvanex.com.conversation.es.data.model.Lesson
import talvanex.com.conversation.es.data.model.Phrase
import talvanex.com.conversation.es.data.model.Word

/**
 * Room checks this version against the one stored on the device, so it must be raised whenever any
 * listed entity's schema changes.
 */
@Database(entities = [Category::class, Lesson::class, Word::class, Phrase::class, Conversation::class], version = 15, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun lessonDao(): LessonDao
    abstract fun wordDao(): WordDao
    abstract fun phraseDao(): PhraseDao
    abstract fun conversationDao(): ConversationDao
}
