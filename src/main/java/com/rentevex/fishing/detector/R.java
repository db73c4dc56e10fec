package com.rentevex.fishing.detector;

/**
 * The detector library's resources: its default fish icons are the app's fish icons, so the ids
 * are those of com.telrolio.sonarx.R.drawable.sonar_ic_fish_s, _m and _l.
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int fd_ic_fish_small = 2131231428;
        public static final int fd_ic_fish_medium = 2131231427;
        public static final int fd_ic_fish_big = 2131231426;

        private drawable() {
        }
    }
}
