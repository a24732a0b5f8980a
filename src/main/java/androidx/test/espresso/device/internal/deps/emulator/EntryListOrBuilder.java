/*
 * Read-only access to a repeated list of Entry messages, implemented by both EntryList and its
 * Builder.
 */
package androidx.test.espresso.device.internal.deps.emulator;

import androidx.test.espresso.device.internal.deps.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface EntryListOrBuilder extends
    MessageLiteOrBuilder {

  List<Entry> 
      getEntryList();

  Entry getEntry(int index);

  int getEntryCount();
}
