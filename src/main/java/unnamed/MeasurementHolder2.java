package unnamed;

/**
 * Holds one service reference, fixed at construction.
 */
public final class MeasurementHolder2 {
  public final com.google.android.gms.measurement.internal.R1 measurementService;

  public MeasurementHolder2(com.google.android.gms.measurement.internal.R1 measurementService) {
    this.measurementService = measurementService;
  }
}
