package com.telrolio.base;

public final class R {
  private R() {
  }

  public static final class array {
    public static final int address=0x7f030000;

    public static final int addressName=0x7f030001;

    private array() {
    }
  }

  public static final class attr {
    public static final int colorNormal=0x7f040117;

    public static final int colorPressed=0x7f040127;

    public static final int corners=0x7f040164;

    public static final int leftBottomCorner=0x7f0402f7;

    public static final int leftTopCorner=0x7f0402f8;

    public static final int rightBottomCorner=0x7f040414;

    public static final int rightText=0x7f040415;

    public static final int rightTextColor=0x7f040416;

    public static final int rightTextSize=0x7f040417;

    public static final int rightTopCorner=0x7f040418;

    public static final int strokeColor=0x7f040477;

    public static final int strokeWidth=0x7f040478;

    private attr() {
    }
  }

  public static final class drawable {
    public static final int base_ic_point_tag_id_1=0x7f080059;

    public static final int base_ic_point_tag_id_10=0x7f08005a;

    public static final int base_ic_point_tag_id_11=0x7f08005b;

    public static final int base_ic_point_tag_id_12=0x7f08005c;

    public static final int base_ic_point_tag_id_13=0x7f08005d;

    public static final int base_ic_point_tag_id_14=0x7f08005e;

    public static final int base_ic_point_tag_id_2=0x7f08005f;

    public static final int base_ic_point_tag_id_3=0x7f080060;

    public static final int base_ic_point_tag_id_4=0x7f080061;

    public static final int base_ic_point_tag_id_5=0x7f080062;

    public static final int base_ic_point_tag_id_6=0x7f080063;

    public static final int base_ic_point_tag_id_7=0x7f080064;

    public static final int base_ic_point_tag_id_8=0x7f080065;

    public static final int base_ic_point_tag_id_9=0x7f080066;

    public static final int base_ic_tag_default=0x7f080067;

    public static final int common_bg_h=0x7f0800b0;

    public static final int ic_app_logo=0x7f0800cf;

    public static final int ic_launcher=0x7f0800d5;

    public static final int ic_launcher_round=0x7f0800d8;

    private drawable() {
    }
  }

  public static final class styleable {
    public static final int[] MyTextView=new int[]{
    0x7f040117, 0x7f040127, 0x7f040164, 0x7f0402f7,
    0x7f0402f8, 0x7f040414, 0x7f040415, 0x7f040416,
    0x7f040417, 0x7f040418, 0x7f040477, 0x7f040478
    };

    public static final int MyTextView_colorNormal=0;

    public static final int MyTextView_colorPressed=1;

    public static final int MyTextView_corners=2;

    public static final int MyTextView_leftBottomCorner=3;

    public static final int MyTextView_leftTopCorner=4;

    public static final int MyTextView_rightBottomCorner=5;

    public static final int MyTextView_rightText=6;

    public static final int MyTextView_rightTextColor=7;

    public static final int MyTextView_rightTextSize=8;

    public static final int MyTextView_rightTopCorner=9;

    public static final int MyTextView_strokeColor=10;

    public static final int MyTextView_strokeWidth=11;

    private styleable() {
    }
  }
}
