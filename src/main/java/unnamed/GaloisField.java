package unnamed;

public final class GaloisField {

  /**
   * 0x3a1 is 929. add, subtract, inverse, multiply and getSize hard-code 929, so they agree with
   * the tables only for this size.
   */
  public static final GaloisField FIELD = new GaloisField(0x3a1, 3);

  private final int[] expTable;
  private final int[] logTable;
  private final FieldPolynomial zero;
  private final FieldPolynomial one;

  private GaloisField(int primitive, int generator) {
    this.expTable = new int[primitive];
    this.logTable = new int[primitive];
    int x = 1;
    for (int i = 0; i < primitive; i++) {
      expTable[i] = x;
      // expTable[i] holds 3^i mod 929, for example 1, 3, 9, 27.
      x = (x * generator) % primitive;
    }
    for (int i = 0; i < primitive - 1; i++) {
      logTable[expTable[i]] = i;
    }

    zero = new FieldPolynomial(this, new int[] {0});
    one = new FieldPolynomial(this, new int[] {1});
  }

  FieldPolynomial getZero() {
    return zero;
  }

  FieldPolynomial getOne() {
    return one;
  }

  FieldPolynomial monomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    // The coefficient goes first, followed by degree zeros. monomial(2, 5) gives {5, 0, 0}.
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new FieldPolynomial(this, coefficients);
  }

  int add(int a, int b) {
    return (a + b) % 929;
  }

  int subtract(int a, int b) {
    // Adding 929 first keeps the result non-negative for in-range inputs. subtract(2, 5) gives
    // 926.
    return (929 + a - b) % 929;
  }

  int exp(int a) {
    return expTable[a];
  }

  int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    return expTable[929 - logTable[a] - 1];
  }

  int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Multiplication adds logs modulo 928. multiply(3, 9) is expTable[1 + 2], which is 27.
    return expTable[(logTable[a] + logTable[b]) % (929 - 1)];
  }

  int getSize() {
    return 929;
  }
}
