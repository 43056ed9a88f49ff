package unnamed;

import java.io.IOException;

/**
 * Stateless singleton. The key strings are the encoded field names, so renaming them changes the
 * output.
 */
final class ProcessInfoEncoder implements RecordEncoder<ProcessDetails> {
  static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();

  private ProcessInfoEncoder() {
  }

  private static final FieldKey processNameKey = FieldKey.of("processName");
  private static final FieldKey pidKey = FieldKey.of("pid");
  private static final FieldKey importanceKey = FieldKey.of("importance");
  private static final FieldKey defaultProcessKey = FieldKey.of("defaultProcess");


  @Override
  public void accept(Object o, Object o1) throws IOException {
    // Wrong argument types throw ClassCastException.
    ProcessDetails processInfo = (ProcessDetails) o;
    FieldWriter fieldWriter = (FieldWriter) o1;

    fieldWriter.addField(processNameKey, processInfo.getProcessName());
    fieldWriter.addIntField(pidKey, processInfo.getPid());
    fieldWriter.addIntField(importanceKey, processInfo.getImportance());
    fieldWriter.addBooleanField(defaultProcessKey, processInfo.isDefaultProcess());
  }
}
