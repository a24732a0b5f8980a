package androidx.test.espresso.device.internal.deps.emulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.espresso.device.internal.deps.protobuf.ByteString;
import org.junit.Test;

/** The emulator messages on the relocated protobuf-javalite: build, write to bytes, parse back. */
public class EmulatorMessagesTest {
  /**
   * A round trip through bytes, so parsing of the nested folded display is exercised, not just the
   * builder.
   */
  @Test
  public void imageWithFoldedDisplayRoundTrips() throws Exception {
    // Rotation is left unset, which the hasRotation check below relies on.
    Image sent = Image.newBuilder()
        .setFormat(ImageFormat.newBuilder()
            .setFormat(ImageFormat.ImgFormat.RGBA8888)
            .setFoldedDisplay(FoldedDisplay.newBuilder().setWidth(1080).setHeight(1200)))
        .setImage(ByteString.copyFrom(new byte[] {1, 2, 3}))
        .setSeq(7)
        .build();

    Image got = Image.parseFrom(sent.toByteArray());

    // Equality covers every field; the checks after it pin the nested values one by one.
    assertEquals(sent, got);
    assertEquals(ImageFormat.ImgFormat.RGBA8888, got.getFormat().getFormat());
    assertEquals(1200, got.getFormat().getFoldedDisplay().getHeight());
    assertFalse(got.getFormat().hasRotation());
    assertEquals(3, got.getImage().size());
  }

  @Test
  public void unknownDisplayModeAndEmptyAudioFormatSurviveTheWire() throws Exception {
    // A mode number this side does not know reads as UNRECOGNIZED but keeps its number.
    DisplayMode mode = DisplayMode.parseFrom(DisplayMode.newBuilder().setValueValue(3).build().toByteArray());
    assertEquals(DisplayModeValue.UNRECOGNIZED, mode.getValue());
    assertEquals(3, mode.getValueValue());

    // A set but empty nested message is still present after parsing; an unset one is not.
    AudioPacket withFormat = AudioPacket.newBuilder().setFormat(AudioFormat.getDefaultInstance()).setTimestamp(42L).build();
    assertTrue(AudioPacket.parseFrom(withFormat.toByteArray()).hasFormat());
    // Clearing only the format shows presence is kept per field: the timestamp survives.
    AudioPacket without = AudioPacket.parseFrom(withFormat.toBuilder().clearFormat().build().toByteArray());
    assertFalse(without.hasFormat());
    assertEquals(42L, without.getTimestamp());
  }
}
