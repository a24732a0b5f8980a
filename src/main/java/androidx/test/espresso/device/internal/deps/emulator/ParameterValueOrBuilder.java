package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by ParameterValue and its Builder. The Builder's getDataList wraps the
 * list as unmodifiable, so changes go through its setters. getData throws for an index outside 0
 * to getDataCount() minus one.
 */
public interface ParameterValueOrBuilder extends
    // @@protoc_insertion_point(interface_extends:androidx.test.espresso.device.internal.deps.emulator.ParameterValue)
    MessageLiteOrBuilder {

  /**
   * <pre>
   * The data values for this particular object.
   * </pre>
   *
   * <code>repeated float data = 1;</code>
   * @return A list containing the data.
   */
  List<Float> getDataList();
  /**
   * <pre>
   * The data values for this particular object.
   * </pre>
   *
   * <code>repeated float data = 1;</code>
   * @return The count of data.
   */
  int getDataCount();
  /**
   * <pre>
   * The data values for this particular object.
   * </pre>
   *
   * <code>repeated float data = 1;</code>
   * @param index The index of the element to return.
   * @return The data at the given index.
   */
  float getData(int index);
}
