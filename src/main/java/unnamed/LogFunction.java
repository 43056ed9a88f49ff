package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Script function "log". It takes either a lone message, or a severity, a message and extra
 * arguments.
 */
final class LogFunction extends com.google.android.gms.internal.measurement.d {
    final InternalLoggerFunctions loggerFunctions;
    final boolean firstLogFlag;
    final boolean secondLogFlag;

    public LogFunction(InternalLoggerFunctions internalLoggerFunctions, boolean firstLogFlag, boolean secondLogFlag) {
        super("log");
        this.loggerFunctions = internalLoggerFunctions;
        this.firstLogFlag = firstLogFlag;
        this.secondLogFlag = secondLogFlag;
    }

    @Override // com.google.android.gms.internal.measurement.d
    public final JsValue a(com.google.android.gms.internal.measurement.i0 evaluator, List list) {
        com.google.android.gms.internal.measurement.C0.i("log", 1, list);
        // A single argument is the message. It is logged at level 3 with no extra arguments.
        if (list.size() == 1) {
            InternalLoggerFunctions.getLogger(this.loggerFunctions).log(3, evaluator.b((JsValue) list.get(0)).asString(), Collections.emptyList(), this.firstLogFlag, this.secondLogFlag);
            return JsValue.UNDEFINED;
        }
        // Severity to level: 2 gives 4, 3 gives 1, 5 gives 5, 6 gives 2. Every other value gives
        // 3.
        int level;
        int severity = com.google.android.gms.internal.measurement.C0.b(evaluator.b((JsValue) list.get(0)).asNumber());
        // Maps the requested severity to the logger's level; anything else logs at level 3
        if (severity != 2) {
            if (severity == 3) {
                level = 1;
            } else if (severity != 5) {
                level = severity != 6 ? 3 : 2;
            } else {
                level = 5;
            }
        } else {
            level = 4;
        }
        String message = evaluator.b((JsValue) list.get(1)).asString();
        if (list.size() == 2) {
            InternalLoggerFunctions.getLogger(this.loggerFunctions).log(level, message, Collections.emptyList(), this.firstLogFlag, this.secondLogFlag);
        } else {
            ArrayList arrayList = new ArrayList();
            // Only arguments at indexes 2 to 4 are passed on. With 7 arguments, three extras are
            // logged and the last two are dropped.
            int min = Math.min(list.size(), 5);
            for (int i3 = 2; i3 < min; i3++) {
                arrayList.add(evaluator.b((JsValue) list.get(i3)).asString());
            }
            InternalLoggerFunctions.getLogger(this.loggerFunctions).log(level, message, arrayList, this.firstLogFlag, this.secondLogFlag);
        }
        return JsValue.UNDEFINED;
    }
}
