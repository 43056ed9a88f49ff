package unnamed;

import java.util.List;

/**
 * 函数求解
 */
public final class CommandEvaluator extends com.google.android.gms.internal.measurement.i {

    /**
     * An unknown name and a value that cannot be called both throw IllegalArgumentException naming
     * the function.
     */
    @Override
    public final JsValue a(String functionName, com.google.android.gms.internal.measurement.i0 scriptContext, List args) {
        if (functionName == null || functionName.isEmpty() || !scriptContext.g(functionName)) {
            throw new IllegalArgumentException(String.format("Command not found: %s", functionName));
        } else {
            JsValue function = scriptContext.d(functionName);
            if (function instanceof com.google.android.gms.internal.measurement.d) {
                return ((com.google.android.gms.internal.measurement.d) function).a(scriptContext, args);
            } else {
                throw new IllegalArgumentException(String.format("Function %s is not defined", functionName));
            }
        }
    }
}
