/*
 * Gathers the style, layout, view, drawable and string resource ids that the promotion screens
 * look up, with one nested class per resource type. Each value is copied from the generated R
 * class when its nested class is first loaded. The fields are public, static and not final, so
 * code can point one at another resource by assigning it before a screen reads it. A screen uses
 * whatever value the field holds at that moment.
 */
package com.solbelor.bannerad;

import com.solbelor.xrush.R;

/** The app's resources that the self-promotion screens use. */
public final class ResourceIds {
    /**
     * Both ids come from R.style, so a style that is renamed or removed breaks the build here
     * rather than failing at run time.
     */
    public static final class StyleIds {
        public static int FULL_SCREEN_STYLE = R.style.ad_full_screen_style;
        public static int DIALOG_STYLE = R.style.ad_dialog_style;
    }

    /**
     * Layout ids for the dialogs, list rows, pages and notification. Two constants may name the
     * same layout file.
     */
    public static final class LayoutIds {
        public static int NORMAL_DIALOG_LAYOUT = R.layout.ad_list_dialog;
        public static int FORCED_AD_DIALOG_LAYOUT = R.layout.ad_forced_dialog;
        public static int AD_LIST_ITEM = R.layout.ad_list_item;
        /**
         * Holds the same layout as AD_LIST_ITEM, so forced and normal lists use one row layout
         * until one of the two fields is reassigned.
         */
        public static int FORCED_LAYOUT_ITEM = R.layout.ad_list_item;
        public static int PROMPT_DIALOG = R.layout.ad_prompt_dialog;
        public static int FEATURED_AD_DIALOG = R.layout.ad_featured_dialog;
        public static int USER_ENABLE_DIALOG = R.layout.ad_user_enable_dialog;
        public static int slideAd = R.layout.ad_slide;
        public static int first_page = R.layout.ad_first_page;
        public static int more_games_page = R.layout.ad_more_games_page;
        public static int signUp = R.layout.ad_sign_up;
        public static int pushAdNotification = R.layout.ad_push_notification;
    }

    /**
     * View ids found inside the layouts above. Several names here hold the same R id.
     */
    public static final class ViewIds {
        public static int BACKGROUND = R.id.background;
        public static int CONTENT = R.id.content;
        public static int LIST_LIST = R.id.list_list;
        public static int LOADING = R.id.loading;
        public static int CLOSE = R.id.close;
        public static int CONFIRM = R.id.confirm;
        /**
         * CANCEL and cancel below both hold R.id.cancel, and reassigning one leaves the other
         * unchanged.
         */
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
        public static int skip_button = R.id.skip_button;
        public static int more_games_button = R.id.more_games_button;
        public static int sign_up_button = R.id.sign_up_button;
        public static int first_page_image = R.id.first_page_image;
        public static int close_button = R.id.close_button;
        public static int more_games_web_view = R.id.more_games_web_view;
        public static int title = R.id.title;
        public static int message = R.id.message;
        public static int firstName = R.id.firstName;
        public static int lastName = R.id.lastName;
        public static int email = R.id.email;
        public static int cancel = R.id.cancel;
        /**
         * Has the same name as LayoutIds.signUp but holds a view id, not a layout id. The two sit
         * in different nested classes, so the names don't clash.
         */
        public static int signUp = R.id.signUp;
        public static int link = R.id.link;
        public static int pushAdIcon = R.id.pushAdIcon;
        public static int pushAdGameName = R.id.pushAdGameName;
        public static int pushAdDescription = R.id.pushAdDescription;
    }

    /**
     * Drawable ids for backgrounds, buttons, the notification icon and a splash image.
     */
    public static final class DrawableIds {
        public static int DIALOG_BACKGROUND = R.drawable.ad_dialog_background;
        public static int CloseButton = R.drawable.ad_close_button;
        public static int NORMAL_AD_BACKGROUND = R.drawable.ad_list_background;
        public static int PROMPT_BUTTON = R.drawable.ad_prompt_button;
        public static int USER_ENABLE_BACKGROUND = R.drawable.ad_user_enable_background;
        public static int notificationIcon = R.drawable.ad_notification_icon;
        public static int second_splash = R.drawable.ad_second_splash;
    }

    /**
     * These are resource ids, not text: pass them to calls that take a string resource, such as
     * MessageUtil.show, rather than showing the int.
     */
    public static final class StringIds {
        public static int UPDATE = R.string.ad_update;
        public static int INFORMATION = R.string.ad_information;
        public static int LATER = R.string.ad_later;
        public static int signUpTitle = R.string.ad_sign_up_title;
        public static int errorTitle = R.string.ad_error_title;
        public static int errorMessage = R.string.ad_error_message;
        public static int ok = R.string.ad_ok;
        public static int progressTitle = R.string.ad_progress_title;
        public static int progressMessage = R.string.ad_progress_message;
        public static int successTitle = R.string.ad_success_title;
        public static int successMessage = R.string.ad_success_message;
        public static int signUpFailed = R.string.ad_sign_up_failed;
        public static int close = R.string.ad_close;
    }
}
