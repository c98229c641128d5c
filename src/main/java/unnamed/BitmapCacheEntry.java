/*
 * Cache entry that pairs a bitmap with the file it came from. It reports its size through
 * BitmapUtils.byteCount and counts as stale once the file's modification time differs from the one
 * seen at construction.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;

public final class BitmapCacheEntry
  implements Sizeable
{
	private final File sourceFile;
	public final Bitmap bitmap;
	private final long lastModified;

	public BitmapCacheEntry(Bitmap bitmap, String str)
	{
		this.bitmap = bitmap;
		this.sourceFile = new File(str);
		// The time is read once, here. File.lastModified gives 0 for a missing file, so a file
		// that is absent now and still absent later reads as fresh.
		this.lastModified = this.sourceFile.lastModified();
	}

	@Override
	public final boolean isStale()
	{
		return (this.sourceFile.lastModified() != this.lastModified);
	}

	@Override
	public final int getByteSize()
	{
		return BitmapUtils.byteCount(this.bitmap);
	}
}
