// Stand-in for libGDX's Texture: no GL, it opens the image file and keeps its size
// (read from the PNG IHDR header).
package com.badlogic.gdx.graphics;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class Texture {
	private final int width;
	private final int height;

	public Texture(FileHandle file) {
		InputStream in = file.read();
		try {
			DataInputStream data = new DataInputStream(in);
			byte[] head = new byte[16]; // 8 bytes signature, IHDR length and type
			data.readFully(head);
			width = data.readInt();
			height = data.readInt();
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't read image size: " + file.path(), e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void dispose() {
	}
}
