/*
 * Integer constants shared across the app for states, modes, results, error codes, media types,
 * scores and page sizes.
 */
package com.zalravia.base;

public class StatusCodes {
  /**
   * STATE_IDLE, MODE_DEFAULT and RESULT_CANCELLED are all 0, so a value can be read correctly only
   * against the group it came from.
   */
  public static final int STATE_ACTIVE = 1;
  public static final int STATE_IDLE = 0;

  public static final int MODE_DEFAULT = 0;
  public static final int MODE_ALTERNATE = 1;

  /**
   * Negative values fall in separate bands (-10x, -100x, -200x, plus -10), so a new code needs an
   * unused number to stay distinguishable.
   */
  public static final int ERROR_NETWORK = -1001;
  public static final int ERROR_TIMEOUT = -1002;
  public static final int ERROR_SERVER = -1003;
  public static final int ERROR_PARAM = -101;
  public static final int ERROR_AUTH = -104;
  public static final int ERROR_LIMIT = -109;

  public static final int TYPE_VIDEO = 8;
  public static final int TYPE_AUDIO = 9;

  public static final int ERROR_UNKNOWN = -10;
  public static final int RESULT_CANCELLED = 0;
  public static final int RESULT_OK = 3;

  public static final int SCORE_LOW = 4;
  public static final int SCORE_MEDIUM = 5;
  public static final int SCORE_HIGH = 15;

  public static final int PAGE_SIZE_SMALL = 16;
  public static final int PAGE_SIZE_LARGE = 19;

  public static final int MAX_ITEMS = -107;
  public static final int ERROR_SESSION_EXPIRED = -2000;
  public static final int ERROR_ACCOUNT_LOCKED = -2001;
  public static final int ERROR_DEVICE_BANNED = -2002;
  public static final int ERROR_VERSION_OLD = -2003;
  public static final int ERROR_TOKEN_INVALID = -2004;
}
