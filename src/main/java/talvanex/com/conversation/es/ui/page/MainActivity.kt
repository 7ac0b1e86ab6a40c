/*
 * Builds the home screen's tab bar and swaps the fragment inside `fragment_container` whenever a
 * tab is selected. `onCreate` sets the layout, then `initGUI` attaches the listener before
 * `initData` adds the tabs. That order matters: the listener has to exist when the first tab is
 * added so that its selection puts a fragment on screen. Each selection creates a new fragment and
 * replaces the one shown before.
 */
package talvanex.com.conversation.es.ui.page

import android.os.Bundle

import com.google.android.material.tabs.TabLayout

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.BaseActivity
import talvanex.com.conversation.es.ui.fragment.AboutFragment
import talvanex.com.conversation.es.ui.fragment.LessonFragment
import talvanex.com.conversation.es.ui.fragment.PhraseFragment
import talvanex.com.conversation.es.ui.fragment.WordFragment

/**
 * Home screen: four tabs at the bottom, each showing its fragment above them.
 */
class MainActivity : BaseActivity() {
    private lateinit var tabLayout: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initGUI()
        initData()
    }

    override fun initGUI() {
        tabLayout = findViewById(R.id.tabLayout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position picks the fragment: 0 lessons, 1 phrases, 2 words. Position 3
                // and any higher position fall to `AboutFragment`.
                val fragment = when (tab.position) {
                    0 -> LessonFragment()
                    1 -> PhraseFragment()
                    2 -> WordFragment()
                    else -> AboutFragment()
                }
                // `replace` removes the previous fragment. Nothing is added to the back stack, so
                // Back does not return to the previous tab.
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
            }

            // Reselecting a tab does nothing, so the fragment on screen and its state stay as they
            // are.
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initData() {
        // Adding the first tab selects it, which shows the lessons.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_lessons).setIcon(R.drawable.ic_lesson))
        // The order of these `addTab` calls sets the positions that the `when` in `initGUI` maps
        // to fragments.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_phrases).setIcon(R.drawable.ic_phrase))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_words).setIcon(R.drawable.ic_word))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_about).setIcon(R.drawable.ic_about))
    }
}
