/*
 * Hosts the start navigation graph and passes activity-level events to the fragments it shows.
 * onActivityResult forwards every result to each login-related fragment that findFragmentByClass
 * finds inside the NavHostFragment's child manager, so a fragment that launched another activity
 * still gets its result. onBackPressed checks the current destination first: leaving the login
 * screen closes the activity, while the name screen resets the graph to login.
 */
package com.syravel.chat.module

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.syravel.chat.R
import com.syravel.chat.common.rong.RongUtils
import com.syravel.chat.module.login.ForgetPasswordFragment
import com.syravel.chat.module.login.LoginFragment
import com.syravel.chat.module.login.PwdLoginFragment
import com.syravel.chat.module.login.RegisterFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StartNavigationActivity : Hilt_StartNavigationActivity() {
    /**
     * Expects the first fragment in the activity's manager to be the NavHostFragment, and the cast
     * throws otherwise. Returns the first child whose runtime class equals clazz or is a
     * superclass of it. Returns null when the activity holds no fragments or when no child
     * matches.
     */
    fun findFragmentByClass(clazz: Class<*>?): Fragment? {
        supportFragmentManager.fragments.takeIf { it.isNotEmpty() }?.let {
            return (it[0] as NavHostFragment).childFragmentManager.fragments.firstOrNull { fragment ->
                fragment.javaClass.isAssignableFrom(clazz)
            }
        }

        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        findFragmentByClass(PwdLoginFragment::class.java)?.onActivityResult(
            requestCode,
            resultCode,
            data
        )

        findFragmentByClass(LoginFragment::class.java)?.onActivityResult(
            requestCode,
            resultCode,
            data
        )

        findFragmentByClass(RegisterFragment::class.java)?.onActivityResult(
            requestCode,
            resultCode,
            data
        )

        findFragmentByClass(ForgetPasswordFragment::class.java)?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onBackPressed() {
        val fragment =
            supportFragmentManager.primaryNavigationFragment as? NavHostFragment ?: return

        when (fragment.navController.currentDestination?.id) {
            R.id.loginFragment -> finish()

            // Pops the whole graph, inclusive, before opening login, so pressing back again from
            // login then finishes the activity.
            R.id.perfectNameFragment -> fragment.navController.navigate(
                R.id.loginFragment,
                null,
                NavOptions.Builder().setPopUpTo(fragment.navController.graph.id, true).build()
            )

            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_navigation)

        RongUtils.connect()
    }
}
