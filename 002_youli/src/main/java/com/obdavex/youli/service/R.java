package com.obdavex.youli.service;

public final class R {

    public static final class id {
        public static final int adbuttonclose = 2131427337;
        public static final int adbuttonhoutui = 2131427331;
        public static final int adbuttonhoutuirelayout = 2131427330;
        public static final int adbuttonqianjin = 2131427333;
        public static final int adbuttonqianjinrelayout = 2131427332;
        public static final int adbuttonshuaxin = 2131427335;
        public static final int adbuttonshuaxinrelayout = 2131427334;
        public static final int adrelayoutClose = 2131427336;
        public static final int advancewebview_progress_bar = 2131427329;
        public static final int buttonclose = 2131427772;
        public static final int buttonhoutui = 2131427766;
        public static final int buttonhoutuirelayout = 2131427765;
        public static final int buttonqianjin = 2131427768;
        public static final int buttonqianjinrelayout = 2131427767;
        public static final int buttonshuaxin = 2131427770;
        public static final int buttonshuaxinrelayout = 2131427769;
        public static final int fyadvancewebview = 2131427328;
        public static final int fymessagewebview = 2131427775;
        public static final int fyquestionwebview = 2131427844;
        public static final int fywebview = 2131427763;
        public static final int messagebuttonclose1 = 2131427783;
        public static final int messagebuttonhoutui = 2131427778;
        public static final int messagebuttonhoutuirelayout = 2131427777;
        public static final int messagebuttonqianjin = 2131427780;
        public static final int messagebuttonqianjinrelayout = 2131427779;
        public static final int messagebuttonshuaxin = 2131427782;
        public static final int messagebuttonshuaxinrelayout = 2131427781;
        public static final int messagecolsebutton1 = 2131427776;
        public static final int messageprogress_bar = 2131427774;
        public static final int progress_bar = 2131427764;
        public static final int questioncolsebutton1 = 2131427843;
        public static final int questionprogress_bar = 2131427845;
        public static final int relayoutClose = 2131427771;
    }

    public static final class layout {
        public static final int adwebview = 2130903041;
        public static final int kefu = 2130903094;
        public static final int messageservice = 2130903097;
        public static final int questionnaire = 2130903104;
        public static final int titlebar = 2130903107;
    }

    public static final class string {
        public static final int app_name = 2131230720;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 2131296258;
    }

    public static final class drawable {
        public static final int close = 2130837517;
        public static final int drawable_webview_progress = 2130837528;
        public static final int ic_launcher = 2130837595;
        public static final int lefticon = 2130837600;
        public static final int lefticonnoend = 2130837601;
        public static final int messagecolsebutton = 2130837603;
        public static final int reload = 2130837664;
        public static final int righticon = 2130837666;
        public static final int righticonnoend = 2130837667;
    }

    public static final class color {
        public static final int fyhui = 2131099648;
    }
}
