package kotlin

import java.util.stream.IntStream

/**
 * Back port of Java 8 methods.
 */
object `UByte$$ExternalSyntheticBackport0`
{
  @JvmStatic
  fun m(sequence: CharSequence): IntStream
  {
    // Each char is one element, so a surrogate pair yields two values.
    return sequence.chars()
  }

  @JvmStatic
  fun `m$1`(sequence: CharSequence): IntStream
  {
    // Surrogate pairs merge into one code point; unpaired surrogates pass through.
    return sequence.codePoints()
  }
}
