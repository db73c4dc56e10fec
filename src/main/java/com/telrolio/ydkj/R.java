package com.telrolio.ydkj;

public final class R {
  private R() {}

  public static final class color {
    public static final int black=0x7f06003d;

    public static final int purple_200=0x7f06028a;

    public static final int purple_500=0x7f06028b;

    public static final int purple_700=0x7f06028c;

    public static final int splashColor=0x7f0602f6;

    public static final int teal_200=0x7f0602fe;

    public static final int teal_700=0x7f0602ff;

    public static final int white=0x7f060321;

    private color() {
    }
  }

  public static final class drawable {
    public static final int ic_launcher_background=0x7f0800d6;

    public static final int ic_launcher_foreground=0x7f0800d7;

    public static final int splash=0x7f0802e1;

    private drawable() {
    }
  }

  public static final class id {
    public static final int btn_weather=0x7f0900a4;

    public static final int catchx=0x7f0900b6;

    public static final int img_logo=0x7f090182;

    public static final int spinner=0x7f090335;

    public static final int update=0x7f09047d;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_main=0x7f0c001e;

    public static final int activity_splash=0x7f0c0021;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher=0x7f0e0049;

    public static final int ic_launcher_round=0x7f0e004a;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int app_name=0x7f12001c;

    private string() {
    }
  }

  public static final class style {
    public static final int SplashTheme=0x7f13018e;

    public static final int Theme_Yudian=0x7f13027c;

    public static final int WxTheme=0x7f13043e;

    private style() {
    }
  }
}
