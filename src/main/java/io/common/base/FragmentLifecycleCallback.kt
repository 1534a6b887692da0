/*
 * Logs each lifecycle event of the given fragment under its simple class name once this observer
 * is added to a Lifecycle; each annotated method fires on its matching event and writes one
 * message through logMessageDefault.
 */
package io.common.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.coroutine.logMessageDefault

/**
 * The fragment is read only for its class name in the log text, so the messages name this fragment
 * whichever lifecycle the observer is added to.
 */
class FragmentLifecycleCallback(val fragment: Fragment): LifecycleObserver {

    /*
    * 建立
    * */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onFragmentCreate() = logMessageDefault("${fragment.javaClass.simpleName} onCreate")

    /*
    * 銷毀
    * */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFragmentDestroy() = logMessageDefault("${fragment.javaClass.simpleName} onDestroy")

    /*
    * 暫停
    * */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onFragmentPause() = logMessageDefault("${fragment.javaClass.simpleName} onPause")

    /*
    * 恢復
    * */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onFragmentResume() = logMessageDefault("${fragment.javaClass.simpleName} onResume")

    /*
    * 開始
    * */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onFragmentStart() = logMessageDefault("${fragment.javaClass.simpleName} onStart")

    /*
    * 停止
    * */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onFragmentStop() = logMessageDefault("${fragment.javaClass.simpleName} onStop")
}
