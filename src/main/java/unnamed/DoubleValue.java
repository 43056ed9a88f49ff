package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

/**
 * An implementation of JsValue representing a double value.
 */
public final class DoubleValue implements JsValue {
  /** The double value this wraps. */
  private final Double value;

  public DoubleValue(Double value) {
    // Null is stored as NaN, so equals and hashCode never see null.
    if (value == null) {
      this.value = Double.NaN;
      return;
    }
    this.value = value;
  }

  @Override
  public final JsValue copy() {
    return new DoubleValue(this.value);
  }

  @Override
  public final boolean equals(Object o) {
    // Double.equals treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
    return o == this || (o instanceof DoubleValue && value.equals(((DoubleValue) o).value));
  }

  @Override
  public final String formatValue() {
    if (Double.isNaN(value)) {
      return "NaN";
    }

    if (Double.isInfinite(value)) {
      return value > 0 ? "Infinity" : "-Infinity";
    }

    // Plain notation is used for decimal exponents -6 through 20, and e-notation with an explicit
    // sign otherwise. For example, 0.000001 gives "0.000001", 1e21 gives "1e+21", 1.5e-7 gives
    // "1.5e-7".
    BigDecimal bd = BigDecimal.valueOf(value).stripTrailingZeros();
    DecimalFormat decimalFormat = new DecimalFormat("0E0");
    decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    // For fractional values, precision - 1 digits keep every significant digit. For example,
    // 1.5e-7 has scale 8 and precision 2, giving 1 fraction digit.
    decimalFormat.setMinimumFractionDigits(
        (bd.scale() > 0 ? bd.precision() : bd.scale()) - 1);

    String result = decimalFormat.format(bd);
    int indexOfE = result.indexOf("E");
    if (indexOfE > 0) {
      int exponent = Integer.parseInt(result.substring(indexOfE + 1));

      if (exponent < 0 && exponent > -7 || exponent >= 0 && exponent < 21) {
        result = bd.toPlainString();
      } else {
        result = result.replace("E-", "e-").replace("E", "e+");
      }
    }

    return result;
  }

  @Override
  public final Boolean toBoolean() {
    // NaN and both zeros are false.
    return !Double.isNaN(value) && value != 0;
  }

  @Override
  public final Double getNumber() {
    return value;
  }

  @Override
  public final int hashCode() {
    return value.hashCode();
  }

  @Override
  public final String toString() {
    return formatValue();
  }

  @Override
  public final Iterator<JsValue> iterator() {
    return null;
  }

  @Override
  public final JsValue callMethod(String name, com.google.android.gms.internal.measurement.i0 interpretResult, List arguments) {
    // Only toString is callable. Any other name throws with a script-style message.
    if (!"toString".equals(name)) {
      throw new IllegalArgumentException(
          String.format("%s.%s is not a function.", formatValue(), name));
    }

    return new JsString(formatValue());
  }
}
