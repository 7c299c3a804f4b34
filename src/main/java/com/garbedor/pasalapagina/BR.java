/*
 * Assigns a fixed integer id, from 0 to 11, to each named property. The ids run in declaration
 * order, and `_all` takes 0.
 */
package com.garbedor.pasalapagina;

public class BR {
  public static final int _all = 0;

  public static final int contactIcon = 1;

  public static final int contactInfo = 2;

  public static final int contactInfoLabel = 3;

  public static final int controller = 4;

  public static final int issue = 5;

  public static final int pageID = 6;

  public static final int publication = 7;

  public static final int publicationsLoaded = 8;

  public static final int qrCode = 9;

  public static final int type = 10;

  public static final int year = 11;
}
