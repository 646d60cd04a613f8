// Stand-in for libGDX's Android Files: internal files are the APK assets.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

class AndroidFiles implements Files {
	private final AssetManager assets;

	AndroidFiles(AssetManager assets) {
		this.assets = assets;
	}

	@Override
	public FileHandle getFileHandle(String path, FileType type) {
		return new FileHandle(assets, path, type);
	}

	@Override
	public FileHandle internal(String path) {
		return getFileHandle(path, FileType.Internal);
	}
}
