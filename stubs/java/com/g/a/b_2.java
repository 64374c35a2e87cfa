// Stand-in for an unidentified view animation helper (obfuscated com.g.a), written from the
// project's one call.
package com.g.a;

/** The directions an effect plays in. */
public enum b_2 {
  FORWARD
}
