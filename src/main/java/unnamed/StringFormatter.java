package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class StringFormatter {
   /**
    * Replaces each "%s" in order. Surplus args go in brackets, so ("a %s", 1, 2) gives "a 1 [2]".
    * Missing args leave "%s" as is. The args array is overwritten with strings, and a null
    * template or array throws NullPointerException.
    */
   public static String lenientFormat( @CheckForNull
    String template, @CheckForNull
    Object... args) {

	  for (int i = 0; i < args.length; ++i) {
       Object arg = args[i];
       String argString;
       if (arg == null) {
           argString = "null";
       } else {
           try {
               argString = arg.toString();
           } catch (Exception e) {
               // A throwing toString is logged and replaced with text like "<Class@hash threw
               // ExceptionClass>".
               String tag = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
               Logger.getLogger("com.google.common.base.Strings")
               .logp( Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(tag), e);
               argString = "<" + tag + " threw " + e.getClass().getName() + ">";
           }
       }

       args[i] = argString;
       }
		// Reserves 16 chars per argument. A 20-char template with 3 args starts at capacity 68.
		StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
		int templateStart = 0;

		int i;
		for (i = 0; i < args.length; ++i) {
		int placeholderStart = template.indexOf("%s", templateStart);
		if (placeholderStart == -1) {
		break;
		}

		builder.append(template, templateStart, placeholderStart);
		builder.append(args[i]);
		// Skips past the two characters of "%s".
		templateStart = placeholderStart + 2;
		}

		builder.append(template, templateStart, template.length());
		// Arguments left over after the placeholders run out are appended in brackets.
		if (i < args.length) {
		    builder.append(" [");
		    builder.append(args[i++]);

		    while(i < args.length) {
		        builder.append(", ");
		        builder.append(args[i++]);
		    }

		    builder.append(']');
		}

		return builder.toString();
    }

}
