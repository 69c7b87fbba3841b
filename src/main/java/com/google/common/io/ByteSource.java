/*
 * Declares byte sources with descriptive toString methods. The byte-array source renders its bytes
 * in hex through the shared base-16 encoding and wraps the text in a ByteSource.wrap(...) label.
 * The empty source extends the byte-array source but replaces that text with a fixed label. The
 * concatenated source builds its text from a fixed ByteSource.concat(null) string.
 */
package com.google.common.io;

import com.google.android.gms.internal.ads.a_2;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Ascii;
import com.google.common.base.Preconditions;
import com.google.common.math.IntMath;

import java.io.IOException;
import java.math.RoundingMode;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
public abstract class ByteSource {

	public static final class ConcatenatedByteSource extends ByteSource {

		@Override
		public final String toString() {
			return a_2.i(19 + "null".length(), "ByteSource.concat(null)");
		}
	}

	public static class ByteArrayByteSource extends ByteSource {

		public final byte[] bytes;
		public final int length;
		public final int offset;

		/**
		 * Wraps the whole array from offset 0 and keeps the caller's array by reference, so later
		 * writes to it show up in toString.
		 */
		public ByteArrayByteSource(byte[] bs) {
			super();
			int length = bs.length;
			this.bytes = bs;
			this.offset = 0;
			this.length = length;
		}

		@Override
		public String toString() {
			String encoded;
			BaseEncoding baseEncoding = BaseEncoding.a;
			baseEncoding.getClass();
			int start = this.offset;
			int count = this.length;
			byte[] data = this.bytes;
			// The range from offset to offset+length must lie within the array; otherwise
			// IndexOutOfBoundsException is thrown.
			Preconditions.checkPositionIndexes(start, start + count, data.length);
			BaseEncoding.Alphabet alphabet = ((BaseEncoding.StandardBaseEncoding) baseEncoding).b;
			int charsPerChunk = alphabet.d;
			int bytesPerChunk = alphabet.e;
			// Pre-sizes the builder in whole chunks. For 5 bytes with 3-byte chunks of 4 chars,
			// the capacity is ceil(5/3)*4 = 8.
			int capacity = IntMath.divide(count, bytesPerChunk, RoundingMode.CEILING) * charsPerChunk;
			StringBuilder sb = new StringBuilder(capacity);
			try {
				// The shared encoding must be a Base16Encoding, or this cast fails.
				BaseEncoding.Base16Encoding base16Encoding = (BaseEncoding.Base16Encoding) baseEncoding;
				int length = data.length;
				Preconditions.checkPositionIndexes(0, count, length);
				int index = 0;
				while (index < count) {
					// Masking with 255 turns signed bytes into 0..255, so -1 becomes 255. The two
					// lookups then use indexes 255 and 255|256 = 511 of the same table.
					int value = data[index] & 255;
					char[] digits = base16Encoding.d;
					((Appendable) sb).append(digits[value]);
					((Appendable) sb).append(digits[value | 256]);
					index++;
				}
				encoded = sb.toString();
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			String b = Ascii.b(encoded);
			return a_2.j(androidx.navigation.a_2.c(17, b), "ByteSource.wrap(", b, ")");
		}
	}

	public class AsCharSource extends CharSource {

		@Override
		public final String toString() {
			throw null;
		}
	}

	public final class SlicedByteSource extends ByteSource {

		@Override
		public final String toString() {
			throw null;
		}
	}

	public static final class EmptyByteSource extends ByteArrayByteSource {

		static {
			new EmptyByteSource(new byte[0]);
		}

		public EmptyByteSource(byte[] bytes) {
			super(bytes);
		}

		@Override
		public final String toString() {
			// Replaces the inherited hex rendering with a fixed label.
			return "ByteSource.empty()";
		}
	}
}
