/*
 * Declares one permission name constant, the package-qualified C2D_MESSAGE permission string.
 */
package com.quavavex.android;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = "com.quavavex.android.permission.C2D_MESSAGE";
  }
}
