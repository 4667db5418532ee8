package com.dortetix.stonearena.common_library;

/**
 * R class that is generated when this library is packaged as an AAR and used
 * by other Android projects.
 *
 */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int notify_icon_large=0x7f060063;
    public static final int notify_icon_small=0x7f060064;
  }

  public static final class raw {
    private raw() {}

    public static final int boing=0x7f0b0000;
  }

  public static final class xml {
    private xml() {}

    public static final int network_security_config=0x7f0f0001;
    public static final int util_code_provider_paths=0x7f0f0002;
  }
}
