/*
 * Hosts a single BaseFragment in a container layout, creating it through createFragment and
 * keeping a reference to it in fragment.
 */
package com.syravel.chat.module.base

import android.os.Bundle
import app.ui.addFragment
import com.syravel.chat.R

abstract class BaseFragmentActivity : BaseActivity() {

    var fragment: BaseFragment<*>? = null
        private set

    abstract fun createFragment(): BaseFragment<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // On recreation from saved state the restored fragment is reused; createFragment runs only when none exists.
        fragment = (supportFragmentManager.findFragmentById(R.id.activity_fragment_container_id) as? BaseFragment<*>)
            ?: createFragment().also {
                addFragment(it, R.id.activity_fragment_container_id)
            }
    }

    /**
     * Overrides the base default of true, and BaseActivity reads it while setting up the immersion
     * bar during onCreate.
     */
    override fun shouldFitSystemWindows(): Boolean {
        return false
    }
}
