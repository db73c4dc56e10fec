package com.telrolio.update;

public final class R {
  private R() {}

  public static final class color {
    public static final int _F2F2F2 = 2131099668;

    public static final int white = 2131100449;

    private color() {}
  }

  public static final class drawable {
    public static final int update_ic_back = 2131231484;

    private drawable() {}
  }

  public static final class id {
    public static final int back = 2131296360;

    public static final int item_current_version = 2131296655;

    public static final int item_device_img = 2131296656;

    public static final int item_device_name = 2131296657;

    public static final int item_progress = 2131296661;

    public static final int item_remark = 2131296663;

    public static final int item_update = 2131296666;

    public static final int item_version = 2131296667;

    public static final int progress = 2131296931;

    public static final int recycler = 2131296943;

    public static final int refresh = 2131296944;

    public static final int step = 2131297101;

    public static final int step1_layout = 2131297102;

    public static final int step2_layout = 2131297103;

    public static final int step3_control = 2131297104;

    public static final int step3_img = 2131297105;

    public static final int step3_layout = 2131297106;

    public static final int step3_tip = 2131297107;

    public static final int step_next = 2131297108;

    public static final int tablayout = 2131297127;

    public static final int viewpager = 2131297437;

    private id() {}
  }

  public static final class layout {
    public static final int activity_device_firmware = 2131492892;

    public static final int activity_device_update = 2131492893;

    public static final int fragment_device_firmware = 2131492963;

    public static final int item_device_firmware = 2131492971;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_update_catchx = 2131624011;

    public static final int ic_update_catchx_black = 2131624012;

    public static final int ic_update_complete = 2131624013;

    public static final int ic_update_device_reboot = 2131624014;

    public static final int ic_update_error = 2131624015;

    public static final int ic_update_sharkx = 2131624016;

    private mipmap() {}
  }

  public static final class string {
    public static final int update_button_try = 2131886588;

    public static final int update_connect_device = 2131886589;

    public static final int update_current_version = 2131886590;

    public static final int update_download_firmware = 2131886591;

    public static final int update_download_update = 2131886592;

    public static final int update_firmware_version = 2131886593;

    public static final int update_message_fail = 2131886594;

    public static final int update_message_ing = 2131886595;

    public static final int update_message_ok = 2131886596;

    public static final int update_tip = 2131886597;

    public static final int update_title = 2131886598;

    private string() {}
  }
}
