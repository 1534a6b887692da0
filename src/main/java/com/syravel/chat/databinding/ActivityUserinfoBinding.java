/*
 * Declares the abstract binding base for a user-info screen, holding four bindable model values
 * with abstract setters and typed references to 26 views. A subclass calls the constructor with 34
 * views in a fixed parameter order. The constructor keeps 26 of them as public final fields and
 * discards the scroller layout, both guidelines, the space, two linear layouts, the state bar and
 * the round layout. Each stored field is assigned once, in the constructor.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.model.ui.UserUIModel;
import com.syravel.chat.model.ui.mine.CountUIModel;
import com.syravel.chat.module.info.UserInfoViewModel;
import com.zhpan.bannerview.BannerViewPager;

import io.common.widget.roundview.RImageView;
import io.common.widget.roundview.RRadioButton;
import io.common.widget.shape.view.ShapedImageView;
import io.common.widget.shape.view.ShapedView;

public abstract class ActivityUserinfoBinding extends androidx.databinding.ViewDataBinding {
        @Bindable
        public CountUIModel mCountUIModel;
        public abstract void setCountUIModel(@Nullable CountUIModel CountUIModel);
        @Bindable
        public UserUIModel mUserUIModel;
        public abstract void setUserUIModel(@Nullable UserUIModel UserUIModel);
        @Bindable
        public Integer mSelectedIndex;
        /**
         * Takes a nullable Integer rather than an int, so callers may pass no selection at all.
         */
        public abstract void setSelectedIndex(@Nullable Integer Position);
        @Bindable
        public UserInfoViewModel mUserInfoViewModel;
        public abstract void setUserInfoViewModel(@Nullable UserInfoViewModel UserInfoViewModel);



    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final BannerViewPager bannerViewPager;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ImageView settingImage;
    @NonNull
    public final ShapedImageView shapedAvatarImage;
    @NonNull
    public final ImageView moreImage;
    @NonNull
    public final RImageView roundImage;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View spacerView;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final RRadioButton firstRadioButton;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ShapedView shapedView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView followText;
    @NonNull
    public final TextView fansText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RRadioButton secondRadioButton;

    /**
     * The parameter order must match the positional arguments a subclass passes after casting its
     * mapped views; reordering either side silently swaps views of the same type, such as the many
     * TextView or ImageView parameters.
     */
    public ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioGroup radioGroup
        , com.zhpan.bannerview.BannerViewPager bannerViewPager
        , android.widget.ImageView avatarImage
        , android.widget.ImageView backImage
        , com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout consecutiveScrollerLayout
        , android.widget.TextView nameText
        , android.widget.CheckBox checkBox
        , androidx.constraintlayout.widget.Guideline guidelineStart
        , androidx.constraintlayout.widget.Guideline guidelineEnd
        , android.widget.Space space
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , android.widget.ImageView settingImage
        , io.common.widget.shape.view.ShapedImageView shapedAvatarImage
        , android.widget.ImageView moreImage
        , io.common.widget.roundview.RImageView roundImage
        , android.widget.ImageView arrowImage
        , android.widget.LinearLayout firstLayout
        , android.widget.LinearLayout secondLayout
        , android.view.View dividerView
        , android.view.View spacerView
        , android.widget.ImageView badgeImage
        , io.common.widget.roundview.RRadioButton firstRadioButton
        , android.widget.LinearLayout infoLayout
        , io.common.widget.StateBarView stateBarView
        , io.common.widget.roundview.RLinearLayout roundLayout
        , io.common.widget.shape.view.ShapedView shapedView
        , android.widget.TextView labelText
        , android.widget.TextView valueText
        , android.widget.TextView countText
        , android.widget.TextView levelText
        , android.widget.TextView followText
        , android.widget.TextView fansText
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , io.common.widget.roundview.RRadioButton secondRadioButton
    ) {
        // The base class receives only the component, the root and the observable field count; the
        // view parameters are handled below.
        super(_bindingComponent, _root, _localFieldCount);
        // Only 26 of the 34 parameters are kept; the rest, such as guidelineStart and
        // stateBarView, have no field and go out of scope here.
        this.radioGroup = radioGroup;
        this.bannerViewPager = bannerViewPager;
        this.avatarImage = avatarImage;
        this.backImage = backImage;
        this.nameText = nameText;
        this.checkBox = checkBox;
        this.iconImage = iconImage;
        this.settingImage = settingImage;
        this.shapedAvatarImage = shapedAvatarImage;
        this.moreImage = moreImage;
        this.roundImage = roundImage;
        this.arrowImage = arrowImage;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
        this.badgeImage = badgeImage;
        // firstRadioButton and secondRadioButton are both RRadioButton, so their positions in the
        // call are the only thing that tells them apart.
        this.firstRadioButton = firstRadioButton;
        this.infoLayout = infoLayout;
        this.shapedView = shapedView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.countText = countText;
        this.levelText = levelText;
        this.followText = followText;
        this.fansText = fansText;
        this.recyclerView = recyclerView;
        this.secondRadioButton = secondRadioButton;
    }
}
