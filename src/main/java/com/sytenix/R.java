package com.sytenix;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int arcgisruntime_mapview_magnifier = 2131230844;

    public static int arcgisruntime_mapview_magnifier_mask = 2131230845;

    public static int com_sytenix_location_display_acquiring_symbol = 2131230880;

    public static int com_sytenix_location_display_compass_symbol = 2131230881;

    public static int com_sytenix_location_display_course_symbol = 2131230882;

    public static int com_sytenix_location_display_default_symbol = 2131230883;

    public static int geoview_esribanner_bgcolor = 2131230936;

    private drawable() {
    }
  }

  public static final class id {
    public static int geoview_esribanner_attribution_text = 2131296649;

    public static int geoview_esribanner_container = 2131296650;

    public static int geoview_esribanner_layout = 2131296651;

    public static int geoview_esribanner_logotext = 2131296652;

    public static int geoview_esribanner_scrollview = 2131296653;

    public static int geoview_esribanner_scrollview_container = 2131296654;

    private id() {
    }
  }

  public static final class layout {
    public static int geoview_esribanner_layout = 2131492995;

    private layout() {
    }
  }

  public static final class string {
    public static int arcgisruntime_geoview_logo_string = 2131886180;

    public static int com_sytenix_na_CurrentLanguage = 2131886276;

    private string() {
    }
  }
}
