/*
 * Holds the single binding-id constant `_all`, fixed at zero.
 */
package com.talbemex.tss;

public class BR {
  public static final int _all = 0;
}
