package unnamed;

import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

/**
 * Thermal receipt printer. The constructor connects immediately.
 */
public class ReceiptPrinter extends PixelDimension {
   private EscPosConstants printer = null;

   public ReceiptPrinter(PrinterConnection connection, int dpi, float widthMm, int charsPerLine, ByteSequence encoding) throws EscPosConnectionException {
      super(dpi, widthMm, charsPerLine);
      EscPosConstants commands = new EscPosConstants(connection, encoding);
      // Connecting before assigning means a connection failure escapes the constructor, and no
      // instance is created.
      commands.connect();
      this.printer = commands;
   }

   public ByteSequence getSettings() {
      return this.printer.getPrinterSettings();
   }

   public ReceiptPrinter printFormatted(String text) throws EscPosConnectionException, EscPosParserException, EscPosEncodingException, EscPosBarcodeException {
      // Computed before the checks below, but used only when printing happens.
      int feedPixels = this.toPixels(20.0F);
      if (this.printer != null) {
         int bitsPerPixel = this.bitsPerPixel;
         if (bitsPerPixel != 0) {
            if (bitsPerPixel != 0) {
               EscPosTextBuilder textBuilder = new EscPosTextBuilder(this);
               textBuilder.setText(text);
               ColumnLayout[] lines = textBuilder.parseLines();
               this.printer.beginLine();

               for (ColumnLayout line : lines) {
                  ColumnText[] columns = line.getColumns();
                  // Reset for each line. It ends up holding the last element rendered, and stays
                  // null for a line with no elements.
                  PrintElement element = null;

                  for (ColumnText column : columns) {
                     PrintElement[] elements = column.getElements();
                     int count = elements.length;

                     for (int i = 0; i < count; ++i) {
                        element = elements[i];
                        element.render(this.printer);
                     }
                  }

                  // A new line is sent only when the last element of the line is a line break.
                  if (element instanceof LineBreakElement) {
                     this.printer.newLine();
                  }
               }

               // Feeds paper once, after all lines are printed.
               this.printer.feed(feedPixels);
            }

            this.printer.flush();
         }
      }
      // Returns this for chaining. Nothing is sent when printer is null or bitsPerPixel is 0.
      return this;
   }
}
