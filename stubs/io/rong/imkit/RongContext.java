// Stand-in for RongCloud IM (not served): the kit's registry: message and conversation providers,
// click listeners, user info provider and its cache.
package io.rong.imkit;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongContext {
    /**
     * Created as the class loads, so getInstance never returns null in this stub; the RongCloud
     * kit creates its RongContext in its init call, so getInstance gives null before that.
     */
    private static final RongContext INSTANCE = new RongContext();

    private Context context;
    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> messageTemplates = new HashMap<>();
    private final Map<String, IContainerItemProvider.ConversationProvider> conversationTemplates = new HashMap<>();
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private RongIM.ConversationBehaviorListener conversationBehaviorListener;
    private RongIM.ConversationClickListener conversationClickListener;
    private RongIM.UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;
    private RongIM.GroupInfoProvider groupInfoProvider;

    private RongContext() {
        registerConversationTemplate(new PrivateConversationProvider());
    }

    public static RongContext getInstance() {
        return INSTANCE;
    }

    void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        messageTemplates.put(tag.messageContent(), provider);
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return messageTemplates.get(type);
    }

    public ProviderTag getMessageProviderTag(Class<? extends MessageContent> type) {
        IContainerItemProvider.MessageProvider provider = messageTemplates.get(type);
        return provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) throw new IllegalArgumentException(provider.getClass().getName() + " has no @ConversationProviderTag");
        conversationTemplates.put(tag.conversationType(), provider);
    }

    public IContainerItemProvider.ConversationProvider getConversationTemplate(String conversationType) {
        return conversationTemplates.get(conversationType);
    }

    /** The summary the content's provider gives; the content's own text when no provider is registered. */
    public Spannable getSummary(MessageContent content) {
        if (content == null) return null;
        IContainerItemProvider.MessageProvider provider = messageTemplates.get(content.getClass());
        if (provider != null) return provider.summaryOf(context, content);
        String text = content.toString();
        return text == null ? null : new SpannableString(text);
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public void setConversationBehaviorListener(RongIM.ConversationBehaviorListener listener) {
        this.conversationBehaviorListener = listener;
    }

    public RongIM.ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void setConversationClickListener(RongIM.ConversationClickListener listener) {
        this.conversationClickListener = listener;
    }

    void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        this.userInfoProvider = provider;
        this.cacheUserInfo = cache;
    }

    void setGroupInfoProvider(RongIM.GroupInfoProvider provider) {
        this.groupInfoProvider = provider;
    }

    public RongIM.GroupInfoProvider getGroupInfoProvider() {
        return groupInfoProvider;
    }

    /** From the cache; else asks the user info provider (caching its answer when caching is on). */
    public UserInfo getUserInfoFromCache(String userId) {
        if (userId == null) return null;
        UserInfo info;
        synchronized (userInfoCache) {
            info = userInfoCache.get(userId);
        }
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) refreshUserInfoCache(info);
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null || info.getUserId() == null) return;
        synchronized (userInfoCache) {
            userInfoCache.put(info.getUserId(), info);
        }
    }
}
