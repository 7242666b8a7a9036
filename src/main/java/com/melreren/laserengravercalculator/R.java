package com.melreren.laserengravercalculator;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int com_google_android_gms_fonts_certs = 0x7f030000;

    public static final int com_google_android_gms_fonts_certs_dev = 0x7f030001;

    public static final int com_google_android_gms_fonts_certs_prod = 0x7f030002;
  }

  public static final class color {
    private color() {}

    public static final int backgroundColor = 0x7f06001d;

    public static final int black = 0x7f060022;

    public static final int errorColor = 0x7f060066;

    public static final int onBackground = 0x7f0602fd;

    public static final int onError = 0x7f0602fe;

    public static final int onPrimary = 0x7f0602ff;

    public static final int onSecondary = 0x7f060300;

    public static final int onSurface = 0x7f060301;

    public static final int primaryColor = 0x7f060302;

    public static final int primaryColorDark = 0x7f060303;

    public static final int primaryColorLight = 0x7f060304;

    public static final int purple_200 = 0x7f06030d;

    public static final int purple_500 = 0x7f06030e;

    public static final int purple_700 = 0x7f06030f;

    public static final int secondaryColor = 0x7f060312;

    public static final int secondaryColorDark = 0x7f060313;

    public static final int surfaceColor = 0x7f060318;

    public static final int teal_200 = 0x7f06031f;

    public static final int teal_700 = 0x7f060320;

    public static final int white = 0x7f060325;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_launcher_background = 0x7f0800a8;

    public static final int ic_launcher_foreground = 0x7f0800a9;

    public static final int splash_bg = 0x7f0800fc;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int bg_transparent = 0x7f0e0000;

    public static final int ic_launcher = 0x7f0e0001;

    public static final int ic_launcher_foreground = 0x7f0e0002;

    public static final int ic_launcher_round = 0x7f0e0003;
  }

  public static final class string {
    private string() {}

    public static final int acrylic = 0x7f11001b;

    public static final int app_name = 0x7f11001d;

    public static final int calculate = 0x7f110025;

    public static final int calculation_history = 0x7f110026;

    public static final int calculation_summary = 0x7f110027;

    public static final int cancel = 0x7f11002f;

    public static final int cardboard = 0x7f110030;

    public static final int co2 = 0x7f110037;

    public static final int copied_to_clipboard = 0x7f11004a;

    public static final int copy_to_clipboard = 0x7f11004b;

    public static final int delete = 0x7f11004e;

    public static final int diode = 0x7f11004f;

    public static final int enter_preset_name = 0x7f110051;

    public static final int error_empty_field = 0x7f110053;

    public static final int error_invalid_thickness = 0x7f110055;

    public static final int fabric = 0x7f110059;

    public static final int fiber = 0x7f11005a;

    public static final int glass = 0x7f11005b;

    public static final int leather = 0x7f110061;

    public static final int lens_2_0 = 0x7f110062;

    public static final int lens_2_5 = 0x7f110063;

    public static final int lens_4_0 = 0x7f110064;

    public static final int lens_type = 0x7f110065;

    public static final int load_preset = 0x7f110066;

    public static final int machine_type = 0x7f1100b0;

    public static final int material_thickness = 0x7f1100c0;

    public static final int material_type = 0x7f1100c8;

    public static final int metal = 0x7f1100c9;

    public static final int new_calculation = 0x7f110109;

    public static final int no_history = 0x7f11010a;

    public static final int no_presets = 0x7f11010b;

    public static final int power_range = 0x7f110112;

    public static final int preset_name = 0x7f110113;

    public static final int preset_saved = 0x7f110114;

    public static final int recommended_power = 0x7f110117;

    public static final int recommended_speed = 0x7f110118;

    public static final int result_saved = 0x7f110119;

    public static final int rubber = 0x7f11011a;

    public static final int save = 0x7f11011b;

    public static final int save_preset = 0x7f11011c;

    public static final int save_result = 0x7f11011d;

    public static final int speed_range = 0x7f110125;

    public static final int tagline = 0x7f11012c;

    public static final int wood = 0x7f110130;

    public static final int result_title = 0x7f110131;

    public static final int back = 0x7f110132;

    public static final int preset_name_placeholder = 0x7f110133;
  }

  public static final class style {
    private style() {}

    public static final int Theme_LaserEngraverCalculator = 0x7f120233;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f140000;

    public static final int bebas_neue = 0x7f140001;

    public static final int data_extraction_rules = 0x7f140003;

    public static final int file_paths = 0x7f140004;

    public static final int fonts_certs = 0x7f140005;

    public static final int orbitron = 0x7f140006;

    public static final int preloaded_fonts = 0x7f140007;
  }
}
