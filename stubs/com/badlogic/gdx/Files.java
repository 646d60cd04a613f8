// Stand-in for libGDX's Files: on Android, internal files are the APK assets.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	public enum FileType {
		Internal
	}

	FileHandle getFileHandle(String path, FileType type);

	FileHandle internal(String path);
}
