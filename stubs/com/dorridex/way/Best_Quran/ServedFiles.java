// Stands in for the download server's files: writes placeholder page sets, online pages, juz files, audio and a translation.
package com.dorridex.way.Best_Quran;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Fills a folder in the server layout (= the local layout), with only what the start and the tests use. */
final class ServedFiles {
    /** First verse (0-based, of 6236) of each juz, and the end. */
    static final int[] JUZ = {0, 148, 259, 385, 516, 640, 750, 899, 1041, 1200, 1327, 1478, 1648, 1802, 2029, 2215, 2483, 2673, 2875, 3214, 3385, 3563, 3732, 4089, 4264, 4510, 4705, 5104, 5241, 5672, 6236};
    /** Bar colours: pages from a page set, online pages, and the "c" edition's of each. */
    static final int SET = 0xff2e7d32, ONLINE = 0xff1565c0, C_SET = 0xff6d4c41, C_ONLINE = 0xff8e24aa;

    static void fill(File root) throws IOException {
        for (String c : new String[]{"", "c"}) {
            byte[][] pages = new byte[604][];
            byte[] online = png(c.isEmpty() ? ONLINE : C_ONLINE);
            Arrays.fill(pages, png(c.isEmpty() ? SET : C_SET));
            write(root, "sys/" + c + "pages_2.FWI", container(pages));
            write(root, "sys/" + c + "pages_3.FWI", container(pages));
            for (int p = 1; p <= 604; p++) {
                write(root, "online/" + c + "page_2/" + p + ".led", online);
            }
        }
        for (int j = 1; j <= 30; j++) {
            byte[][] verses = new byte[JUZ[j] - JUZ[j - 1]][];
            // Each verse entry is 16 zero bytes.
            Arrays.fill(verses, new byte[16]);
            write(root, "sys/Part_" + j + ".FWF", container(verses));
        }
        for (int s = 1; s <= 114; s++) {
            // Each audio file is 3000 zero bytes with no MP3 frames, so it will not decode as a
            // recitation.
            write(root, "husary/" + s + ".mp3", new byte[3000]);
        }
        StringBuilder text = new StringBuilder();
        for (int v = 1; v <= 6236; v++) {
            // The translation lines are numbered placeholders.
            text.append("English line ").append(v).append('\n');
        }
        write(root, "txt/en.sahih.tx_", text.toString().getBytes("UTF-8"));
    }

    static void write(File root, String name, byte[] bytes) throws IOException {
        File f = new File(root, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
    }

    /** (n+1) little-endian int32 offsets, then the n entries. */
    static byte[] container(byte[][] entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer index = ByteBuffer.allocate(4 * (entries.length + 1)).order(ByteOrder.LITTLE_ENDIAN);
        int offset = index.capacity();
        for (byte[] e : entries) {
            index.putInt(offset);
            offset += e.length;
        }
        index.putInt(offset);
        out.write(index.array(), 0, index.capacity());
        for (byte[] e : entries) {
            out.write(e, 0, e.length);
        }
        return out.toByteArray();
    }

    /** A 60x90 transparent page with one solid bar over lines 8 and 9 (of 15). */
    static byte[] png(int argb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 90; y++) {
                z.write(0);
                for (int x = 0; x < 60; x++) {
                    int c = y >= 42 && y < 54 && x >= 6 && x < 54 ? argb : 0;
                    z.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c, (byte) (c >>> 24)});
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(60).putInt(90).put(new byte[]{8, 6, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes("US-ASCII"));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
