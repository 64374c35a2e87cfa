// Stand-in for an unidentified view animation helper (obfuscated com.g.a), written from the
// project's one call.
package com.g.a;

/** The effects. */
public enum a_2 {
  BOUNCE_IN
}
