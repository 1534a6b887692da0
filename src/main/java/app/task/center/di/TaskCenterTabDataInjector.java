/*
 * Dagger helper that assigns the list bound under the name taskTabEntityData to the field of that
 * name on MyTaskCenterActivity during member injection.
 */
package app.task.center.di;

import com.syravel.chat.module.task.MyTaskCenterActivity;

import dagger.internal.InjectedFieldSignature;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

import javax.inject.Named;

/**
 * Dagger runtime helper for member injection of {@code taskTabEntityData}.
 */
public final class TaskCenterTabDataInjector {
    
    @Named("taskTabEntityData")
    @InjectedFieldSignature("com.syravel.chat.module.task.MyTaskCenterActivity.taskTabEntityData")
    public static void injectTaskTabEntityData(MyTaskCenterActivity instance, ArrayList<CustomTabEntity> data) {
        // A plain reference assignment with no copy, so the activity and the binding share one
        // list instance.
        instance.taskTabEntityData = data;
    }
}
