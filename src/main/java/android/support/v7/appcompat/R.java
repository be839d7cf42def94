package android.support.v7.appcompat;

/**
 * The appcompat library's string resource IDs. The two fields assigned in the static block are not
 * compile-time constants, so other classes read them at run time. The initialized ones are copied
 * into the code that uses them.
 */
public final class R
{
    public static final class string
    {
        public static final int abc_action_bar_home_description;
        public static final int abc_action_bar_up_description;
        public static final int abc_action_menu_overflow_description = 2131230758;
        public static final int abc_action_mode_done = 2131230755;
        public static final int abc_activity_chooser_view_see_all = 2131230765;
        public static final int abc_activitychooserview_choose_application = 2131230764;
        public static final int abc_searchview_description_clear = 2131230761;
        public static final int abc_searchview_description_query = 2131230760;
        public static final int abc_searchview_description_search = 2131230759;
        public static final int abc_searchview_description_submit = 2131230762;
        public static final int abc_searchview_description_voice = 2131230763;
        public static final int abc_shareactionprovider_share_with = 2131230767;
        public static final int abc_shareactionprovider_share_with_application = 2131230766;

        static {
            abc_action_bar_home_description = 2131230756;
            abc_action_bar_up_description = 2131230757;
        }
    }
}
