package apistub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Stand-in for the app's image and download servers: a placeholder PNG per path and a small APK file. */
final class Media {

	private static final int WIDTH = 160;
	private static final int HEIGHT = 120;

	private Media() {
	}

	/** A small PNG whose colour follows the path, so different pictures look different. */
	static byte[] placeholderPng(String path) {
		int hash = path.hashCode();
		int r = 80 + ((hash >> 16) & 0x7f);
		int g = 80 + ((hash >> 8) & 0x7f);
		int b = 80 + (hash & 0x7f);
		byte[] raw = new byte[HEIGHT * (1 + WIDTH * 3)];
		int i = 0;
		for (int y = 0; y < HEIGHT; y++) {
			raw[i++] = 0;
			for (int x = 0; x < WIDTH; x++) {
				boolean frame = x < 4 || y < 4 || x >= WIDTH - 4 || y >= HEIGHT - 4;
				boolean stripe = ((x + y) / 12) % 2 == 0;
				int k = frame ? 255 : stripe ? 0 : 30;
				raw[i++] = (byte) Math.min(255, r + k);
				raw[i++] = (byte) Math.min(255, g + k);
				raw[i++] = (byte) Math.min(255, b + k);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		writeInt(header, WIDTH);
		writeInt(header, HEIGHT);
		header.writeBytes(new byte[] { 8, 2, 0, 0, 0 });
		chunk(png, "IHDR", header.toByteArray());
		chunk(png, "IDAT", deflate(raw));
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	/** A small zip named like the APK that was asked for; it installs nothing. */
	static byte[] apk(String path) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("assets/stand-in.txt"));
			zip.write(("Stand-in download for " + path + "\n").getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	static boolean isImage(byte[] data) {
		if (data == null || data.length < 4) {
			return false;
		}
		boolean jpeg = (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8;
		boolean png = (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
		boolean gif = data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
		return jpeg || png || gif;
	}

	static String imageType(byte[] data) {
		if ((data[0] & 0xff) == 0xff) {
			return "image/jpeg";
		}
		return data[0] == 'G' ? "image/gif" : "image/png";
	}

	private static byte[] deflate(byte[] raw) {
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished()) {
			int n = deflater.deflate(buf);
			out.write(buf, 0, n);
		}
		deflater.end();
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
		byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
		writeInt(png, data.length);
		png.writeBytes(typeBytes);
		png.writeBytes(data);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		writeInt(png, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
