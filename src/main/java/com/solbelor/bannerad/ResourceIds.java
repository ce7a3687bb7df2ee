package com.solbelor.bannerad;

import com.solbelor.xrush.R;

/** The app's resources that the self-promotion screens use. */
public final class ResourceIds {
    public static final class StyleIds {
        public static int FULL_SCREEN_STYLE = R.style.ad_full_screen_style;
        public static int DIALOG_STYLE = R.style.ad_dialog_style;
    }

    public static final class LayoutIds {
        public static int NORMAL_DIALOG_LAYOUT = R.layout.ad_list_dialog;
        public static int FORCED_AD_DIALOG_LAYOUT = R.layout.ad_forced_dialog;
        public static int AD_LIST_ITEM = R.layout.ad_list_item;
        public static int FORCED_LAYOUT_ITEM = R.layout.ad_list_item;
        public static int PROMPT_DIALOG = R.layout.ad_prompt_dialog;
        public static int FEATURED_AD_DIALOG = R.layout.ad_featured_dialog;
        public static int USER_ENABLE_DIALOG = R.layout.ad_user_enable_dialog;
        public static int slideAd = R.layout.ad_slide;
    }

    public static final class ViewIds {
        public static int BACKGROUND = R.id.background;
        public static int CONTENT = R.id.content;
        public static int LIST_LIST = R.id.list_list;
        public static int LOADING = R.id.loading;
        public static int CLOSE = R.id.close;
        public static int CONFIRM = R.id.confirm;
        public static int CANCEL = R.id.cancel;
        public static int AD_LABEL = R.id.ad_label;
        public static int AD_ICON = R.id.ad_icon;
        public static int AD_TEXT = R.id.ad_text;
        public static int AD_ITEM_NAME = R.id.ad_item_name;
        public static int AD_BUTTON = R.id.ad_button;
        public static int PROMPT_BACKGROUND = R.id.prompt_background;
        public static int PROMPT_TITLE = R.id.prompt_title;
        public static int PROMPT_BODY = R.id.prompt_body;
        public static int PROMPT_DETAIL = R.id.prompt_detail;
        public static int ACTION_BUTTON = R.id.action_button;
        public static int FEATURED_IMAGE = R.id.featured_image;
        public static int FEATURED_OK = R.id.featured_ok;
        public static int FEATURED_LINK = R.id.featured_link;
        public static int USER_ENABLE_BACKGROUND = R.id.user_enable_background;
        public static int USER_ENABLE_ACCEPT = R.id.user_enable_accept;
        public static int USER_ENABLE_DENY = R.id.user_enable_deny;
        public static int icon = R.id.icon;
        public static int gameName = R.id.gameName;
        public static int description = R.id.description;
        public static int button = R.id.button;
    }

    public static final class DrawableIds {
        public static int DIALOG_BACKGROUND = R.drawable.ad_dialog_background;
        public static int CloseButton = R.drawable.ad_close_button;
        public static int NORMAL_AD_BACKGROUND = R.drawable.ad_list_background;
        public static int PROMOT_BUTTON = R.drawable.ad_prompt_button;
        public static int USER_ENABLE_BACKGROUND = R.drawable.ad_user_enable_background;
    }

    public static final class StringIds {
        public static int UPDATE = R.string.ad_update;
        public static int INFOMATION = R.string.ad_information;
        public static int LATER = R.string.ad_later;
    }
}
