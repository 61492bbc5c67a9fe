package com.eldarix.bluetooth;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070011;
        public static final int activity_vertical_margin=0x7f070049;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020098;
    }
    public static final class id {
        public static final int action_settings=0x7f0c01e3;
    }
    public static final class menu {
        public static final int main=0x7f0e0000;

    }
    public static final class string {
        public static final int action_settings=0x7f060040;
        public static final int app_name=0x7f060041;
        public static final int hello_world=0x7f060054;
    }
}
