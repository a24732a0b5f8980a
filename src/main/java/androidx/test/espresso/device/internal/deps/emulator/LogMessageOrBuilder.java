package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Only read access: LogMessage and LogMessage.Builder both implement it, so code taking this type
 * can read a built message or a builder in progress. getSort() returns UNRECOGNIZED for wire
 * numbers other than 0 or 1, while getSortValue() keeps the raw number, for example 7.
 */
public interface LogMessageOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * The unprocessed log message.
   * </pre>
   *
   * @return The contents.
   */
  String getContents();
  /**
   * <pre>
   * The unprocessed log message.
   * </pre>
   *
   * @return The bytes for contents.
   */
  ByteString
      getContentsBytes();

  /**
   * <pre>
   * The starting offset of the log messages.
   * </pre>
   *
   * @return The start.
   */
  long getStart();

  /**
   * <pre>
   * The index pointing at the next entry.
   * </pre>
   *
   * @return The next.
   */
  long getNext();

  /**
   * <pre>
   *if the log messages have been processed.
   * </pre>
   *
   * @return The enum numeric value on the wire for sort.
   */
  int getSortValue();
  /**
   * <pre>
   *if the log messages have been processed.
   * </pre>
   *
   * @return The sort.
   */
  LogMessage.LogType getSort();

  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  List<LogcatEntry> 
      getEntriesList();
  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  LogcatEntry getEntries(int index);
  /**
   * <pre>
   * The filtered log messages.
   * </pre>
   */
  int getEntriesCount();
}
