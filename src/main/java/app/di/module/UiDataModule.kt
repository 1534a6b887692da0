/*
 * Supplies UI data to Hilt per activity: the main screen's four fragments, bottom and task tab
 * entries, MineUIModel menu rows, labels with numeric codes and two empty id arrays. The providers
 * carry no scope annotation, so each injection builds new lists and new fragment instances. Titles
 * are resolved through the injecting Activity, so they follow that activity's resources. Lists of
 * the same type are told apart by @Named qualifiers, which injection sites must repeat exactly.
 */
package app.di.module

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.model.bean.TabEntity
import com.syravel.chat.model.ui.live.LabelUIModel
import com.syravel.chat.model.ui.mine.MineUIModel
import com.syravel.chat.module.discover.NearbyFragment
import com.syravel.chat.module.message.MessageListFragment
import com.syravel.chat.module.mine.MineFragment
import com.syravel.chat.module.room.RoomFragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import io.rong.imkit.fragment.UriFragment
import io.rong.imlib.model.Conversation
import javax.inject.Named

@Module
@InstallIn(dagger.hilt.android.components.ActivityComponent::class)
object UiDataModule {

    /**
     * 提供tab页面的Fragment列表
     */
    @Provides
    fun provideTabFragments(
    ): ArrayList<Fragment> {
        val messageFragment: UriFragment = MessageListFragment()
        val uri = Uri.parse("rong://" + App.instance.packageName).buildUpon()
            .appendPath("conversationlist")
            .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
            .build()
        messageFragment.setUri(uri)

        // The fragments run in the order Nearby, Room, message list, Mine. Position by position,
        // this matches the four bottom tab entries provided below.
        return arrayListOf(
            NearbyFragment(),
            RoomFragment(), messageFragment, MineFragment(),
        )
    }

    /**
     *  设置首页底部tab的文字和图标
     */
    @Provides
    @Named("mainTabEntityData")
    fun provideBottomTabEntities(activity: Activity): ArrayList<com.flyco.tablayout.listener.CustomTabEntity> {
        // Each TabEntity takes a title string, then the checked drawable, then the unchecked one.
        // The "mainTabEntityData" qualifier separates this list from the task tab list, which has
        // the same type.
        return arrayListOf(
            TabEntity(
                activity.getString(R.string.text_nearby),
                R.drawable.bottom_nearby_check,
                R.drawable.bottom_nearby_uncheck
            ),
            TabEntity(
                activity.getString(R.string.text_honey_chat),
                R.drawable.bottom_menu1_check,
                R.drawable.bottom_menu1_uncheck
            ),
            TabEntity(
                activity.getString(R.string.text_message_page),
                R.drawable.bottom_menu2_check,
                R.drawable.bottom_menu2_uncheck
            ),
            TabEntity(
                activity.getString(R.string.text_my),
                R.drawable.bottom_menu3_check,
                R.drawable.bottom_menu3_uncheck
            )
        )
    }

    /**
     * 提供“我的”页面的页面菜单数据
     */
    @Provides
    fun provideMineItems(activity: Activity): ArrayList<MineUIModel> {
        return arrayListOf(
            MineUIModel(activity.getString(R.string.text_my_room), R.drawable.ic_user_room),
            MineUIModel(activity.getString(R.string.text_my_diamonds), R.drawable.ic_user_wallet),
            MineUIModel(activity.getString(R.string.text_my_points), R.drawable.ic_my_points),
            MineUIModel(activity.getString(R.string.text_task_center), R.drawable.ic_task_center),
            MineUIModel(activity.getString(R.string.text_authentication), R.drawable.ic_user_identification),
            MineUIModel(activity.getString(R.string.text_system_settings), R.drawable.ic_user_setting),
        )
    }

    /**
     * 提供标签数据
     */
    @Provides
    fun provideLabelModels(activity: Activity): ArrayList<LabelUIModel> {
        // Each label pairs a localized title with an integer code. The codes run 1 to 6 and then
        // jump to 30 for the last entry, so they are not list positions.
        return arrayListOf(
            LabelUIModel(activity.getString(R.string.text_label_threats), 1),
            LabelUIModel(activity.getString(R.string.text_label_pornographic), 2),
            LabelUIModel(activity.getString(R.string.text_label_spam), 3),
            LabelUIModel(activity.getString(R.string.text_label_scam), 4),
            LabelUIModel(activity.getString(R.string.text_label_illegal), 5),
            LabelUIModel(activity.getString(R.string.text_label_fake), 6),
            LabelUIModel(activity.getString(R.string.text_label_others), 30),
        )
    }

    /**
     *  创建任务页tab的文字和图标
     */
    @Provides
    @Named("taskTabEntityData")
    fun provideTaskTabEntities(activity: Activity): ArrayList<com.flyco.tablayout.listener.CustomTabEntity> {
        // This reuses the main tabs' drawables in swapped order: sign-in gets the menu1 pair and
        // task gets the nearby pair.
        return arrayListOf(
            TabEntity(
                activity.getString(R.string.text_sign_in),
                R.drawable.bottom_menu1_check,
                R.drawable.bottom_menu1_uncheck
            ),
            TabEntity(
                activity.getString(R.string.text_task),
                R.drawable.bottom_nearby_check,
                R.drawable.bottom_nearby_uncheck
            )
        )
    }

    /**
     * Both this provider and the foreground one return empty arrays, so whoever injects either
     * qualifier receives no ids.
     */
    @Provides
    @Named("background")
    fun provideBackgroundIds():Array<Int> {
        return arrayOf()
    }

    @Provides
    @Named("foreground")
    fun provideForegroundIds(): Array<Int> {
        return arrayOf()
    }

}
