// Stand-in for libGDX's FileHandle: an internal file, read from the APK assets.
package com.badlogic.gdx.files;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class FileHandle {
	private final AssetManager assets;
	private final String path;
	private final FileType type;

	public FileHandle(AssetManager assets, String path, FileType type) {
		this.assets = assets;
		this.path = path;
		this.type = type;
	}

	public String path() {
		return path;
	}

	/** throws GdxRuntimeException when the file is missing */
	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading file: " + path + " (" + type + ")", e);
		}
	}

	public boolean exists() {
		try {
			assets.open(path).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
