package com.talviren.ssczlib

import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.RadioGroup
import com.talviren.commonlib.base.BaseActivity
import com.talviren.ssczlib.module.game.fragment.MineFragment

/** The module's main screen: the tabs' fragments above a RadioGroup tab bar (the user centre). */
class SsczActivity : BaseActivity() {
    private val tabs = arrayOf<() -> Fragment>({ MineFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sscz)
        val group = findViewById<RadioGroup>(R.id.rgSscz)
        group.setOnCheckedChangeListener { g, checkedId -> showTab(g.indexOfChild(g.findViewById(checkedId))) }
        if (savedInstanceState == null) checkRadioButton(0)
    }

    /** Checks the index-th tab button, which shows its fragment. */
    fun checkRadioButton(index: Int) {
        val group = findViewById<RadioGroup>(R.id.rgSscz)
        group.check(group.getChildAt(index).id)
    }

    private fun showTab(index: Int) {
        val ft = supportFragmentManager.beginTransaction()
        for (i in tabs.indices) {
            val fragment = supportFragmentManager.findFragmentByTag("tab$i")
            when {
                i == index && fragment == null -> ft.add(R.id.flSscz, tabs[i](), "tab$i")
                i == index -> ft.show(fragment!!)
                fragment != null -> ft.hide(fragment)
            }
        }
        // now, not later: RadioGroup.check reports the same tab twice
        ft.commitNow()
    }
}
