/*
 * Holds one JSON scalar (a Number, String or Boolean) and gives it number-aware equality. Integral
 * numbers (BigInteger, Long, Integer, Short, Byte) compare by value, so Integer 1 equals Long 1.
 * Two BigDecimals compare with compareTo, and other number pairs compare as doubles. Everything
 * else falls back to the value's own equals. getAsNumber and getAsStringValue convert between the
 * forms, and hashCode hashes integral values by their long value and other numbers by their double
 * bits.
 */
package json;

import com.google.android.gms.internal.cast.x_2;
import jsoninternal.LazyNumber;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

/**
 * JSON 原始值封装类。
 * 负责处理字符串、布尔值和数字的逻辑。
 */
public final class JsonPrimitive extends JsonElement {
  /**
   * Set only by the three constructors, which reject null with NullPointerException, so it is
   * never null and is always one of those three types.
   */
  public final Serializable value;

  public JsonPrimitive(Number value) {
    this.value = Objects.requireNonNull(value);
  }

  public JsonPrimitive(String value) {
    this.value = Objects.requireNonNull(value);
  }

  public JsonPrimitive(Boolean value) {
    this.value = Objects.requireNonNull(value);
  }

  /** 判断是否为整型数字。 */
  public static boolean isIntegral(JsonPrimitive me) {
    if (me.value instanceof Number) {
      Number number = (Number) me.value;
      return number instanceof BigInteger
          || number instanceof Long
          || number instanceof Integer
          || number instanceof Short
          || number instanceof Byte;
    }
    return false;
  }

  /**
   * Integer 7 becomes BigInteger.valueOf(7). Anything that is not integral goes through its string
   * form: a Double 2.5 gives "2.5" and Boolean true gives "true", and the BigInteger constructor
   * rejects both with NumberFormatException.
   */
  public final BigInteger getAsBigInteger() {
    if (value instanceof BigInteger) {
      return (BigInteger) value;
    }
    if (isIntegral(this)) {
      return BigInteger.valueOf(getAsNumber().longValue());
    }
    String text = getAsStringValue();
    x_2.k(text);
    return new BigInteger(text);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    JsonPrimitive other = (JsonPrimitive) obj;
    if (value == null) {
      return other.value == null;
    }
    // 两个整型数字按数值比较
    if (isIntegral(this) && isIntegral(other)) {
      // longValue keeps only the low 64 bits, so 2^64 and 0 would both give 0. Comparing as
      // BigInteger keeps them apart.
      if (value instanceof BigInteger || other.value instanceof BigInteger) {
        return getAsBigInteger().equals(other.getAsBigInteger());
      }
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    if (value instanceof Number && other.value instanceof Number) {
      // Both values are BigDecimal here, and compareTo ignores scale, so 1.0 equals 1.00.
      if (value instanceof BigDecimal && other.value instanceof BigDecimal) {
        BigDecimal thisBigDecimal = value instanceof BigDecimal ? (BigDecimal) value : x_2.R(getAsStringValue());
        BigDecimal otherBigDecimal = other.value instanceof BigDecimal ? (BigDecimal) other.value : x_2.R(other.getAsStringValue());
        return thisBigDecimal.compareTo(otherBigDecimal) == 0;
      }
      // Mixed number types compare as doubles: Double 1.0 against Integer 1 gives 1.0 == 1.0,
      // which is true. NaN is also made equal to NaN, unlike with ==.
      double a = value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsStringValue());
      double b = other.value instanceof Number ? other.getAsNumber().doubleValue() : Double.parseDouble(other.getAsStringValue());
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
    // Strings, booleans, and a number against a non-number end here, so Integer 1 against String
    // "1" is false.
    return value.equals(other.value);
  }

  /**
   * A String is wrapped in a LazyNumber, and a Boolean throws.
   */
  public final Number getAsNumber() {
    if (value instanceof Number) {
      return (Number) value;
    }
    if (value instanceof String) {
      return new LazyNumber((String) value);
    } else {
      throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }
  }

  /**
   * A Boolean gives "true" or "false".
   */
  public final String getAsStringValue() {
    if (value instanceof String) {
      return (String) value;
    } else if (value instanceof Number) {
      return getAsNumber().toString();
    } else if (value instanceof Boolean) {
      return ((Boolean) value).toString();
    } else {
      throw new AssertionError("Unexpected value type: " + value.getClass());
    }
  }

  @Override
  public final int hashCode() {
    if (value == null) {
      return 31;
    }
    // Folds the 64 bits into 32 bits in the way Long.hashCode does, so Integer 1 and Long 1 both
    // hash to 1.
    if (isIntegral(this)) {
      long value = getAsNumber().longValue();
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }
}
