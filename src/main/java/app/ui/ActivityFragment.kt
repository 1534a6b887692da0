/*
 * AppCompatActivity extensions that put a fragment into the container frameId in one transaction,
 * committed straight away.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int) {
    supportFragmentManager.beginTransaction()
        .add(frameId, fragment).commit()
}

/**
 * Unlike addFragment, this removes fragments already in frameId before adding the new one.
 */
fun AppCompatActivity.replaceFragment(fragment: Fragment, frameId: Int) {
    supportFragmentManager.beginTransaction()
        .replace(frameId, fragment).commit()
}
