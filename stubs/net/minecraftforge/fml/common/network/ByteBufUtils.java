/* Stand-in for FML 1.12.2's ByteBufUtils: only what Intrinsic Backpack calls. */
package net.minecraftforge.fml.common.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public final class ByteBufUtils {

    private ByteBufUtils() {
    }

    /** Writes a var-int byte length, then the UTF-8 bytes. */
    public static void writeUTF8String(ByteBuf to, String text) {
        // No length limit is checked here; Forge refuses strings whose var-int length needs more
        // than two bytes.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        while ((length & ~0x7F) != 0) {
            to.writeByte((length & 0x7F) | 0x80);
            length >>>= 7;
        }
        to.writeByte(length);
        to.writeBytes(bytes);
    }

    /** Reads what writeUTF8String wrote. */
    public static String readUTF8String(ByteBuf from) {
        int length = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new IllegalArgumentException("Var-int too long");
            }
            byte next = from.readByte();
            length |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                break;
            }
        }
        String text = from.toString(from.readerIndex(), length, StandardCharsets.UTF_8);
        from.skipBytes(length);
        return text;
    }
}
