/*
 * Imports bookmarks from an older binary store into the current model, once. run builds an
 * importer over the model, reads the stream through a parser and closes the stream in finally. An
 * import exception stops reading early, while read and storage failures are logged. The settings
 * flag is then set even after such failures, so migrateLegacy does not post the task again.
 */
package unnamed;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

final class BreamMigrationTask implements Runnable {
	final BookmarkManager owner;
	final Context context;
	final SettingsManager prefs;

	BreamMigrationTask(BookmarkManager owner, Context context, SettingsManager prefs) {
		this.owner = owner;
		this.context = context;
		this.prefs = prefs;
	}

	@Override
	public void run() {
		BookmarkSource src = AppServices.createNavigator();
		BookmarkImporter importer = BookmarkImporter.create(
				owner.model,
				src);

		try {
			BookmarkParser reader = new BookmarkParser(importer.listener, importer);
			try {
				reader.nativeBridge = new BookmarkReader(new DataInputStream(reader.source.openStream(context)));
				// Only storage format version 48 can be read
				byte version = reader.nativeBridge.input.readByte();
				if (version != 48) {
					throw new IOException("Unhandled bookmark storage version " + (int) version
							+ ", expected 48");
				}
				reader.parse(true);
				// After parsing, a trailing string is read and, if non-empty, passed to the parser
				// listener as a value.
				String trailer = reader.nativeBridge.readString();
				if (trailer.length() > 0) {
					reader.parserListener.onValue(trailer);
				}
			} catch (BookmarkImportException e) {
				// Reading stops early; the stream is still closed below.
			} finally {
				// nativeBridge is cleared before the stream is closed, so the reader no longer
				// holds a closed stream; errors from close are ignored.
				if (reader.nativeBridge != null) {
					BookmarkReader input = reader.nativeBridge;
					reader.nativeBridge = null;
					try {
						input.input.close();
					} catch (IOException e) {
					}
				}
			}
		} catch (BreamException e) {
			AndroidUtils.logErrorWithThrowable(BookmarkImporter.TAG, "failed to import old bream bookmarks", e);
		} catch (IOException e) {
			AndroidUtils.logErrorWithThrowable(BookmarkImporter.TAG, "failed to import old bream bookmarks", e);
		}

		// Reached after a successful import and after every caught failure alike.
		prefs.putBoolean("bream_bookmarks_migrated", true);
	}
}
